/*
 * Checks the member-upgrade flow. A first visit to the "me" tab stores the current level in
 * preferences. The test then raises the customer's level in the server's store and sends a refresh
 * broadcast, after which the upgrade dialog must appear. The dialog's gift button opens the gift
 * page, whose list is laid out and checked for the level's gift. The server handle is kept in a
 * field so the test can edit the store between steps.
 */
package app.zalletix.client.view.customer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15860.view.customView.SimpleCloseableDialog;
import app.zalletix.a15860.view.login.SignedInStart;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;

import com.sylarix.androidframe.common.prefs.SpUtils;

import easysupport.server.EasySupportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemberUpgradeDialogTest {
    private EasySupportServer server;

    @Before
    public void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        AppStart.stopServer();
    }

    /** The "me" tab after the customer's level rose: the upgrade dialog with the level's gifts, and the gift page. */
    @Test
    public void aRisenLevelShowsTheUpgradeDialogAndItsGifts() {
        SignedInStart.meTab();
        // 第一次打开“我的”记下当前等级
        AppStart.waitFor(() -> SpUtils.getInt(RuntimeEnvironment.getApplication(), "currentMemberLevel", 0) == 1);
        server.store().find("customers", "customerId", 32).put("currentVIPLevel", "2");
        // Nothing on screen is tapped to reload; the broadcast is what makes the app fetch the
        // "me" data again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ACTION_REFRESH_ME"));
        // a loading dialog may show after it, so the upgrade dialog is looked for among all shown
        AppStart.waitFor(() -> upgradeDialog() != null);

        SimpleCloseableDialog dialog = upgradeDialog();
        dialog.getContentGroup().findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn).performClick();
        UpgradeGiftActivity gifts = AppStart.follow(UpgradeGiftActivity.class);
        ListView grid = (ListView) gifts.findViewById(R.id.activity_upgrade_gift_sgv);
        // 表头之后一行两份礼包
        AppStart.waitFor(() -> grid.getAdapter().getCount() == 1 + 1);
        grid.measure(0, 0);
        // Rows are read only after this explicit measure and a layout at 720x1280. That is what
        // turns the list's rows into children that findViewById can reach.
        grid.layout(0, 0, 720, 1280);
        assertEquals("金卡礼包", ((TextView) grid.findViewById(R.id.item_upgrade_gift_title_tv)).getText().toString());
    }

    /**
     * Returns the first SimpleCloseableDialog among all dialogs shown so far that is still
     * showing, or null. The isShowing check skips any earlier dialog that has already been
     * dismissed.
     */
    private static SimpleCloseableDialog upgradeDialog() {
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof SimpleCloseableDialog && shown.isShowing()) {
                return (SimpleCloseableDialog) shown;
            }
        }
        return null;
    }
}
