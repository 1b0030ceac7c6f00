/*
 * Starts the web-view screen with a WebPageBean built by WebPageBeanFactory for one kind of page:
 * article, announcement, store, payment, cashier, promotion, coupon and others. Each public method
 * picks a factory method, and some first drop input that is empty or the string "0". All of them
 * end in openWebPage, which puts the bean in the intent under WEB_PAGE_BEAN. When the context is a
 * BaseActivity, openWebPage uses that class's startActivity variant. Otherwise it adds
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a non-activity
 * context.
 */
package app.zalletix.a15860.presenter.H5;

import android.content.Context;
import android.content.Intent;

import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.H5.WebPageBean;
import app.zalletix.a15860.model.modelWork.webpage.WebPageBeanFactory;
import app.zalletix.client.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

public class WebPageLauncher {
    private Context context;
    public WebPageLauncher(Context context) {
        this.context = context;
    }

    /**
     * 打开门店文章详情
     */
    public void openStoreUrl(String url) {
        // Empty URLs and the literal "0" are ignored. The store id comes from the session's guide
        // bean, so that bean must already be loaded.
        if (!StringUtils2.isEmpty(url) && !"0".equals(url)) {
            WebPageBean articlePage = WebPageBeanFactory.createArticlePage(url, AppSession.session.getGuideBean().getStoreId());
            openWebPage(articlePage);
        }
    }

    /**
     * 打开消息
     */
    public void openUrl(String url) {
        if (!StringUtils2.isEmpty(url) && !"0".equals(url)) {
            WebPageBean announcementPage = WebPageBeanFactory.createAnnouncementPage(url);
            openWebPage(announcementPage);
        }
    }

    /**
     * 打开分页
     */
    public void openUrlWithFlag(String url, String businessId, String storeId, boolean imChat) {
        if (!StringUtils2.isEmpty(url) && !"0".equals(url)) {
            WebPageBean mainPage = WebPageBeanFactory.createStorePage(url, businessId, storeId, imChat);
            openWebPage(mainPage);
        }
    }

    /**
     * 打开文章详情
     */
    public void openUrlWithTwoArgs(String url, String articlePromotionId) {
        if (!StringUtils2.isEmpty(url) && !"0".equals(url)) {
            WebPageBean articlePage = WebPageBeanFactory.createPromotionArticlePage(url, articlePromotionId);
            openWebPage(articlePage);
        }
    }

    /**
     * 拉卡拉支付
     */
    public void openUrlWithPair(String code, String fromTradeId) {
        if (!StringUtils2.isEmpty(code) && !"0".equals(code)) {
            WebPageBean mainPage = WebPageBeanFactory.createLakalaPayPage(code, fromTradeId);
            openWebPage(mainPage);
        }
    }

    /**
     * 网经支付
     */
    public void openUrlWithPairAlt(String code, String fromTradeId) {
        if (!StringUtils2.isEmpty(code) && !"0".equals(code)) {
            WebPageBean mainPage = WebPageBeanFactory.createBankPayPage(code, fromTradeId);
            openWebPage(mainPage);
        }
    }

    /**
     * 打开收银台
     */
    public void openUrlByCode(String code) {
        // Only empty codes are rejected here; unlike the payment openers above, "0" is passed on
        // to the factory.
        if (!StringUtils2.isEmpty(code)) {
            WebPageBean mainPage = WebPageBeanFactory.createOrderCheckPage(code);
            openWebPage(mainPage);
        }
    }

    /**
     * 打开店铺活动
     */
    public void openUrlWithIdPair(String url, String promotionId) {
        // The guard checks promotionId, not url, so an empty url still opens a page when an id is
        // given.
        if (!StringUtils2.isEmpty(promotionId)) {
            WebPageBean mainPage = WebPageBeanFactory.createTitledPage(url, promotionId);
            openWebPage(mainPage);
        }
    }

    /**
     * 引导注册
     */
    public void openUrlWithId(String url) {
        // No input check: whatever url is given, including null, goes to the factory.
        WebPageBean mainPage = WebPageBeanFactory.createRegisterPage(url);
        openWebPage(mainPage);
    }

    public void openHomeUrl() {
        WebPageBean baseUrlPage = WebPageBeanFactory.createDjqIntroducePage();
        openWebPage(baseUrlPage);
    }

    public void openCartUrl() {
        WebPageBean baseUrlPage = WebPageBeanFactory.createJfIntroducePage();
        openWebPage(baseUrlPage);
    }

    public void openOrderUrl() {
        WebPageBean baseUrlPage = WebPageBeanFactory.createHyIntroducePage();
        openWebPage(baseUrlPage);
    }

    public void openMineUrl() {
        WebPageBean baseUrlPage = WebPageBeanFactory.createGroupBuyingPage();
        openWebPage(baseUrlPage);
    }

    /**
     * Like the other coupon and intro openers below, this passes its arguments unchecked.
     */
    public void openUrlWithCodePair(String code, String inviterId) {
        WebPageBean voteConfirmPage = WebPageBeanFactory.createRedeemConfirmPage(code, inviterId);
        openWebPage(voteConfirmPage);
    }

    public void openUrlWithKeyPair(String code, String title) {
        WebPageBean voteGottenPage = WebPageBeanFactory.createGetCouponPage(code, title);
        openWebPage(voteGottenPage);
    }

    public void openUrlWithNamePair(String code, String title) {
        WebPageBean voteGottenPage = WebPageBeanFactory.createReceiveCouponPage(code, title);
        openWebPage(voteGottenPage);
    }

    /**
     * 打开支付详情
     */
    public void openUrlWithCode(String orderId) {
        WebPageBean scanPayDetail = WebPageBeanFactory.createScanPayDetailPage(orderId);
        openWebPage(scanPayDetail);
    }

    /**
     * Every opener ends here. The bean is passed whole as an intent extra, so the web screen gets
     * its type and URLs directly from the bean.
     */
    public void openWebPage(WebPageBean bean){
        Intent intent = new Intent(context, U1CityWebViewActivity.class);
        intent.putExtra("WEB_PAGE_BEAN", bean);
        if(context instanceof BaseActivity){
            ((BaseActivity) context).startActivity(intent, false);
        }else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
