package app.zalletix.client.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * 满减活动页：活动信息和参加活动的商品
 */
public class FullReduceListGoodsBean implements Serializable {
    private String fullReduceName;
    private int fullReduceStatus;
    private String fullReduceStatusInfo;
    private String[] fullReduceTipsList;
    private String businessLogo;
    private String picUrl;
    private String picUrlHeight;
    private String startTime;
    private String endTime;
    private String serverTime;
    private String shareSummary;
    private List<PromotionGoodsBean> itemList;

    public String getFullReduceName() {
        return fullReduceName;
    }

    public void setFullReduceName(String fullReduceName) {
        this.fullReduceName = fullReduceName;
    }

    public int getFullReduceStatus() {
        return fullReduceStatus;
    }

    public void setFullReduceStatus(int fullReduceStatus) {
        this.fullReduceStatus = fullReduceStatus;
    }

    public String getFullReduceStatusInfo() {
        return fullReduceStatusInfo;
    }

    public void setFullReduceStatusInfo(String fullReduceStatusInfo) {
        this.fullReduceStatusInfo = fullReduceStatusInfo;
    }

    public String[] getFullReduceTipsList() {
        return fullReduceTipsList;
    }

    public void setFullReduceTipsList(String[] fullReduceTipsList) {
        this.fullReduceTipsList = fullReduceTipsList;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrlHeight() {
        return picUrlHeight;
    }

    public void setPicUrlHeight(String picUrlHeight) {
        this.picUrlHeight = picUrlHeight;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public List<PromotionGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<PromotionGoodsBean> itemList) {
        this.itemList = itemList;
    }
}
