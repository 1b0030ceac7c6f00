package app.zalletix.client.view.liveShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveShowPlayPresenterTest extends StartRun {

    /** A live channel whose live server gives no play address shows that the show has ended, and plays nothing. */
    @Test
    public void channelWithoutPlayUrlShowsEndInsteadOfPlaying() {
        // Position 4 is the channel whose live server gives no play address.
        LiveShowRealTimeActivity room = LiveShows.enterLiveRoom(4);
        // Lets the address answer arrive before the ended text is checked.
        AppStart.idle();
        assertEquals("直播已结束", ((TextView) room.findViewById(R.id.live_show_loading_tv)).getText().toString());
        assertFalse(App.getContext().getLiveShowManager().isPlayerBusy());
    }
}
