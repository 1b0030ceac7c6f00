/*
 * Opens the member-level screen from the "me" tab's level row and waits for the customer's level
 * name. It then checks the growth text, the number of levels, and the privilege dialog for one
 * level. No server handle is kept, so only the data the server starts with is read.
 */
package app.zalletix.client.view.customer;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15860.view.login.SignedInStart;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyPrivilegeActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void stopServer() {
        AppStart.stopServer();
    }

    /** The "me" tab's level: the customer's level and growth, every level, and a level's privileges. */
    @Test
    public void showsTheLevelAndALevelsPrivileges() {
        SignedInStart.meTab().findViewById(R.id.ll_level).performClick();
        MyPrivilegeActivity privileges = AppStart.follow(MyPrivilegeActivity.class);
        TextView level = (TextView) privileges.findViewById(R.id.my_privilege_level_name_tv);
        // The level name is the only loading wait. The growth text and level list below are read
        // right after it, so they must be filled by the same load.
        AppStart.waitFor(() -> "银卡会员".equals(level.getText().toString()));
        assertEquals("成长值 120/120", ((TextView) privileges.findViewById(R.id.my_privilege_growth_tv)).getText().toString());

        ListView levels = (ListView) privileges.findViewById(R.id.my_privilege_level_lv);
        assertEquals(2, levels.getAdapter().getCount());
        // Position 1 is the second of the two levels. The dialog it opens is then taken as the
        // latest dialog shown.
        levels.performItemClick(null, 1, 1);
        MemberPrivilegeDialog dialog = (MemberPrivilegeDialog) ShadowDialog.getLatestDialog();
        assertEquals("金卡会员", ((TextView) dialog.getContentGroup().findViewById(R.id.dialog_content_member_privilege_name_tv)).getText().toString());
        ListView list = (ListView) dialog.getContentGroup().findViewById(R.id.dialog_content_member_privilege_lv);
        // The chosen level's dialog lists two privileges.
        assertEquals(2, list.getAdapter().getCount());
    }
}
