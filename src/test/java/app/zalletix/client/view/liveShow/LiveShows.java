package app.zalletix.client.view.liveShow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.dalrovex.pldroidplayer.PLMediaPlayerService;
import com.sylarix.androidframe.common.javabean.BaseModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The steps the live-show tests share: the app from the start to the channel list, as a user gets there. */
final class LiveShows {

    /**
     * Holds only static steps.
     */
    private LiveShows() {
    }

    /**
     * Android binds the app's player service when the live screens ask for it; under Robolectric the
     * binding is given the service's own binder here.
     */
    static void bindPlayerService() {
        Application app = RuntimeEnvironment.getApplication();
        // The binder from the service's own onBind is handed to every bindService call for this
        // component.
        PLMediaPlayerService service = Robolectric.setupService(PLMediaPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PLMediaPlayerService.class),
                service.onBind(new Intent()));
    }

    /** From the launcher to MainActivity, then a home link of type 22 (live) as a tap on it opens it. */
    static LiveShowChannelListViewActivity openChannelList() {
        // Customer 31 must be signed in before launch, since later server records are checked
        // against this id.
        AppStart.returningCustomer("31", "13800000031");
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        BaseModel live = new BaseModel();
        // Type 22 is the live link; the navigator picks the page by this type alone.
        live.setType(22);
        PageNavigator.handleHomeModelLink(main, live);
        LiveShowChannelListViewActivity list = AppStart.follow(LiveShowChannelListViewActivity.class);
        // A tap before the channels have loaded would land on an empty list.
        AppStart.waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** From the start into the live room of the channel at the list position, with the player service bound. */
    static LiveShowRealTimeActivity enterLiveRoom(int index) {
        bindPlayerService();
        tapChannel(openChannelList(), index);
        return AppStart.follow(LiveShowRealTimeActivity.class);
    }

    /** Taps the channel at the list position (the pull-to-refresh header is row 0). */
    static void tapChannel(LiveShowChannelListViewActivity list, int index) {
        ListView listView = list.getPullToRefreshAdapterViewBase().getRefreshableView();
        // Adds 1 because row 0 is the pull-to-refresh header, so index 0 is the first channel.
        listView.performItemClick(null, index + 1, 0);
    }

    /** The player's surface shows, as Android reports it once the screen is drawn. */
    static void surfaceCreated(LiveShowBaseActivity room) {
        SurfaceView surface = (SurfaceView) room.findViewById(R.id.player_surfaceView);
        // Calls every registered callback, as Android does when the surface is ready. Nothing
        // plays without this call.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
    }
}
