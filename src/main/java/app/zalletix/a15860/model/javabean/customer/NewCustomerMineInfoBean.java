package app.zalletix.a15860.model.javabean.customer;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class NewCustomerMineInfoBean implements Serializable {
    /**
     * storeId and guiderId are read back as int, while businessId is returned as text. So only the
     * first two are expected to hold numeric strings.
     */
    private String storeId;
    private String guiderId;
    private String businessId;
    private String businessLogo;
    private String businessName;
    private String income;
    private String currentGrowthValue;
    private String memberType;
    private String pointNum;
    private String unUseCouponNum;
    private String totalGrowthValue;
    /**
     * These switches are read in three different ways. isOpenIncome comes back as the raw string,
     * and isOpenSendPoint as a parsed int. isOpenBusinessActivity becomes a boolean that is true
     * only when the text parses to 1.
     */
    private String isOpenIncome;
    private String nickName;
    private String isOpenSendPoint;
    private String isOpenBusinessActivity;
    private String backgroundPicUrl;
    private String guiderBack;
    private String guiderLogo;
    private String guiderNick;
    private String downLoadPointNum;
    private String favorCount;
    private String logo;
    private String qrCodeUrl;
    private String currentVIPLevelRemark;
    private String currentVIPPriviledgeCount;
    private String orderCount;
    private String unReadSystemMsg;
    private String currentVIPLevel;
    private String cashCouponNum;
    private String giftCouponNum;
    private String disCountCouponNum;
    private String welfareCouponNum;
    /**
     * The five order-state counters below are parsed to int on each read, so "3" yields 3. What
     * null or non-numeric text yields depends on NumberUtils.toInt.
     */
    private String waitBuyerPayNum;//待付款
    private String waitSellerSendGoodsNum;//待发货
    private String waitBuyerConfirmGoodsNum;//待收货
    private String unEvaluationItemNum;//待评价
    private String returnGoodsNum;//退款
    private String barCodeUrl;
    /**
     * accountAmount is read as a boxed Double and isOpenWallet as an int, both parsed from the
     * stored string on every call.
     */
    private String accountAmount;
    private String isOpenWallet;

    public NewCustomerMineInfoBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Parses the stored text on every call instead of caching, so a later setter call is reflected
     * at once.
     */
    public int getUnEvaluationItemNum() {
        return NumberUtils.toInt(unEvaluationItemNum);
    }

    public void setUnEvaluationItemNum(String unEvaluationItemNum) {
        this.unEvaluationItemNum = unEvaluationItemNum;
    }

    /**
     * Compares the parsed value with 1. "1" gives true, while "0", "2" or any other number gives
     * false. By JavaBeans naming this reads a property called openBusinessActivity, while the
     * setter writes isOpenBusinessActivity. Tools that pair accessors by name therefore see two
     * separate properties.
     */
    public boolean isOpenBusinessActivity() {
        return NumberUtils.toInt(this.isOpenBusinessActivity) == 1;
    }

    public void setIsOpenBusinessActivity(String isOpenBusinessActivity) {
        this.isOpenBusinessActivity = isOpenBusinessActivity;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    /**
     * Returns the store id parsed as int. The field itself keeps the exact text that was set.
     */
    public int getStoreId() {
        return NumberUtils.toInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getGuiderId() {
        return NumberUtils.toInt(guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    /**
     * Returned unparsed, unlike storeId and guiderId, so a non-numeric business id is kept intact.
     */
    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Returns the pending-payment count as int, for example "12" becomes 12. The caller can
     * compare or add it without parsing.
     */
    public int getWaitBuyerPayNum() {
        return NumberUtils.toInt(waitBuyerPayNum);
    }

    public void setWaitBuyerPayNum(String waitBuyerPayNum) {
        this.waitBuyerPayNum = waitBuyerPayNum;
    }

    public int getWaitSellerSendGoodsNum() {
        return NumberUtils.toInt(waitSellerSendGoodsNum);
    }

    public void setWaitSellerSendGoodsNum(String waitSellerSendGoodsNum) {
        this.waitSellerSendGoodsNum = waitSellerSendGoodsNum;
    }

    public int getWaitBuyerConfirmGoodsNum() {
        return NumberUtils.toInt(waitBuyerConfirmGoodsNum);
    }

    public void setWaitBuyerConfirmGoodsNum(String waitBuyerConfirmGoodsNum) {
        this.waitBuyerConfirmGoodsNum = waitBuyerConfirmGoodsNum;
    }

    public int getReturnGoodsNum() {
        return NumberUtils.toInt(returnGoodsNum);
    }

    public void setReturnGoodsNum(String returnGoodsNum) {
        this.returnGoodsNum = returnGoodsNum;
    }

    /**
     * Income, the two growth values, member type, points and the unused-coupon count all come back
     * as stored strings. Unlike the four typed coupon counters further down, these need parsing by
     * the caller before any arithmetic.
     */
    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCurrentGrowthValue() {
        return currentGrowthValue;
    }

    public void setCurrentGrowthValue(String currentGrowthValue) {
        this.currentGrowthValue = currentGrowthValue;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    /**
     * Held as its own string and never derived from the cash, gift, discount and welfare coupon
     * counters.
     */
    public String getUnUseCouponNum() {
        return unUseCouponNum;
    }

    public void setUnUseCouponNum(String unUseCouponNum) {
        this.unUseCouponNum = unUseCouponNum;
    }

    public String getTotalGrowthValue() {
        return totalGrowthValue;
    }

    public void setTotalGrowthValue(String totalGrowthValue) {
        this.totalGrowthValue = totalGrowthValue;
    }

    public String getIsOpenIncome() {
        return isOpenIncome;
    }

    public void setIsOpenIncome(String isOpenIncome) {
        this.isOpenIncome = isOpenIncome;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the switch as an int rather than a boolean, so callers decide which value means on.
     * isOpenBusinessActivity, by contrast, fixes that value at 1.
     */
    public int getIsOpenSendPoint() {
        return NumberUtils.toInt(isOpenSendPoint);
    }

    public void setIsOpenSendPoint(String isOpenSendPoint) {
        this.isOpenSendPoint = isOpenSendPoint;
    }

    /**
     * This count, and favorCount, orderCount and unReadSystemMsg below, are parsed to int on each
     * read.
     */
    public int getDownLoadPointNum() {
        return NumberUtils.toInt(downLoadPointNum);
    }

    public void setDownLoadPointNum(String downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    public int getFavorCount() {
        return NumberUtils.toInt(favorCount);
    }

    public void setFavorCount(String favorCount) {
        this.favorCount = favorCount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * The VIP remark and the privilege count stay strings; only currentVIPLevel is parsed to int.
     */
    public String getCurrentVIPLevelRemark() {
        return currentVIPLevelRemark;
    }

    public void setCurrentVIPLevelRemark(String currentVIPLevelRemark) {
        this.currentVIPLevelRemark = currentVIPLevelRemark;
    }

    public String getCurrentVIPPriviledgeCount() {
        return currentVIPPriviledgeCount;
    }

    public void setCurrentVIPPriviledgeCount(String currentVIPPriviledgeCount) {
        this.currentVIPPriviledgeCount = currentVIPPriviledgeCount;
    }

    public int getOrderCount() {
        return NumberUtils.toInt(orderCount);
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public int getUnReadSystemMsg() {
        return NumberUtils.toInt(unReadSystemMsg);
    }

    public void setUnReadSystemMsg(String unReadSystemMsg) {
        this.unReadSystemMsg = unReadSystemMsg;
    }

    /**
     * Returns the VIP level as int, so a level such as "2" can be compared numerically.
     */
    public int getCurrentVIPLevel() {
        return NumberUtils.toInt(currentVIPLevel);
    }

    public void setCurrentVIPLevel(String currentVIPLevel) {
        this.currentVIPLevel = currentVIPLevel;
    }

    /**
     * Each of the four typed coupon counters parses its own field independently.
     */
    public int getCashCouponNum() {
        return NumberUtils.toInt(cashCouponNum);
    }

    public void setCashCouponNum(String cashCouponNum) {
        this.cashCouponNum = cashCouponNum;
    }

    public int getGiftCouponNum() {
        return NumberUtils.toInt(giftCouponNum);
    }

    public void setGiftCouponNum(String giftCouponNum) {
        this.giftCouponNum = giftCouponNum;
    }

    public int getDisCountCouponNum() {
        return NumberUtils.toInt(disCountCouponNum);
    }

    public void setDisCountCouponNum(String disCountCouponNum) {
        this.disCountCouponNum = disCountCouponNum;
    }

    public int getWelfareCouponNum() {
        return NumberUtils.toInt(welfareCouponNum);
    }

    public void setWelfareCouponNum(String welfareCouponNum) {
        this.welfareCouponNum = welfareCouponNum;
    }

    /**
     * The barcode and QR code links are returned as stored, with no check on their form.
     */
    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    /**
     * Returns the wallet switch as a parsed int, in the same style as getIsOpenSendPoint.
     */
    public int getIsOpenWallet() {
        return  NumberUtils.toInt(isOpenWallet);
    }

    public void setIsOpenWallet(String isOpenWallet) {
        this.isOpenWallet = isOpenWallet;
    }

    public Double getAccountAmount() {
        return NumberUtils.toDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    @Override
    public String toString() {
        // Prints the raw stored strings rather than the parsed values. It covers only the fields
        // from income through returnGoodsNum, so the ids, business and guider data, images,
        // barcode, wallet switch, account amount and isOpenBusinessActivity are not shown.
        return "NewCustomerMineInfoBean [income=" + income
                + ", currentGrowthValue=" + currentGrowthValue + ", memberType="
                + memberType + ", pointNum=" + pointNum + ", unUseCouponNum="
                + unUseCouponNum + ", totalGrowthValue=" + totalGrowthValue
                + ", isOpenIncome=" + isOpenIncome + ", nickName=" + nickName
                + ", isOpenSendPoint=" + isOpenSendPoint + ", downLoadPointNum="
                + downLoadPointNum + ", favorCount=" + favorCount + ", logo="
                + logo + ", qrCodeUrl=" + qrCodeUrl
                + ", currentVIPLevelRemark=" + currentVIPLevelRemark
                + ", currentVIPPriviledgeCount=" + currentVIPPriviledgeCount
                + ", orderCount=" + orderCount + ", unReadSystemMsg="
                + unReadSystemMsg + ", currentVIPLevel=" + currentVIPLevel
                + ", cashCouponNum=" + cashCouponNum + ", giftCouponNum="
                + giftCouponNum + ", disCountCouponNum=" + disCountCouponNum
                + ", welfareCouponNum=" + welfareCouponNum
                + ", waitBuyerPayNum=" + waitBuyerPayNum
                + ", waitSellerSendGoodsNum=" + waitSellerSendGoodsNum
                + ", waitBuyerConfirmGoodsNum=" + waitBuyerConfirmGoodsNum
                + ", returnGoodsNum=" + returnGoodsNum + "]";
    }

}
