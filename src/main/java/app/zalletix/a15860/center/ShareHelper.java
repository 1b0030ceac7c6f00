/*
 * Chooses which share platforms to offer for a piece of content. createShareConfig turns the
 * session's third-party app keys into per-platform enable flags, and getPlatforms classifies the
 * content URL by substring to pick one of three platform sets from SharePlatforms, each built with
 * that config. The URL fragment constants are the patterns matched.
 */
package app.zalletix.a15860.center;

import app.zalletix.cache.core.AppSession;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.text.StringUtils2;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareConfig;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.SharePlatforms;

/**
 * 分享帮助类
 */

public class ShareHelper {

    public static final String ITEM_DETAIL = "itemDetail";
    public static final String HOME = "home?";
    public static final String ITEM_DETAIL_LOCAL = "itemDetail?localItemId=";
    public static final String SPECIAL = "special?";
    public static final String ARTICLE_DETAIL = "/articleDetail?id=";
    public static final String BUSINESS_ITEM_DETAIL = "businessItemDetail";
    public static final String GUIDE_SHOP = "guideShop";
    public static final String DYNAMIC_DETAIL = "dynamicDetail";
    public static final String COUPON_VAC_TO_GET = "coupon/vacToGet?";
    public static final String DOWN_SHARE = "downShare";
    public static final String EASY_AGENT_PROMOTION = "easyAgentPromotion?easyPromotionId=";
    public static final String EASY_PROMOTION_GROUP = "easyPromotionGroup";
    public static final String EASY_PROMOTION_GROUP_DETAIL = "easyPromotionGroupDetail";
    public static final String LIVE_SHARE_PAGE = "liveSharePage";

    public ShareHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 分享平台开关配置，未配置或仍为默认值的平台不启用
     */
    public static ShareConfig createShareConfig() {
        ShareConfig shareConfig = new ShareConfig();
        // Without share configuration the config is returned untouched, so every platform keeps
        // whatever ShareConfig starts with.
        if (!AppSession.isShareConfigured()) {
            return shareConfig;
        }
        // WeChat needs both the id and the secret non-empty and not equal to their placeholder
        // strings; Weibo is only checked for empty values, and QQ only its id.
        boolean isDisableWechat = "WECHAT_APP_ID_PLACEHOLDER".equals(AppSession.WEIXIN_APP_ID)
                || StringUtils2.isEmpty(AppSession.WEIXIN_APP_ID)
                || "WECHAT_APP_SECRET_PLACEHOLDER".equals(AppSession.WEIXIN_APP_SECRET)
                || StringUtils2.isEmpty(AppSession.WEIXIN_APP_SECRET);
        boolean isDisableWeibo = StringUtils2.isEmpty(AppSession.WEIBO_APP_KEY) || StringUtils2.isEmpty(AppSession.WEIBO_APP_SECRET);
        boolean isDisableQQ = "QQ_APP_ID_PLACEHOLDER".equals(AppSession.QQ_APP_ID)
                || StringUtils2.isEmpty(AppSession.QQ_APP_ID);
        shareConfig.setWechatEnabled(!isDisableWechat);
        shareConfig.setWeiboEnabled(!isDisableWeibo);
        shareConfig.setQQEnabled(!isDisableQQ);
        return shareConfig;
    }

    /**
     * 分享渠道
     */
    public static Platform[] getPlatforms(ShareContent shareContent) {
        boolean isSpecialSharable;
        isSpecialSharable = shareContent.getUrl().contains(LIVE_SHARE_PAGE);
        // EASY_PROMOTION_GROUP is a prefix of EASY_PROMOTION_GROUP_DETAIL, so the exclusion keeps
        // detail URLs out of this test: ".../easyPromotionGroup?id=5" matches here,
        // ".../easyPromotionGroupDetail?id=5" does not and falls through to the group detail set
        // below.
        isSpecialSharable = isSpecialSharable || (shareContent.getUrl().contains(EASY_PROMOTION_GROUP)
                && !shareContent.getUrl().contains(EASY_PROMOTION_GROUP_DETAIL));
        isSpecialSharable = isSpecialSharable || shareContent.getUrl().contains(EASY_AGENT_PROMOTION);
        isSpecialSharable = isSpecialSharable || shareContent.getUrl().contains(DOWN_SHARE);
        isSpecialSharable = isSpecialSharable || shareContent.getUrl().contains(COUPON_VAC_TO_GET);
        isSpecialSharable = isSpecialSharable || shareContent.getUrl().contains(ARTICLE_DETAIL);
        isSpecialSharable = isSpecialSharable || shareContent.getUrl().contains(DYNAMIC_DETAIL);
        isSpecialSharable = isSpecialSharable || shareContent.getUrl().contains(GUIDE_SHOP);
        isSpecialSharable = isSpecialSharable || shareContent.getUrl().contains(ITEM_DETAIL);
        isSpecialSharable = isSpecialSharable || shareContent.getUrl().contains(HOME);
        isSpecialSharable = isSpecialSharable || shareContent.getUrl().contains(ITEM_DETAIL_LOCAL);
        // contains is case-sensitive, so "businessItemDetail" is not caught by the "itemDetail"
        // check and needs this one.
        isSpecialSharable = isSpecialSharable || shareContent.getUrl().contains(BUSINESS_ITEM_DETAIL);
        isSpecialSharable = isSpecialSharable || shareContent.getUrl().contains(SPECIAL);
        // Exactly one of the three branches runs, so createShareConfig is evaluated once per call.
        return isSpecialSharable
                ? SharePlatforms.getLinkPlatforms(createShareConfig())
                : shareContent.getUrl().contains(EASY_PROMOTION_GROUP_DETAIL)
                ? SharePlatforms.getGroupDetailPlatforms(createShareConfig())
                : SharePlatforms.getDefaultPlatforms(createShareConfig());
    }
}
