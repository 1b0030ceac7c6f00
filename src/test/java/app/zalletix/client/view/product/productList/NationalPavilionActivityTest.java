package app.zalletix.client.view.product.productList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.client.view.MainActivity;

import com.sylarix.androidframe.common.javabean.BaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Goods lists opened from the main screen of the signed-in customer 31 (store 11): a country's pavilion as a
 * home page link of type 8 opens it, a home goods module's goods from its "more" tile, the goods a coupon record of the customer can be used for, hot sale and
 * new arrivals.
 * (The screens take title_default or title_default2, which still holds the generator's content views over the list: the
 * tests read the lists' adapters.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NationalPavilionActivityTest extends StartRun {

    /**
     * Signs in before launching, so the main screen that is followed belongs to customer 31.
     */
    private static MainActivity main() {
        signedIn();
        AppStart.launch();
        return AppStart.follow(MainActivity.class);
    }

    @Test
    public void aCountryPavilionListsThatCountrysGoods() throws Exception {
        BaseModel link = new BaseModel();
        link.setType(8);
        link.setLinkId("1");
        // A home link of type 8 opens a country's pavilion. Link id 1 is the country whose two
        // seed products are asserted below.
        PageNavigator.handleHomeModelLink(main(), link);
        NationalPavilionActivity pavilion = AppStart.follow(NationalPavilionActivity.class);
        // The list loads asynchronously. Waiting for any rows rather than for a fixed count lets a
        // wrong count fail the assertion below instead of running the wait out.
        AppStart.waitFor(() -> pavilion.getAdapter() != null && pavilion.getAdapter().getCount() > 0);
        AppStart.screenshot(pavilion, new File("target/screens/national-pavilion.png"));
        // Italy's two products of the seed, and nothing else.
        assertEquals(2, pavilion.getAdapter().getCount());
        // Both titles go into one string, so the check does not depend on their order and a
        // failure message shows what was listed.
        String titles = ((GoodsBean) pavilion.getAdapter().getItem(0)).getTitle() + ";" + ((GoodsBean) pavilion.getAdapter().getItem(1)).getTitle();
        assertTrue(titles, titles.contains("帕尔玛火腿 200g") && titles.contains("亚麻衬衫"));
    }

    @Test
    public void aHomeGoodsModulesMoreTileListsTheModulesGoods() throws Exception {
        // The strip shows its "more" tile only for a module of 8 goods or more: the seed's 人气好货 has 4, so here it
        // names four more of store 11's goods (of mall-products.json) after them.
        com.alibaba.fastjson.JSONObject module = server.store().module("3");
        com.alibaba.fastjson.JSONArray seedIds = module.getJSONArray("itemIds");
        // This is a new array, so seedIds stays the untouched seed list to restore.
        com.alibaba.fastjson.JSONArray ids = new com.alibaba.fastjson.JSONArray();
        ids.addAll(seedIds);
        // 4 seed goods + 4 added = 8, the least number for which the strip shows its "more" tile.
        ids.addAll(java.util.Arrays.asList(1601, 1602, 1603, 1604));
        module.put("itemIds", ids);
        try {
            moreTileOfModule3ListsItsGoods();
        } finally {
            module.put("itemIds", seedIds);
        }
    }

    private void moreTileOfModule3ListsItsGoods() throws Exception {
        MainActivity main = main();
        // the home page's third module, 人气好货: its strip of goods ends with the "more" tile
        AppStart.waitFor(() -> AppStart.homeList(main) != null && AppStart.homeList(main).getChildCount() > 2);
        RecyclerView strip = (RecyclerView) AppStart.homeList(main).getChildAt(2).findViewById(R.id.recy);
        // Only laid-out children can be found, so the strip is scrolled to its last cell, the
        // "more" tile, first.
        strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
        // Lets the layout run after the scroll, before the children are read.
        AppStart.idle();
        View more = strip.getChildAt(strip.getChildCount() - 1).findViewById(R.id.layout_main);
        AppStart.tap(more);
        NationalPavilionActivity pavilion = AppStart.follow(NationalPavilionActivity.class);
        AppStart.waitFor(() -> pavilion.getAdapter() != null && pavilion.getAdapter().getCount() > 0);
        AppStart.screenshot(pavilion, new File("target/screens/modular-goods.png"));
        assertEquals("人气好货", ((TextView) pavilion.findViewById(R.id.tv_title)).getText().toString());
        // the module's eight goods, all sold in store 11, in the module's order
        String titles = "";
        // Each title is followed by ";", so the expected string below ends with ";" too.
        for (int i = 0; i < pavilion.getAdapter().getCount(); i++) {
            titles += ((GoodsBean) pavilion.getAdapter().getItem(i)).getTitle() + ";";
        }
        // The seed's four goods come first, then 1601 to 1604 in the order they were added.
        assertEquals("山核桃仁 200g;龙井茶 250g;纯棉圆领T恤;笋干 500g;西湖龙井茶 100g;碧螺春茶 150g;黄山毛峰茶 200g;六安瓜片茶 100g;", titles);
    }

    @Test
    public void aCouponsGoodsAreListedPageByPage() throws Exception {
        MainActivity main = main();
        main.startActivity(new Intent(main, TicketToGoodsListActivity.class).putExtra("recordId", "51").putExtra("secondTitle", "满100减10"));
        TicketToGoodsListActivity goods = AppStart.follow(TicketToGoodsListActivity.class);
        // The first page holds exactly 20 goods.
        AppStart.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 20);
        AppStart.screenshot(goods, new File("target/screens/coupon-goods.png"));
        // A second load has to add to the list, so the count must grow past 20 and stay within two
        // pages of 20.
        goods.getData(false);
        AppStart.waitFor(() -> goods.getAdapter().getCount() > 20);
        assertTrue(goods.getAdapter().getCount() <= 40);
    }

    @Test
    public void hotSaleAndNewArrivalsAreListed() throws Exception {
        MainActivity main = main();
        main.startActivity(new Intent(main, ProHotSaleActivity.class));
        ProHotSaleActivity hotSale = AppStart.follow(ProHotSaleActivity.class);
        AppStart.waitFor(() -> hotSale.getAdapter().getCount() > 0);
        // Best sellers first.
        assertTrue(((GoodsBean) hotSale.getAdapter().getItem(0)).getSaleNum() >= ((GoodsBean) hotSale.getAdapter().getItem(1)).getSaleNum());

        main.startActivity(new Intent(main, ProNewArrivalActivity.class));
        ProNewArrivalActivity arrivals = AppStart.follow(ProNewArrivalActivity.class);
        AppStart.waitFor(() -> arrivals.getAdapter().getCount() > 0);
        AppStart.screenshot(arrivals, new File("target/screens/new-arrivals.png"));
        // The seed's new products only.
        int news = 0;
        // Summing isNew counts the new products only where the flag is 0 or 1.
        for (Object product : server.store().list("products")) {
            news += ((com.alibaba.fastjson.JSONObject) product).getIntValue("isNew");
        }
        assertEquals(news, arrivals.getAdapter().getCount());
    }
}
