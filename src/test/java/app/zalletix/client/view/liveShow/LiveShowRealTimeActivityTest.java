/*
 * Drives the live-show screens of the signed-in customer 31 as a user reaches them, from launch
 * through the channel list. It uses the LiveShows helpers and the test server inherited from
 * StartRun, and each test opens a different channel position: 1 is the live room, 2 a replay and 3
 * a trailer. The player screens need two things first: the player service bound before the list
 * opens, and the surface callbacks fired by hand before anything plays. Because the rooms load in
 * the background, every check after that polls with AppStart.waitFor.
 */
package app.zalletix.client.view.liveShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LiveShowRealTimeActivityTest extends StartRun {

    /** Channel list, the live room playing with its goods, a chat message shown as the user's own. */
    @Test
    public void liveRoomPlaysShowsGoodsAndOwnChat() {
        // The binding must be registered before the room binds, or under Robolectric the room gets
        // no player service.
        LiveShows.bindPlayerService();
        LiveShowChannelListViewActivity list = LiveShows.openChannelList();
        // Five channels are expected from the test server's data. openChannelList already waited
        // for a non-empty adapter, so the count is final here.
        assertEquals(5, list.getAdapter().getCount());
        // tapChannel adds one for the pull-to-refresh header, so position 1 clicks list row 2.
        LiveShows.tapChannel(list, 1);
        LiveShowRealTimeActivity room = AppStart.follow(LiveShowRealTimeActivity.class);
        // No surface is created under Robolectric until its callbacks are fired, and the player
        // waits for that surface.
        LiveShows.surfaceCreated(room);
        AppStart.waitFor(() -> App.getContext().getLiveShowManager().isPlayerBusy());
        // The goods and the anchor's name arrive after the player starts, so they are polled for
        // rather than read at once.
        AppStart.waitFor(() -> room.goodsListAdapter.getCount() == 2);
        assertEquals("小周", ((TextView) room.findViewById(R.id.layout_live_show_head_name_tv)).getText().toString());

        ((EditText) room.findViewById(R.id.live_show_chat_et)).setText("好茶");
        room.findViewById(R.id.live_show_chat_send_btn).performClick();
        ListView chat = (ListView) room.findViewById(R.id.live_show_chat_lv);
        AppStart.waitFor(() -> chat.getAdapter().getCount() == 1);
        // The sent text comes back prefixed with "我：", which marks the message as the user's own.
        assertEquals("我：好茶", chat.getAdapter().getItem(0));

        room.findViewById(R.id.layout_live_show_head_close_iv).performClick();
        assertTrue(room.isFinishing());
    }

    /** A replay channel opens the recorded video (the live server's VOD address) with its goods, and plays it. */
    @Test
    public void replayChannelPlaysRecordedVideo() {
        openChannel(2);
        VODPlayActivity vod = AppStart.follow(VODPlayActivity.class);
        // The replay screen receives the recorded video's address as EXTRA_MEDIA_URL in its
        // starting intent.
        assertEquals("http://127.0.0.1/vod/73.mp4", vod.getIntent().getStringExtra(LiveShowBaseActivity.EXTRA_MEDIA_URL));
        LiveShows.surfaceCreated(vod);
        LiveShowManager manager = App.getContext().getLiveShowManager();
        AppStart.waitFor(manager::isPlayerBusy);
        // Read only after isPlayerBusy turned true, since playing is checked once and not polled.
        assertTrue(manager.isPlaying());
        AppStart.waitFor(() -> vod.goodsListAdapter.getCount() == 1);
        assertEquals("小林", ((TextView) vod.findViewById(R.id.layout_live_show_head_name_tv)).getText().toString());
    }

    /** A trailer channel shows the trailer; asking for its reminder is stored for the customer. */
    @Test
    public void trailerChannelTakesReminder() {
        openChannel(3);
        LiveTrailerActivity trailer = AppStart.follow(LiveTrailerActivity.class);
        assertEquals("春季上新预告", ((TextView) trailer.findViewById(R.id.live_trailer_title_tv)).getText().toString());
        Button remind = (Button) trailer.findViewById(R.id.live_trailer_remind_btn);
        remind.performClick();
        // The button's text changes only after the server has stored the reminder, hence the wait.
        AppStart.waitFor(() -> "已预约提醒".contentEquals(remind.getText()));
        assertFalse(remind.isEnabled());
        // Reads the first stored reminder, so an earlier reminder in the store would change what
        // is checked. Customer 31 is the customer that openChannelList signs in.
        JSONObject reminder = server.store().list("liveReminders").getJSONObject(0);
        assertEquals("74", reminder.getString("liveId"));
        assertEquals(31, reminder.getIntValue("customerId"));
    }

    /**
     * Binds the player service, then opens the list and taps the channel, the same opening as the
     * first test.
     */
    private static void openChannel(int index) {
        LiveShows.bindPlayerService();
        LiveShows.tapChannel(LiveShows.openChannelList(), index);
    }
}
