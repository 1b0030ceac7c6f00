/*
 * Holds a coupon listing: one list of expired and one list of available CouponItemBean entries,
 * plus counts, a flag and an image address for the listing. Unlike the customer beans, every
 * scalar here is a String returned exactly as it was set, with no parsing, so callers must convert
 * counts themselves. CouponItemBean is a non-static inner class, so each item belongs to an
 * enclosing NewCouponBean, and serializing an item also writes out that enclosing bean with both
 * of its lists.
 */
package app.zalletix.client.model.javabean.coupon;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

public class NewCouponBean implements Serializable {

    /**
     * Both lists are null until set and are held by reference, so changes made through the getters
     * change this bean.
     */
    private List<CouponItemBean> expireCouponList;
    private List<CouponItemBean> availableCouponList;
    /**
     * A flag kept as plain text; no parsing or check of its value happens here.
     */
    private String isHasRegisterCoupon;
    /**
     * Nothing in this class keeps these count strings in step with the sizes of the two lists;
     * each is set on its own.
     */
    private String incrementCouponTotal;
    private String expireCouponNum;
    private String advisementPic;
    private String expireTotal;
    private String total;

    /**
     * The Boolean.FALSE branch never runs, so a new bean has all fields null.
     */
    public NewCouponBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the stored list itself, not a copy: adding to or removing from it changes this bean.
     */
    public List<CouponItemBean> getExpireCouponList() {
        return expireCouponList;
    }

    public void setExpireCouponList(List<CouponItemBean> expireCouponList) {
        this.expireCouponList = expireCouponList;
    }

    public List<CouponItemBean> getAvailableCouponList() {
        return availableCouponList;
    }

    public void setAvailableCouponList(List<CouponItemBean> availableCouponList) {
        this.availableCouponList = availableCouponList;
    }

    /**
     * Returns the flag text as set; compare it as a string or parse it yourself.
     */
    public String getIsHasRegisterCoupon() {
        return isHasRegisterCoupon;
    }

    public void setIsHasRegisterCoupon(String isHasRegisterCoupon) {
        this.isHasRegisterCoupon = isHasRegisterCoupon;
    }

    public String getIncrementCouponTotal() {
        return incrementCouponTotal;
    }

    public void setIncrementCouponTotal(String incrementCouponTotal) {
        this.incrementCouponTotal = incrementCouponTotal;
    }

    /**
     * Returns the count as text; the size of expireCouponList is not consulted.
     */
    public String getExpireCouponNum() {
        return expireCouponNum;
    }

    public void setExpireCouponNum(String expireCouponNum) {
        this.expireCouponNum = expireCouponNum;
    }

    public String getAdvisementPic() {
        return advisementPic;
    }

    public void setAdvisementPic(String advisementPic) {
        this.advisementPic = advisementPic;
    }

    public String getExpireTotal() {
        return expireTotal;
    }

    public void setExpireTotal(String expireTotal) {
        this.expireTotal = expireTotal;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "NewCouponBean{" +
                "expireCouponList=" + expireCouponList +
                ", availableCouponList=" + availableCouponList +
                ", isHasRegisterCoupon='" + isHasRegisterCoupon + '\'' +
                ", incrementCouponTotal='" + incrementCouponTotal + '\'' +
                ", expireCouponNum='" + expireCouponNum + '\'' +
                ", advisementPic='" + advisementPic + '\'' +
                ", expireTotal='" + expireTotal + '\'' +
                ", total='" + total + '\'' +
                '}';
    }

    /**
     * Because this inner class is not static, each instance holds a hidden reference to the
     * NewCouponBean it was created from and must be built as outer.new CouponItemBean(). Code that
     * creates items by reflection has to supply an enclosing bean. Serializing an item serializes
     * that outer bean too.
     */
    public class CouponItemBean implements Serializable{

        /**
         * The coupon value stays as text; comparing two values as strings would order "10" before
         * "9", so parse them before any numeric comparison.
         */
        private String couponValue;
        private String recordId;
        private String couponCode;
        /**
         * Start and end times are held as given; no format or ordering between them is checked
         * here.
         */
        private String startTime;
        private String endTime;
        private String storeLimitTips;
        private String useRangeTips;
        private String applicableCategory;
        /**
         * No fixed set of allowed values is enforced here; any string set is kept.
         */
        private String status;
        private String backPic;
        private String qrCodeUrl;

        /**
         * From here on, the fields are likewise plain strings with matching getters and setters
         * and no validation.
         */
        private String couponType;
        private String exchangeTime;
        private String title;
        private String shareAddValue;
        /**
         * The three increment values are independent strings; no arithmetic here links
         * alreadyIncrementCoupon to totalIncrementCoupon.
         */
        private String totalIncrementCoupon;
        private String alreadyIncrementCoupon;
        private String totalIncrementValue;
        private String couponFrom;
        /**
         * Kept as raw text, unlike the customer beans, whose flags are parsed through
         * NumberUtils.toInt.
         */
        private String isGuiderSend;
        /**
         * The terminal value and its tip text are set separately, so setting one does not change
         * the other.
         */
        private String useCouponTerminal;
        private String useCouponTerminalTips;
        private String subTitle;
        private String couponName;

        /**
         * The guarded print never runs; this constructor still needs an enclosing NewCouponBean
         * instance.
         */
        public CouponItemBean() {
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

        /**
         * Returns the value text unchanged; a null here means it was never set.
         */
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

        /**
         * Returned exactly as stored; any date handling is left to the caller.
         */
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

        /**
         * Returns the total as text with no parsing.
         */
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

        /**
         * Returns the raw flag string as set.
         */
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

        @Override
        public String toString() {
            return "CouponItemBean{" +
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
