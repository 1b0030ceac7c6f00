package app.zalletix.a15860.view.found;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import app.zalletix.cache.core.AppStart;

import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.customer.MeTabAccess;
import app.zalletix.client.view.customer.SpeedAddressManagerActivity;


import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Picking an address on the map, from the cart's city delivery through the address manager: its map, category and location views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GetMapAddressesActivityTest extends StartRun {

    @Test
    public void addressIsPickedOnTheMapFromTheCartsAddresses() throws Exception {
        // The cart's city delivery address entry opens the address manager.
        MeTabAccess.cartDeliveryAddress("同城配送").performClick();
        SpeedAddressManagerActivity speed = AppStart.follow(SpeedAddressManagerActivity.class);
        // The single saved address must be listed before the outside area is tapped.
        AppStart.waitFor(() -> speed.getModels().size() == 1);
        speed.findViewById(R.id.layout_outside).performClick();

        GetMapAddressesActivity map = AppStart.follow(GetMapAddressesActivity.class);
        // the four category pages, the first shown; AMap's online place search cannot be reached here and
        // the app shows no places (it leaves the pages' lists empty). Turning a page is not tried: the
        // first commit's tab colour there is a blank string (Color.parseColor("")), which throws.
        AppStart.idle();
        ViewPager pages = (ViewPager) map.findViewById(R.id.my_income_pager);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        // ViewPager creates only the current page and its neighbours, so fewer than four children
        // may exist. Only the created pages are checked.
        AppStart.waitFor(() -> pages.getChildCount() > 0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            assertEquals(0, ((ListView) pages.getChildAt(i).findViewById(R.id.fragment_map_lv)).getAdapter().getCount());
        }
        AppStart.screenshot(map, new File("target/screens/found-pick-address.png"));
    }
}
