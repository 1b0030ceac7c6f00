/*
 * Declares the roles for online recharge: loading recharge info for a minimum amount, submitting a
 * payment with an amount and pay type, and fetching the result for a recharge id. The view has one
 * method per outcome: showing the info and a confirmation dialog, starting payment, and showing
 * success.
 */
package app.zalletix.shop.presenter.customer;

import app.zalletix.a15860.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.a15860.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.a15860.model.javabean.customer.OnlineRechargeSuccessBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ResponseHandler;

import rx.Observable;

public interface OnlineRechargeContract {

    interface View{
        BaseActivity getAppContext();
        void setData(OnlineRechargeBean onlineRechargeBean);
        void showCheckRechargeDialog(OnlineRechargeBean onlineRechargeBean);
        void startPay(OnlineRechargeDataBean onlineRechargeDataBean);
        void showRechargeResultSuccess(OnlineRechargeSuccessBean onlineRechargeSuccessBean);
        void toast(String msg);
    }

    interface Presenter{
        void getOnlineRechargeInfo(String token,String minAmount);
        void submitPayOnlineRecharge(String token,String num,String payType);
        void getRechargeSuccessInfo(String token,String id);
    }

    interface Model {
        Observable<OnlineRechargeBean> getOnlineRechargeInfo(BaseActivity context, String token, String minAmount);
        Observable<OnlineRechargeDataBean> submitPayOnlineRecharge(BaseActivity context, String token, String num, String payType);
        /**
         * Unlike the other two model calls, this returns nothing and reports through the
         * ResponseHandler the caller supplies.
         */
        void getRechargeSuccessInfo(BaseActivity context, String token, String id, ResponseHandler responseHandler);
    }

}
