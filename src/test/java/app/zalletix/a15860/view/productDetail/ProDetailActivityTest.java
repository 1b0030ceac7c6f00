/*
 * Drives the product detail page from start to finish against the test server's store, signed in
 * as customer 31 through DetailStart. The tests check the parts the page renders from the server,
 * the collect toggle, and adding a chosen SKU to the cart within its stock. They also cover buying
 * through the SKU dialog into the order check web page, group buying, a coupon with a fractional
 * value, and the layout of the free-shipping regions dialog. Server state is read back from
 * server.store() to confirm that each action reached it.
 */
package app.zalletix.a15860.view.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics mode is used so the screenshots and measured view positions below come from real
 * rendering.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProDetailActivityTest extends StartRun {

    @Test
    public void aProductIsCollectedAndASkuWithinItsStockGoesToTheCartAndTheOrderCheck() throws Exception {
        ProDetailActivity detail = DetailStart.detail("1004");
        // parts from the server: shop, brand, promotion, latest evaluation
        DetailStart.text(detail, "Zalletix 商城");
        DetailStart.text(detail, "棉记");
        DetailStart.text(detail, "满200减20");
        DetailStart.text(detail, "洗了不缩水");
        // a good in no group: cart and buy, no group buttons
        DetailStart.text(detail, "加入购物车");
        DetailStart.text(detail, "立即购买");
        // Product 1004 belongs to no group, so the group-buy row must stay gone while the cart and
        // buy buttons show.
        assertEquals(View.GONE, detail.findViewById(R.id.group_buy_ll).getVisibility());
        AppStart.screenshot(detail, new File("target/screens/detail-footer.png"));
        // collecting
        DetailStart.text(detail, "已收藏");
        detail.findViewById(R.id.collect_rl).performClick();
        DetailStart.text(detail, "收藏");
        assertTrue(!server.store().find("customers", "customerId", 31).getJSONArray("favorites").contains(1004));

        // The count is taken first so the later check holds whatever quantity of SKU 10042 is
        // already in the cart.
        int before = DetailStart.inCart(server.store(), 10042);

        detail.findViewById(R.id.add_cart_btn).performClick();
        AppStart.idle();
        Dialog sku = DetailStart.skuDialog();
        View skuView = sku.getWindow().getDecorView();
        sku.findViewById(R.id.btn_addcart).performClick();
        // Adding before any SKU is chosen only raises a toast asking for a colour first.
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
        DetailStart.tap(skuView, "白色");
        DetailStart.tap(skuView, "L");
        // White in size L has 12 in stock, so typing 20 is clamped and the field reads 12.
        assertEquals("12件", ((TextView) sku.findViewById(R.id.tv_prostocknum)).getText().toString());
        TextView count = (TextView) sku.findViewById(R.id.etPronum);
        count.setText("20");
        assertEquals("12", count.getText().toString());
        count.setText("2");
        Thread.sleep(1100); // the dialog's buttons take one tap a second
        sku.findViewById(R.id.btn_addcart).performClick();
        // Adding 2 must raise this customer's quantity of SKU 10042 on the server by exactly 2,
        // for example from 3 to 5.
        AppStart.waitFor(() -> DetailStart.inCart(server.store(), 10042) == before + 2);
        AppStart.waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(1100); // the dialog's buttons take one tap a second
        detail.findViewById(R.id.buy_btn).performClick();
        AppStart.idle();
        skuView = DetailStart.skuDialog().getWindow().getDecorView();
        DetailStart.tap(skuView, "白色");
        DetailStart.tap(skuView, "M");
        // White in size M is SKU 10041; buying now skips the cart and starts the order check web
        // page with that SKU as its first store cart item.
        DetailStart.skuDialog().findViewById(R.id.btn_bugnow).performClick();
        String page = DetailStart.nextWebPage();
        assertTrue(page, page.contains("orderCheck") && page.contains("storeCartItems[0].skuId=10041"));
    }

    @Test
    public void aGroupGoodBuysAloneOrOpensAGroupWithASku() throws Exception {
        ProDetailActivity detail = DetailStart.detail("1001");
        DetailStart.text(detail, "直接购买");
        AppStart.screenshot(detail, new File("target/screens/detail-group-footer.png"));
        // buying alone goes to the order check without the group, opening a group (its sku chosen again) with it
        DetailStart.tap(detail.getWindow().getDecorView(), "直接购买");
        DetailStart.tap(DetailStart.skuDialog().getWindow().getDecorView(), "原味");
        DetailStart.skuDialog().findViewById(R.id.btn_bugnow).performClick();
        String alone = DetailStart.nextWebPage();
        assertTrue(alone, alone.contains("orderCheck") && alone.contains("skuId=10011") && !alone.contains("groupActivityId"));
        DetailStart.tap(detail.getWindow().getDecorView(), "立即开团");
        DetailStart.tap(DetailStart.skuDialog().getWindow().getDecorView(), "原味");
        app.zalletix.a15860.view.login.SignedInStart.pause();
        DetailStart.skuDialog().findViewById(R.id.btn_bugnow).performClick();
        String page = DetailStart.nextWebPage();
        assertTrue(page, page.contains("orderCheck") && page.contains("groupActivityId=91"));
    }
    @Test
    public void aCouponWorthYuanAndFenShowsItsValueAmongTheProductsCoupons() throws Exception {
        // The seeded coupon 96 is changed in place to a value with fen, and the finally block puts
        // back 10 so later tests reading the same store see the seeded value.
        com.alibaba.fastjson.JSONObject coupon = server.store().find("itemCoupons", "couponId", "96");
        coupon.put("couponValue", "10.50");
        try {
            ProDetailActivity detail = DetailStart.detail("1004");
            // The label must show the value as given, 10.50, and not a whole-yuan figure.
            DetailStart.text(detail, "10.50元T恤立减10元");
        } finally {
            coupon.put("couponValue", "10");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theFreeShippingRegionsShowOneUnderAnother() throws Exception {
        ProDetailActivity detail = DetailStart.detail("1004");
        DetailStart.text(detail, "满200减20");
        AppStart.tap(detail.findViewById(R.id.promotion_label_main_rl));
        AppStart.idle();
        AppStart.tap(DetailStart.dialog(ServiceDescriptionDialog.class).findViewById(R.id.dialog_sales_free_info_rl));
        AppStart.idle();
        Dialog regions = DetailStart.dialog(ProFreeShippingRegionDiaolog.class);
        View root = regions.getWindow().getDecorView();
        int bottom = 0;
        // Each region row must have a size, start no higher than the previous row's bottom and end
        // inside the dialog's root; for example, a row at 100 with height 40 raises the next row's
        // floor to 140.
        for (String region : new String[] {"浙江省", "上海市", "江苏省"}) {
            View row = DetailStart.text(root, region);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue(region + " " + row.getWidth() + "x" + row.getHeight() + " at " + at[1],
                    row.getWidth() > 0 && row.getHeight() > 0 && at[1] >= bottom && at[1] + row.getHeight() <= root.getHeight());
            bottom = at[1] + row.getHeight();
        }
        AppStart.screenshot(root, new File("target/screens/detail-free-shipping-regions.png"));
    }
}
