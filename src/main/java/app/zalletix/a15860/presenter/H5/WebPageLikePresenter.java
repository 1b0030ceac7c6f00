/*
 * Sends a like or unlike request for a web page and, once the server answers, flips the page
 * bean's stored flag and pushes the new state to the web view activity. A request goes out only
 * for a logged-in session and while the rate limiter reports it is not throttled.
 */
package app.zalletix.a15860.presenter.H5;

import android.net.Uri;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.H5.WebPageBean;
import app.zalletix.client.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

public class WebPageLikePresenter {

    private U1CityWebViewActivity activity;
    private RateLimiter loginChecker = new RateLimiter();

    public WebPageLikePresenter(U1CityWebViewActivity activity) {
        this.activity = activity;
    }

    public void toggleLike(WebPageBean bean){
        if (AppSession.isLogin() && !loginChecker.isThrottled()){
            int customerId = AppSession.session.getCustomerId();
            int webPageId = NumberUtils.toInt(bean.getId());
            // 0 when the bean is already marked as stored and 1 otherwise, so one call serves both
            // directions.
            int type = bean.isStore()?0:1;
            int storeId = 0;
            // storeId comes from the "storeId" query parameter of the page URL; if parsing throws,
            // storeId stays 0 and the request is still sent.
            try {
                storeId = NumberUtils.toInt(Uri.parse(bean.getWebPageUrl()).getQueryParameter("storeId"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            EasySupportApi.getInstance().submitFavorBusiness(customerId, webPageId, type, storeId, new ResponseHandler(activity) {
                @Override
                public void onApiResponse(ApiResponse response) throws Exception {
                    // The flag flips only after a server answer; on failure the bean and the view
                    // stay as they were.
                    bean.setStore(!bean.isStore());
                    activity.updateLike(bean.isStore());
                }

                @Override
                public void onFailure(int errorCode) {

                }
            });
        }
    }
}
