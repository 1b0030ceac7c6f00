/*
 * Describes one offline activity for its detail page: identity, text and picture, time and place,
 * contact, capacity and enrolment counts, payment and status, share and detail links, enrolled
 * customers and tab titles. Values are read through getters only; counts, payment and status are
 * ints, and each has a separate text field for display.
 */
package app.zalletix.client.model.javabean.offlineActivities;

import java.io.Serializable;
import java.util.List;

/**
 * 线下活动详情；status 0 可报名，payment 非 0 要到场付费
 */
public class OffLineActivityBean implements Serializable {
    private String activityId;
    private String activityDetailId;
    private String title;
    private String summary;
    private String picUrl;
    private String activityTime;
    private String address;
    /**
     * Coordinates and distance stay as strings; a caller that needs numbers, for a map or for
     * sorting, must parse them itself.
     */
    private String lat;
    private String lng;
    private String distance;
    private String contacts;
    private String telephone;
    /**
     * activityNum and enrollNum are plain counts, while activityNumTips and enrollTips carry
     * ready-made wording, so the counts and the text shown can be used independently.
     */
    private int activityNum;
    private String activityNumTips;
    private int enrollNum;
    private String enrollTips;
    private int payment;
    private String paymentText;
    private int status;
    private String statusTips;
    private String shareUrl;
    private String activityDetailUrl;
    private String activityShowDetailUrl;
    private List<OffLineCustomBean> customerList;
    private List<String> tabList;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityDetailId() {
        return activityDetailId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getDistance() {
        return distance;
    }

    public String getContacts() {
        return contacts;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public String getActivityNumTips() {
        return activityNumTips;
    }

    public int getEnrollNum() {
        return enrollNum;
    }

    public String getEnrollTips() {
        return enrollTips;
    }

    public int getPayment() {
        return payment;
    }

    public String getPaymentText() {
        return paymentText;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusTips() {
        return statusTips;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getActivityDetailUrl() {
        return activityDetailUrl;
    }

    public String getActivityShowDetailUrl() {
        return activityShowDetailUrl;
    }

    /**
     * Returns the held list itself, not a copy; changes made by the caller show in the bean, and
     * tabList below behaves the same way.
     */
    public List<OffLineCustomBean> getCustomerList() {
        return customerList;
    }

    public List<String> getTabList() {
        return tabList;
    }
}
