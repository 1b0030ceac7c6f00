/*
 * Carries a tips string and a list of coupon records, each record a NoReadCoupon that holds all of
 * its attributes as plain strings. The outer bean stores and returns the list reference it is
 * given without copying or checking it, so null or an empty list comes back exactly as set.
 * NoReadCoupon is a non-static inner class, so every record is tied to an enclosing
 * NoReadCouponBean instance. The two toString methods nest: the outer one prints the list, and the
 * list prints each record through NoReadCoupon.toString.
 */
package app.zalletix.client.model.javabean.homepage;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

public class NoReadCouponBean implements Serializable {

    private String couponTips;
    /**
     * getCouponList returns this same list object, so changes a caller makes to it are visible
     * here and to anything else holding the list.
     */
    private List<NoReadCoupon> couponList;

    public NoReadCouponBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCouponTips() {
        return couponTips;
    }

    public void setCouponTips(String couponTips) {
        this.couponTips = couponTips;
    }

    public List<NoReadCoupon> getCouponList() {
        return couponList;
    }

    /**
     * Replaces the reference without copying it; passing null makes getCouponList return null.
     */
    public void setCouponList(List<NoReadCoupon> couponList) {
        this.couponList = couponList;
    }

    /**
     * String concatenation prints a null tips value or a null list as null. A non-null list is
     * rendered by its own toString, which for the standard list types calls NoReadCoupon.toString
     * on each element.
     */
    @Override
    public String toString() {
        return "NoReadCouponBean{" +
                "couponTips='" + couponTips + '\'' +
                ", couponList=" + couponList +
                '}';
    }

    /**
     * As an inner class rather than a static nested one, it can only be created through an
     * enclosing instance (outer.new NoReadCoupon()). Java serialization of a record also writes
     * that enclosing NoReadCouponBean, so the outer class must stay Serializable for records to
     * serialize.
     */
    public class NoReadCoupon implements Serializable{

        /**
         * Amounts and counts such as the face value, the increment value and the increment coupon
         * counts are kept as text with no parsing in this class. Any arithmetic or formatting on
         * them is left to whoever reads the getters.
         */
        private String couponValue;//优惠券面值
        private String recordId;//该会员对应的优惠券领取记录ID
        private String couponCode;//优惠券码
        /**
         * The start, end and exchange times are likewise stored exactly as received; this class
         * enforces no date format and does no comparison.
         */
        private String startTime;//该会员对应的优惠券设置的生效时间
        private String endTime;//该会员对应的优惠券设置的截止时间
        private String storeLimitTips;//适用门店描述
        private String useRangeTips;//使用范围描述
        private String applicableCategory;//适用品类
        /**
         * Status and type accept any string. No set of allowed values is defined or checked in
         * this class.
         */
        private String status;//使用状态
        private String backPic;//优惠券背景图片
        private String qrCodeUrl;//优惠券二维码图片url
        private String couponType;//券类型
        private String exchangeTime;//领取时间
        private String title;//店铺优惠券标题
        private String shareAddValue;//店铺优惠券每次增值金额
        private String totalIncrementCoupon;//增值上限张数
        private String alreadyIncrementCoupon;//已增值张数
        private String totalIncrementValue;//累计所得额外收益
        private String couponFrom;
        private String isGuiderSend;//是否是导购赠送
        private String useCouponTerminal;// 使用优惠券的终端
        private String useCouponTerminalTips;
        private String subTitle;

        public NoReadCoupon() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * These accessors use couponName even though it is declared further down. Java allows a
         * field to be referenced in methods before its declaration.
         */
        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        /**
         * Declared after its accessors; toString prints it as the last field.
         */
        private String couponName;

        public String getCouponValue() {
            return couponValue;
        }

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

        public String getApplicableCategory() {
            return applicableCategory;
        }

        public void setApplicableCategory(String applicableCategory) {
            this.applicableCategory = applicableCategory;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public void setShareAddValue(String shareAddValue) {
            this.shareAddValue = shareAddValue;
        }

        public String getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }

        public void setTotalIncrementCoupon(String totalIncrementCoupon) {
            this.totalIncrementCoupon = totalIncrementCoupon;
        }

        public String getAlreadyIncrementCoupon() {
            return alreadyIncrementCoupon;
        }

        public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
            this.alreadyIncrementCoupon = alreadyIncrementCoupon;
        }

        public String getTotalIncrementValue() {
            return totalIncrementValue;
        }

        public void setTotalIncrementValue(String totalIncrementValue) {
            this.totalIncrementValue = totalIncrementValue;
        }

        public String getCouponFrom() {
            return couponFrom;
        }

        public void setCouponFrom(String couponFrom) {
            this.couponFrom = couponFrom;
        }

        public String getIsGuiderSend() {
            return isGuiderSend;
        }

        public void setIsGuiderSend(String isGuiderSend) {
            this.isGuiderSend = isGuiderSend;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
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

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        /**
         * Prints every field in quotes, with couponName last. A null field appears as the text
         * null inside the quotes; for example, a null code prints as couponCode='null'.
         */
        @Override
        public String toString() {
            return "NoReadCoupon{" +
                    "couponValue='" + couponValue + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", couponCode='" + couponCode + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", storeLimitTips='" + storeLimitTips + '\'' +
                    ", useRangeTips='" + useRangeTips + '\'' +
                    ", applicableCategory='" + applicableCategory + '\'' +
                    ", status='" + status + '\'' +
                    ", backPic='" + backPic + '\'' +
                    ", qrCodeUrl='" + qrCodeUrl + '\'' +
                    ", couponType='" + couponType + '\'' +
                    ", exchangeTime='" + exchangeTime + '\'' +
                    ", title='" + title + '\'' +
                    ", shareAddValue='" + shareAddValue + '\'' +
                    ", totalIncrementCoupon='" + totalIncrementCoupon + '\'' +
                    ", alreadyIncrementCoupon='" + alreadyIncrementCoupon + '\'' +
                    ", totalIncrementValue='" + totalIncrementValue + '\'' +
                    ", couponFrom='" + couponFrom + '\'' +
                    ", isGuiderSend='" + isGuiderSend + '\'' +
                    ", useCouponTerminal='" + useCouponTerminal + '\'' +
                    ", useCouponTerminalTips='" + useCouponTerminalTips + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", couponName='" + couponName + '\'' +
                    '}';
        }
    }

}
