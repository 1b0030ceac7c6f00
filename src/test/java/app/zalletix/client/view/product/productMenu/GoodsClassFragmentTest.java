package app.zalletix.client.view.product.productMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15860.view.product.productList.goodsCategoryLevel.GoodsCategoryLevelActivity;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.login.CustomerBean;
import app.zalletix.client.model.javabean.login.GuideBean;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.MainActivity;

import com.sylarix.androidframe.common.prefs.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The goods tab of a business whose item list style is the class menu (6), from the start with the
 * signed-in customer 31 of store 11: the category menu and a category's goods.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class GoodsClassFragmentTest extends StartRun {

    /** The first view under root showing the text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** How many of a sku (0: of all) customer 31 has in the cart of store 11. */
    private static int inCart(int skuId) {
        int quantity = 0;
        for (com.alibaba.fastjson.JSONObject line : server.store().rows("cartItems", "customerId", 31)) {
            quantity += line.getIntValue("storeId") == 11 && (skuId == 0 || line.getIntValue("skuId") == skuId) ? line.getIntValue("quantity") : 0;
        }
        return quantity;
    }

    /** How many pieces customer 31 has in the cart of store 11 for home delivery (type 1): the count the cart badges show. */
    private static int piecesToDeliver() {
        int pieces = 0;
        for (com.alibaba.fastjson.JSONObject line : server.store().rows("cartItems", "customerId", 31)) {
            pieces += line.getIntValue("storeId") == 11 && line.getIntValue("deliveryTypeId") == 1 ? line.getIntValue("quantity") : 0;
        }
        return pieces;
    }

    /** The goods tab of the signed-in customer 31 (guider 21, store 11), the business's item list style as sign-in saves it (and the main screen reloads it). */
    static MainActivity goodsTab(String itemListShowType) {
        AppStart.newInstall();
        CustomerBean customer = new CustomerBean();
        customer.setCustomerId("31");
        GuideBean guide = new GuideBean();
        guide.setGuiderId("21");
        guide.setStoreId("11");
        guide.setBusinessId("1");
        customer.setGuideBean(guide);
        CacheDatabase.getInstance(RuntimeEnvironment.getApplication()).cacheCustomer(customer);
        AppSession.initSession(RuntimeEnvironment.getApplication());
        AppCache.setGuide(false);
        SpUtils.put(RuntimeEnvironment.getApplication(), "ITEM_LIST_SHOW_TYPE", itemListShowType);
        server.store().business().put("itemListShowType", itemListShowType);
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        main.findViewById(R.id.main_tab_goods).performClick();
        AppStart.idle();
        return main;
    }

    @Test
    public void theCategoryMenuOpensAThirdLevelCategoryWithItsGoodsOnly() {
        MainActivity main = goodsTab("6");

        // First levels on the left; the first one's second levels (with their third levels) on the right.
        AppStart.waitFor(() -> main.findViewById(R.id.fragment_goods_new_lv) != null
                && ((ListView) main.findViewById(R.id.fragment_goods_new_lv)).getChildCount() == 2);
        assertNotNull(withText(main.findViewById(R.id.fragment_goods_new_lv), "服饰"));
        RecyclerView right = (RecyclerView) main.findViewById(R.id.fragment_goods_category_rv);
        AppStart.waitFor(() -> withText(right, "红茶") != null);
        assertNotNull(withText(right, "茶叶"));
        assertNotNull(withText(right, "绿茶"));

        ((View) withText(right, "红茶").getParent()).performClick();
        GoodsCategoryLevelActivity level = AppStart.follow(GoodsCategoryLevelActivity.class);
        RecyclerView goods = ((com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView) level.findViewById(R.id.goods_grid_rcy)).getRefreshableView();
        AppStart.waitFor(() -> goods.getAdapter().getItemCount() == 12);
        // The twelve red teas of the seed (category 162), each titled, and nothing else.
        TextView title = (TextView) goods.findViewById(R.id.item_goods_title_tv);
        assertTrue(title.getText().toString().contains("茶"));
        assertEquals(View.GONE, level.findViewById(R.id.goods_grid_empty_tv).getVisibility());
    }

    @Test
    public void theBrandMenuListsBrandClassesAndABrandOpensItsZone() throws Exception {
        MainActivity main = goodsTab("3");
        main.findViewById(R.id.fragment_goods_new_brand_rl).performClick();
        AppStart.waitFor(() -> main.findViewById(R.id.base_recycle_view) != null
                && withText(main.findViewById(R.id.base_recycle_view), "茗山") != null);
        RecyclerView brands = (RecyclerView) main.findViewById(R.id.base_recycle_view);
        assertNotNull(withText(brands, "食品茶饮"));
        assertNotNull(withText(brands, "服饰"));
        AppStart.screenshot(main, new java.io.File("target/screens/goods-brand.png"));

        // Its head row lists all brands.
        brands.findViewById(R.id.fragment_goods_new_all_brand_rl).performClick();
        app.zalletix.a15860.view.product.productArea.brand.GoodsBrandAllActivity all =
                AppStart.follow(app.zalletix.a15860.view.product.productArea.brand.GoodsBrandAllActivity.class);
        android.widget.GridView allBrands = (android.widget.GridView) all.findViewById(R.id.goods_brand_all_gv);
        AppStart.waitFor(() -> allBrands.getAdapter().getCount() == server.store().list("brands").size());

        ((View) withText(brands, "茗山").getParent()).performClick();
        app.zalletix.a15860.view.product.productArea.brand.BrandPrefectureRcyActivity zone =
                AppStart.follow(app.zalletix.a15860.view.product.productArea.brand.BrandPrefectureRcyActivity.class);
        // The brand's head, then its 22 goods of store 11 in pages of 20 (the head and the footer around them).
        AppStart.waitFor(() -> withText(zone.getWindow().getDecorView(), "茗山茶园，明前采摘") != null);
        RecyclerView goods = ((com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView) zone.findViewById(R.id.pull_to_refresh_recycler_view)).getRefreshableView();
        AppStart.waitFor(() -> goods.getAdapter().getItemCount() >= 21);
        AppStart.screenshot(zone, new java.io.File("target/screens/brand-zone.png"));
        assertNotNull(withText(goods, "西湖龙井茶 100g"));

        // Its cart button puts the product into the cart, and the zone's cart shows one more.
        TextView cartNum = ((app.zalletix.client.view.widgets.ShoppingCarView) zone.findViewById(R.id.shop_cart_view)).getCarNumText();
        String after = String.valueOf(inCart(0) + 1);
        ((View) withText(goods, "西湖龙井茶 100g").getParent().getParent()).findViewById(R.id.llyt_add_car).performClick();
        AppStart.waitFor(() -> after.equals(cartNum.getText().toString()));
        assertEquals(1, inCart(16011));
    }

    @Test
    public void theSupplierMenuOpensASupplierZoneAndAllSuppliers() throws Exception {
        MainActivity main = goodsTab("5");
        main.findViewById(R.id.fragment_goods_supplier_rl).performClick();
        AppStart.waitFor(() -> main.findViewById(R.id.gv_goods_supplier) != null
                && withText(main.findViewById(R.id.gv_goods_supplier), "杭州茗山茶业有限公司") != null);
        android.widget.GridView suppliers = (android.widget.GridView) main.findViewById(R.id.gv_goods_supplier);
        assertEquals(16, suppliers.getAdapter().getCount());
        AppStart.screenshot(main, new java.io.File("target/screens/goods-suppliers.png"));

        // A supplier's zone lists its goods of store 11, twenty a page.
        ((View) withText(suppliers, "杭州茗山茶业有限公司").getParent()).performClick();
        app.zalletix.a15860.view.product.productArea.SupplierZoneActivity zone =
                AppStart.follow(app.zalletix.a15860.view.product.productArea.SupplierZoneActivity.class);
        RecyclerView goods = ((com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView) zone.findViewById(R.id.goods_grid_rcy)).getRefreshableView();
        AppStart.waitFor(() -> goods.getAdapter().getItemCount() >= 20);
        assertNotNull(withText(goods, "西湖龙井茶 100g"));
        AppStart.screenshot(zone, new java.io.File("target/screens/supplier-zone.png"));

        // The sixteenth cell is "more": all sixteen suppliers, under their names' first letters.
        suppliers.getChildAt(15).findViewById(R.id.item_goods_sub_evt_ll).performClick();
        app.zalletix.client.view.productList.supplier.AllSupplierActivity all =
                AppStart.follow(app.zalletix.client.view.productList.supplier.AllSupplierActivity.class);
        ListView list = (ListView) all.findViewById(R.id.pull_to_refresh_adapter_view);
        AppStart.waitFor(() -> list.getAdapter().getCount() > 16);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.item_brand_all_main_title))).getText()).append(' ');
        }
        assertTrue(rows.toString(), rows.toString().startsWith("A 安吉竹海农产 B 北京稻香村食品 C 成都川味坊 "));
        assertTrue(rows.toString(), rows.toString().contains(" S 苏州丝绸坊 "));
        AppStart.screenshot(all, new java.io.File("target/screens/all-suppliers.png"));
        AppStart.screenshot(all, new java.io.File("target/screens/all-suppliers.png"));
    }

    @Test
    public void takeAwayGoodsShowTheirClassesAndTheirCartCounts() throws Exception {
        MainActivity main = goodsTab("4");
        android.widget.ExpandableListView classes = (android.widget.ExpandableListView) main.findViewById(R.id.activity_take_away_goods_class_elv);
        AppStart.waitFor(() -> withText(classes, "服饰") != null);
        ListView goods = ((com.sylarix.module.pulltorefresh.PullToRefreshListView) main.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        AppStart.waitFor(() -> withText(goods, "碧螺春茶 150g") != null);

        // A tea goes into the store's take-away cart, then one more: the row counts them as the server keeps them.
        View row = (View) withText(goods, "碧螺春茶 150g").getParent();
        row.findViewById(R.id.item_take_away_goods_to_shopcart_iv).performClick();
        TextView count = (TextView) row.findViewById(R.id.item_take_away_goods_num_tv);
        AppStart.waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_take_away_goods_num_edit_ll).getVisibility());
        row.findViewById(R.id.item_take_away_goods_num_add_iv).performClick();
        AppStart.waitFor(() -> "2".equals(count.getText().toString()));
        assertEquals(2, inCart(16021));

        // Clothes have no take-away goods.
        View clothes = (View) withText(classes, "服饰").getParent().getParent();
        int at = classes.getPositionForView(clothes);
        classes.performItemClick(clothes, at, classes.getItemIdAtPosition(at));
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) goods.getAdapter()).getWrappedAdapter();
        AppStart.waitFor(() -> rows.getCount() == 0);
        assertNotNull(withText(classes, "T恤"));

        // The tab's search finds the store's take-away goods with the keyword only (the red teas that are no take-away goods are not among them).
        main.findViewById(R.id.title_search_btn).performClick();
        app.zalletix.client.view.product.productSearch.TakeAwayGoodsSearchActivity search =
                AppStart.follow(app.zalletix.client.view.product.productSearch.TakeAwayGoodsSearchActivity.class);
        // The tea's adds asked the screens with a cart to count it again (a sticky cart event): the search's cart shows the count at once.
        TextView cartCount = (TextView) search.findViewById(R.id.tv_cart_proCount);
        String pieces = String.valueOf(piecesToDeliver());
        AppStart.waitFor(() -> cartCount.isShown() && pieces.equals(cartCount.getText().toString()));
        TextView box = (TextView) search.findViewById(R.id.title_search_cet);
        box.setText("红茶");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        AppStart.waitFor(() -> search.getAdapter().getCount() > 0);
        AppStart.screenshot(search, new java.io.File("target/screens/take-away-search.png"));
        assertEquals(2, search.getAdapter().getCount());
    }
}
