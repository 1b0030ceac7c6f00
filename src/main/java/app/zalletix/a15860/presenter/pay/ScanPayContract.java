/*
 * Declares the contract between the scan-to-pay screen and its presenter. View lists the callbacks
 * the presenter makes for payment codes, payment results, open status and device binding.
 * Presenter lists the network requests the screen can start. Model declares no methods.
 */
package app.zalletix.a15860.presenter.pay;

import android.content.Context;

import app.zalletix.a15860.model.javabean.pay.ScanPayCodeBean;

public class ScanPayContract {
    interface Model {

    }

    public interface View {
        void showPayCode(ScanPayCodeBean payCode);

        void showSellerNoOpen();

        void showCustomerNoOpen();

        void paySuccess(String payMent);

        void unBindMachine();

        void cannelScanPaySuccess();

        void setCheckCode(String checkCode);

        void bindMachineSuccess();

        void bindMachineErroe();

    }

    interface Presenter {
        void getCustomerPaymentCode(Context context, String deviceId);

        void getCustomerPaymentInfo(Context context, String requestId);

        void cannelScanPay(Context context);

        void getScanCodePayVerifyCode(Context context);

        void submitBindNewDevice(Context context, String validateCode, String deviceId);
    }
}
