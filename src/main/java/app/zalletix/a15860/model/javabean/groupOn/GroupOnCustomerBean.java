/*
 * Describes one member of a group-buy as shown in the group details. Name, picture, pay time and
 * role are all kept as plain text, and isColonel is the only method that interprets a value.
 */
package app.zalletix.a15860.model.javabean.groupOn;

import com.dodola.rocoo.Hack;

/**
 * 拼团详情里团员信息
 *
 */
public class GroupOnCustomerBean {
    private String customerId;
    private String customerName ;
    /**
     * Role code kept as text; isColonel reads it and returns true only for "1".
     */
    private String customerRoleType;
    private String customerRoleTypeTips;
    private String customerRoleTypeLabel ;
    private String payTime ;
    private String picUrl ;

    public GroupOnCustomerBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerRoleTypeTips(String customerRoleTypeTips) {
        this.customerRoleTypeTips = customerRoleTypeTips;
    }

    public String getCustomerRoleTypeTips() {
        return customerRoleTypeTips;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerRoleType() {
        return customerRoleType;
    }

    public void setCustomerRoleType(String customerRoleType) {
        this.customerRoleType = customerRoleType;
    }

    public String getCustomerRoleTypeLabel() {
        return customerRoleTypeLabel;
    }

    public void setCustomerRoleTypeLabel(String customerRoleTypeLabel) {
        this.customerRoleTypeLabel = customerRoleTypeLabel;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * customerRoleType must be set before this is called. equals is called on the field itself, so
     * a null role throws NullPointerException instead of returning false. The match is exact, so
     * "1" gives true while "01" or " 1" give false.
     */
    public boolean isColonel(){
        return customerRoleType.equals("1");
    }

}
