/*
 * One test of the message centre opened from the me tab. It checks the unread count, opens the
 * oldest message's detail and confirms the server marked that message read. It then broadcasts
 * ACTION_REFRESH_ME and waits for the count to drop from 2 to 1. The class does not extend
 * StartRun, so it starts a server before each test and stops it after.
 */
package app.zalletix.a15860.view.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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

@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {
    private EasySupportServer server;

    @Before
    public void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        AppStart.stopServer();
    }

    /** The centre counts the unread messages; reading one marks it read and the count goes down. */
    @Test
    public void theCentreCountsUnreadMessagesAndADetailReadsOne() {
        SignedInStart.meTab().findViewById(R.id.iv_message).performClick();
        SystemMsgActivity centre = AppStart.follow(SystemMsgActivity.class);
        TextView unread = (TextView) centre.findViewById(R.id.message_center_system_num_tv);
        AppStart.waitFor(() -> "2".equals(unread.getText().toString()));
        assertEquals("积分到账", ((TextView) centre.findViewById(R.id.message_center_system_title_tv)).getText().toString());

        // 从列表点开的那一条：消息详情
        centre.findViewById(R.id.message_center_system_rl).performClick();
        MsgCenterActivity list = AppStart.follow(MsgCenterActivity.class);
        AppStart.waitFor(() -> list.getAdapter().getCount() == 3);
        // 第三条（最早的）：商家的反馈回复
        // scrolled to, as the list shows it
        ListView rows = (ListView) list.getPullToRefreshAdapterViewBase().getRefreshableView();
        // The third data row comes after the list's header views; with one header it is position
        // 3.
        int third = rows.getHeaderViewsCount() + 2;
        rows.setSelection(third);
        // The row is read only once the list reports it visible, so getChildAt below can reach it.
        AppStart.waitFor(() -> rows.getLastVisiblePosition() >= third);
        // Child indexes count from the first visible row, so the position is shifted by that row.
        View row = rows.getChildAt(third - rows.getFirstVisiblePosition());
        assertEquals("商家回复了您的反馈", ((TextView) row.findViewById(R.id.textTitle)).getText().toString());
        AppStart.tap(row.findViewById(R.id.llyt_message));
        MyMsgDetailActivity detail = AppStart.follow(MyMsgDetailActivity.class);
        TextView content = (TextView) detail.findViewById(R.id.textContent);
        AppStart.waitFor(() -> content.getText().length() > 0);
        assertEquals("感谢您的建议，我们会尽快改进", content.getText().toString());
        assertEquals("2026-02-20 15:30", ((TextView) detail.findViewById(R.id.textDate)).getText().toString());
        // Opening the detail is enough for the server to set message 93's readed flag to "1".
        assertEquals("1", server.store().find("messages", "messageId", 93).getString("readed"));

        // Asks the centre, still open behind the detail, to refresh; the wait expects its unread
        // count to drop to 1.
        centre.sendBroadcast(new Intent("ACTION_REFRESH_ME"));
        AppStart.waitFor(() -> "1".equals(unread.getText().toString()));
    }
}
