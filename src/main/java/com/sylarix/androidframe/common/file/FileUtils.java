/*
 * Resolves cache files as cacheDir/type/fileName from a FileParams, and picks a directory for
 * saved pictures.
 */
package com.sylarix.androidframe.common.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    private static File cacheFile(Context context, FileParams params) {
        // e.g. type 2 with name "a.png" gives <cacheDir>/2/a.png.
        return new File(new File(context.getCacheDir(), String.valueOf(params.getType())), params.getFileName());
    }

    /**
     * 已缓存的文件，不存在时为 null
     */
    public static File getCacheFile(Context context, FileParams params) {
        File file = cacheFile(context, params);
        // Existence is checked here, so callers can treat null as "not cached".
        return file.exists() ? file : null;
    }

    /**
     * 缓存文件，建好所在目录
     */
    public static File createFile(Context context, FileParams params) {
        File file = cacheFile(context, params);
        // Creates only the parent directories; the file itself is not created.
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * 保存图片的目录
     */
    public static String getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to internal files storage when external storage is unavailable.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
