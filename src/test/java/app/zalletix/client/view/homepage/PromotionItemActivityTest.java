/*
 * Signs in, taps the second picture of the home carousel and checks that the started intent
 * targets PromotionItemActivity. It then starts that activity and waits for its three goods from
 * the server. The title, plus the first row's name and promotion price as built by onGetView, are
 * checked before a screenshot is written. Last, a click on the first goods row must start the
 * product screen. Each step reads the intent the previous tap asked for, so the taps must run in
 * this order.
 */
package app.zalletix.client.view.homepage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Promotion goods from the start: the home carousel's second picture (link type 7) opens promotion
 * 91 in the customer's store, its goods at their promotion prices from the server, and a tap on a
 * goods row opens the product.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionItemActivityTest extends HomeAppTest {

    @Test
    public void promotionGoodsOfTheStoreComeFromTheServerAndOpenTheProduct() throws Exception {
        MainActivity main = signIn();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        // Both parts are needed: the pager must hold a page, and its list must hold at least seven
        // entries, because row index 6 (the seventh row, the carousel) is read next.
        AppStart.waitFor(() -> tabs.getChildCount() > 0
                && ((BaseRecyclerAdapter) ((RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex)).getAdapter()).getData().size() >= 7);
        RecyclerView home = (RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex);
        ((ViewGroup) rows(home).get(6).findViewById(R.id.head_home_banner_bvp)).getChildAt(1).performClick();
        // The click only asks for the start; nothing runs until the intent is passed to
        // AppStart.start below.
        Intent opened = AppStart.nextStarted();
        assertEquals(PromotionItemActivity.class.getName(), opened.getComponent().getClassName());

        PromotionItemActivity promotion = (PromotionItemActivity) AppStart.start(opened);
        ListView list = promotion.getPullToRefreshAdapterViewBase().getRefreshableView();
        // getModels is null until the first answer arrives, hence the null check before size.
        AppStart.waitFor(() -> promotion.getModels() != null && promotion.getModels().size() == 3);
        assertEquals("周末超值购", ((TextView) promotion.findViewById(R.id.tv_title)).getText().toString());
        // The row is built directly with no view to reuse and the list as parent, apart from the
        // rows the list lays out itself.
        View first = promotion.onGetView(0, null, list);
        assertEquals("山核桃仁 200g", ((TextView) first.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("45.00", ((TextView) first.findViewById(R.id.promotionPrice_tv)).getText().toString());
        AppStart.screenshot(promotion, new File("target/screenshots/promotion-items.png"));

        // the rows follow the list's two header rows
        list.performItemClick(null, 2, 0);
        // Position 2 is the first goods row, after the header rows at positions 0 and 1.
        Intent detail = AppStart.nextStarted();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
