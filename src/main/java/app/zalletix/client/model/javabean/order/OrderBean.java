package app.zalletix.client.model.javabean.order;

import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;
import java.util.List;

/**
 * 一个订单（网购、积分、拼团、预售、同城配送、门店自提），也是退款/退货单的详情。状态值以字符串下发，数字的读法由 getter 转换。
 */
public class OrderBean implements Serializable {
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
    private String payment;
    private String productAmount;
    private String transportAmount;
    private String totalTariffAmount;
    private String couponType;
    private String couponValue;
    private String fullReduceMoney;
    private String integralNum;
    private int integralOrderNum;
    private String totalItemNum;
    private String moneyId;
    private String goodsId;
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
    private String realName;
    private String cardNo;
    private String cardPositivePic;
    private String cardNativePic;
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
    private OrderGoodsBean[] itemList;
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

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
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

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public void setStoreTelephone(String storeTelephone) {
        this.storeTelephone = storeTelephone;
    }

    public String getStorePickedUpCode() {
        return storePickedUpCode;
    }

    public void setStorePickedUpCode(String storePickedUpCode) {
        this.storePickedUpCode = storePickedUpCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getOrderStatus() {
        return NumberUtils.toInt(orderStatus);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderPlatformType() {
        return NumberUtils.toInt(orderPlatformType);
    }

    public void setOrderPlatformType(String orderPlatformType) {
        this.orderPlatformType = orderPlatformType;
    }

    public int getOrderTradeType() {
        return NumberUtils.toInt(orderTradeType);
    }

    public void setOrderTradeType(String orderTradeType) {
        this.orderTradeType = orderTradeType;
    }

    public int getAfterSaleOrderType() {
        return NumberUtils.toInt(afterSaleOrderType);
    }

    public void setAfterSaleOrderType(String afterSaleOrderType) {
        this.afterSaleOrderType = afterSaleOrderType;
    }

    public int getCityDeliveryStatus() {
        return NumberUtils.toInt(cityDeliveryStatus);
    }

    public void setCityDeliveryStatus(String cityDeliveryStatus) {
        this.cityDeliveryStatus = cityDeliveryStatus;
    }

    public String getCityDeliveryStatusTip() {
        return cityDeliveryStatusTip;
    }

    public void setCityDeliveryStatusTip(String cityDeliveryStatusTip) {
        this.cityDeliveryStatusTip = cityDeliveryStatusTip;
    }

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

    public int getRefundDetailPageType() {
        return NumberUtils.toInt(refundDetailPageType);
    }

    public void setRefundDetailPageType(String refundDetailPageType) {
        this.refundDetailPageType = refundDetailPageType;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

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

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public void setEndPayTime(String endPayTime) {
        this.endPayTime = endPayTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getPickedUpTime() {
        return pickedUpTime;
    }

    public void setPickedUpTime(String pickedUpTime) {
        this.pickedUpTime = pickedUpTime;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public String getTransportAmount() {
        return transportAmount;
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

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getFullReduceMoney() {
        return fullReduceMoney;
    }

    public void setFullReduceMoney(String fullReduceMoney) {
        this.fullReduceMoney = fullReduceMoney;
    }

    public int getIntegralNum() {
        return NumberUtils.toInt(integralNum);
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public int getIntegralOrderNum() {
        return integralOrderNum;
    }

    public void setIntegralOrderNum(int integralOrderNum) {
        this.integralOrderNum = integralOrderNum;
    }

    public String getTotalItemNum() {
        return totalItemNum;
    }

    public void setTotalItemNum(String totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(String backMoney) {
        this.backMoney = backMoney;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getBackRemark() {
        return backRemark;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public String getRefundRejectReason() {
        return refundRejectReason;
    }

    public void setRefundRejectReason(String refundRejectReason) {
        this.refundRejectReason = refundRejectReason;
    }

    public String getCancleRemark() {
        return cancleRemark;
    }

    public void setCancleRemark(String cancleRemark) {
        this.cancleRemark = cancleRemark;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public String getOrderExplain() {
        return orderExplain;
    }

    public void setOrderExplain(String orderExplain) {
        this.orderExplain = orderExplain;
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

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
    }

    public String[] getPicInfoList() {
        return picInfoList;
    }

    public void setPicInfoList(String[] picInfoList) {
        this.picInfoList = picInfoList;
    }

    public String getCustomerSevicePhone() {
        return customerSevicePhone;
    }

    public void setCustomerSevicePhone(String customerSevicePhone) {
        this.customerSevicePhone = customerSevicePhone;
    }

    public String getExpectGift() {
        return expectGift;
    }

    public void setExpectGift(String expectGift) {
        this.expectGift = expectGift;
    }

    public String getExpectDeliverGoodsTime() {
        return expectDeliverGoodsTime;
    }

    public void setExpectDeliverGoodsTime(String expectDeliverGoodsTime) {
        this.expectDeliverGoodsTime = expectDeliverGoodsTime;
    }

    public String getExpectReciveOrderTimeTips() {
        return expectReciveOrderTimeTips;
    }

    public void setExpectReciveOrderTimeTips(String expectReciveOrderTimeTips) {
        this.expectReciveOrderTimeTips = expectReciveOrderTimeTips;
    }

    public String getAccountAmountTips() {
        return accountAmountTips;
    }

    public void setAccountAmountTips(String accountAmountTips) {
        this.accountAmountTips = accountAmountTips;
    }

    public String getExtraAmountTips() {
        return extraAmountTips;
    }

    public void setExtraAmountTips(String extraAmountTips) {
        this.extraAmountTips = extraAmountTips;
    }

    public String getIntegralReduceAmountTips() {
        return integralReduceAmountTips;
    }

    public void setIntegralReduceAmountTips(String integralReduceAmountTips) {
        this.integralReduceAmountTips = integralReduceAmountTips;
    }

    public String getCashOnDeliveryTips() {
        return cashOnDeliveryTips;
    }

    public void setCashOnDeliveryTips(String cashOnDeliveryTips) {
        this.cashOnDeliveryTips = cashOnDeliveryTips;
    }

    public String getIsOrderCancleByPayAccountFailTips() {
        return isOrderCancleByPayAccountFailTips;
    }

    public void setIsOrderCancleByPayAccountFailTips(String isOrderCancleByPayAccountFailTips) {
        this.isOrderCancleByPayAccountFailTips = isOrderCancleByPayAccountFailTips;
    }

    public String getMultiPackageTips() {
        return multiPackageTips;
    }

    public void setMultiPackageTips(String multiPackageTips) {
        this.multiPackageTips = multiPackageTips;
    }

    public List<MultiPackageBean> getMultiPackageList() {
        return multiPackageList;
    }

    public void setMultiPackageList(List<MultiPackageBean> multiPackageList) {
        this.multiPackageList = multiPackageList;
    }

    public OrderGoodsBean[] getItemList() {
        return itemList;
    }

    public void setItemList(OrderGoodsBean[] itemList) {
        this.itemList = itemList;
    }

    public boolean getIsEnableRefund() {
        return isEnableRefund;
    }

    public void setIsEnableRefund(boolean isEnableRefund) {
        this.isEnableRefund = isEnableRefund;
    }

    public boolean getIsEnableReturnGoods() {
        return isEnableReturnGoods;
    }

    public void setIsEnableReturnGoods(boolean isEnableReturnGoods) {
        this.isEnableReturnGoods = isEnableReturnGoods;
    }

    public boolean getIsTakeAwayOrder() {
        return isTakeAwayOrder;
    }

    public void setIsTakeAwayOrder(boolean isTakeAwayOrder) {
        this.isTakeAwayOrder = isTakeAwayOrder;
    }

    public boolean isCashOnDelivery() {
        return isCashOnDelivery;
    }

    public void setIsCashOnDelivery(boolean isCashOnDelivery) {
        this.isCashOnDelivery = isCashOnDelivery;
    }

    public boolean isCityOnDelivery() {
        return isCityOnDelivery;
    }

    public void setIsCityOnDelivery(boolean isCityOnDelivery) {
        this.isCityOnDelivery = isCityOnDelivery;
    }

    public boolean isConfirmGoodsReceipt() {
        return isConfirmGoodsReceipt;
    }

    public void setIsConfirmGoodsReceipt(boolean isConfirmGoodsReceipt) {
        this.isConfirmGoodsReceipt = isConfirmGoodsReceipt;
    }

    public boolean isEnabledReturnBack() {
        return isEnabledReturnBack;
    }

    public void setIsEnabledReturnBack(boolean isEnabledReturnBack) {
        this.isEnabledReturnBack = isEnabledReturnBack;
    }

    public boolean isExcessPayment() {
        return isExcessPayment;
    }

    public void setIsExcessPayment(boolean isExcessPayment) {
        this.isExcessPayment = isExcessPayment;
    }

    public boolean isGroupOrder() {
        return isGroupOrder;
    }

    public void setIsGroupOrder(boolean isGroupOrder) {
        this.isGroupOrder = isGroupOrder;
    }

    public boolean isIntegralOrder() {
        return isIntegralOrder;
    }

    public void setIsIntegralOrder(boolean isIntegralOrder) {
        this.isIntegralOrder = isIntegralOrder;
    }

    public boolean isMultiReturnGoodsOrder() {
        return isMultiReturnGoodsOrder;
    }

    public void setIsMultiReturnGoodsOrder(boolean isMultiReturnGoodsOrder) {
        this.isMultiReturnGoodsOrder = isMultiReturnGoodsOrder;
    }

    public boolean isOrderCancleByPayAccountFail() {
        return isOrderCancleByPayAccountFail;
    }

    public void setIsOrderCancleByPayAccountFail(boolean isOrderCancleByPayAccountFail) {
        this.isOrderCancleByPayAccountFail = isOrderCancleByPayAccountFail;
    }

    public boolean isPreSaleOrder() {
        return isPreSaleOrder;
    }

    public void setIsPreSaleOrder(boolean isPreSaleOrder) {
        this.isPreSaleOrder = isPreSaleOrder;
    }

    public boolean isSellerCancel() {
        return isSellerCancel;
    }

    public void setIsSellerCancel(boolean isSellerCancel) {
        this.isSellerCancel = isSellerCancel;
    }

    public boolean isStorePicked() {
        return isStorePicked;
    }

    public void setIsStorePicked(boolean isStorePicked) {
        this.isStorePicked = isStorePicked;
    }

    public boolean hasUseCoupon() {
        return hasUseCoupon;
    }

    public void setHasUseCoupon(boolean hasUseCoupon) {
        this.hasUseCoupon = hasUseCoupon;
    }

    public double getFullReduceMoneyInDouble() {
        return NumberUtils.toDouble(fullReduceMoney);
    }
}
