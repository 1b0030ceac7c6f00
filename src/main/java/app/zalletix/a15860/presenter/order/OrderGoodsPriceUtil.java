/*
 * Sums money over arrays of order goods: one total from returnable quantities and one, deprecated,
 * from ordered quantities, each multiplied by product price.
 */
package app.zalletix.a15860.presenter.order;

import app.zalletix.client.model.javabean.order.OrderGoodsBean;

public class OrderGoodsPriceUtil {
    public OrderGoodsPriceUtil() {
        // all methods should be static
    }

    /**
     * 根据每件商品的可退货数量和单价，提算订单的可退货总金额
     *
     * @param itemList
     * @return
     */
    public static double calculateReturnedAmount(OrderGoodsBean[] itemList) {
        // Null or empty input gives 0. For example, items (returnNum 2, price 9.5) and (1, 3.0)
        // give 2×9.5 + 1×3.0 = 22.0.
        double returnedAmount = 0;
        if (itemList != null && itemList.length > 0) {
            for (int i = 0; i < itemList.length; i++) {
                OrderGoodsBean item = itemList[i];
                int num = item.getReturnNum();
                double price = item.getProductPrice();
                returnedAmount += num * price;
            }
        }
        return returnedAmount;
    }

    /**
     * 已过时
     *
     * @param list
     * @return
     */
    @Deprecated
    public static double calculateTotalAmount(OrderGoodsBean[] list) {
        // Same loop shape as above but with getNum; null or empty arrays give 0.
        double amount = 0;
        if (list != null && list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                OrderGoodsBean item = list[i];
                double price = item.getProductPrice();
                int num = item.getNum();
                amount += price * num;
            }

        }

        return amount;
    }

}
