/*
 * Drives the online recharge screen: it loads the recharge options, submits a payment, and reports
 * the recharge result for an order code. The first two calls go through lifecycle-bound
 * Observables on the io scheduler, with results delivered on the main thread, and any error
 * becomes a toast. The result lookup uses a plain response handler instead.
 */
package app.zalletix.shop.presenter.customer;

import app.zalletix.a15860.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.a15860.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.a15860.model.javabean.customer.OnlineRechargeSuccessBean;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OnlineRechargePresenter implements OnlineRechargeContract.Presenter {
    private OnlineRechargeContract.View view;
    private OnlineRechargeContract.Model model;

    public OnlineRechargePresenter(OnlineRechargeContract.View view) {
        this.view = view;
        this.model = new OnlineRechargeModel();
    }

    @Override
    public void getOnlineRechargeInfo(String customerId, String shopId) {
        model.getOnlineRechargeInfo(view.getAppContext(), customerId, shopId).compose(view.getAppContext().<OnlineRechargeBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OnlineRechargeBean>() {
                    @Override
                    public void call(OnlineRechargeBean bean) {
                        view.setData(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void submitPayOnlineRecharge(String customerId, String payMoney, String payType) {
        // A successful submission hands the returned data to startPay; from there the view, not
        // this presenter, carries the payment forward.
        model.submitPayOnlineRecharge(view.getAppContext(), customerId, payMoney, payType).compose(view.getAppContext().<OnlineRechargeDataBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OnlineRechargeDataBean>() {
                    @Override
                    public void call(OnlineRechargeDataBean bean) {
                        view.startPay(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getRechargeSuccessInfo(String customerId, String orderCode) {
        // Unlike the other two methods, this call is not bound to the lifecycle and is not moved
        // to the main thread. The view callbacks below therefore run on the thread that calls the
        // handler.
        model.getRechargeSuccessInfo(view.getAppContext(), customerId, orderCode, new ResponseHandler(view.getAppContext()) {
            @Override
            public void onFailure(int errorType) {
            }

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                // Parsing happens before showRechargeResultSuccess, so a result that cannot be
                // parsed never reaches the view.
                OnlineRechargeSuccessBean bean = new JsonHelper<OnlineRechargeSuccessBean>().fromJson(response.getResult(), OnlineRechargeSuccessBean.class);
                view.showRechargeResultSuccess(bean);
            }

            @Override
            public void onResult(ApiResponse response) {
                // The base handling runs before the toast, so the server message is shown in
                // addition to whatever the default handler does.
                super.onResult(response);
                view.toast(response.getMessage());
            }
        });
    }
}
