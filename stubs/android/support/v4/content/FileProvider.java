// Stand-in for the support library's FileProvider (com.android.support:support-v4 newer than r7, not
// served). The app only asks it for the content:// URI under which a provider of the given authority
// shares a file; the file is named by its path from the file-system root.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class FileProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode("root") + '/' + Uri.encode(path.substring(1), "/")).build();
    }
}
