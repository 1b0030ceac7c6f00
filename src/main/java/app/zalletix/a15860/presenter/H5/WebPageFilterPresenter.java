/*
 * Sorts each URL the web view loads into a page type on a shared WebPageBean, then acts on that
 * type. classifyPage runs first for a URL and sets the type, the share flag and sometimes
 * filterPageUrl. handleFilterAction, applyScreenOrientation and isSharablePage read those fields
 * afterwards. Filtered types leave the web view for native screens, and payment types change what
 * the back key and cashier-back do. The OnGoBackListener decides whether to pop web history or
 * show cancel prompts, and the rate limiter gates every jump to a payment result.
 */
package app.zalletix.a15860.presenter.H5;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.WindowManager;
import android.webkit.WebView;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.H5.WebPageBean;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.a15860.sdk.pay.PayResultHandler;
import app.zalletix.client.view.H5.WebPageTitleBar;
import app.zalletix.client.view.customer.ModifyPayPwdActivity;
import app.zalletix.client.view.integral.IntegralParadiseActivity;

import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

public class WebPageFilterPresenter {
    public static final String ARTICLE_DETAIL_KEY = "articleDetail";
    public static final String ANNOUNCEMENT_DETAIL_KEY = "announcementDetail";
    public static final String HOME_KEY = "home?";
    public static final String DYNAMIC_DETAIL_KEY = "dynamicDetail";
    public static final String ORDER_CHECK_KEY = "pay/orderCheck?";
    public static final String GEN_ORDER_KEY = "/genOrder?";
    public static final String PAY_ORDER_KEY = "pay/payOrder?";
    public static final String TRADE_DETAIL_KEY = "tradeDetail";
    public static final String REQUEST_REFUND_KEY = "requestRefend?";
    public static final String PAY_SUCCESS_KEY = "/paySuccess?";
    public static final String PAY_FAILED_KEY = "/payFailed?";
    public static final String LAKALA_KEY = "/lakala";
    public static final String TIP_PAGE_KEY = "ppayGate/tipPage.do";
    public static final String BANK_KEY = "/bank";
    public static final String UNION_CUSTOMS_PAY_KEY = "pay/unionForCustoms/pay";
    public static final String UPOP_CUSTOMS_BACK_KEY = "pay/UpopCstmsNewBack";
    public static final String SHOP_CART_KEY = "shopCart";
    public static final String BUSINESS_ITEM_DETAIL_KEY = "businessItemDetail";
    public static final String ORDER_STYLE_KEY = "pay/orderStyle";
    public static final String TEMPLATE_ID_KEY = "templateId";
    public static final String MY_INTEGRAL_KEY = "myIntegral";
    public static final String VR_SHELF_KEY = "vr/getH5VRShelf?shelfId=";
    public static final String PAY_PASSWORD_KEY = "toPayPassword";
    public static final String PROMOTION_PACKAGE_KEY = "easyPromotionItemPackage";
    public static final String LIVE_ROOM_KEY = "liveRoom";
    public static final String ALIPAY_HOST_KEY = "mclient.alipay.com";

    private static final String GO_TO_MAP_KEY = "goToMap";
    private static final String TMALL_STORE_LIST_KEY = "tmallStoreList";

    /**
     * openOrderPay does nothing while this limiter reports isThrottled(), which blocks repeated
     * jumps to a payment result.
     */
    private RateLimiter loginHelper;
    /**
     * Holds a clone of the bean taken before each classifyPage call changes it, so loadLastPageUrl
     * reloads the URL from before the latest classification.
     */
    private WebPageBean lastPageBean;
    private BaseActivity activity;

    /**
     * May be null; then handleBackPress finishes the screen on ordinary pages and does nothing on
     * payment pages.
     */
    private OnGoBackListener goBackListener;

    public WebPageFilterPresenter(BaseActivity activity) {
        this.loginHelper = new RateLimiter();
        this.lastPageBean = new WebPageBean();
        this.activity = activity;
    }

    public void setGoBackListener(OnGoBackListener goBackListener) {
        this.goBackListener = goBackListener;
    }

    /**
     * Branches are tried top to bottom and the first match wins. A host URL containing both
     * "home?" and "shopCart" becomes a home page, not a cart. The VR-shelf branch only appends the
     * agent parameters to webPageUrl and leaves the type unchanged. Branches that only set
     * filterPageUrl when it is empty keep the first payment URL that was seen, so the later query
     * reads tradeId from it.
     */
    public void classifyPage(WebPageBean bean, String url) {
        lastPageBean = bean.clone();
        bean.setWebPageUrl(url);

        // Most branches also require the URL's host to be the session host. Without that, a
        // foreign page whose path happens to contain a key would be treated as an in-app page.
        boolean fromHost = isHostUrl(url, AppSession.getHost());
        // Reset on every call so a share flag from the previous page never carries over. Only the
        // article, home, template, dynamic-detail and off-host branches turn it back on.
        bean.setSharePage(false);
        if (url.contains(ARTICLE_DETAIL_KEY) && fromHost) {
            //导购文章详情01
            bean.setWebPageType(WebPageBean.WEB_ARTICLE_PAGE);
            //分享文章
            bean.setSharePage(true);
        } else if (url.contains(ANNOUNCEMENT_DETAIL_KEY) && fromHost) {
            //推送公告详情02
            bean.setWebPageType(WebPageBean.WEB_NOTICE_PAGE);
        } else if (url.contains(HOME_KEY) && fromHost) {
            //门店分页33
            if (url.contains(TEMPLATE_ID_KEY)) {
                //门店分页
                bean.setFilterPageUrl(url);
                // Template pages store the URL in filterPageUrl, so handleFilterAction later opens
                // them as a native custom page instead of rendering them here.
                bean.setWebPageType(WebPageBean.WEB_TEMPLATE);
            } else {
                //店铺分页03
                bean.setWebPageType(WebPageBean.WEB_HOME_SHOP_PAGE);
            }
            bean.setSharePage(true);
        } else if (url.contains(DYNAMIC_DETAIL_KEY) && fromHost) {
            //门店动态详情05
            bean.setWebPageType(WebPageBean.WEB_DYNAMIC_DETAIL);
            bean.setSharePage(true);
        } else if (url.contains(ORDER_CHECK_KEY) && fromHost) {
            //收银台页面04
            bean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        } else if ((url.contains(GEN_ORDER_KEY) || url.contains(PAY_ORDER_KEY)) && fromHost) {
            //支付页面06
            bean.setWebPageType(WebPageBean.WEB_ORDER_PAY);
        } else if (url.contains(TRADE_DETAIL_KEY) && fromHost) {
            //订单详情07
            bean.setWebPageType(WebPageBean.WEB_ORDER_DETAIL);
        } else if (url.contains(REQUEST_REFUND_KEY) && fromHost) {
            //退款页面08
            bean.setWebPageType(WebPageBean.WEB_APPLY_REFUND);
        } else if (url.contains(PAY_SUCCESS_KEY) && fromHost) {
            //支付成功09
            if (StringUtils2.isEmpty(bean.getFilterPageUrl())) {
                // Only the first pay URL is kept. A later redirect to the success page therefore
                // keeps the tradeId and tradeNo of the URL that started the flow.
                bean.setFilterPageUrl(url);
            }
            bean.setWebPageType(WebPageBean.WEB_ORDER_PAY_SUCCESS);
        } else if (url.contains(PAY_FAILED_KEY) && fromHost) {
            //支付失败10
            if (StringUtils2.isEmpty(bean.getFilterPageUrl())) {
                bean.setFilterPageUrl(url);
            }
            bean.setWebPageType(WebPageBean.WEB_ORDER_PAY_FAILED);
        } else if (url.contains(GO_TO_MAP_KEY) && fromHost) {
            //地图导航11
            bean.setWebPageType(WebPageBean.WEB_GO_TO_MAP);
        } else if (url.contains(TMALL_STORE_LIST_KEY) && fromHost) {
            //门店列表12
            bean.setWebPageType(WebPageBean.WEB_STORE_LIST);
        } else if (url.contains(SHOP_CART_KEY) && fromHost) {
            //购物车15
            bean.setWebPageType(WebPageBean.WEB_SHOPPING_CART);
            bean.setFilterPageUrl(url);
        } else if (url.contains(LAKALA_KEY) && fromHost) {
            //拉卡拉支付16
            if (StringUtils2.isEmpty(bean.getFilterPageUrl())) {
                bean.setFilterPageUrl(url);
            }
            bean.setWebPageType(WebPageBean.WEB_LAKALA_PAY_PAGE);
        } else if (url.contains(BANK_KEY) && fromHost) {
            //银联支付的订单17
            if (StringUtils2.isEmpty(bean.getFilterPageUrl())) {
                bean.setFilterPageUrl(url);
            }
            bean.setWebPageType(WebPageBean.WEB_NET_BANK_PAY_PAGE);
        } else if (url.contains(UNION_CUSTOMS_PAY_KEY) && fromHost) {
            //银联支付18
            if (StringUtils2.isEmpty(bean.getFilterPageUrl())) {
                bean.setFilterPageUrl(url);
            }
            bean.setWebPageType(WebPageBean.WEB_UNION_BANK_PAY_PAGE);
        } else if (url.contains(BUSINESS_ITEM_DETAIL_KEY) && fromHost) {
            //商品详情19
            bean.setFilterPageUrl(url);
            bean.setWebPageType(WebPageBean.WEB_PRODUCT_DETAIL);
        } else if (url.contains(ORDER_STYLE_KEY) && fromHost) {
            //订单样式20
            if (StringUtils2.isEmpty(bean.getFilterPageUrl())) {
                bean.setFilterPageUrl(url);
            }
            bean.setWebPageType(20);
        } else if (isVrShelfUrl(bean)) {
            //VR货架
            bean.setWebPageUrl(url + AgentUrlHelper.getAgentParams());
        } else if (url.contains(PAY_PASSWORD_KEY) && fromHost) {
            //修改支付密码27
            bean.setFilterPageUrl(url);
            bean.setWebPageType(WebPageBean.WEB_WALLET_FORGET_PASSWORD);
        } else if (url.contains(TIP_PAGE_KEY)) {
            // Unlike its neighbours, this branch does not check the host, so any URL containing
            // the tip-page path is classed as an external payment success.
            bean.setWebPageType(WebPageBean.WEB_OTHER_PAY_SUCCESS);
        } else if (url.contains(PROMOTION_PACKAGE_KEY) && fromHost) {
            //线下活动30
            bean.setFilterPageUrl(url);
            bean.setWebPageType(30);
        } else if (url.contains(LIVE_ROOM_KEY) && fromHost) {
            //直播间31
            bean.setFilterPageUrl(url);
            bean.setWebPageType(WebPageBean.WEB_LIVE_SHOW);
        } else if (url.contains(MY_INTEGRAL_KEY) && fromHost) {
            //我的积分34
            bean.setFilterPageUrl(url);
            bean.setWebPageType(WebPageBean.WEB_INTEGRAL);
        } else if (NumberUtils.toInt(AppSession.getBusinessId()) == 15845 && url.contains(ALIPAY_HOST_KEY)) {
            //支付宝详情32
            bean.setWebPageType(WebPageBean.WEB_ALI_PAY_PAGE);
            // Reached only when the session business id parses to 15845 and the URL contains the
            // Alipay host. Such pages are never shareable.
            bean.setSharePage(false);
        } else if (StringUtils2.isEmpty(bean.getFilterPageUrl())) {
            //页面分类
            if (fromHost) {
                //模板商城
                bean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);
            } else {
                //仅仅打开url
                bean.setWebPageType(WebPageBean.WEB_SELF_CUSTOM_PAGE);
                // Off-host URLs become self-custom pages, which applyScreenOrientation shows
                // full-screen and sensor-rotated. This last branch runs only while filterPageUrl
                // is empty, so once a filter URL is set, an unmatched URL keeps the previous type.
                bean.setSharePage(true);
            }
        }
    }

    //是否是VR货架的页面
    public boolean isVrShelfUrl(WebPageBean bean) {
        String host = AppSession.getHost();
        String url = bean.getWebPageUrl();
        // Reads the URL classifyPage has just stored on the bean. A URL that already has "app=1"
        // is excluded, so the agent parameters are not appended to it.
        return url.contains(WebPageFilterPresenter.VR_SHELF_KEY) && isHostUrl(url, host) && !url.contains("app=1");
    }

    /**
     * Compares host names only, ignoring case, scheme, port and path. A session host of
     * "shop.host:8080" matches a URL on "SHOP.host" with any port. An empty url or host, or a host
     * that Uri cannot parse, gives false.
     */
    private static boolean isHostUrl(String url, String host) {
        if (StringUtils2.isEmpty(url) || StringUtils2.isEmpty(host)) {
            return false;
        }
        String expected = Uri.parse(host.contains("://") ? host : "http://" + host).getHost();
        String actual = Uri.parse(url).getHost();
        return expected != null && actual != null && actual.equalsIgnoreCase(expected);
    }

    /**
     * Should run after classifyPage, since it reads the type. Only self-custom pages get
     * full-screen and free rotation; all other types force a visible status bar and portrait
     * orientation.
     */
    public void applyScreenOrientation(WebPageBean bean, @NonNull WebPageTitleBar titleBar) {
        if (bean.getWebPageType() == WebPageBean.WEB_SELF_CUSTOM_PAGE) {
            //打开全屏模式
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            //屏幕转向
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Returns true when it has left the web page for a native screen. Nothing happens unless
     * classifyPage set filterPageUrl. For example, a host "home?templateId=7" URL gets type
     * WEB_TEMPLATE and a filter URL, so openTemplateStore runs and true is returned.
     */
    public boolean handleFilterAction(WebPageBean bean) {
        boolean isFilter = false;
        //处理action
        if (!StringUtils2.isEmpty(bean.getFilterPageUrl())) {
            if (bean.getWebPageType() == WebPageBean.WEB_ORDER_PAY_SUCCESS || bean.getWebPageType() == WebPageBean.WEB_ORDER_PAY_FAILED) {
                //订单支付
                openOrderPay(bean);
                isFilter = true;
            } else if (bean.getWebPageType() == WebPageBean.WEB_PRODUCT_DETAIL) {
                //商品详情
                openBusinessItem(bean);
                isFilter = true;
            } else if (bean.getWebPageType() == WebPageBean.WEB_SHOPPING_CART) {
                //购物车
                openShopStore(bean);
                isFilter = true;
            } else if (bean.getWebPageType() == WebPageBean.WEB_WALLET_FORGET_PASSWORD) {
                //修改支付密码
                openModifyPayPassword();
                isFilter = true;
            } else if (bean.getWebPageType() == 30) {
                //打开促销品页面
                openPromotionItem(bean);
                isFilter = true;
            } else if (bean.getWebPageType() == WebPageBean.WEB_LIVE_SHOW) {
                //打开直播间
                openLivePlay(bean);
                isFilter = true;
            } else if (bean.getWebPageType() == WebPageBean.WEB_TEMPLATE) {
                //打开门店分页
                openTemplateStore(bean);
                isFilter = true;
            } else if (bean.getWebPageType() == WebPageBean.WEB_INTEGRAL) {
                //我的积分34
                openIntegralParadise(bean);
                isFilter = true;
            }
        }
        return isFilter;
    }

    /**
     * 打开门店分页
     */
    private void openTemplateStore(WebPageBean bean) {
        // The two ids swap places depending on the parent. With templateId=7 and no parent, it
        // calls openCustomPage(activity, "7", null-or-empty). With parentTemplateId=3, it calls
        // openCustomPage(activity, "3", "7").
        String uri = bean.getFilterPageUrl();
        String templateId = Uri.parse(uri).getQueryParameter(TEMPLATE_ID_KEY);
        String parentTemplateId = Uri.parse(uri).getQueryParameter("parentTemplateId");
        if (StringUtils2.isEmpty(parentTemplateId)) {
            PageNavigator.openCustomPage(activity, templateId, parentTemplateId);
        } else {
            PageNavigator.openCustomPage(activity, parentTemplateId, templateId);
        }
    }

    /**
     * 打开积分乐园
     */
    private void openIntegralParadise(WebPageBean bean) {
        Intent intent = new Intent(activity, IntegralParadiseActivity.class);
        activity.startActivity(intent, false);
    }

    /**
     * 打开直播间
     */
    private void openLivePlay(WebPageBean bean) {
        String uri = bean.getFilterPageUrl();
        String liveId = "";
        try {
            liveId = Uri.parse(uri).getQueryParameter("liveId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the query parse throws, liveId stays empty. A URL without a liveId parameter passes
        // null.
        new LiveShowPlayPresenter(activity).loadLiveInfo(liveId,true);
    }

    /**
     * 打开促销品页面
     */
    private void openPromotionItem(WebPageBean bean) {
        String uri = bean.getFilterPageUrl();
        String promotionId = "";
        try {
            promotionId = Uri.parse(uri).getQueryParameter("promotionId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The id goes through NumberUtils.toInt and back to a string, so only its integer form
        // reaches the detail page.
        PageNavigator.openOfflineActivityDetail(activity, "" + NumberUtils.toInt(promotionId));
    }

    /**
     * 修改支付密码
     */
    private void openModifyPayPassword() {
        Intent intent = new Intent(activity, ModifyPayPwdActivity.class);
        activity.startActivity(intent, false);
        // Sets REFRESH_WEB_VIEW to true through SpUtils after opening the native screen, as the
        // cart and product-detail jumps also do.
        SpUtils.put(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * 是否要进行返回按钮处理
     */
    public boolean needsBackHandling(WebPageBean bean) {
        // False for the seven payment-flow types (pay, pay failed, Lakala, order check, net bank,
        // union bank, other pay success). handleBackPress routes those through the cancel or
        // status logic instead of the normal back path.
        int webPageType = bean.getWebPageType();
        return webPageType != WebPageBean.WEB_ORDER_PAY && webPageType != WebPageBean.WEB_ORDER_PAY_FAILED && webPageType != WebPageBean.WEB_LAKALA_PAY_PAGE && webPageType != WebPageBean.WEB_ORDER_CHECK  && webPageType != WebPageBean.WEB_NET_BANK_PAY_PAGE &&  webPageType != WebPageBean.WEB_UNION_BANK_PAY_PAGE  && webPageType != WebPageBean.WEB_OTHER_PAY_SUCCESS;
    }

    /**
     * 处理返回按钮事件
     * 如果为2种类型的页面 则>>全部订单
     */
    public void handleBackPress(WebPageBean bean) {
        // Payment pages are handled only when a listener is set. Order check asks to cancel the
        // order. Bank pages query the server first, external success jumps to the result, and the
        // rest ask to cancel payment.
        int webPageType = bean.getWebPageType();
        //不需要特殊处理的页面
        if (needsBackHandling(bean)) {
            // A payment-success page goes back to the order list on tab 2 and tells that list to
            // switch tabs, instead of returning to the previous web page.
            if (webPageType == WebPageBean.WEB_ORDER_PAY_SUCCESS || webPageType == WebPageBean.WEB_ORDER_PAY) {
                //订单页面
                PageNavigator.openOrders(activity, 2);
                ActivityNavigator.sendChangeOrderTab(activity, 2);
                activity.finishAnimation();
            } else {
                // The listener returns true when it consumed the back press, for example by going
                // back in web history. Otherwise the screen closes with result code 5.
                boolean result = goBackListener != null && goBackListener.onGoBack();
                //关闭
                if (!result) {
                    Intent intent = new Intent();
                    activity.setResult(5, intent);
                    activity.finishAnimation();
                }
            }
        } else {
            if (goBackListener != null) {
                if (webPageType == WebPageBean.WEB_OTHER_PAY_SUCCESS) {
                    //返回支付成功页
                    openOrderPay(bean);
                } else if (webPageType == WebPageBean.WEB_ORDER_CHECK) {
                    goBackListener.onShowCancelOrder();
                } else if (webPageType == WebPageBean.WEB_NET_BANK_PAY_PAGE || webPageType == WebPageBean.WEB_UNION_BANK_PAY_PAGE) {
                    //银联支付先查询订单状态
                    try {
                        Uri uri = Uri.parse(bean.getFilterPageUrl());
                        // The trade id comes from the first payment URL kept in filterPageUrl. A
                        // missing or non-numeric id is passed through NumberUtils.toInt.
                        final String bankOrderId = uri.getQueryParameter("tradeId");

                        EasySupportApi.getInstance().getOrderStatusByOrderId(AppSession.session.getCustomerId(), NumberUtils.toInt(bankOrderId), new ResponseHandler(activity) {
                            @Override
                            public void onApiResponse(ApiResponse response) throws Exception {
                                // Status 1 means the order is still awaiting payment, so the user
                                // is asked to cancel payment rather than being sent to a result.
                                if (response.getInt("orderStatus") == 1) {
                                    //状态为1时走取消支付
                                    goBackListener.onShowCancelPay();
                                } else {
                                    //否则进入支付结果页
                                    bean.setWebPageType(WebPageBean.WEB_OTHER_PAY_SUCCESS);
                                    // Retyping the bean makes openOrderPay take its pay-success
                                    // path with the tradeNo.
                                    openOrderPay(bean);
                                }
                            }

                            // A failed status query closes the screen without a dialog or order
                            // page, as the catch below also does for a parse error.
                            @Override
                            public void onFailure(int code) {
                                //系统错误直接退出; 不弹框,不进下单页面;
                                activity.finishAnimation();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.finishAnimation();
                    }
                } else {
                    goBackListener.onShowCancelPay();
                }
            }
        }
    }

    /**
     * 打开购物车
     */
    private void openShopStore(WebPageBean bean) {
        // The cart reads the shop id from the "tmallShopId" query parameter and passes it on as
        // the business id. Either id stays empty if parsing throws.
        String uri = bean.getFilterPageUrl();
        String businessId = "";
        String storeId = "";
        try {
            Uri tmpUri = Uri.parse(uri);
            businessId = tmpUri.getQueryParameter("tmallShopId");
            storeId = tmpUri.getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("webPageUrl-filter:" + uri + " -- businessId:" + businessId + " -- storeId:" + storeId);
        PageNavigator.openShoppingCartWithIds(activity, businessId, storeId);
        SpUtils.put(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * 打开商品详情
     */
    private void openBusinessItem(WebPageBean bean) {
        String uri = bean.getFilterPageUrl();
        String businessItemId = "";
        String storeId = "";
        try {
            Uri tmpUri = Uri.parse(uri);
            businessItemId = tmpUri.getQueryParameter("businessItemId");
            storeId = tmpUri.getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("webPageUrl-filter:" + uri + " -- itemId:" + businessItemId + " -- storeId:" + storeId);
        PageNavigator.openProductDetailWithStore(activity, businessItemId, storeId);
        SpUtils.put(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * 打开支付
     */
    private void openOrderPay(WebPageBean bean) {
        // Reads tradeId and tradeNo from filterPageUrl. The web screen is finished before the next
        // screen opens, so that screen replaces it on the back stack. Pay-success types show the
        // delayed success page keyed by tradeNo, and every other type goes to PayResultHandler
        // with an OrderBean carrying both ids.
        if (!loginHelper.isThrottled()) {

            String orderId = "";
            String orderNo = "";
            try {
                Uri uri = Uri.parse(bean.getFilterPageUrl());
                orderId = uri.getQueryParameter("tradeId");
                orderNo = uri.getQueryParameter("tradeNo");
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.debug("webPageUrl-filter:" + bean.getFilterPageUrl() + " -- orderId:" + orderId + "-- orderNo:" + orderNo);

            OrderBean bean1 = new OrderBean();
            bean1.setTid(orderId);
            bean1.setTaobaoTradeId(orderNo);
            activity.finishAnimation();
            if (bean.getWebPageType() == WebPageBean.WEB_ORDER_PAY_SUCCESS || bean.getWebPageType() == WebPageBean.WEB_OTHER_PAY_SUCCESS) {
                PageNavigator.openPaySucceedDelayed(activity, orderNo, 0, true);
            } else {
                PayResultHandler.handleOrderResult(activity, bean1);
            }
        }
    }

    /**
     * 处理收银台返回
     */
    public void handleCashierBack(WebPageBean bean) {
        // Lakala, net-bank and union-bank pages all go to the payment result. Any other page
        // closes and opens orders tab 1, then refreshes order lists 0 and 1.
        if (bean.getWebPageType() == WebPageBean.WEB_LAKALA_PAY_PAGE) {
            //返回拉卡拉支付
            openOrderPay(bean);
        } else if (bean.getWebPageType() == WebPageBean.WEB_NET_BANK_PAY_PAGE) {
            //银联支付网经支付
            openOrderPay(bean);
        } else if (bean.getWebPageType() == WebPageBean.WEB_UNION_BANK_PAY_PAGE) {
            //走支付
            openOrderPay(bean);
        } else {
            activity.finishAnimation();
            PageNavigator.openOrders(activity, 1);
            ActivityNavigator.sendRefreshOrder(activity, 0);
            ActivityNavigator.sendRefreshOrder(activity, 1);
        }
    }

    /**
     * Loads the URL captured before the latest classifyPage call. Before any call, it uses the URL
     * of a fresh WebPageBean.
     */
    public void loadLastPageUrl(WebView webView) {
        webView.loadUrl(lastPageBean.getWebPageUrl());
    }

    /**
     * Decided from the type alone, separately from the sharePage flag that classifyPage sets. For
     * example, a pay-password page counts here even though its flag stays false.
     */
    public boolean isSharablePage(WebPageBean bean) {
        return bean.getWebPageType() == WebPageBean.WEB_HOME_SHOP_PAGE || bean.getWebPageType() == WebPageBean.WEB_ARTICLE_PAGE || bean.getWebPageType() == WebPageBean.WEB_DYNAMIC_DETAIL || bean.getWebPageType() == WebPageBean.WEB_WALLET_FORGET_PASSWORD;
    }

    /**
     * Callbacks for the host screen: onGoBack reports whether the back press was consumed, and the
     * other two show cancel-payment and cancel-order prompts.
     */
    public interface OnGoBackListener {
        boolean onGoBack();

        void onShowCancelPay();

        void onShowCancelOrder();
    }
}
