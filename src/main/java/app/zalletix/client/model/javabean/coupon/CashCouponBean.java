/*
 * Holds one cash coupon as text fields: names and titles, code and record id, validity window,
 * usage tips, images, counts, point costs and status. Setters store the strings as given, and
 * numeric getters parse on read with NumberUtils, so the coupon value can be read both as a number
 * and as its raw text. Several text fields start as an empty string while the rest start null, and
 * isExpand is the one boolean, starting false. toString prints the raw stored text of most fields.
 */
package app.zalletix.client.model.javabean.coupon;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * Serializable lets coupons go through Java serialization; CashAddValueCouponBean overrides the
 * subtitle, share-value and increment-count accessors.
 */
public class CashCouponBean implements Serializable {

    private String couponName;
    /**
     * Record id through back picture, and useEffectiveDay, start as an empty string, so their
     * getters return "" rather than null before any setter runs.
     */
    private String recordId = "";
    // 优惠券点码
    private String couponCode = "";
    // 优惠券的开始时间
    private String startTime = "";
    // 优惠券的结束时间
    private String endTime = "";
    // 优惠券使用门店限制说明
    private String storeLimitTips = "";
    // 优惠券使用范围说明
    private String useRangeTips = "";
    // 优惠券背景图片地址
    private String backPic = "";
    private String useEffectiveDay = "";
    // 代金券剩余数量
    private String remainNum;
    // 代金券标题
    private String title;
    // 代金券状态
    private String status;

    /**
     * 核销二维码
     */
    private String qrCodeUrl;
    /**
     * 领取记录添加时间
     */
    private String exchangeTime;
    /**
     * 过期的代金券个数
     */
    private String expireCouponNum;
    /**
     * 是否导购员赠送
     */
    private String isGuiderSend;
    /**
     * 代金券来源
     */
    private String couponFrom;
    /**
     * 适用终端
     */
    private String useCouponTerminal;
    /**
     * 适用终端说明
     */
    private String useCouponTerminalTips;
    // 专柜线下兑换优惠券条码
    private String barCodeUrl;
    /**
     * 副标题
     */
    private String subTitle;
    // 是否展开
    private boolean isExpand = false;

    /**
     * 领取优惠券标题
     */
    private String recieveCouponTitle;
    /**
     * 代金券是否已领取
     */
    private String isRecive;

    //获赠代金券的面额
    private String addCouponMoney;

    /**
     * Kept apart from title, couponName and recieveCouponTitle; each has its own accessor pair and
     * none is derived from another.
     */
    private String couponTitle;

    private String shareAddValue;
    private  String totalIncrementCoupon;

    /**
     * Text that getters parse: couponValue to double, the other three to int.
     */
    private String couponValue;
    private String exchangePointNum;
    private String availablePoint;
    private String couponType;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs and construction only applies the
     * field initializers.
     */
    public CashCouponBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUseEffectiveDay() {
        return useEffectiveDay;
    }

    public void setUseEffectiveDay(String useEffectiveDay) {
        this.useEffectiveDay = useEffectiveDay;
    }

    public int getUseCouponTerminal() {
        // Parsed with toInt on each call; the same holds for couponFrom, isGuiderSend,
        // expireCouponNum, exchangePointNum, availablePoint, couponType and remainNum.
        return NumberUtils.toInt(useCouponTerminal);
    }

    public void setUseCouponTerminal(String useCouponTerminal) {
        this.useCouponTerminal = useCouponTerminal;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public void setUseCouponTerminalTips(String useCouponTerminalTips) {
        this.useCouponTerminalTips = useCouponTerminalTips;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    public int getCouponFrom() {
        return NumberUtils.toInt(couponFrom);
    }

    public void setCouponFrom(String couponFrom) {
        this.couponFrom = couponFrom;
    }

    public int getIsGuiderSend() {
        return NumberUtils.toInt(isGuiderSend);
    }

    public void setIsGuiderSend(String isGuiderSend) {
        this.isGuiderSend = isGuiderSend;
    }

    public int getExpireCouponNum() {
        return NumberUtils.toInt(expireCouponNum);
    }

    public void setExpireCouponNum(String expireCouponNum) {
        this.expireCouponNum = expireCouponNum;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public double getCouponValue() {
        // Returns the text parsed as a double, e.g. "12.50" gives 12.5; getCouponValueStr returns
        // the same text untouched, keeping "12.50" as written.
        return NumberUtils.toDouble(couponValue);
    }

    public String getCouponValueStr() {
        return couponValue;
    }

    public int getExchangePointNum() {
        return NumberUtils.toInt(exchangePointNum);
    }

    public void setExchangePointNum(String exchangePointNum) {
        this.exchangePointNum = exchangePointNum;
    }

    public int getAvailablePoint() {
        return NumberUtils.toInt(availablePoint);
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    public int getCouponType() {
        return NumberUtils.toInt(couponType);
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The only writer of couponValue, which feeds both the double and the string getters.
     */
    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStoreLimitTips() {
        return storeLimitTips;
    }

    public void setStoreLimitTips(String storeLimitTips) {
        this.storeLimitTips = storeLimitTips;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }

    public void setUseRangeTips(String useRangeTips) {
        this.useRangeTips = useRangeTips;
    }

    public int getRemainNum() {
        return NumberUtils.toInt(remainNum);
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public int getStatus() {
        // Unlike the other int getters here, status uses toIntOrDefault with 0 as its default
        // argument, as does getTotalIncrementCoupon.
        return NumberUtils.toIntOrDefault(0, status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A plain boolean not parsed from text; its false default comes from the field initializer.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getRecieveCouponTitle() {
        return recieveCouponTitle;
    }

    public void setRecieveCouponTitle(String recieveCouponTitle) {
        this.recieveCouponTitle = recieveCouponTitle;
    }

    public String getAddCouponMoney() {
        return addCouponMoney;
    }

    public void setAddCouponMoney(String addCouponMoney) {
        this.addCouponMoney = addCouponMoney;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public int getTotalIncrementCoupon() {
        // Overridden in CashAddValueCouponBean, where it parses with plain toInt and reads that
        // class's own field.
        return NumberUtils.toIntOrDefault(0, totalIncrementCoupon);
    }

    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public String getIsRecive() {
        // Returned as the raw string and never parsed, unlike flag-like fields such as
        // isGuiderSend.
        return isRecive;
    }

    public void setIsRecive(String isRecive) {
        this.isRecive = isRecive;
    }

    public String getShareAddValue() {
        // Overridden together with its setter by the subclass, so for a CashAddValueCouponBean
        // this field is neither read nor written through these methods.
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    @Override
    public String toString() {
        // Prints the raw stored strings rather than the parsed values, so an unset remainNum shows
        // as null; couponName, subTitle, useEffectiveDay, recieveCouponTitle, addCouponMoney,
        // couponTitle, shareAddValue and totalIncrementCoupon are left out.
        return "CashCouponBean [couponValue=" + couponValue + ", recordId=" + recordId + ", couponCode=" + couponCode
                + ", startTime=" + startTime + ", endTime=" + endTime + ", storeLimitTips=" + storeLimitTips
                + ", useRangeTips=" + useRangeTips + ", backPic=" + backPic + ", remainNum=" + remainNum + ", status="
                + status + ", isExpand=" + isExpand + ", isRecive=" + isRecive + ", exchangePointNum=" + exchangePointNum
                + ", availablePoint=" + availablePoint + ", couponType=" + couponType + ", title=" + title
                + ", qrCodeUrl=" + qrCodeUrl + ", exchangeTime=" + exchangeTime + ", expireCouponNum=" + expireCouponNum
                + ", isGuiderSend=" + isGuiderSend + ", couponFrom=" + couponFrom + ", useCouponTerminal="
                + useCouponTerminal + ", useCouponTerminalTips=" + useCouponTerminalTips + ", barCodeUrl=" + barCodeUrl
                + "]";
    }

}
