/*
 * Carries one order of any kind, plus the fields used when the same object describes a refund or
 * return request. Status and type codes, some ids and counts, and a few amounts arrive as strings
 * and are stored that way; their getters turn them into int or double with NumberUtils, while
 * their setters take the raw strings. Boolean fields mark the order's kind and the actions allowed
 * on it. Goods come as a flat array, or grouped per parcel in multiPackageList.
 */
package app.zalletix.client.model.javabean.order;

import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;
import java.util.List;

/**
 * 一个订单（网购、积分、拼团、预售、同城配送、门店自提），也是退款/退货单的详情。状态值以字符串下发，数字的读法由 getter 转换。
 */
public class OrderBean implements Serializable {
    /**
     * Of the identifying fields, only tid and taobaoTradeId have setters; the others can only be
     * read.
     */
    private String tid;
    private String taobaoTradeId;
    private String customerId;
    private String tmallShopId;
    private String tmallShopName;
    private String storeName;
    private String storeAddress;
    private String storeTelephone;
    private String storePickedUpCode;
    private String latitude;
    private String longitude;
    /**
     * status is returned as its raw string, while orderStatus is read as an int; they are separate
     * fields, and setting one leaves the other unchanged.
     */
    private String status;
    private String orderStatus;
    private String orderPlatformType;
    private String orderTradeType;
    private String afterSaleOrderType;
    private String cityDeliveryStatus;
    private String cityDeliveryStatusTip;
    private String refundStatus;
    private String returnGoodsStatus;
    private String refundDetailPageType;
    private String groupActivityId;
    private String groupDetailId;
    private String groupStatus;
    private String groupEndTime;
    private String surplusNum;
    private String serverTime;
    private String endPayTime;
    private String createDate;
    private String sendTime;
    private String pickedUpTime;
    private String applyTime;
    /**
     * payment, productAmount and transportAmount are returned as raw text, with no numeric getter.
     */
    private String payment;
    private String productAmount;
    private String transportAmount;
    private String totalTariffAmount;
    private String couponType;
    private String couponValue;
    private String fullReduceMoney;
    private String integralNum;
    /**
     * integralOrderNum is stored as an int and returned as is, unlike integralNum, which is stored
     * as text and parsed on each read.
     */
    private int integralOrderNum;
    private String totalItemNum;
    private String moneyId;
    private String goodsId;
    /**
     * reasonId is a plain int; when no value has been set it reads as 0.
     */
    private int reasonId;
    private String backMoney;
    private String backReason;
    private String backRemark;
    private String refundMoney;
    private String refundReason;
    private String refundRemark;
    private String refundRejectReason;
    private String cancleRemark;
    private String buyerMessage;
    private String orderExplain;
    private String expressName;
    private String expressNo;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;
    /**
     * realName, cardNo and the two card picture fields are stored and returned exactly as
     * received; this class applies no masking or checks to them.
     */
    private String realName;
    private String cardNo;
    private String cardPositivePic;
    private String cardNativePic;
    /**
     * picInfoList, like itemList, is an array returned as the held object, so a caller writing
     * into it writes into this order.
     */
    private String[] picInfoList;
    private String customerSevicePhone;
    private String expectGift;
    private String expectDeliverGoodsTime;
    private String expectReciveOrderTimeTips;
    private String accountAmountTips;
    private String extraAmountTips;
    private String integralReduceAmountTips;
    private String cashOnDeliveryTips;
    private String isOrderCancleByPayAccountFailTips;
    private String multiPackageTips;
    private List<MultiPackageBean> multiPackageList;
    /**
     * The goods appear in two shapes, this flat array and the item lists inside each
     * MultiPackageBean; nothing in this class keeps the two in step.
     */
    private OrderGoodsBean[] itemList;
    /**
     * Boolean flags default to false, so a flag absent from the data reads as not allowed, or as
     * not of that kind.
     */
    private boolean isEnableRefund;
    private boolean isEnableReturnGoods;
    private boolean isTakeAwayOrder;
    private boolean isCashOnDelivery;
    private boolean isCityOnDelivery;
    private boolean isConfirmGoodsReceipt;
    private boolean isEnabledReturnBack;
    private boolean isExcessPayment;
    private boolean isGroupOrder;
    private boolean isIntegralOrder;
    private boolean isMultiReturnGoodsOrder;
    private boolean isOrderCancleByPayAccountFail;
    private boolean isPreSaleOrder;
    private boolean isSellerCancel;
    private boolean isStorePicked;
    private boolean hasUseCoupon;

    public String getTid() {
        return tid;
    }

    /**
     * The plain setters store the string as given; none of them parse or check it.
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public void setTaobaoTradeId(String taobaoTradeId) {
        this.taobaoTradeId = taobaoTradeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public String getStorePickedUpCode() {
        return storePickedUpCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Returns the stored text unchanged, while the next getter parses a different field.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Parsed with NumberUtils.toInt on every call, not cached; after setOrderStatus("3") this
     * returns 3. The setter takes the string form, so copying a status from another order means
     * passing String.valueOf of its int.
     */
    public int getOrderStatus() {
        return NumberUtils.toInt(orderStatus);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The platform, trade and after-sale types are read the same way as the status: the stored
     * text is parsed to an int on each call.
     */
    public int getOrderPlatformType() {
        return NumberUtils.toInt(orderPlatformType);
    }

    public int getOrderTradeType() {
        return NumberUtils.toInt(orderTradeType);
    }

    public int getAfterSaleOrderType() {
        return NumberUtils.toInt(afterSaleOrderType);
    }

    /**
     * cityDeliveryStatus is parsed to an int, while its companion tip stays text for display.
     */
    public int getCityDeliveryStatus() {
        return NumberUtils.toInt(cityDeliveryStatus);
    }

    public String getCityDeliveryStatusTip() {
        return cityDeliveryStatusTip;
    }

    /**
     * Refund and return-goods statuses can be replaced through their setters, and the next read
     * parses the new text, so setRefundStatus("2") makes this return 2.
     */
    public int getRefundStatus() {
        return NumberUtils.toInt(refundStatus);
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getReturnGoodsStatus() {
        return NumberUtils.toInt(returnGoodsStatus);
    }

    public void setReturnGoodsStatus(String returnGoodsStatus) {
        this.returnGoodsStatus = returnGoodsStatus;
    }

    /**
     * The refund detail page type is parsed to an int in the same way, and has no setter.
     */
    public int getRefundDetailPageType() {
        return NumberUtils.toInt(refundDetailPageType);
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    /**
     * groupDetailId and groupStatus are stored as text and parsed to int on read; the group end
     * time is stored the same way but returned as a string.
     */
    public int getGroupDetailId() {
        return NumberUtils.toInt(groupDetailId);
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public int getGroupStatus() {
        return NumberUtils.toInt(groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    /**
     * surplusNum, every time field and most amounts are returned as the stored strings, without
     * parsing or formatting.
     */
    public String getSurplusNum() {
        return surplusNum;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getPickedUpTime() {
        return pickedUpTime;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getPayment() {
        return payment;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public String getTransportAmount() {
        return transportAmount;
    }

    /**
     * Unlike the other amounts, the tariff total is parsed to a double, so "12.50" gives 12.5.
     */
    public double getTotalTariffAmount() {
        return NumberUtils.toDouble(totalTariffAmount);
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getFullReduceMoney() {
        return fullReduceMoney;
    }

    /**
     * integralNum is text parsed to an int on each call, so "200" gives 200.
     */
    public int getIntegralNum() {
        return NumberUtils.toInt(integralNum);
    }

    public int getIntegralOrderNum() {
        return integralOrderNum;
    }

    public String getTotalItemNum() {
        return totalItemNum;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getReasonId() {
        return reasonId;
    }

    public String getBackMoney() {
        return backMoney;
    }

    public String getBackReason() {
        return backReason;
    }

    public String getBackRemark() {
        return backRemark;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public String getRefundRejectReason() {
        return refundRejectReason;
    }

    /**
     * The reject reason is the only free-text refund field with a setter, so it can be filled in
     * after the object is built.
     */
    public void setRefundRejectReason(String refundRejectReason) {
        this.refundRejectReason = refundRejectReason;
    }

    public String getCancleRemark() {
        return cancleRemark;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public String getOrderExplain() {
        return orderExplain;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getRealName() {
        return realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public String[] getPicInfoList() {
        return picInfoList;
    }

    public String getCustomerSevicePhone() {
        return customerSevicePhone;
    }

    public String getExpectGift() {
        return expectGift;
    }

    public String getExpectDeliverGoodsTime() {
        return expectDeliverGoodsTime;
    }

    public String getExpectReciveOrderTimeTips() {
        return expectReciveOrderTimeTips;
    }

    public String getAccountAmountTips() {
        return accountAmountTips;
    }

    public String getExtraAmountTips() {
        return extraAmountTips;
    }

    public String getIntegralReduceAmountTips() {
        return integralReduceAmountTips;
    }

    public String getCashOnDeliveryTips() {
        return cashOnDeliveryTips;
    }

    public String getIsOrderCancleByPayAccountFailTips() {
        return isOrderCancleByPayAccountFailTips;
    }

    public String getMultiPackageTips() {
        return multiPackageTips;
    }

    public List<MultiPackageBean> getMultiPackageList() {
        return multiPackageList;
    }

    public OrderGoodsBean[] getItemList() {
        return itemList;
    }

    /**
     * Getter names vary: these three use getIs, the later flags use is, and the coupon flag uses
     * hasUseCoupon, so look a flag up by its field name rather than by a naming pattern.
     */
    public boolean getIsEnableRefund() {
        return isEnableRefund;
    }

    public boolean getIsEnableReturnGoods() {
        return isEnableReturnGoods;
    }

    public boolean getIsTakeAwayOrder() {
        return isTakeAwayOrder;
    }

    public boolean isCashOnDelivery() {
        return isCashOnDelivery;
    }

    public boolean isCityOnDelivery() {
        return isCityOnDelivery;
    }

    public boolean isConfirmGoodsReceipt() {
        return isConfirmGoodsReceipt;
    }

    public boolean isEnabledReturnBack() {
        return isEnabledReturnBack;
    }

    public boolean isExcessPayment() {
        return isExcessPayment;
    }

    public boolean isGroupOrder() {
        return isGroupOrder;
    }

    public boolean isIntegralOrder() {
        return isIntegralOrder;
    }

    public boolean isMultiReturnGoodsOrder() {
        return isMultiReturnGoodsOrder;
    }

    public boolean isOrderCancleByPayAccountFail() {
        return isOrderCancleByPayAccountFail;
    }

    public boolean isPreSaleOrder() {
        return isPreSaleOrder;
    }

    public boolean isSellerCancel() {
        return isSellerCancel;
    }

    public boolean isStorePicked() {
        return isStorePicked;
    }

    public boolean hasUseCoupon() {
        return hasUseCoupon;
    }

    /**
     * Reads the same text as getFullReduceMoney, parsed to a double for arithmetic; "5" gives 5.0
     * here, while getFullReduceMoney still returns "5".
     */
    public double getFullReduceMoneyInDouble() {
        return NumberUtils.toDouble(fullReduceMoney);
    }
}
