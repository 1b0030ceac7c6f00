/*
 * One customer enrolled in an offline activity: display name, avatar picture address and a time
 * string, all read-only text.
 */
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

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTime() {
        return time;
    }
}
