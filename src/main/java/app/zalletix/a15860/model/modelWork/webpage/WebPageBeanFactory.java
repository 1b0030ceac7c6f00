/*
 * Creates WebPageBean objects for the app's H5 pages, each with a page type and usually a URL
 * built on AppSession.getH5Url(). Most builders append a path and a query made from their
 * arguments, and many also add AgentUrlHelper.getAgentParams(). The three pay builders copy the
 * URL into the filter URL. The order check builder sends its parameters as a POST body, and
 * createTitledPage uses the caller's URL unchanged. Every method is static and creates a new bean
 * per call.
 */
package app.zalletix.a15860.model.modelWork.webpage;

import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.H5.WebPageBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

/**
 * 不同H5页面分享链接实例化的工厂类
 *
 */



public class WebPageBeanFactory {
    /**
     * Article link with store and tracking parameters, e.g. id 7 and store 3 give the H5 base plus
     * "/articleDetail?id=7&storeId=3&easyAgentId=…"; the id is also stored on the bean.
     */
    public static WebPageBean createArticlePage(String id, String storeId) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(WebPageBean.WEB_ARTICLE_PAGE);
        bean.setId(id);
        bean.setWebPageUrl(new StringBuffer(AppSession.getH5Url()).append("/articleDetail?id=")
                .append(StringUtils2.nullToEmpty(id))
                .append("&storeId=" + StringUtils2.nullToEmpty(storeId))
                .append(AgentUrlHelper.getAgentParams())
                .toString());
        return bean;
    }

    /**
     * 促销活动里的文章：文章详情带上活动id
     */
    public static WebPageBean createPromotionArticlePage(String id, String articlePromotionId) {
        // Same path and page type as createArticlePage, but articlePromotionId takes the place of
        // storeId in the query.
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(WebPageBean.WEB_ARTICLE_PAGE);
        bean.setId(id);
        bean.setWebPageUrl(new StringBuffer(AppSession.getH5Url()).append("/articleDetail?id=")
                .append(StringUtils2.nullToEmpty(id))
                .append("&articlePromotionId=" + StringUtils2.nullToEmpty(articlePromotionId))
                .append(AgentUrlHelper.getAgentParams())
                .toString());
        return bean;
    }

    /**
     * Announcement links use WEB_NOTICE_PAGE and carry only the id before the tracking parameters.
     */
    public static WebPageBean createAnnouncementPage(String id) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(WebPageBean.WEB_NOTICE_PAGE);
        bean.setId(id);
        bean.setWebPageUrl(new StringBuffer(AppSession.getH5Url()).append("/announcementDetail?id=")
                .append(StringUtils2.nullToEmpty(id))
                .append(AgentUrlHelper.getAgentParams())
                .toString());
        return bean;
    }

    /**
     * Store home link; isStorePage is written to both setStorePage and setStore.
     */
    public static WebPageBean createStorePage(String bId, String storeId, String latlon, boolean isStorePage) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(WebPageBean.WEB_HOME_SHOP_PAGE);
        bean.setId(bId);
        bean.setStorePage(isStorePage);
        bean.setStore(isStorePage);
        StringBuffer buffer = new StringBuffer(AppSession.getH5Url());
        buffer.append("/home?tmallShopId=");
        buffer.append(StringUtils2.nullToEmpty(bId));
        buffer.append("&location=");
        // "0,0" is left out, giving "&location=&storeId=…", while any other value such as
        // "30.27,120.15" is appended exactly as given.
        if (!"0,0".equals(latlon)) {
            buffer.append(latlon);
        }
        buffer.append("&storeId=" + StringUtils2.nullToEmpty(storeId)).append(AgentUrlHelper.getAgentParams());
        bean.setWebPageUrl(buffer.toString());
        return bean;
    }

    /**
     * Pay links carry no tracking parameters, e.g. order 88 with label L1 gives
     * "/pay/lakala/pay?tradeId=88&tradeNo=L1".
     */
    public static WebPageBean createLakalaPayPage(String orderId, String orderLabel) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(WebPageBean.WEB_LAKALA_PAY_PAGE);
        bean.setId(orderId);
        StringBuffer buffer = new StringBuffer(AppSession.getH5Url());
        buffer.append("/pay/lakala/pay?tradeId=");
        buffer.append(StringUtils2.nullToEmpty(orderId));
        buffer.append("&tradeNo=" + StringUtils2.nullToEmpty(orderLabel));
        bean.setWebPageUrl(buffer.toString());
        // Both URLs come from the same buffer, so the filter URL equals the page URL; the bank and
        // union builders below follow the same pattern.
        bean.setFilterPageUrl(buffer.toString());
        return bean;
    }

    /**
     * Same layout as the Lakala page, with the /pay/bank/pay path and the net bank page type.
     */
    public static WebPageBean createBankPayPage(String orderId, String orderLabel) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(WebPageBean.WEB_NET_BANK_PAY_PAGE);
        bean.setId(orderId);

        StringBuffer buffer = new StringBuffer(AppSession.getH5Url());
        buffer.append("/pay/bank/pay?tradeId=");
        buffer.append(StringUtils2.nullToEmpty(orderId));
        buffer.append("&tradeNo=" + StringUtils2.nullToEmpty(orderLabel));
        bean.setWebPageUrl(buffer.toString());
        bean.setFilterPageUrl(buffer.toString());
        return bean;
    }

    /**
     * Same layout again, with the /pay/unionForCustoms/pay path and the union bank page type.
     */
    public static WebPageBean createUnionPayPage(String orderId, String orderLabel) {
        WebPageBean bean = new WebPageBean();
        bean.setWebPageType(WebPageBean.WEB_UNION_BANK_PAY_PAGE);
        bean.setId(orderId);

        StringBuffer buffer = new StringBuffer(AppSession.getH5Url());
        buffer.append("/pay/unionForCustoms/pay?tradeId=");
        buffer.append(StringUtils2.nullToEmpty(orderId));
        buffer.append("&tradeNo=" + StringUtils2.nullToEmpty(orderLabel));
        bean.setWebPageUrl(buffer.toString());
        bean.setFilterPageUrl(buffer.toString());
        return bean;
    }
    /**
     * 创建订单核对页面，参数以POST方式提交
     * @param types
     * @return
     */
    public static WebPageBean createOrderCheckPage(String types){
        // types serves as the POST body. The tracking parameters are appended with their leading
        // "&", so "a=1" becomes "a=1&easyAgentId=…", and the page URL itself has no query.
        WebPageBean bean  =  new WebPageBean();
        bean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        bean.setPost(true);
        StringBuffer url = new StringBuffer(AppSession.getH5Url());
        url.append("/pay/orderCheck");
        types +=AgentUrlHelper.getAgentParams();
        // Logs the full request as one GET-style string at error level; this does not change the
        // bean.
        LogUtil.error(url+"?"+types);
        bean.setPostKeyValue(types);
        bean.setWebPageUrl(url.toString());
        return bean;
    }


    /**
     * No H5 base is added: body becomes the page URL as given and title becomes the page title.
     */
    public static WebPageBean createTitledPage(String title, String body){
        WebPageBean differWebBean = new WebPageBean();
        differWebBean.setWebPageType(WebPageBean.WEB_SELF_CUSTOM_PAGE);
        differWebBean.setWebPageUrl(body);
        differWebBean.setTitle(title);
        return differWebBean;
    }
    /**
     * 注册页面
     */
    public static WebPageBean createRegisterPage(String tittle){
        // tmallShopId is added only when AppSession.getBusinessId() is non-empty; otherwise the
        // bare /ldyUserRegister path is used. No tracking parameters follow.
        WebPageBean differWebBean = new WebPageBean();
        differWebBean.setTitle(tittle);
        differWebBean.setWebPageType(WebPageBean.WEB_REGISTER_INTRODUCTION_PAGE);
        StringBuffer url = new StringBuffer(AppSession.getH5Url());

        if(!StringUtils2.isEmpty(AppSession.getBusinessId())){
            url.append("/ldyUserRegister?tmallShopId="+StringUtils2.nullToEmpty(AppSession.getBusinessId()));
        }else{
            url.append("/ldyUserRegister");
        }
        differWebBean.setWebPageUrl(url.toString());
        return differWebBean;
    }
    /**
     * 电子券说明页面
     * @return
     */
    public static WebPageBean createDjqIntroducePage(){
        WebPageBean differWebBean = new WebPageBean();
        differWebBean.setWebPageType(WebPageBean.WEB_CASH_COUPON_INTRODUCTION_PAGE);
        StringBuffer url = new StringBuffer(AppSession.getH5Url());
        // Reads the business id from the session's guide bean, not AppSession.getBusinessId(), so
        // AppSession.session and its guide bean must be present.
        url.append("/djqIntroduce?tmallShopId="+StringUtils2.nullToEmpty(AppSession.session.getGuideBean().getBusinessId()));
        differWebBean.setWebPageUrl(url.toString());
        return differWebBean;
    }
    /**
     *积分说明页面
     * @return
     */
    public static WebPageBean createJfIntroducePage(){
        // Adds only easyAgentId with the customer id, without the app and version parameters that
        // getAgentParams supplies.
        WebPageBean differWebBean = new WebPageBean();
        differWebBean.setWebPageType(WebPageBean.WEB_INTEGRAL_POINT_INTRODUCTION_PAGE);
        StringBuffer url = new StringBuffer(AppSession.getH5Url());
        url.append("/jfIntroduce?easyAgentId="+AppSession.session.getCustomerId());
        differWebBean.setWebPageUrl(url.toString());
        return differWebBean;
    }

    /**
     * 会员说明页面
     * @return
     */
    public static WebPageBean createHyIntroducePage(){
        // Same query shape as the points page, on the /hyIntroduce path with the member page type.
        WebPageBean differWebBean = new WebPageBean();
        differWebBean.setWebPageType(WebPageBean.WEB_MEMBER_INTRODUCTION_PAGE);
        StringBuffer url = new StringBuffer(AppSession.getH5Url());
        url.append("/hyIntroduce?easyAgentId="+AppSession.session.getCustomerId());
        differWebBean.setWebPageUrl(url.toString());
        return differWebBean;
    }
    /**
     * 团购说明页面
     * @return
     */
    public static WebPageBean createGroupBuyingPage(){
        // A fixed link with no query.
        WebPageBean differWebBean = new WebPageBean();
        differWebBean.setWebPageType(WebPageBean.WEB_GROUPON_INTRODUCTION_PAGE);
        StringBuffer url = new StringBuffer(AppSession.getH5Url());
        url.append("/groupBuyingIntroduce");
        differWebBean.setWebPageUrl(url.toString());
        return differWebBean;
    }

    /**
     * 创建兑换确认页面
     * @param couponRecordId
     * @param skuId
     * @return
     */
    public static WebPageBean createRedeemConfirmPage(String couponRecordId,String skuId){
        // String.format fills both ids in order, so couponRecordId is sent as couponId; the
        // tracking parameters follow.
        WebPageBean differWebBean = new WebPageBean();
        differWebBean.setWebPageType(WebPageBean.WEB_INTEGRL_EXCHANGE);
        StringBuffer url = new StringBuffer(AppSession.getH5Url());
        url.append(String.format("/pay/redeemConfirm?couponId=%s&skuId=%s", StringUtils2.nullToEmpty(couponRecordId), StringUtils2.nullToEmpty(skuId)));
        url.append(AgentUrlHelper.getAgentParams());
        differWebBean.setWebPageUrl(url.toString());
        return differWebBean;
    }

    /**
     * e.g. shop 5 and coupon 9 give
     * "/coupon/getCouponPage?tmallShopId=5&couponId=9&easyAgentId=…".
     */
    public static WebPageBean createGetCouponPage(String tmallShopId,String couponId){
        WebPageBean differWebBean = new WebPageBean();
        differWebBean.setWebPageType(WebPageBean.WEB_GET_COUPON);
        StringBuffer url = new StringBuffer(AppSession.getH5Url());
        url.append(String.format("/coupon/getCouponPage?tmallShopId=%s&couponId=%s", StringUtils2.nullToEmpty(tmallShopId), StringUtils2.nullToEmpty(couponId)));
        url.append(AgentUrlHelper.getAgentParams());
        differWebBean.setWebPageUrl(url.toString());
        return differWebBean;
    }

    /**
     * Shares the WEB_GET_COUPON type with createGetCouponPage and differs only in the
     * /coupon/receiveCouponPage path.
     */
    public static WebPageBean createReceiveCouponPage(String tmallShopId,String couponId){
        WebPageBean differWebBean = new WebPageBean();
        differWebBean.setWebPageType(WebPageBean.WEB_GET_COUPON);
        StringBuffer url = new StringBuffer(AppSession.getH5Url());
        url.append(String.format("/coupon/receiveCouponPage?tmallShopId=%s&couponId=%s", StringUtils2.nullToEmpty(tmallShopId), StringUtils2.nullToEmpty(couponId)));
        url.append(AgentUrlHelper.getAgentParams());
        differWebBean.setWebPageUrl(url.toString());
        return differWebBean;
    }

    /**
     * Only the URL is set, so the page type and id keep whatever a new WebPageBean holds; guideId
     * is sent as the tmallShopId parameter.
     */
    public static WebPageBean createScanPayDetailPage(String guideId){
        WebPageBean differWebBean = new WebPageBean();
        StringBuffer url = new StringBuffer(AppSession.getH5Url());
        url.append(String.format("/scanPayDetail?tmallShopId=%s", StringUtils2.nullToEmpty(guideId)));
        url.append(AgentUrlHelper.getAgentParams());
        differWebBean.setWebPageUrl(url.toString());
        return differWebBean;
    }
}
