package app.zalletix.client.view.liveShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LiveShowRealTimeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Channel list, the live room playing with its goods, a chat message shown as the user's own. */
    @Test
    public void liveRoomPlaysShowsGoodsAndOwnChat() {
        LiveShows.bindPlayerService();
        LiveShowChannelListViewActivity list = LiveShows.openChannelList();
        assertEquals(5, list.getAdapter().getCount());
        LiveShows.tapChannel(list, 1);
        LiveShowRealTimeActivity room = AppStart.follow(LiveShowRealTimeActivity.class);
        LiveShows.surfaceCreated(room);
        AppStart.waitFor(() -> App.getContext().getLiveShowManager().isPlaying());
        AppStart.waitFor(() -> room.goodsListAdapter.getCount() == 2);
        assertEquals("小周", ((TextView) room.findViewById(R.id.layout_live_show_head_name_tv)).getText().toString());

        ((EditText) room.findViewById(R.id.live_show_chat_et)).setText("好茶");
        room.findViewById(R.id.live_show_chat_send_btn).performClick();
        ListView chat = (ListView) room.findViewById(R.id.live_show_chat_lv);
        AppStart.waitFor(() -> chat.getAdapter().getCount() == 1);
        assertEquals("我：好茶", chat.getAdapter().getItem(0));

        room.findViewById(R.id.layout_live_show_head_close_iv).performClick();
        assertTrue(room.isFinishing());
    }
}
