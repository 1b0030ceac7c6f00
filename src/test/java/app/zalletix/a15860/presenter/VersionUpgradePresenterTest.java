/*
 * Robolectric tests of the start-up version check. A newer version entry on the test server leads
 * to an update dialog whose button downloads and installs the file. A signed-in start downloads
 * the patch listed for this version.
 */
package app.zalletix.a15860.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.VersionUpdateDialog;

import com.alibaba.fastjson.JSONObject;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Update and hot fix: the start asks the server for a newer version and for a patch of this one. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpgradePresenterTest extends StartRun {
    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseButtonDownloadsAndInstallsIt() {
        JSONObject latest = server.store().list("appVersions").getJSONObject(0);
        latest.put("versionCode", "1.2.0");
        latest.put("description", "修复若干问题");
        // Points the update at a file the test server really serves, so the download writes bytes.
        latest.put("updateUrl", server.store().url("img/business-logo.png"));
        AppStart.launch();
        // Waits until the latest dialog is a VersionUpdateDialog, since the check runs after
        // launch.
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.dialog_version_update_btn).performClick();
        final Intent[] started = new Intent[1];
        // Drains started activities until one with ACTION_VIEW appears, skipping any other starts.
        AppStart.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(started[0].getAction()));
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("app.zalletix.a15860.updateProvider", install.getData().getAuthority());
        // The uri path minus its /root prefix is the downloaded file on disk, which must be
        // non-empty.
        assertTrue(new File(install.getData().getPath().substring("/root".length())).length() > 0);
    }

    @Test
    public void theStartOfASignedInRunFetchesThePatchOfItsVersion() throws Exception {
        final List<String> fetched = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port; the handler records each requested path and
        // answers with the 5 bytes of "patch".
        HttpServer patches = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        patches.createContext("/", exchange -> {
            fetched.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("patch".getBytes());
            exchange.close();
        });
        patches.start();
        try {
            JSONObject fix = server.store().list("hotFixes").getJSONObject(0);
            fix.put("hotFixVersion", "2");
            // The first hotFixes entry now points its serverUrl at the local server.
            fix.put("serverUrl", "http://127.0.0.1:" + patches.getAddress().getPort() + "/patch-2.jar");
            signedIn();
            ((App) RuntimeEnvironment.getApplication()).onCreate(); // the next start of the app's process
            // Passes once the app has requested the patch path from the local server.
            AppStart.waitFor(() -> fetched.contains("/patch-2.jar"));
        } finally {
            // Stops the local server without delay, even when the wait fails.
            patches.stop(0);
        }
    }
}
