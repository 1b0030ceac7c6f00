/*
 * Holds one in-store purchase record: ids, status text, shop and times, courier data, coupon and
 * item arrays, and money amounts kept as strings. The amount getters and the text getters both
 * start from the same stored string, the text getters going through formatAmount. getItemListCount
 * sums the item quantities.
 */
package app.zalletix.client.model.javabean.order;

import java.text.DecimalFormat;
import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;

/**
 * 一笔门店（线下）消费订单；金额以字符串下发，getXxx 读成数字，getXxxText 保留两位小数
 */
public class OrderOffLineBean implements Serializable {
    private String recordId;
    private String orderNo;
    private String taobaoTradeId;
    private String moneyId;
    private String status;
    private String refundStatus;
    private String tmallShopName;
    private String storeName;
    private String timeLong;
    private String timeShort;
    private String expressName;
    private String expressNo;
    private String useCouponInfo;
    /**
     * integralNum is already an int, so it needs no parsing; consumpMoney, by contrast, is text
     * that has only a formatted getter.
     */
    private int integralNum;
    private String consumpMoney;
    private String accountAmount;
    private String discountAmount;
    private String transportAmount;
    private String totalTariffAmount;
    private OrderOffLineCouponBean[] couponList;
    private OrderOffLineGoodsBean[] itemList;

    public String getRecordId() {
        return recordId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public String getStatus() {
        return status;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public String getTimeShort() {
        return timeShort;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getUseCouponInfo() {
        return useCouponInfo;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public double getAccountAmount() {
        return NumberUtils.toDouble(accountAmount);
    }

    public double getDiscountAmount() {
        return NumberUtils.toDouble(discountAmount);
    }

    public double getTransportAmount() {
        return NumberUtils.toDouble(transportAmount);
    }

    public double getTotalTariffAmount() {
        return NumberUtils.toDouble(totalTariffAmount);
    }

    public OrderOffLineCouponBean[] getCouponList() {
        return couponList;
    }

    public OrderOffLineGoodsBean[] getItemList() {
        return itemList;
    }

    /**
     * moneyId can be read both as the raw string and, here, as a long parsed on each call.
     */
    public long getMoneyIdInLong() {
        return NumberUtils.toLong(moneyId);
    }

    public String getConsumpMoneyText() {
        return formatAmount(consumpMoney);
    }

    public String getAccountAmountText() {
        return formatAmount(accountAmount);
    }

    public String getDiscountAmountText() {
        return formatAmount(discountAmount);
    }

    public String getTransportAmountText() {
        return formatAmount(transportAmount);
    }

    public String getTotalTariffAmountText() {
        return formatAmount(totalTariffAmount);
    }

    /**
     * 商品件数：各商品数量之和。
     */
    public int getItemListCount() {
        // Sums getNum over the items rather than counting entries: quantities 2 and 3 give 5, and
        // a null item array gives 0.
        int count = 0;
        if (itemList != null) {
            for (OrderOffLineGoodsBean goods : itemList) {
                count += goods.getNum();
            }
        }
        return count;
    }

    private static String formatAmount(String amount) {
        // Parses the text, then formats it with the pattern "0.00": "12.5" becomes "12.50" and "3"
        // becomes "3.00". DecimalFormat rounds half-even by default, so 0.125 gives "0.12", and it
        // uses the default locale's decimal separator. Because a new instance is built on each
        // call, no formatter is shared between calls.
        return new DecimalFormat("0.00").format(NumberUtils.toDouble(amount));
    }
}
