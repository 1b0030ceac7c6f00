/*
 * Carries the full detail of one group-buy: activity and group ids, counts, status codes with
 * their display labels, the goods list, the order id and the member pictures. Every scalar stays
 * an unparsed string, unlike GroupOnBean, whose price getter returns a double. The caller must
 * convert any time, count or price it needs. The member list uses the nested CustomerModel, which
 * holds only a picture URL, not GroupOnCustomerBean.
 */
package app.zalletix.a15860.model.javabean.groupOn;

import com.dodola.rocoo.Hack;

import java.util.List;

/**
 * 拼团详情
 *
 */
public class GroupOnDetailBean {
    private String groupActivityId;
    /**
     * Kept as raw text with no format check; neither this field nor serverTime is parsed anywhere
     * in this class.
     */
    private String endTime;
    private String groupActivityNum;
    private String groupActivityStatus;
    private String groupDetailId;
    private String groupDetailStatus;
    private String groupNo;
    private String groupNum;
    private String groupNumLabel;
    private String groupPrice;
    private String groupStatusContent;
    /**
     * The field is spelled groupStauts and its getter and setter follow that spelling. Renaming
     * the field or its accessors changes the property name they expose.
     */
    private String groupStauts;
    private String groupStautsLabel;
    /**
     * Uses the same GroupOnGoodBean type as the list bean; null until setItemList is called.
     */
    private List<GroupOnGoodBean> itemList;
    private String orderId;
    /**
     * Holds CustomerModel entries, each carrying only a picture URL, so no name, role or pay time
     * can be read from this list.
     */
    private List<CustomerModel> groupCustomerList;
    private String serverTime;
    /**
     * Remaining count as text, with its display label in surplusNumLabel. Nothing here ties it by
     * arithmetic to groupNum or total.
     */
    private String surplusNum;
    private String surplusNumLabel;
    private String total;
    private String tmallShopId;
    private String headGroupDetailId;
    private String storeId;

    public GroupOnDetailBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setHeadGroupDetailId(String headGroupDetailId) {
        this.headGroupDetailId = headGroupDetailId;
    }

    public String getHeadGroupDetailId() {
        return headGroupDetailId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getGroupDetailStatus() {
        return groupDetailStatus;
    }

    public void setGroupDetailStatus(String groupDetailStatus) {
        this.groupDetailStatus = groupDetailStatus;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getGroupActivityNum() {
        return groupActivityNum;
    }

    public void setGroupActivityNum(String groupActivityNum) {
        this.groupActivityNum = groupActivityNum;
    }

    public String getGroupActivityStatus() {
        return groupActivityStatus;
    }

    public void setGroupActivityStatus(String groupActivityStatus) {
        this.groupActivityStatus = groupActivityStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public List<CustomerModel> getGroupCustomerList() {
        return groupCustomerList;
    }

    public void setGroupCustomerList(List<CustomerModel> groupCustomerList) {
        this.groupCustomerList = groupCustomerList;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getGroupNumLabel() {
        return groupNumLabel;
    }

    public void setGroupNumLabel(String groupNumLabel) {
        this.groupNumLabel = groupNumLabel;
    }

    /**
     * Returns the price text unchanged, whereas GroupOnBean.getGroupPrice parses it to a double.
     * Callers moving a price between the two beans must convert it themselves.
     */
    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getGroupStatusContent() {
        return groupStatusContent;
    }

    public void setGroupStatusContent(String groupStatusContent) {
        this.groupStatusContent = groupStatusContent;
    }

    public String getGroupStauts() {
        return groupStauts;
    }

    public void setGroupStauts(String groupStauts) {
        this.groupStauts = groupStauts;
    }

    public String getGroupStautsLabel() {
        return groupStautsLabel;
    }

    public void setGroupStautsLabel(String groupStautsLabel) {
        this.groupStautsLabel = groupStautsLabel;
    }

    public List<GroupOnGoodBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<GroupOnGoodBean> itemList) {
        this.itemList = itemList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getSurplusNumLabel() {
        return surplusNumLabel;
    }

    public void setSurplusNumLabel(String surplusNumLabel) {
        this.surplusNumLabel = surplusNumLabel;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * A static nested type, so it can be created without a GroupOnDetailBean instance. It keeps
     * only the member picture URL used by groupCustomerList.
     */
    public static class CustomerModel{
        private String picUrl;

        public CustomerModel() {
            // Never runs; only keeps a reference to Hack.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }


}
