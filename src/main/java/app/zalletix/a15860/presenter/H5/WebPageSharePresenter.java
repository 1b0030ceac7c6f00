/*
 * Collects share content for a web page into one ShareContent, then opens the share panel. When
 * the business config enables it, a points reward is added for article pages or product pages.
 * shareWebPage sets the URL and asks the JS handler for the title, text and image, and the three
 * setters below fill those fields. shareWithReward shares whatever the fields hold at that moment,
 * so it should come after them.
 */
package app.zalletix.a15860.presenter.H5;

import android.app.Activity;
import android.support.annotation.NonNull;

import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.client.model.javabean.H5.WebPageBean;
import app.zalletix.a15860.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.a15860.model.modelWork.webpage.WebPageShareHelper;
import app.zalletix.a15860.sdk.share.integral.IntegralShareTask;
import app.zalletix.client.utils.AppCache;

import com.sylarix.androidframe.common.text.StringUtils2;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.view.ShareIntegralView;

public class WebPageSharePresenter {
    private WebSourceJsHandler jsHandler;
    /**
     * Shared across calls: each setter overwrites one field and keeps the others.
     */
    private ShareContent shareHelper = new ShareContent();

    public WebPageSharePresenter(@NonNull WebSourceJsHandler jsHandler) {
        this.jsHandler = jsHandler;
    }

    public void shareWebPage(WebPageBean bean){
        // Pages not marked as shareable leave the content untouched and query nothing from the
        // handler.
        if (bean.isSharePage()){
            shareHelper.setUrl(bean.getWebPageUrl());
            jsHandler.getShareTitle();
            jsHandler.getShareContent();
            jsHandler.getSharePicUrl();
        }
    }
    public void shareToWeChat(String title){
        // An empty title is ignored and any earlier title is kept; the next two setters behave the
        // same way.
        if (!StringUtils2.isEmpty(title)){
            shareHelper.setTitle(title);
        }
    }

    public void shareToMoments(String content){
        if (!StringUtils2.isEmpty(content)){
            shareHelper.setContent(content);
        }
    }

    public void shareToQq(String picurl){
        if (!StringUtils2.isEmpty(picurl)){
            shareHelper.setImageUrl(picurl);
        }
    }


    public void shareWithReward(WebPageBean pageBean,Activity activity){
        // WebPageShareHelper runs on the content and the page before the panel is opened below.
        new WebPageShareHelper(activity).shareWebPage(shareHelper, pageBean);

        ShareBusinessConfigBean businessConfig = AppCache.getShareBusinessConfig();

        // Article pages use share type 2 with the article reward amounts, and product detail pages
        // use type 1 with the item amounts. Any other page, or a reward switched off in the
        // config, shares with no reward view or task.
        if (pageBean.getWebPageType() == WebPageBean.WEB_ARTICLE_PAGE && businessConfig.isOpenShareArticleSendIntegral()) {
            IntegralShareTask mIntegralTask = new IntegralShareTask(activity);
            // 设置分享类型
            mIntegralTask.setShareType(2);
            // 设置分享目标id（商品id或文章id）
            mIntegralTask.setTargetId(pageBean.getId());
            //设置分享得积分
            ShareIntegralView shareRewardView = new ShareIntegralView(activity);
            shareRewardView.setIntegralInfo(businessConfig.getShareArticleIntegralNum(),businessConfig.getMaxArticleIntegralNum(),2);

            ShareManager.getInstance().share(activity, shareHelper, ShareHelper.getPlatforms(shareHelper), shareRewardView, mIntegralTask);
        }else if (pageBean.getWebPageType() == WebPageBean.WEB_PRODUCT_DETAIL && businessConfig.isOpenShareItemSendIntegral()){
            IntegralShareTask mIntegralTask = new IntegralShareTask(activity);
            // 设置分享类型
            mIntegralTask.setShareType(1);
            // 设置分享目标id（商品id或文章id）
            mIntegralTask.setTargetId(pageBean.getId());
            //设置分享得积分
            ShareIntegralView shareRewardView = new ShareIntegralView(activity);
            shareRewardView.setIntegralInfo(businessConfig.getShareItemIntegralNum(),businessConfig.getMaxItemIntegralNum(),1);

            ShareManager.getInstance().share(activity, shareHelper, ShareHelper.getPlatforms(shareHelper), shareRewardView, mIntegralTask);
        }else {

            // Both reward view and task are null here, so no points reward is attached.
            ShareManager.getInstance().share(activity, shareHelper, ShareHelper.getPlatforms(shareHelper), null, null);
        }

    }

}
