/*
 * Keeps the version of the last downloaded patch in shared preferences and downloads a newer patch
 * when the server reports one. init loads the stored version into patchVersion. loadPatch then
 * asks the tacker and starts a download thread only for a fix version with an address and a higher
 * number. One instance is shared, and it holds the application context.
 */
package com.sylarix.androidframe.Component.hotFix;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 热修复：向IPatchUrlTacker要补丁信息，有更新的补丁时下载到应用私有目录。
 * 装载补丁是这里没有重建的热修复服务，applyPatch只记下已装的补丁版本。
 */
public class HotFixManager {
    private static final String TAG = "HotFixManager";
    private static final String PREFS = "hot_fix";
    private static final String KEY_VERSION = "patch_version";

    private static HotFixManager instance;

    private final Context context;
    private int patchVersion;

    private HotFixManager(Context context) {
        // Keeps only the application context, so the long-lived singleton does not hold an
        // Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The first call's context creates the instance; later contexts are ignored.
     */
    public static synchronized HotFixManager getInstance(Context context) {
        if (instance == null) {
            instance = new HotFixManager(context);
        }
        return instance;
    }

    /**
     * 启动时读出已装补丁的版本
     */
    public void init() {
        // 0 when nothing is stored, so any positive server version counts as newer.
        patchVersion = prefs().getInt(KEY_VERSION, 0);
    }

    public void loadPatch(IPatchUrlTacker tacker) {
        tacker.tack(new PatchUrlTackerCallback() {
            @Override
            public void onResult(final PatchInfo info) {
                // With stored version 3, a server version of 3 is skipped and 4 is downloaded;
                // null info, no fix flag or an empty address also skip.
                if (info == null || !info.isFixVersion || TextUtils.isEmpty(info.serverUrl)
                        || info.hotFixVersion <= patchVersion) {
                    return;
                }
                // Runs the download on a new thread so the callback's thread is not blocked by
                // network I/O.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The version is recorded only after a successful download; on
                            // IOException it stays unchanged, so the next loadPatch retries.
                            applyPatch(download(info), info.hotFixVersion);
                        } catch (IOException e) {
                            Log.w(TAG, "patch download failed: " + info, e);
                        }
                    }
                }.start();
            }
        });
    }

    private File download(PatchInfo info) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(info.serverUrl).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // Version 4 is saved as patch_4.jar in the private patch directory, replacing any file
            // of that name.
            File file = new File(context.getDir("patch", Context.MODE_PRIVATE), "patch_" + info.hotFixVersion + ".jar");
            InputStream is = conn.getInputStream();
            OutputStream os = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            } finally {
                os.close();
                is.close();
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 热修复服务的替身：补丁文件留在patch目录，只记下版本，下次启动不再重复下载
     */
    private void applyPatch(File patch, int version) {
        Log.i(TAG, "patch " + version + " downloaded to " + patch);
        patchVersion = version;
        // apply writes asynchronously; patchVersion is already updated in memory, so later checks
        // in this process see it at once.
        prefs().edit().putInt(KEY_VERSION, version).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
