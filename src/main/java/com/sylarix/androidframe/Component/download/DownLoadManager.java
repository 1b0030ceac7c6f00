/*
 * Downloads a file over HTTP into app storage while reporting progress on a ProgressDialog.
 * downloadFile blocks the calling thread. It checks for a 200 response and sizes the dialog from
 * the content length, then copies the body in 8 KB chunks, updating the dialog with the byte total
 * after each chunk.
 */
package com.sylarix.androidframe.Component.download;

import android.app.ProgressDialog;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件（升级安装包），在调用者的后台线程里执行，进度显示在ProgressDialog上
 */
public class DownLoadManager {

    /**
     * @return 下载好的文件，放在应用的外部文件目录（没有时用缓存目录），名字取url的最后一段
     * @throws IOException 连接失败、服务器没有返回200或写文件失败
     */
    public static File downloadFile(String path, ProgressDialog pd) throws IOException {
        // Opens a blocking connection, so this must run off the main thread; only a 5 second
        // connect timeout is set.
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(5000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("download failed: HTTP " + conn.getResponseCode());
            }
            // The maximum is the reported body length in bytes, matching the byte total passed to
            // setProgress below.
            pd.setMax(conn.getContentLength());
            File dir = pd.getContext().getExternalFilesDir(null);
            if (dir == null) {
                dir = pd.getContext().getCacheDir();
            }
            // A path ending in /files/app.apk gives the name app.apk; with no path segment,
            // update.apk is used.
            String name = Uri.parse(path).getLastPathSegment();
            File file = new File(dir, name == null ? "update.apk" : name);
            InputStream is = conn.getInputStream();
            // An existing file with the same name is overwritten.
            OutputStream os = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                int total = 0;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                    total += len;
                    pd.setProgress(total);
                }
            } finally {
                // Both streams are closed even when a read or write fails, and the outer finally
                // disconnects in every case.
                os.close();
                is.close();
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }
}
