/*
 * Drives the scan-to-pay flow through EasySupportApi and reports each outcome to the view given to
 * the constructor. getCustomerPaymentCode fetches a payment code, shows it and posts it on the
 * default EventBus. getCustomerPaymentInfo then polls the payment status once a second for as long
 * as responses carry code 002 and polling stays on. The polling flag is the only state shared
 * between calls. The other methods cancel scan payment, fetch a verification code and bind a new
 * device, passing each result to the view.
 */
package app.zalletix.a15860.presenter.pay;

import android.content.Context;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.App;
import app.zalletix.a15860.model.javabean.pay.ScanPayCodeBean;

import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ScanPayPresenter implements ScanPayContract.Presenter {
    ScanPayContract.View view;

    /**
     * Gates the delayed status re-query. getCustomerPaymentInfo sets it to true on every call, so
     * setPolling(false) stops the loop only at the next timer check, and a new call starts the
     * loop again.
     */
    private boolean polling = true;

    public boolean isPolling() {
        return polling;
    }

    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    public ScanPayPresenter(ScanPayContract.View view) {
        this.view = view;
    }

    /**
     * 获取付款码
     */
    @Override
    public void getCustomerPaymentCode(final Context context, String deviceId) {
        // In onResult, codes 001, 002 and 003 each map to one view state. Other codes and failures
        // produce no view call.
        EasySupportApi.getInstance().getCustomerPaymentCode(deviceId, new ResponseHandler(context, false, false) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                if (response.isSuccess()) {
                    // The parsed bean goes to the view and, through EventBus, to any subscriber
                    // for ScanPayCodeBean.
                    ScanPayCodeBean scanPayCodeBean = (ScanPayCodeBean) new JsonHelper<ScanPayCodeBean>().fromJson(response.getResult(), ScanPayCodeBean.class);
                    view.showPayCode(scanPayCodeBean);
                    EventBus.getDefault().post(scanPayCodeBean);
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                if (response.getCode() != null) {
                    switch (response.getCode()) {
                        case "001":
                            view.showSellerNoOpen();
                            break;
                        case "002":
                            view.showCustomerNoOpen();
                            break;
                        case "003":
                            view.unBindMachine();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * 获取付款状态信息
     */
    @Override
    public void getCustomerPaymentInfo(final Context context, final String requestId) {
        // Turns polling back on at every call, including the repeat calls from the timer below, so
        // stopping takes effect only if setPolling(false) comes after the latest call has started.
        setPolling(true);
        EasySupportApi.getInstance().getCustomerPaymentInfo(requestId, new ResponseHandler(context, false, false) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                // The response's payment value is passed to the view as the completed payment.
                String payments = response.getString("payment");
                view.paySuccess(payments);
            }

            @Override
            public void onResult(ApiResponse response) {
                if (response.getCode() == null) {
                    return;
                }
                switch (response.getCode()) {
                    // Code 001 requests a new payment code using the device id held by App's
                    // context, and ends this polling chain.
                    case "001":
                        //重新获取付款码
                        getCustomerPaymentCode(context, App.getContext().deviceUniqueIndentify);
                        break;
                    // Code 002 waits one second, then queries again only if polling is still on.
                    // Since no scheduler is given, RxJava's default computation scheduler runs the
                    // timer, so the repeat call runs off the caller's thread. For example,
                    // setPolling(false) during that second drops the re-query.
                    case "002":
                        //间隔1秒后继续查询
                        Observable.timer(1, TimeUnit.SECONDS)
                                .filter(new Func1<Long, Boolean>() {
                                    @Override
                                    public Boolean call(Long aLong) {
                                        return isPolling();
                                    }
                                })
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        getCustomerPaymentInfo(context, requestId);
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    public void cannelScanPay(final Context context) {
        // Only a successful close is reported to the view.
        EasySupportApi.getInstance().submitCloseScanCodePay(new ResponseHandler(context) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                view.cannelScanPaySuccess();
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    public void getScanCodePayVerifyCode(final Context context) {
        // The response's checkCode field goes to the view.
        EasySupportApi.getInstance().getScanCodePayVerifyCode(2, new ResponseHandler(context) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                view.setCheckCode(response.getString("checkCode"));
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    public void submitBindNewDevice(final Context context, final String validateCode, String deviceId) {
        // Unlike the other requests, a failure here is reported to the view through
        // bindMachineErroe.
        EasySupportApi.getInstance().submitBindNewDevice(validateCode,deviceId,new ResponseHandler(context){
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                view.bindMachineSuccess();
            }

            @Override
            public void onFailure(int code) {
                view.bindMachineErroe();
            }
        });
    }
}
