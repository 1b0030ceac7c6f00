/*
 * Checks that a product sold only into certain regions asks for a delivery region in its SKU
 * dialog, refuses a region it cannot sell into, and adds to the cart once an allowed region is
 * chosen.
 */
package app.zalletix.a15860.view.productDetail.widget;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15860.view.productDetail.DetailStart;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressDialogTest extends StartRun {

    @Test
    public void aNextDayProductIsSoldOnlyIntoTheDeliveryRegionChosen() {
        ProDetailActivity detail = DetailStart.detail("1005");
        DetailStart.text(detail, "亚麻衬衫");
        detail.findViewById(R.id.add_cart_btn).performClick();
        AppStart.idle();
        Dialog sku = DetailStart.skuDialog();
        TextView address = (TextView) sku.findViewById(R.id.tv_sku_address);
        assertEquals("请选择配送区域", address.getText().toString());
        chooseRegion(sku, "浙江省", "宁波市", "海曙区");
        // The first region chosen must bring up the notice that purchase is not possible in the
        // current region.
        DetailStart.text(sku.getWindow().getDecorView(), "当前区域无法购买");
        chooseRegion(sku, "浙江省", "杭州市", "西湖区");
        // The wait holds until the address reads the three chosen names joined by spaces and the
        // add button is clickable again.
        AppStart.waitFor(() -> "浙江省 杭州市 西湖区".equals(address.getText().toString()) && sku.findViewById(R.id.btn_addcart).isClickable());
        int before = DetailStart.inCart(server.store(), 10051);
        sku.findViewById(R.id.btn_addcart).performClick();
        // One tap on add puts a single unit of SKU 10051 in the cart, so the quantity rises by
        // exactly 1.
        AppStart.waitFor(() -> DetailStart.inCart(server.store(), 10051) == before + 1);
    }

    /**
     * Opens the address dialog from the SKU dialog and taps province, city and district in that
     * order; each tap waits for its name to show, so it also waits for the next level to load.
     */
    private static void chooseRegion(Dialog sku, String... names) {
        sku.findViewById(R.id.rl_sku_address).performClick();
        AppStart.idle();
        View regions = DetailStart.dialog(AddressDialog.class).getWindow().getDecorView();
        for (String name : names) {
            DetailStart.tap(regions, name);
        }
    }
}
