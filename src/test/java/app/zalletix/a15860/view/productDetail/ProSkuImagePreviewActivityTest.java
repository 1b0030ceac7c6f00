/*
 * Picks white in size M in product 1004's SKU dialog and taps its picture, then checks that the
 * preview page names the chosen SKU and is given that SKU's own image.
 */
package app.zalletix.a15860.view.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProSkuImagePreviewActivityTest extends StartRun {

    @Test
    public void theChosenSkusPictureIsPreviewedWithItsName() {
        ProDetailActivity detail = DetailStart.detail("1004");
        // Waiting for the brand text makes sure the detail has loaded before the cart button is
        // tapped.
        DetailStart.text(detail, "棉记");
        detail.findViewById(R.id.add_cart_btn).performClick();
        AppStart.idle();
        Dialog sku = DetailStart.skuDialog();
        DetailStart.tap(sku.getWindow().getDecorView(), "白色");
        DetailStart.tap(sku.getWindow().getDecorView(), "M");
        sku.findViewById(R.id.iv_proimage).performClick();
        ProSkuImagePreviewActivity preview = AppStart.follow(ProSkuImagePreviewActivity.class);
        assertEquals("白色,M", ((TextView) preview.findViewById(R.id.pro_sku_name_tv)).getText().toString());
        // Only the end of the URL is compared, so the host the test server runs on does not
        // matter.
        assertTrue(preview.getIntent().getStringExtra("imageUrl").endsWith("img/item-1004-white.png"));
    }
}
