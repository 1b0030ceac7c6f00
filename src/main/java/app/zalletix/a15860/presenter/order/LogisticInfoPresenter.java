/*
 * Loads tracking details for one package of an order and feeds the view its loading, content and
 * error states. The order id comes from setOrderId and the customer id from the session. A loading
 * flag keeps only one request in flight.
 */
package app.zalletix.a15860.presenter.order;

import android.app.Activity;
import android.content.Context;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.order.LogisticInfoBean;
import app.zalletix.a15860.view.order.orderExpress.MultiLogisticView;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

public class LogisticInfoPresenter implements MultiLogisticPresenter<LogisticInfoBean> {
    private String orderId;
    private Context context;
    private MultiLogisticView<LogisticInfoBean> view;
    private boolean loading;

    public LogisticInfoPresenter(Context context, MultiLogisticView<LogisticInfoBean> view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void requestLogisticInfo(final String logisticNo) {
        // While a request is pending, further calls return without touching the view; the flag is
        // cleared only in onApiResponse or onFailure.
        if (!loading) {
            loading = true;
            view.showLoadingView();
            String customerId = AppSession.getCustomerId();
            // The context is cast to Activity for the handler, so it must be one. orderId is
            // whatever setOrderId last stored, or null if it was never called.
            EasySupportApi.getInstance().getPackageExpressInfoList(NumberUtils.toInt(customerId), orderId, logisticNo, new ResponseHandler((Activity) context) {

                @Override
                public void onApiResponse(ApiResponse apiResponse) throws Exception {
                    view.stopLoadingView();
                    // loading is reset before parsing, so a parse exception still leaves the
                    // presenter ready for the next request.
                    loading = false;
                    LogisticInfoBean logisticInfoBean = new JsonHelper<LogisticInfoBean>().fromJson(apiResponse.getResult(), LogisticInfoBean.class);
                    view.showContent(logisticNo, logisticInfoBean);
                }

                @Override
                public void onFailure(int errorCode) {
                    view.stopLoadingView();
                    // The error view is keyed by logisticNo, so the view can mark the one package
                    // that failed.
                    view.showErrorView(logisticNo);
                    loading = false;
                }
            });
        }
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
