/*
 * Wallet screen driven by two presenters. MyWalletPresenter loads the balance and the feature
 * switches into showMyWalletData. RechargeCardPresenter runs a two-step card recharge. Tapping
 * card recharge checks both fields and asks for a card lookup, which leads to
 * showCheckRechargeDialog. Confirming there submits the card, and success lands in
 * showRechargeResultSuccess. Both presenters are created in initView and take this activity as
 * their view, so initView must run before initData. The scan-pay, online-recharge and
 * card-recharge entries are shown only when the wallet data flags them.
 */
package app.zalletix.client.view.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.MyWalletBean;
import app.zalletix.a15860.model.javabean.customer.RechargeBean;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.shop.presenter.customer.MyWalletContract;
import app.zalletix.shop.presenter.customer.MyWalletPresenter;
import app.zalletix.shop.presenter.customer.RechargeCardContract;
import app.zalletix.shop.presenter.customer.RechargeCardPresenter;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;

/**
 * 我的钱包：余额和说明、资金明细入口、扫码付入口（商家开通时）、在线充值（商家开通时，OnlineRechargeFragment）、充值卡充值（卡号和密码，先查卡再确认充入余额），
 * 下方是消费记录（ConsumptionFragment）。
 */
public class MyWalletActivity extends RealBaseActivity implements MyWalletContract.View, RechargeCardContract.View, View.OnClickListener {

    /**
     * initData uses this, so it must already exist from initView.
     */
    private MyWalletContract.Presenter walletPresenter;
    private RechargeCardContract.Presenter rechargeCardPresenter;
    private TextView balanceTv, tipsTv;
    private EditText cardNoEt, cardPwdEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_wallet, 0);
    }

    @Override
    public void initView() {
        walletPresenter = new MyWalletPresenter(this);
        rechargeCardPresenter = new RechargeCardPresenter(this);
        findViewById(R.id.iv_wallet_back).setOnClickListener(this);
        balanceTv = (TextView) findViewById(R.id.tv_wallet_balance);
        tipsTv = (TextView) findViewById(R.id.tv_wallet_tips);
        cardNoEt = (EditText) findViewById(R.id.et_wallet_card_no);
        cardPwdEt = (EditText) findViewById(R.id.et_wallet_card_pwd);
        findViewById(R.id.tv_wallet_capital).setOnClickListener(this);
        findViewById(R.id.tv_wallet_scan_pay).setOnClickListener(this);
        findViewById(R.id.tv_wallet_recharge_card).setOnClickListener(this);
        findViewById(R.id.tv_wallet_recharge_online).setOnClickListener(this);
        // Adds the consumption list only when the container is empty. When the activity is
        // recreated, the fragment manager restores the old fragment, and adding again would stack
        // a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_wallet_consumption) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_wallet_consumption, new ConsumptionFragment()).commit();
        }
    }

    @Override
    public void initData() {
        // The customer id is turned into a string by appending "".
        walletPresenter.getCustomerWallet(AppSession.session.getCustomerId() + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wallet_back:
                finishAnimation();
                break;
            case R.id.tv_wallet_capital:
                startActivity(new Intent(this, CapitalSubsidiaryActivity.class), false);
                break;
            case R.id.tv_wallet_scan_pay:
                PageNavigator.openScanPay(this);
                break;
            case R.id.tv_wallet_recharge_online:
                // 在线充值页盖在钱包上；充值成功后它的“返回钱包”另开一个钱包页
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, OnlineRechargeFragment.newInstance()).commit();
                break;
            case R.id.tv_wallet_recharge_card:
                // Input is trimmed, so fields holding only spaces count as empty and are rejected
                // below.
                String cardNo = cardNoEt.getText().toString().trim();
                if (StringUtils2.isEmpty(cardNo) || StringUtils2.isEmpty(cardPwdEt.getText().toString().trim())) {
                    toast("请输入充值卡号和密码");
                    return;
                }
                // The password is read again from its field rather than stored. Nothing is kept
                // between the lookup and the confirm step.
                rechargeCardPresenter.getRechargeableCardInfo(AppSession.session.getCustomerId() + "", cardNo, cardPwdEt.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void showMyWalletData(MyWalletBean bean) {
        // The balance is shown with a ¥ prefix.
        balanceTv.setText("¥" + bean.getAccountAmount());
        StringUtils2.setText(tipsTv, bean.getAccountBalanceTips());
        // Each switch is compared with "1". Any other value, including null, hides the entry,
        // since "1".equals(null) is false.
        findViewById(R.id.tv_wallet_scan_pay).setVisibility("1".equals(bean.getIsOpenScanCodePay()) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_wallet_recharge_online).setVisibility("1".equals(bean.getIsOpenOnlineRecharge()) ? View.VISIBLE : View.GONE);
        // For card recharge, the whole input row is hidden, not just the button.
        findViewById(R.id.ll_wallet_recharge_card).setVisibility("1".equals(bean.getIsOpenRechargeableCard()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCheckRechargeDialog(RechargeBean rechargeBean) {
        // The card's face value comes from the lookup result. Cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("充值卡面额 ¥" + rechargeBean.getCardBalance() + "，确定充入余额？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both fields are read again at confirm time, so the submission uses
                        // whatever they hold at that moment.
                        rechargeCardPresenter.submitRechargeableCardToAccountBalance(AppSession.session.getCustomerId() + "",
                                cardNoEt.getText().toString().trim(), cardPwdEt.getText().toString().trim());
                    }
                }).show();
    }

    @Override
    public void showRechargeResultSuccess(RechargeBean rechargeBean) {
        toast("充值成功");
        // After success the inputs are cleared. The balance is updated from the recharge result
        // without reloading the wallet.
        cardNoEt.setText("");
        cardPwdEt.setText("");
        balanceTv.setText("¥" + rechargeBean.getAccountBalance());
    }

    @Override
    public BaseActivity getAppContext() {
        // Presenters get their context through this method.
        return this;
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(this, msg);
    }
}
