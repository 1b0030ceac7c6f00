/*
 * Edits the nickname from the My info screen. It waits for the name loaded from the server,
 * changes it on the edit screen and saves. The edit screen's result is then handed back to My info
 * by hand, because these activities are driven one by one here rather than by a running system.
 * Finally the test checks both the shown name and the customer record in the server's store.
 */
package app.zalletix.client.view.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a15860.view.login.SignedInStart;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;

import easysupport.server.EasySupportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
    private EasySupportServer server;

    @Before
    public void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        AppStart.stopServer();
    }

    /** My info from the "me" tab: the nickname edited, saved on the server and shown. */
    @Test
    public void editsTheNickname() {
        SignedInStart.meTab().findViewById(R.id.rl_my_info).performClick();
        MyInfoActivity info = AppStart.follow(MyInfoActivity.class);
        TextView name = (TextView) info.findViewById(R.id.tv_name);
        // Waiting for the loaded name first makes the later wait observe a real change, not the
        // text the field had before loading.
        AppStart.waitFor(() -> "林二".equals(name.getText().toString()));

        info.findViewById(R.id.rtlt_name).performClick();
        MyInfoEditActivity edit = AppStart.follow(MyInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.my_info_edit_et)).setText("小林");
        edit.findViewById(R.id.my_info_edit_save_btn).performClick();
        ShadowActivity shadowEdit = shadowOf(edit);
        // receiveResult passes the edit screen's result code and result intent to My info, with
        // the edit screen's start intent as the request. Without this step My info would not react
        // to the save.
        shadowOf(info).receiveResult(edit.getIntent(), shadowEdit.getResultCode(), shadowEdit.getResultIntent());

        AppStart.waitFor(() -> "小林".equals(name.getText().toString()));
        // The stored customerName proves the save reached the server, not just the screen.
        assertEquals("小林", server.store().find("customers", "customerId", 32).getString("customerName"));
    }
}
