/*
 * Holds one live-stream list entry (cover, title, status, play link, anchor details, times,
 * audience figures, share text, group ID, watermark and flags) as a serializable bean that a
 * multi-type list adapter can render. The adapter's item type is taken straight from liveType, so
 * setting it to LIVE_NOW or LIVE_PLAY_BACK chooses the layout an entry gets. The members are plain
 * get/set pairs, except the baseline audience figure, which is stored as text and parsed to an int
 * on each read.
 */
package app.zalletix.client.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * MultiItemEntity lets a BaseRecyclerViewAdapterHelper multi-item adapter ask each entry for its
 * view type, and Serializable lets a whole entry be put into an Intent or Bundle.
 */
public class LiveBean implements MultiItemEntity, Serializable {

    /**
     * LIVE_NOW and LIVE_PLAY_BACK are the values meant for liveType; getItemType hands them to the
     * adapter unchanged, so a new kind of entry needs a value distinct from both.
     */
    public static final int LIVE_NOW = 1;

    public static final int LIVE_PLAY_BACK = 2;

    /**
     * Stays 0 until setLiveType runs, and 0 matches neither LIVE_NOW nor LIVE_PLAY_BACK.
     */
    private int liveType;

    private String livePicUrl;
    private String liveId;
    private String liveTitle;
    /**
     * 直播状态
     */
    private String liveStatus;
    /**
     * 直播链接
     */
    private String liveUrl;
    /**
     * 时间段
     */
    private String liveHour;
    /**
     * 开播者头像
     */
    private String anchorLogoUrl;
    /**
     * 主播昵称
     */
    private String anchorNick;

    /**
     * 当前时间
     */
    private String serverTime;
    /**
     * 开播时间
     */
    private String startTime;

    /**
     * 在线总人数
     */
    private int num;

    private String numTips;

    private String shareContent;

    /**
     * Kept as text, unlike the int of the same name in LiveInfoBean; only the getter converts it.
     */
    private String fictitiousAudienceNum;
    private String groupId;

    private String realStartTime; // 开播时间

    private int isOpenTips;

    private String watermarkUrl; //水印

    /**
     * Starts false, so the head part is off unless a caller turns it on.
     */
    private boolean isShowHead = false;

    private int guiderId;

    public LiveBean() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            // Boolean.FALSE unboxes to false, so the print is skipped at run time, but the class
            // literal still needs Hack on the compile classpath.
            System.out.println(Hack.class);
        }
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    public boolean isShowHead() {
        return isShowHead;
    }

    public void setShowHead(boolean showHead) {
        isShowHead = showHead;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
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

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLiveHour() {
        return liveHour;
    }

    public void setLiveHour(String liveHour) {
        this.liveHour = liveHour;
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

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNumTips() {
        return numTips;
    }

    public void setNumTips(String numTips) {
        this.numTips = numTips;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * Parses the stored text with NumberUtils.toInt on every call, so the setter takes a String
     * while this returns an int; what null or non-numeric text yields is up to that helper.
     */
    public int getFictitiousAudienceNum() {
        return NumberUtils.toInt(fictitiousAudienceNum);
    }

    public void setFictitiousAudienceNum(String fictitiousAudienceNum) {
        this.fictitiousAudienceNum = fictitiousAudienceNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns liveType itself, so changing liveType on an entry already in the list changes its
     * layout the next time the adapter binds it.
     */
    @Override
    public int getItemType() {
        return liveType;
    }

    public int getIsOpenTips() {
        return isOpenTips;
    }

    public void setIsOpenTips(int isOpenTips) {
        this.isOpenTips = isOpenTips;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }
}
