/*
 * Requests a page of next-day-service items filtered by category ids, sort type and keyword,
 * adding the customer id and store id from AppSession, and passes the parsed NextDayServiceBean to
 * the IBaseView. The onResult override maps the response code onto loadDataError.
 */
package app.zalletix.a15860.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15860.view.productList.IBaseView;

import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

public class NextDayServicePresenter {

    private IBaseView view;
    private Activity activity;

    public NextDayServicePresenter(Activity activity, IBaseView baseView) {
        this.activity = activity;
        this.view = baseView;
    }

    public void requestNextDayService(String firstLevelId, String secondLevelId, String thirdLevelId, String sortType, String keyword
            , String pageIndex, String pageSize) {

        // The customer id is turned into a String by concatenation; AppSession.session and its
        // guide bean must both be set, since the store id is read from them here.
        EasySupportApi.getInstance().getNextDayServiceItemList(AppSession.session.getCustomerId() + "", firstLevelId
                , secondLevelId, thirdLevelId, sortType, AppSession.session.getGuideBean().getStoreId(), keyword, pageIndex, pageSize, new ResponseHandler(activity, false, false) {
            @Override
            public void onApiResponse(ApiResponse apiResponse) throws Exception {

                JsonHelper<NextDayServiceBean> jsonHelper = new JsonHelper<>();
                // The result is parsed as a single object, not a list.
                NextDayServiceBean itemListBean = jsonHelper.fromJson(apiResponse.getResult(), NextDayServiceBean.class);

                view.loadDataCommon(itemListBean);

            }

            @Override
            public void onFailure(int errorType) {

            }

            // Once super.onResult returns, loadDataError is always called: code "001" maps to 1,
            // "002" to 2, and every other code to 0.
            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                if ("001".equals(response.getCode())) {
                    view.loadDataError(null, 1);
                } else if ("002".equals(response.getCode())) {
                    view.loadDataError(null, 2);
                } else {
                    view.loadDataError(null, 0);
                }
            }
        });
    }
}
