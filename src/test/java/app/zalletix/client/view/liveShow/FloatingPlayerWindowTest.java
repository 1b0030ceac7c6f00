/*
 * Enters live room 1, creates its video surface and waits for its two goods. Overlay drawing is
 * allowed before a goods row is tapped. The tap must start the product screen for item 1001,
 * finish the room and leave the show running in a floating window held by the app's
 * LiveShowManager. The close button of the window added last to the window manager must then hide
 * the window and free the player at once.
 */
package app.zalletix.client.view.liveShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatingPlayerWindowTest extends StartRun {

    /**
     * A goods row opens the product while the show goes on in the floating player (with the
     * overlay permission), which is closed on request.
     */
    @Test
    public void goodsOpenProductAndFloatingPlayerClosesOnRequest() {
        LiveShowRealTimeActivity room = LiveShows.enterLiveRoom(1);
        LiveShows.surfaceCreated(room);
        AppStart.waitFor(() -> room.goodsListAdapter.getCount() == 2);
        // Granted before the tap, since the floating player is shown as the room hands over to the
        // product.
        ShadowSettings.setCanDrawOverlays(true);
        ListView goods = (ListView) room.findViewById(R.id.layout_live_show_real_time_goods_list_elv);
        goods.performItemClick(null, 0, 0);
        Intent product = AppStart.nextStarted();
        assertEquals(ProDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1001", product.getStringExtra("itemId"));
        // The room finishes itself rather than staying under the product screen.
        assertTrue(room.isFinishing());
        LiveShowManager manager = App.getContext().getLiveShowManager();
        // Waited for, as the floating window is shown after the tap returns.
        AppStart.waitFor(manager::isLiveWindowShowing);

        ShadowWindowManagerImpl windows = Shadow.extract(App.getContext().getSystemService(Context.WINDOW_SERVICE));
        // The floating window is taken to be the view added last to the window manager.
        View window = windows.getViews().get(windows.getViews().size() - 1);
        window.findViewById(R.id.floating_window_close_iv).performClick();
        // Checked with no wait: closing hides the window and stops the player during the click
        // itself.
        assertFalse(manager.isLiveWindowShowing());
        assertFalse(manager.isPlayerBusy());
    }
}
