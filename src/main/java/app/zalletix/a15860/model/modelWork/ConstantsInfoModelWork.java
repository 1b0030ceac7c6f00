package app.zalletix.a15860.model.modelWork;

import android.app.Activity;
import android.support.annotation.NonNull;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.client.model.javabean.custompage.TabListBean;
import app.zalletix.client.model.javabean.login.CustomerBean;
import app.zalletix.a15860.model.jsonanalyis.login.CustomerInfoParser;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;
import app.zalletix.a15860.sdk.IM.CustomerSession;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.client.utils.AppCache;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;

import java.util.List;

/**
 * 获取基本配置参数
 */
public class ConstantsInfoModelWork {
    public void loadConstantsInfo(Activity activity, @NonNull PageTypeCallback pageTypeCallback ){
        GoodsTagHelper goodsTagHelper = new GoodsTagHelper(activity);
        EasySupportApi.getInstance().getCustomerPaymentInfo(AppSession.session.getCustomerId(), new ResponseHandler(activity, false, false) {
            @Override
            public void onFailure(int errorType) {
            }

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                // This is set before the try, so it is stored even if a later field fails.
                AppSession.setHtml5Url(response.getString("html5Url"));
                // One failing read skips every cache step after it, but the customer merge below
                // still runs.
                try {
                    AppCache.setCurrentStoreId(activity, response.getInt("storeId"));
                    AppCache.setBusinessMobile(activity, response.getString("businessMobile"));
                    String  guideAlias= response.getString("guiderAlias");
                    AppCache.setGuiderAlias(activity, guideAlias);
                    AppCache.setIsOpenFound(activity, response.getString("isOpenFound"));
                    AppCache.cacheFoundPageConfig(response);
                    AppCache.cacheShareConfig(response);
                    AppCache.setHomeRefreshMin(activity, response.getInt("homeRefreshMinutes"));
                    AppCache.setOpenScanCodePay(response.getInt("isOpenScanCodePay") == 1);
                    IMManager.getInstance().cacheConfig(response);
                    AppCache.cacheMemberQrcode(response);//会员码
                    AppCache.cacheMemberBarcode(response);//会员条形码
                    goodsTagHelper.saveGoodsTag(response.getResult());
                    CustomerSession.cacheSessionInfo(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtil.error(response.getResult());
                // Server customer data comes from the same response body as the configuration
                // above.
                CustomerInfoParser customerInfoParser = new CustomerInfoParser(response.getJson());
                CustomerBean appNowUser = AppSession.session;

                CustomerBean serverUser = customerInfoParser.getCustomer();

                // Only these guide fields are copied onto the session user; all other local guide
                // data is kept. guiderId passes through "" + so a null id becomes "null".
                if (appNowUser.getGuideBean() != null && serverUser.getGuideBean() != null) {
                    appNowUser.getGuideBean().setGuiderId("" + serverUser.getGuideBean().getGuiderId());
                    appNowUser.getGuideBean().setBusinessName(serverUser.getGuideBean().getBusinessName());
                    appNowUser.getGuideBean().setStoreName(serverUser.getGuideBean().getStoreName());
                    appNowUser.getGuideBean().setGuiderBack(serverUser.getGuideBean().getGuiderBack());
                    appNowUser.getGuideBean().setBusinessId(serverUser.getGuideBean().getBusinessId());
                    appNowUser.getGuideBean().setStoreId(serverUser.getGuideBean().getStoreId());
                    appNowUser.getGuideBean().setBusinessLogo(serverUser.getGuideBean().getBusinessLogo());
                }
                // Real name is copied even when either guide bean is missing, then persisted to
                // the database and session.
                appNowUser.setCustomerRealName(serverUser.getCustomerRealName());
                CacheDatabase.getInstance(activity).updateCustomer(appNowUser);
                AppSession.initSession(activity);
            }
        });
    }

    public interface PageTypeCallback{
        /**
         * 首页跳转类型callback
         * @param type
         */
        void homePageType(int type);

        /**
         * 首页底部切换tab
         * @param tabListBeans
         */
        void homePageTabs(List<TabListBean> tabListBeans);

        /**
         * 发现页跳转类型callback
         * @param type
         */
        void foundPageType(int type);

        /**
         * 发现页底部切换tab
         * @param tabListBeans
         */
        void foundPageTabs(List<TabListBean> tabListBeans);
    }

}
