/*
 * Builds the path of an offline-map folder on external storage, creating the amapsdk and
 * offlineMap directories when they are missing.
 */
package app.zalletix.a15860.presenter.found;

import android.os.Environment;

import java.io.File;

/**
 * 离线地图存储
 */
public class OfflineMapUtil {

    public static String getOfflineMapDir() {
        String fileBaseDir = "";
        // When external storage is not mounted, nothing is created and the empty string is
        // returned, so callers must handle an empty path.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStorageDirectory();
            File baseDir = new File(file, "amapsdk");
            if (!baseDir.exists()) {
                baseDir.mkdir();
            }
            File offlineCacheDir = new File(baseDir, "offlineMap");
            if (!offlineCacheDir.exists()) {
                offlineCacheDir.mkdir();
            }
            // The returned path ends with a slash so a file name can be appended directly.
            fileBaseDir = offlineCacheDir.toString() + "/";
        }
        return fileBaseDir;
    }
}
