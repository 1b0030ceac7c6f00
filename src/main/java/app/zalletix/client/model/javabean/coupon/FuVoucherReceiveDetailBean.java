package app.zalletix.client.model.javabean.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 福利券的领取明细：领取人列表和增值情况
 */
public class FuVoucherReceiveDetailBean implements Serializable {
    private int total;
    private String alreadyIncrementCoupon;
    private String totalIncrementCoupon;
    private String shareAddValue;
    private double totalIncrementValue;
    private List<FuReceive> receiveList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    public String getTotalIncrementCoupon() {
        return totalIncrementCoupon;
    }

    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    public double getTotalIncrementValue() {
        return totalIncrementValue;
    }

    public void setTotalIncrementValue(double totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }

    public List<FuReceive> getReceiveList() {
        return receiveList;
    }

    public void setReceiveList(List<FuReceive> receiveList) {
        this.receiveList = receiveList;
    }

    /**
     * 一位领取人
     */
    public static class FuReceive implements Serializable {
        private String customerId;
        private String logoUrl;
        private String phone;
        private String time;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
