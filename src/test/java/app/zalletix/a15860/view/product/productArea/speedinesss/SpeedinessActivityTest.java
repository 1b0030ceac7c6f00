package app.zalletix.a15860.view.product.productArea.speedinesss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.product.productArea.nextDayService.NextDayServiceActivity;
import app.zalletix.client.view.product.productSearch.NextDayServicesSearchActivity;
import app.zalletix.client.view.product.productSearch.SpeedinessSearchActivity;

import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The quick-delivery (闪电精品) and next-day (次日达) goods of store 11, opened from the main screen as the
 * home page's and a product's links open them, for the signed-in customer 31.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedinessActivityTest extends StartRun {

    private static MainActivity main() {
        signedIn();
        AppStart.launch();
        return AppStart.follow(MainActivity.class);
    }

    /** The titles of the goods the list shows. */
    private static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.item_take_away_goods_name_tv);
            titles.append(name == null ? "" : name.getText() + ";");
        }
        return titles.toString();
    }

    @Test
    public void quickDeliveryGoodsAreListedAndOneGoesToTheCart() throws Exception {
        // One of the quick-delivery teas has no member price: it sells at its price alone.
        server.store().find("products", "localItemId", 1604).put("memberPrice", 0);
        PageNavigator.openSpeediness(main());
        SpeedinessActivity speediness = AppStart.follow(SpeedinessActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) speediness.findViewById(R.id.speediness_rcy)).getRefreshableView();
        AppStart.waitFor(() -> titles(list).contains("西湖龙井茶 100g") && titles(list).contains("六安瓜片茶 100g"));
        // Only the quick-delivery goods of the seed: no next-day-only tea.
        assertTrue(titles(list), !titles(list).contains("碧螺春茶"));
        AppStart.screenshot(speediness, new File("target/screens/speediness.png"));
        // A member price shows beside the struck price; the tea without one shows its price and no struck price.
        assertEquals(View.VISIBLE, row(list, "西湖龙井茶 100g").findViewById(R.id.item_take_away_goods_raw_price_tv).getVisibility());
        View plain = row(list, "六安瓜片茶 100g");
        assertEquals("¥67.50", ((TextView) plain.findViewById(R.id.item_take_away_goods_price_tv)).getText().toString());
        assertEquals(View.GONE, plain.findViewById(R.id.item_take_away_goods_raw_price_tv).getVisibility());

        View row = list.getChildAt(0);
        row.findViewById(R.id.item_take_away_goods_to_shopcart_iv).performClick();
        TextView count = (TextView) row.findViewById(R.id.item_take_away_goods_num_tv);
        AppStart.waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_take_away_goods_num_edit_ll).getVisibility());
        // The good's picture flies to the cart for 800 ms, over the screen in a container of its own that goes when it lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ViewGroup decor = (ViewGroup) speediness.getWindow().getDecorView();
        assertNull(decor.findViewById(Integer.MAX_VALUE - 1));

        // Its search counts that piece in its cart, not the customer's other goods, and lists the
        // quick-delivery goods with the keyword only.
        speediness.findViewById(R.id.speediness_search_tv).performClick();
        SpeedinessSearchActivity search = AppStart.follow(SpeedinessSearchActivity.class);
        TextView cartCount = (TextView) search.findViewById(R.id.tv_cart_proCount);
        AppStart.waitFor(() -> cartCount.isShown() && "1".equals(cartCount.getText().toString()));
        searchFor(search, "红茶", "英德红茶 100g", "祁门红茶");
    }

    /** The row of the list that shows the title. */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.item_take_away_goods_name_tv);
            if (name != null && title.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + title + " in " + titles(list));
    }

    /** Searches the keyword on a search screen; its list shows the expected goods and not the other. */
    private static void searchFor(android.app.Activity search, String keyWord, String shown, String notShown) throws Exception {
        TextView box = (TextView) search.findViewById(R.id.title_search_cet);
        box.setText(keyWord);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView list = ((PullToRefreshRecyclerView) search.findViewById(R.id.pull_to_refresh_recycler_view)).getRefreshableView();
        AppStart.waitFor(() -> titles(list).contains(shown));
        assertTrue(titles(list), !titles(list).contains(notShown));
        for (String title : titles(list).split(";")) {
            assertTrue(title, title.contains(keyWord));
        }
        AppStart.screenshot(search, new File("target/screens/" + search.getClass().getSimpleName() + ".png"));
    }

    @Test
    public void nextDayGoodsAreListed() throws Exception {
        PageNavigator.openNextDayService(main());
        NextDayServiceActivity nextDay = AppStart.follow(NextDayServiceActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) nextDay.findViewById(R.id.speediness_rcy)).getRefreshableView();
        AppStart.waitFor(() -> titles(list).contains("碧螺春茶 150g"));
        assertTrue(titles(list), !titles(list).contains("西湖龙井茶"));
        AppStart.screenshot(nextDay, new File("target/screens/next-day.png"));

        nextDay.findViewById(R.id.speediness_search_tv).performClick();
        searchFor(AppStart.follow(NextDayServicesSearchActivity.class), "红茶", "滇红茶 200g", "祁门红茶");
    }
}
