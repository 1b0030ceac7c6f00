package app.zalletix.client.model.javabean.offlineActivities;

import java.io.Serializable;

/**
 * 报名线下活动的一位顾客
 */
public class OffLineCustomBean implements Serializable {
    private String customerName;
    private String logoUrl;
    private String time;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
