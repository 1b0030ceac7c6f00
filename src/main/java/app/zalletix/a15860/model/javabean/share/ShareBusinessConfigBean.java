/*
 * Keeps the settings for awarding points when products or articles are shared: an on/off switch
 * for each kind, the points for one share and a maximum for each kind. All values are stored as
 * the raw strings set on the bean and parsed with NumberUtils on every getter call.
 */
package app.zalletix.a15860.model.javabean.share;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * 文章/商品分享积分返利 配置bean
 */
public class ShareBusinessConfigBean {

    private String isOpenShareItemSendIntegral;
    private String isOpenShareArticleSendIntegral;
    private String shareItemIntegralNum;
    private String maxItemIntegralNum;
    private String shareArticleIntegralNum;
    private String maxArticleIntegralNum;

    /**
     * True only when NumberUtils.toInt yields exactly 1, so "0", "2" and other values give false.
     * The article switch below follows the same rule.
     */
    public boolean isOpenShareItemSendIntegral() {
        return NumberUtils.toInt(isOpenShareItemSendIntegral)==1;
    }

    public void setIsOpenShareItemSendIntegral(String isOpenShareItemSendIntegral) {
        this.isOpenShareItemSendIntegral = isOpenShareItemSendIntegral;
    }

    public boolean isOpenShareArticleSendIntegral() {
        return NumberUtils.toInt(isOpenShareArticleSendIntegral)==1;
    }

    public void setIsOpenShareArticleSendIntegral(String isOpenShareArticleSendIntegral) {
        this.isOpenShareArticleSendIntegral = isOpenShareArticleSendIntegral;
    }

    /**
     * Returns the parsed int with no fallback argument, unlike the toIntOrDefault calls in the
     * cart beans.
     */
    public int getShareItemIntegralNum() {
        return NumberUtils.toInt(shareItemIntegralNum);
    }

    public void setShareItemIntegralNum(String shareItemIntegralNum) {
        this.shareItemIntegralNum = shareItemIntegralNum;
    }

    /**
     * The maximum is only stored and parsed here; nothing in this class caps the per-share points
     * against it.
     */
    public int getMaxItemIntegralNum() {
        return NumberUtils.toInt(maxItemIntegralNum);
    }

    public void setMaxItemIntegralNum(String maxItemIntegralNum) {
        this.maxItemIntegralNum = maxItemIntegralNum;
    }

    public int getShareArticleIntegralNum() {
        return NumberUtils.toInt(shareArticleIntegralNum);
    }

    public void setShareArticleIntegralNum(String shareArticleIntegralNum) {
        this.shareArticleIntegralNum = shareArticleIntegralNum;
    }

    public int getMaxArticleIntegralNum() {
        return NumberUtils.toInt(maxArticleIntegralNum);
    }

    public void setMaxArticleIntegralNum(String maxArticleIntegralNum) {
        this.maxArticleIntegralNum = maxArticleIntegralNum;
    }
}
