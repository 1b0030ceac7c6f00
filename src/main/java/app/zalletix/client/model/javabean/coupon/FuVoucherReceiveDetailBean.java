/*
 * Read-only data holder for a welfare voucher's claim details: a total count, increment amounts
 * kept partly as strings and partly as a double, and a list of claimants. Each nested claimant
 * carries an id, avatar URL, phone and time, all as strings.
 */
package app.zalletix.client.model.javabean.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 福利券的领取明细：领取人列表和增值情况
 */
public class FuVoucherReceiveDetailBean implements Serializable {
    /**
     * Held as an int, unlike the string amounts beside it.
     */
    private int total;
    private String alreadyIncrementCoupon;
    private String totalIncrementCoupon;
    private String shareAddValue;
    private double totalIncrementValue;
    private List<FuReceive> receiveList;

    public int getTotal() {
        return total;
    }

    public String getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public String getTotalIncrementCoupon() {
        return totalIncrementCoupon;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public double getTotalIncrementValue() {
        return totalIncrementValue;
    }

    public List<FuReceive> getReceiveList() {
        // Null when no list was set; no empty list is substituted.
        return receiveList;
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

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getPhone() {
            return phone;
        }

        public String getTime() {
            return time;
        }
    }
}
