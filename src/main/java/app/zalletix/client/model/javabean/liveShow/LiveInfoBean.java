/*
 * Describes the live room now open: cover, title, numeric status, anchor, time slot, watermark,
 * start times, tip flag, share text, group ID and a baseline viewer count. The constructor fills
 * only cover, title and status; every other field comes from its setter, so readers must allow for
 * null strings and zero ints until those run. Serializable lets the whole object be passed between
 * screens.
 */
package app.zalletix.client.model.javabean.liveShow;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * 当前直播间信息
 */

public class LiveInfoBean implements Serializable{
    private String livePicUrl;
    /**
     * Defaults to the text "0" rather than null, so code reading the ID before setLiveId runs gets
     * "0".
     */
    private String liveId = "0";
    private String liveTitle;
    /**
     * An int here, while LiveBean and LiveShowModularData keep liveStatus as a String, so values
     * copied between them need converting.
     */
    private int liveStatus;
    /**
     * 开播者头像
     */
    private String anchorLogoUrl;

    private String anchorNick;

    private String liveHour;

    private String watermarkUrl; // 水印地址

    private String realStartTime; // 开播时间

    private int isOpenTips;
    private String shareContent; // 分享内容
    private String groupId; // 群组ID

    /**
     * Both times are stored as received text; nothing in this class parses or compares them.
     */
    private String serverTime;//当前时间

    private String startTime;//开始时间

    /**
     * An int here, whereas LiveBean stores the same figure as text and parses it in its getter.
     */
    private int fictitiousAudienceNum; // 基础观看人数

    /**
     * There is no no-argument constructor, so code building this bean must supply cover, title and
     * status up front.
     */
    public LiveInfoBean(String livePicUrl, String liveTitle, int liveStatus) {
        this.livePicUrl = livePicUrl;
        this.liveTitle = liveTitle;
        this.liveStatus = liveStatus;
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public void setAnchorLogoUrl(String anchorLogoUrl) {
        this.anchorLogoUrl = anchorLogoUrl;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public String getLiveHour() {
        return liveHour;
    }

    public void setLiveHour(String liveHour) {
        this.liveHour = liveHour;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    public int getIsOpenTips() {
        return isOpenTips;
    }

    public void setIsOpenTips(int isOpenTips) {
        this.isOpenTips = isOpenTips;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getFictitiousAudienceNum() {
        return fictitiousAudienceNum;
    }

    public void setFictitiousAudienceNum(int fictitiousAudienceNum) {
        this.fictitiousAudienceNum = fictitiousAudienceNum;
    }
}
