/*
 * Holds one group-buy entry with its order information: group and detail ids, count, price, status
 * with labels, shop id and name, order id, and the goods as GroupOnGoodBean items. Every scalar
 * stays a string and every getter returns its field unchanged, so no parsing happens here.
 */
package app.zalletix.a15860.model.javabean.groupOn;

import com.dodola.rocoo.Hack;

import java.util.List;

/**
 * Unlike GroupOnBean it does not implement Serializable, and its price and status getters return
 * String rather than double.
 */
public class GroupOnItemBean {
    private String groupActivityId;
    private String groupDetailId;
    private String groupNum;
    private String groupPrice;
    private String groupStatus;
    /**
     * The status field is spelled groupStatus but this label is groupStautsLabel; each accessor
     * name follows its own field.
     */
    private String groupStautsLabel;
    private String groupNumLabel;
    private List<GroupOnGoodBean> itemList;
    /**
     * Shop id and shop name are set independently; nothing here keeps them matching.
     */
    private String tmallShopId;
    private String tmallShopName;
    private String orderId;
    /**
     * Kept apart from groupStatus: the bean carries both a group status and a detail status, each
     * set on its own.
     */
    private String groupDetailStatus;

    public GroupOnItemBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getGroupDetailStatus() {
        return groupDetailStatus;
    }

    public void setGroupDetailStatus(String groupDetailStatus) {
        this.groupDetailStatus = groupDetailStatus;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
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

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    /**
     * Returns the raw text, whereas GroupOnBean.getGroupStatus parses the field of the same name
     * to a double.
     */
    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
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

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }
}
