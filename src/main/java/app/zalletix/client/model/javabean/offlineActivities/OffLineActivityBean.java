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
    private String lat;
    private String lng;
    private String distance;
    private String contacts;
    private String telephone;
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

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityDetailId() {
        return activityDetailId;
    }

    public void setActivityDetailId(String activityDetailId) {
        this.activityDetailId = activityDetailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public String getActivityNumTips() {
        return activityNumTips;
    }

    public void setActivityNumTips(String activityNumTips) {
        this.activityNumTips = activityNumTips;
    }

    public int getEnrollNum() {
        return enrollNum;
    }

    public void setEnrollNum(int enrollNum) {
        this.enrollNum = enrollNum;
    }

    public String getEnrollTips() {
        return enrollTips;
    }

    public void setEnrollTips(String enrollTips) {
        this.enrollTips = enrollTips;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public String getPaymentText() {
        return paymentText;
    }

    public void setPaymentText(String paymentText) {
        this.paymentText = paymentText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusTips() {
        return statusTips;
    }

    public void setStatusTips(String statusTips) {
        this.statusTips = statusTips;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getActivityDetailUrl() {
        return activityDetailUrl;
    }

    public void setActivityDetailUrl(String activityDetailUrl) {
        this.activityDetailUrl = activityDetailUrl;
    }

    public String getActivityShowDetailUrl() {
        return activityShowDetailUrl;
    }

    public void setActivityShowDetailUrl(String activityShowDetailUrl) {
        this.activityShowDetailUrl = activityShowDetailUrl;
    }

    public List<OffLineCustomBean> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<OffLineCustomBean> customerList) {
        this.customerList = customerList;
    }

    public List<String> getTabList() {
        return tabList;
    }

    public void setTabList(List<String> tabList) {
        this.tabList = tabList;
    }
}
