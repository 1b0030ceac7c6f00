/*
 * Helpers for order amounts: checks on a refund account's type and amounts, and a sum of item
 * prices after coupon discount, with each unit price rounded to two decimals.
 */
package app.zalletix.client.utils;

import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.model.javabean.order.OrderGoodsBean;
import app.zalletix.client.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.text.DecimalFormat;

public class OrderAmountUtil {

    public static DecimalFormat format = new DecimalFormat("0.00");

    public static boolean isBalanceRefund(RefundAccountBean refundAccountBean) {
        return refundAccountBean.getAccountType() == 5;
    }

    public static boolean hasAccountAmount(RefundAccountBean refundAccountBean) {
        return refundAccountBean.getAccountAmount() > 0;
    }

    public static boolean hasExtraAmount(RefundAccountBean refundAccountBean) {
        return refundAccountBean.getExtraAmount() > 0;
    }

    /**
     * type 0 multiplies by the selected count, type 2 by the return count, and any other type adds
     * nothing; a null order or item list gives 0.
     */
    public static double calcGoodsAmount(OrderBean orderBean, int type) {
        double amount = 0;
        if (orderBean != null) {
            OrderGoodsBean orderGoodsBeans[] = orderBean.getItemList();
            if (orderGoodsBeans != null) {
                int length = orderGoodsBeans.length;
                for (int i = 0; i < length; i++) {
                    OrderGoodsBean goodsBean = orderGoodsBeans[i];
                    double price = goodsBean.getProductPrice()- goodsBean.getAvgCouponDiscountFee();
                    // Rounds the unit price to two decimals by formatting and parsing back: 19.99
                    // - 3.333 = 16.657 becomes 16.66, and 3 selected adds 49.98. The running total
                    // is not rounded again.
                    price = NumberUtils.toDouble(format.format(price));
                    if (type == 0) {
                        amount += goodsBean.getSeletedNum() * price;
                    }else if (type == 2){
                        amount += goodsBean.getReturnNum()* price;
                    }
                }
            }
        }
        return amount;
    }
}
