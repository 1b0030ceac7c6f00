/*
 * Holds one entry of a group-buy list as it is delivered, with every value kept as text and the
 * goods attached as GroupOnGoodBean items. Price and status become numbers only when they are
 * read, through NumberUtils.
 */
package app.zalletix.a15860.model.javabean.groupOn;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 拼团列表
 */
public class GroupOnBean implements Serializable{
    private String groupActivityId;
    private String groupId;
    private String groupNum;
    private String groupNumLabel;
    private String groupPrice;
    private String groupStatus;
    /**
     * Null until setItemList is called. The getter returns this same list object, so any change a
     * caller makes to it is seen here.
     */
    private List<GroupOnGoodBean> itemList;

    public GroupOnBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<GroupOnGoodBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<GroupOnGoodBean> itemList) {
        this.itemList = itemList;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public double getGroupPrice() {
        return NumberUtils.toDouble(groupPrice);
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    /**
     * Status is also parsed to a double, so code that checks a status must compare numeric values,
     * not the text passed to setGroupStatus.
     */
    public double getGroupStatus() {
        return NumberUtils.toDouble(groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }
}
