/*
 * Adjusts a ShareContent before it is shared from an H5 page, based on the type of the WebPageBean
 * being shown. Article and store home pages record a Umeng analytics event and get a scan tip.
 * Dynamic detail pages get a QR code, default text and a fallback title. Every non-empty link is
 * rewritten by AgentUrlHelper.appendShareParams. The ShareContent is changed in place, and nothing
 * is returned.
 */
package app.zalletix.a15860.model.modelWork.webpage;

import android.app.Activity;

import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.H5.WebPageBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.ShareEngineConfig;

/**
 * 网页分享辅助类
 *
 */


public class WebPageShareHelper {
    /**
     * Activity used as the context for the analytics events.
     */
    private Activity act;

    public WebPageShareHelper(Activity act) {
        this.act = act;
    }

    public void shareWebPage(ShareContent shareBean, WebPageBean differWebBean) {
        if (differWebBean.getWebPageType() == WebPageBean.WEB_ARTICLE_PAGE) {
            MobclickAgent.onEvent(act, "storeInfoEvent");
            ShareEngineConfig config = new ShareEngineConfig();// 扫码查看更多资讯信息
            config.setScanTip("扫码查看更多资讯信息");
            shareBean.setEngineConfig(config);
        } else if (differWebBean.getWebPageType() == WebPageBean.WEB_HOME_SHOP_PAGE) {
            MobclickAgent.onEvent(act, "discoverMainShareEvent");
            // fromFound is appended before the agent rewrite further down, so the rewritten link
            // keeps it.
            shareBean.setUrl(shareBean.getUrl() + "&fromFound=1");
            ShareEngineConfig config = new ShareEngineConfig();//扫码查看店铺主页
            config.setScanTip("扫码查看店铺主页");
            shareBean.setEngineConfig(config);
        } else if (differWebBean.getWebPageType() == WebPageBean.WEB_DYNAMIC_DETAIL) {
            // Dynamic detail pages get no engine config; the QR code flag is set instead.
            shareBean.setQrCodeEnabled(true);
        }

        if (differWebBean.getWebPageType() == WebPageBean.WEB_DYNAMIC_DETAIL) {
            shareBean.setContent("很有意思哟，你也看看~");
        }

        // The business name from the session's guide bean is used only when the share has no title
        // of its own.
        if (StringUtils2.isEmpty(shareBean.getTitle()) && differWebBean.getWebPageType() == WebPageBean.WEB_DYNAMIC_DETAIL) {
            shareBean.setTitle(AppSession.session.getGuideBean().getBusinessName());
        }
        // appendShareParams runs only when the URL is not empty, so a non-empty URL is shared with
        // the agent rewrite.
        if (!StringUtils2.isEmpty(shareBean.getUrl())) {
            shareBean.setUrl(AgentUrlHelper.appendShareParams(shareBean.getUrl()));
        }
        // Falls back to the session's share image when the caller supplied none.
        if (StringUtils2.isEmpty(shareBean.getImageUrl())) {
            shareBean.setImageUrl(AppSession.getShareImageUrl());
        }
        // Runs last, so on custom pages the page title replaces any content set earlier.
        if (differWebBean.getWebPageType() == WebPageBean.WEB_SELF_CUSTOM_PAGE) {
            shareBean.setContent(differWebBean.getTitle());
        }

        // Logs the share content after all changes.
        LogUtil.debug("shareBean:" + shareBean.toString());

    }
}
