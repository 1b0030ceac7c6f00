/*
 * Declares the roles for topping up the account balance with a card. The card is first looked up
 * by code and password and then submitted, and both steps yield a RechargeBean.
 */
package app.zalletix.shop.presenter.customer;

import app.zalletix.a15860.model.javabean.customer.RechargeBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface RechargeCardContract {

    interface View{
        BaseActivity getAppContext();
        /**
         * Receives the looked-up card, while showRechargeResultSuccess receives the result of the
         * submit.
         */
        void showCheckRechargeDialog(RechargeBean rechargeBean);
        void showRechargeResultSuccess(RechargeBean rechargeBean);
        void toast(String msg);
    }

    interface Presenter{
        void getRechargeableCardInfo(String token,String code,String password);
        void submitRechargeableCardToAccountBalance(String token,String code,String password);
    }

    interface Model {
        Observable<RechargeBean> getRechargeableCardInfo(BaseActivity context,String token,String code,String password);

        Observable<RechargeBean> submitRechargeableCardToAccountBalance(BaseActivity context,String token,String code,String password);
    }

}
