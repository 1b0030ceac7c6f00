/*
 * Checks how DiscountBottomBean limits the number of packages by item stock and how it reports
 * items whose sku is not chosen, using a package parsed from JSON.
 */
package app.zalletix.client.model.javabean.discountpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.sylarix.module.common.JsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscountBottomBeanTest {

    /**
     * Builds a package of at most 5 with two items. Item 11 takes 2 per package, has 9 in stock
     * and has skus. Item 12 takes 1 per package, has no skus, and its stock is the given text, so
     * each call varies only item 12's stock.
     */
    private static DiscountPackageBean parse(String store12) {
        return new JsonHelper<DiscountPackageBean>().fromJson("{\"maxPackageNum\":\"5\",\"packageItemList\":["
                + "{\"localItemId\":\"11\",\"itemNum\":2,\"storeCount\":\"9\",\"isHasSku\":1},"
                + "{\"localItemId\":\"12\",\"itemNum\":1,\"storeCount\":\"" + store12 + "\",\"isHasSku\":0}]}", DiscountPackageBean.class);
    }

    @Test
    public void packageStockCapsTheCountAndUnpickedSkusAreReported() {
        DiscountBottomBean bottom = new DiscountBottomBean();
        bottom.setDiscountPackageBean(parse("2"));
        bottom.setMaxNum(5);
        assertTrue(bottom.getDiscountPackageBean().getPackageItemList().get(0).isHasSku());
        // One package more needs 2 of item 12, which are in stock.
        assertFalse(bottom.hasItemLack());
        assertEquals(5, bottom.getMaxNum());
        // With one in stock it lacks, and the count is capped at the current one.
        bottom.setDiscountPackageBean(parse("1"));
        assertEquals("12", bottom.getLackItemId());
        // setDiscountPackageBean alone lowers the earlier limit of 5 to 1, without another
        // setMaxNum call.
        assertEquals(1, bottom.getMaxNum());

        assertTrue(bottom.hasNoSelectedSku());
        SparseArray<PackageItemSkuBean> skus = new SparseArray<>();
        skus.put(0, new PackageItemSkuBean("501", "11"));
        // Item 12 gets an empty sku id. It was parsed with isHasSku 0, and hasNoSelectedSku turns
        // false with it, while item 11's 501 ends up in the sku JSON.
        skus.put(1, new PackageItemSkuBean("", "12"));
        bottom.setSkuBeen(skus);
        assertFalse(bottom.hasNoSelectedSku());
        assertTrue(bottom.getSkuJson().contains("\"skuId\":\"501\""));
    }
}
