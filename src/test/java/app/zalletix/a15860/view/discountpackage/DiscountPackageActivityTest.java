/*
 * Opens product 1003's detail page as a signed-in customer, checks the package saving it shows,
 * and follows meal_view to DiscountPackageActivity. Buying there is refused with a toast until the
 * item's SKU is picked in the SKU dialog. After the pick, the item's row shows the chosen SKU and
 * a second buy opens a web page whose URL carries package 95 and quantity 1.
 */
package app.zalletix.a15860.view.discountpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.view.productDetail.DetailStart;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscountPackageActivityTest extends StartRun {
    @Test
    public void aProductsPackageListsItsItemsAndTakesTheSkuChosenForOne() throws Exception {
        // The main screen DetailStart.signedIn returns serves as the context the detail page is
        // opened from.
        PageNavigator.openProductDetail(DetailStart.signedIn(), "1003");
        ProDetailActivity detail = AppStart.follow(ProDetailActivity.class);
        DetailStart.text(detail, "省¥30.00");
        detail.findViewById(R.id.meal_view).performClick();
        DiscountPackageActivity packages = AppStart.follow(DiscountPackageActivity.class);
        // text returns the view showing that name; its parent is taken as the item's row, so the
        // SKU button below is that item's and not another's.
        View row = (View) DetailStart.text(packages, "龙井茶 250g").getParent();
        // buying before the item's SKU is chosen is refused
        packages.findViewById(R.id.discount_package_buy_btn).performClick();
        // The exact toast text is checked, so a reworded message fails this test.
        assertEquals("请先选择商品规格", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.sku_list_tv).performClick();
        Dialog sku = DetailStart.skuDialog();
        DetailStart.tap(sku.getWindow().getDecorView(), "明前");
        sku.findViewById(R.id.btn_bugnow).performClick();
        // Lets the dialog's choice reach the package row before its text is looked up.
        AppStart.idle();
        // the chosen SKU shows on the item's row
        DetailStart.text(packages, "等级:明前");
        // the item without SKUs has its row too, and the package is bought
        DetailStart.text(packages, "X2");
        packages.findViewById(R.id.discount_package_buy_btn).performClick();
        String page = DetailStart.nextWebPage();
        // The URL is the assertion message, so a failure shows the whole page address.
        assertTrue(page, page.contains("packageId=95&packageNum=1"));
    }
}
