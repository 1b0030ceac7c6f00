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

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public void setTaobaoTradeId(String taobaoTradeId) {
        this.taobaoTradeId = taobaoTradeId;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }

    public String getTimeShort() {
        return timeShort;
    }

    public void setTimeShort(String timeShort) {
        this.timeShort = timeShort;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getUseCouponInfo() {
        return useCouponInfo;
    }

    public void setUseCouponInfo(String useCouponInfo) {
        this.useCouponInfo = useCouponInfo;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    public void setConsumpMoney(String consumpMoney) {
        this.consumpMoney = consumpMoney;
    }

    public double getAccountAmount() {
        return NumberUtils.toDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getDiscountAmount() {
        return NumberUtils.toDouble(discountAmount);
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getTransportAmount() {
        return NumberUtils.toDouble(transportAmount);
    }

    public void setTransportAmount(String transportAmount) {
        this.transportAmount = transportAmount;
    }

    public double getTotalTariffAmount() {
        return NumberUtils.toDouble(totalTariffAmount);
    }

    public void setTotalTariffAmount(String totalTariffAmount) {
        this.totalTariffAmount = totalTariffAmount;
    }

    public OrderOffLineCouponBean[] getCouponList() {
        return couponList;
    }

    public void setCouponList(OrderOffLineCouponBean[] couponList) {
        this.couponList = couponList;
    }

    public OrderOffLineGoodsBean[] getItemList() {
        return itemList;
    }

    public void setItemList(OrderOffLineGoodsBean[] itemList) {
        this.itemList = itemList;
    }

    public long getMoneyIdInLong() {
        return NumberUtils.parseLong(moneyId);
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
        int count = 0;
        if (itemList != null) {
            for (OrderOffLineGoodsBean goods : itemList) {
                count += goods.getNum();
            }
        }
        return count;
    }

    private static String formatAmount(String amount) {
        return new DecimalFormat("0.00").format(NumberUtils.toDouble(amount));
    }
}
