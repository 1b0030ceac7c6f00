/*
 * Checks order amount sums: by selected count or by return count with the per-unit average coupon
 * taken off, and the returnable amount at full unit price. Runs as plain JUnit, with no
 * Robolectric runner.
 */
package app.zalletix.client.utils;

import static org.junit.Assert.assertEquals;

import app.zalletix.a15860.presenter.order.OrderGoodsPriceUtil;
import app.zalletix.client.model.javabean.order.OrderBean;

import com.sylarix.module.common.JsonHelper;

import org.junit.Test;

public class OrderAmountUtilTest {

    @Test
    public void refundAmountsTakeTheAverageCouponOffEachUnitPrice() {
        OrderBean order = new JsonHelper<OrderBean>().fromJson("{\"tid\":\"9001\",\"orderStatus\":\"3\",\"itemList\":["
                + "{\"productPrice\":\"20.00\",\"avgCouponDiscountFee\":\"2.50\",\"seletedNum\":\"2\",\"returnNum\":\"1\"},"
                + "{\"productPrice\":\"9.90\",\"seletedNum\":\"1\",\"returnNum\":\"3\"}]}", OrderBean.class);
        // orderStatus comes as the text "3" and is read as the int 3.
        assertEquals(3, order.getOrderStatus());
        // Selected: 2 x 17.50 + 1 x 9.90; a missing coupon fee counts as 0.
        assertEquals(44.90, OrderAmountUtil.calcGoodsAmount(order, 0), 1e-9);
        // Mode 2 counts returnNum: 1 x 17.50 + 3 x 9.90 = 47.20. Mode 1 gives 0 for this order,
        // and so does an order with no items in mode 0.
        assertEquals(17.50 + 3 * 9.90, OrderAmountUtil.calcGoodsAmount(order, 2), 1e-9);
        assertEquals(0, OrderAmountUtil.calcGoodsAmount(order, 1), 0);
        assertEquals(0, OrderAmountUtil.calcGoodsAmount(new OrderBean(), 0), 0);
        // The returnable amount uses the full unit price.
        assertEquals(20.00 + 3 * 9.90, OrderGoodsPriceUtil.calculateReturnedAmount(order.getItemList()), 1e-9);
    }
}
