package app.zalletix.client.view.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.a15860.view.productDetail.ProDetailSkuDialog;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab from the app's start: the home template's modules drawn with their data, the next
 * page, the template tabs, and a module's link opened through PageNavigator.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest extends HomeAppTest {

    @Test
    public void homeTemplateModulesShowWithTheirDataPageByPageAndOpenTheirLinks() {
        MainActivity main = signIn();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        AppStart.waitFor(() -> tabs.getChildCount() > 0
                && ((RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex)).getAdapter().getItemCount() > 1);
        RecyclerView list = (RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex);
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) list.getAdapter();

        // first page: ten modules of template 101, each drawn by the holder of its type
        List<View> rows = rows(list);
        assertEquals(10, adapter.getData().size());
        int[] types = {100, 10, 3, 10, 40, 7, 101, 102, 105, 106};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], adapter.getItemViewType(i));
        }
        List<String> goods = texts(rows.get(2), new ArrayList<String>());
        assertTrue(goods.toString(), goods.contains("山核桃仁 200g") && goods.contains("¥52.00") && goods.contains("笋干 500g"));
        assertTrue(texts(rows.get(5), new ArrayList<String>()).contains("茶园直播"));

        // the load-more row at the end asks for the next page: the other six modules
        AppStart.waitFor(() -> adapter.getData().size() == 16);
        rows = rows(list);
        assertEquals(107, adapter.getItemViewType(10));
        assertEquals(0, adapter.getItemViewType(15));

        // the second template tab holds its own page
        tabs.setCurrentItem(1);
        AppStart.waitFor(() -> tabs.getChildCount() > 1
                && ((BaseRecyclerAdapter) ((RecyclerView) tabs.getChildAt(1).findViewById(R.id.main_ex)).getAdapter()).getData().size() == 1);
        assertTrue(texts(rows((RecyclerView) tabs.getChildAt(1).findViewById(R.id.main_ex)).get(0), new ArrayList<String>())
                .contains("当季服饰"));

        // the carousel's first picture links to full-cut activity 51
        ViewGroup carousel = (ViewGroup) rows(list).get(6).findViewById(R.id.head_home_banner_bvp);
        carousel.getChildAt(0).performClick();
        Intent opened = AppStart.nextStarted();
        assertEquals(ProFullCutActivity.class.getName(), opened.getComponent().getClassName());

        // a goods tile's cart button opens the sku choice of its good, on sale with stock
        RecyclerView strip = (RecyclerView) rows(list).get(2).findViewById(R.id.recy);
        AppStart.tap(strip.getChildAt(0).findViewById(R.id.llyt_add_car));
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProDetailSkuDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSecondStartShowsTheHomePageTheFirstKeptThenTheServers() {
        MainActivity first = signIn();
        // its list laid out, the first start has kept its page and asked for the next one
        AppStart.waitFor(() -> homeModules(first) >= 10 && !rows(AppStart.homeList(first)).isEmpty() && homeModules(first) == 16);
        // the T-shirt of the goods module gets cheaper on the server between the two starts
        server.store().find("products", "localItemId", 1004).put("memberPrice", "69.0");
        // the first start ends with its process: its screens are gone and hear no more broadcasts
        first.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(first);

        AppStart.launch();
        MainActivity second = AppStart.follow(MainActivity.class);
        AppStart.waitFor(() -> homeModules(second) >= 10
                && texts(rows(AppStart.homeList(second)).get(2), new ArrayList<String>()).contains("¥69.00"));
    }

    @Test
    public void aBottomPictureOfTheTopAndBottomBannerOpensItsGood() {
        MainActivity main = signIn();
        AppStart.waitFor(() -> homeModules(main) >= 10 && !rows(AppStart.homeList(main)).isEmpty() && homeModules(main) == 16);
        RecyclerView list = AppStart.homeList(main);
        assertEquals(107, list.getAdapter().getItemViewType(10));
        // the first picture under the top one links to good 1001
        RecyclerView bottom = (RecyclerView) rows(list).get(10).findViewById(R.id.banner_bottom_rv);
        bottom.getChildAt(0).findViewById(R.id.item_banner_recycle_iv).performClick();
        Intent opened = AppStart.nextStarted();
        assertEquals(ProDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("itemId"));
    }
}
