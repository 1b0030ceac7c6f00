/*
 * Drives the special-sale path on the store home. Before any test, the business's isNewHome is set
 * to 0. The test then waits until the home list's last entry has row type 2001 and taps that row's
 * banner, which must start SpecialSalesActivity. That activity is started and must load two goods
 * from the server; the first goods row, built by onGetView, shows its title and sale price.
 * Tapping the shown special-sale cell must then start the product screen.
 */
package app.zalletix.client.view.homepage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.customer.MeTabAccess;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Special sales from the start: a business on the store home (not the new home) shows the guider's
 * store, then its content with the special-sale banner; the banner opens the special-sale goods of
 * the guider's store from the server at their sale prices, and a tap opens the product.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecialSalesActivityTest extends HomeAppTest {

    /**
     * Runs once before every test in the class, so the business already reads 0 when signIn loads
     * the home.
     */
    @BeforeClass
    public static void storeHome() {
        server.store().business().put("isNewHome", 0);
    }

    @Test
    public void theSpecialSaleBannerOpensTheStoresSaleGoodsAndAGoodOpensTheProduct() throws Exception {
        MainActivity main = signIn();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        // The size check keeps size - 1 from becoming -1 on an empty list, and the wait ends only
        // once the last entry is the special-sale row (type 2001).
        AppStart.waitFor(() -> tabs.getChildCount() > 0 && adapter(tabs).getData().size() > 0
                && adapter(tabs).getItemViewType(adapter(tabs).getData().size() - 1) == 2001);
        RecyclerView home = (RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex);
        // The last row of the list, the one whose entry was just checked to be of type 2001.
        View sale = rows(home).get(adapter(tabs).getData().size() - 1);
        sale.findViewById(R.id.head_home_fragment_special_sales_banner_iv).performClick();
        Intent opened = AppStart.nextStarted();
        assertEquals(SpecialSalesActivity.class.getName(), opened.getComponent().getClassName());

        SpecialSalesActivity sales = (SpecialSalesActivity) AppStart.start(opened);
        // getModels is null before the answer, so it is checked first; the server gives two sale
        // goods.
        AppStart.waitFor(() -> sales.getModels() != null && sales.getModels().size() == 2);
        ViewGroup grid = (ViewGroup) sales.getPullToRefreshAdapterViewBase().getRefreshableView();
        View first = sales.onGetView(0, null, grid);
        assertEquals("笋干 500g", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The sale price is shown with its currency sign and two decimals.
        assertEquals("¥19.90", ((TextView) first.findViewById(R.id.tv_new_sales)).getText().toString());
        AppStart.screenshot(sales, new File("target/screenshots/special-sales.png"));

        // the first good as the grid shows it
        AppStart.tap(MeTabAccess.shownView(sales, R.id.rl_special_sales));
        Intent detail = AppStart.nextStarted();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /**
     * Looks the adapter up through the pager on each call, so each poll of the wait above sees the
     * list's current adapter.
     */
    private static BaseRecyclerAdapter adapter(ViewPager tabs) {
        return (BaseRecyclerAdapter) ((RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex)).getAdapter();
    }
}
