package app.zalletix.a15860.view.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.view.productDetail.widget.AddressDialog;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.alibaba.fastjson.JSONObject;

import easysupport.server.MallStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProDetailActivityTest {
    private static MallStore store;

    @BeforeClass
    public static void server() throws Exception {
        store = AppStart.startServer().store();
    }

    @AfterClass
    public static void stop() {
        AppStart.stopServer();
    }

    private static int inCart(int skuId) {
        int quantity = 0;
        for (JSONObject row : store.rows("cartItems", "skuId", skuId)) {
            quantity += row.getIntValue("customerId") == 31 ? row.getIntValue("quantity") : 0;
        }
        return quantity;
    }

    /** A product of the store opened from the main screen as its lists open one. */
    private static ProDetailActivity open(String itemId) {
        MainActivity main = DetailStart.signedIn();
        PageNavigator.openProductDetail(main, itemId);
        return AppStart.follow(ProDetailActivity.class);
    }

    @Test
    public void aProductIsCollectedAndASkuWithinItsStockGoesToTheCartAndTheOrderCheck() throws Exception {
        ProDetailActivity detail = open("1004");
        // parts from the server: shop, brand, promotion, latest evaluation
        DetailStart.text(detail, "Zalletix 商城");
        DetailStart.text(detail, "棉记");
        DetailStart.text(detail, "满200减20");
        DetailStart.text(detail, "洗了不缩水");
        // collecting
        DetailStart.text(detail, "已收藏");
        detail.findViewById(R.id.collect_rl).performClick();
        DetailStart.text(detail, "收藏");
        assertTrue(!store.find("customers", "customerId", 31).getJSONArray("favorites").contains(1004));

        int before = inCart(10042);

        detail.findViewById(R.id.add_cart_btn).performClick();
        AppStart.idle();
        Dialog sku = DetailStart.skuDialog();
        View skuView = sku.getWindow().getDecorView();
        sku.findViewById(R.id.btn_addcart).performClick();
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
        DetailStart.tap(skuView, "白色");
        DetailStart.tap(skuView, "L");
        assertEquals("12件", ((TextView) sku.findViewById(R.id.tv_prostocknum)).getText().toString());
        TextView count = (TextView) sku.findViewById(R.id.etPronum);
        count.setText("20");
        assertEquals("12", count.getText().toString());
        count.setText("2");
        Thread.sleep(1100); // the dialog's buttons take one tap a second
        sku.findViewById(R.id.btn_addcart).performClick();
        AppStart.waitFor(() -> inCart(10042) == before + 2);
        AppStart.waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(1100); // the dialog's buttons take one tap a second
        detail.findViewById(R.id.buy_btn).performClick();
        AppStart.idle();
        skuView = DetailStart.skuDialog().getWindow().getDecorView();
        DetailStart.tap(skuView, "白色");
        DetailStart.tap(skuView, "M");
        DetailStart.skuDialog().findViewById(R.id.btn_bugnow).performClick();
        String page = DetailStart.nextWebPage();
        assertTrue(page, page.contains("orderCheck") && page.contains("storeCartItems[0].skuId=10041"));
    }

    @Test
    public void aCouponOfTheProductIsTakenOnce() {
        ProDetailActivity detail = open("1004");
        DetailStart.text(detail, "10元T恤立减10元");
        detail.findViewById(R.id.get_pro_coupon_rl).performClick();
        AppStart.idle();
        View coupons = DetailStart.dialog(ProDetailCouponListDialog.class).getWindow().getDecorView();
        DetailStart.tap(coupons, "立即领取");
        DetailStart.text(coupons, "已领取 ");
        int taken = 0;
        for (JSONObject coupon : store.rows("coupons", "couponId", "96")) {
            taken += coupon.getIntValue("customerId") == 31 ? 1 : 0;
        }
        assertEquals(1, taken);
    }

    @Test
    public void theChosenSkusPictureIsPreviewedWithItsName() {
        ProDetailActivity detail = open("1004");
        DetailStart.text(detail, "棉记");
        detail.findViewById(R.id.add_cart_btn).performClick();
        AppStart.idle();
        Dialog sku = DetailStart.skuDialog();
        DetailStart.tap(sku.getWindow().getDecorView(), "黑色");
        sku.findViewById(R.id.iv_proimage).performClick();
        ProSkuImagePreviewActivity preview = AppStart.follow(ProSkuImagePreviewActivity.class);
        assertEquals("黑色", ((TextView) preview.findViewById(R.id.pro_sku_name_tv)).getText().toString());
        assertTrue(preview.getIntent().getStringExtra("imageUrl").endsWith("img/item-1004-black.png"));
    }

    @Test
    public void aNextDayProductIsSoldOnlyIntoTheDeliveryRegionChosen() throws Exception {
        ProDetailActivity detail = open("1005");
        DetailStart.text(detail, "亚麻衬衫");
        detail.findViewById(R.id.add_cart_btn).performClick();
        AppStart.idle();
        Dialog sku = DetailStart.skuDialog();
        TextView address = (TextView) sku.findViewById(R.id.tv_sku_address);
        assertEquals("请选择配送区域", address.getText().toString());
        chooseRegion(sku, "浙江省", "宁波市", "海曙区");
        DetailStart.text(sku.getWindow().getDecorView(), "当前区域无法购买");
        chooseRegion(sku, "浙江省", "杭州市", "西湖区");
        AppStart.waitFor(() -> "浙江省 杭州市 西湖区".equals(address.getText().toString()) && sku.findViewById(R.id.btn_addcart).isClickable());
        int before = inCart(10051);
        Thread.sleep(1100); // the dialog's buttons take one tap a second
        sku.findViewById(R.id.btn_addcart).performClick();
        AppStart.waitFor(() -> inCart(10051) == before + 1);
    }

    private static void chooseRegion(Dialog sku, String... names) {
        sku.findViewById(R.id.rl_sku_address).performClick();
        AppStart.idle();
        View regions = DetailStart.dialog(AddressDialog.class).getWindow().getDecorView();
        for (String name : names) {
            DetailStart.tap(regions, name);
        }
    }
}
