/*
 * Lets the signed-in customer enter a recharge amount, pick a payment method from a
 * server-supplied list and pay, then shows the outcome in a panel inflated from a ViewStub. As
 * contract view callbacks, setData receives the recharge rules and startPay receives order data
 * after the pay button submits. doPay decrypts the order's credentials and starts WxPayProcessor
 * or AlipayProcessor according to mSelectPayMenthod. The processors' status callbacks route to
 * paySuccess, payCancel or payFailure. mBean, minMoney and mSelectPayMenthod are shared state read
 * by both the Rx listeners and these callbacks.
 */
package app.zalletix.client.view.customer;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.a15860.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.a15860.model.javabean.customer.OnlineRechargeSuccessBean;
import app.zalletix.shop.presenter.customer.OnlineRechargeContract;
import app.zalletix.shop.presenter.customer.OnlineRechargePresenter;
import app.zalletix.a15860.sdk.pay.AlipayProcessor;
import app.zalletix.a15860.sdk.pay.IPayCallBack;
import app.zalletix.a15860.sdk.pay.WxPayProcessor;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.CipherUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.LogUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OnlineRechargeFragment extends BaseFragment implements OnlineRechargeContract.View,IPayResult<OnlineRechargeDataBean> {

    @Bind(R.id.recharge_amount_et)
    EditText mRechargeAmountEt;
    @Bind(R.id.third_party_pay_elv)
    ExactlyListView mThirdPartyPayElv;
    @Bind(R.id.pay_btn)
    TextView mPayBtn;
    @Bind(R.id.get_amount_tips_tv)
    TextView mGetAmountTipsTv;
    @Bind(R.id.get_amount_tips_ll)
    LinearLayout mGetAmountTipsLl;
    @Bind(R.id.recharge_result_vs)
    ViewStub mRechargeResultVs;

    /**
     * Created in initView before any load request, because onLoadData and the pay handler both go
     * through it.
     */
    private OnlineRechargeContract.Presenter mPresenter;

    /**
     * Built on the first setData call and never rebuilt, so later setData calls do not refresh the
     * payment method list.
     */
    private CommonAdapter<OnlineRechargeBean.PayMethod> mPayTypeAdapter;

    /**
     * Payment method code sent with the order and switched on in doPay: 1 takes the WxPayProcessor
     * branch and 2 the AlipayProcessor branch. It starts at 2 and changes only when a list row is
     * clicked, whatever method the pre-checked first row holds.
     */
    private int mSelectPayMenthod = 2;

    /**
     * Latest rules from setData. It is null until the first call, which is why the amount listener
     * checks it before comparing against the maximum.
     */
    private OnlineRechargeBean mBean;
    /**
     * Stays 0 unless the rules give a positive minimum, and 0 disables the minimum check on pay.
     */
    private double minMoney;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_online_recharge, false, true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        // Order matters here: the presenter must exist before onLoadData uses it, and the views
        // must be bound before bindEvent subscribes to them. The first load sends "0".
        mPresenter = new OnlineRechargePresenter(this);

        ButterKnife.bind(this, view);
        super.initView();
        onLoadData("0");

        bindEvent();
    }

    /**
     * All three streams are tied to the hosting activity through bindToLifecycle, not to this
     * fragment's view.
     */
    private void bindEvent() {
        //金额输入
        RxTextView.textChanges(mRechargeAmountEt).debounce(600, TimeUnit.MILLISECONDS)
                .compose(getAppContext().<CharSequence>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence o) {
                        //超过最大充值金额，提示
                        if(!StringUtils2.isEmpty(o.toString())) {
                            // Runs 600 ms after the last keystroke, so typing 150 quickly yields
                            // one check. If the max is 100, a toast appears and the field is reset
                            // to 100. That reset is itself a text change, and 100 is not above
                            // 100, so the next pass calls onLoadData("100"). An empty field skips
                            // both branches, so clearing the field triggers no reload.
                            if(mBean != null && NumberUtils.toDouble(o.toString()) > NumberUtils.toDouble(mBean.getMaxRechargeAmount())) {
                                ToastUtils.show(getActivity(), mBean.getMaxRechargeAmount() + "");
                                RxTextView.text(mRechargeAmountEt).call(mBean.getMaxRechargeAmount());
                            } else {
                                // Each accepted amount requests the rules again, so setData runs
                                // with figures for that amount.
                                onLoadData(o.toString());
                            }

                        }
                    }
                });

        // throttleFirst keeps the first click and drops the rest for one second, so a double tap
        // submits one order.
        RxView.clicks(mPayBtn).throttleFirst(1, TimeUnit.SECONDS)
                .compose(getAppContext().<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void o) {
                       String amount = mRechargeAmountEt.getText().toString().trim();
                        // Checks run in order: a non-positive amount is rejected first, then an
                        // amount under a positive minimum shows the rules' tip, and only then is
                        // the order submitted. With a minimum of 50, entering 30 shows the tip and
                        // entering 60 submits. minMoney is positive only after setData has stored
                        // mBean, so mBean is set when the tip is read.
                        if(NumberUtils.toDouble(amount) <= 0) {
                            ToastUtils.show(getActivity(),"");
                        }else if(minMoney > 0 && NumberUtils.toDouble(amount) < minMoney){
                            ToastUtils.show(getActivity(),mBean.getRechargeTips());
                        }else {
                            mPresenter.submitPayOnlineRecharge(AppSession.session.getCustomerId() + "",
                                    amount, "" + mSelectPayMenthod);
                        }
                    }
                });
        //支付方式选择
        RxAdapterView.itemClicks(mThirdPartyPayElv).throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(getAppContext().<Integer>bindToLifecycle())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        // The single-choice state is kept by hand: the clicked row is checked, and
                        // its pay method string is parsed into the int code that doPay switches
                        // on.
                        togglePayTypeCheck(o);
                        mSelectPayMenthod = NumberUtils.toInt(mPayTypeAdapter.getItem(o).getPayMethod());
                    }
                });
    }

    /**
     * Unchecks the box in every current child row, then checks the one at checkPosition. The
     * adapter position is used directly as a child index, and nothing happens while the list has
     * no children.
     */
    private void togglePayTypeCheck(int checkPosition) {
        if (mThirdPartyPayElv.getChildCount() > 0) {
            View childView;
            CheckBox chooseCb;

            for (int i = 0; i < mThirdPartyPayElv.getChildCount(); i++) {
                childView = mThirdPartyPayElv.getChildAt(i);
                chooseCb = ButterKnife.findById(childView, R.id.pay_check_cb);
                chooseCb.setChecked(false);
            }
            childView = mThirdPartyPayElv.getChildAt(checkPosition);
            chooseCb = ButterKnife.findById(childView, R.id.pay_check_cb);
            chooseCb.setChecked(true);
        }
    }


    /**
     * Requests recharge rules for the session customer. The string is sent as given: "0" on the
     * first load, and the typed amount afterwards.
     */
    public void onLoadData(String rechargeDonation) {
        mPresenter.getOnlineRechargeInfo(AppSession.session.getCustomerId() + "", rechargeDonation);
    }


    public static Fragment newInstance() {

        return new OnlineRechargeFragment();
    }

    /**
     * Casts the hosting activity to BaseActivity, which bindEvent needs for bindToLifecycle. The
     * host must be one.
     */
    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String tip) {
        ToastUtils.show(getActivity(), tip);
    }

    @Override
    public void showCheckRechargeDialog(OnlineRechargeBean bean) {
    }

    @Override
    public void showRechargeResultSuccess(OnlineRechargeSuccessBean bean) {
        // A null bean leaves the form unchanged. ViewStub.inflate replaces the stub and works only
        // once, so this panel can be shown once per view.
        if(bean != null) {
            View newView = mRechargeResultVs.inflate();

            ButterKnife.findById(newView, R.id.recharge_info_ll).setVisibility(View.VISIBLE);

            TextView result = (TextView) ButterKnife.findById(newView, R.id.result_tips_tv);
            TextView amount = (TextView) ButterKnife.findById(newView, R.id.recharge_amount_tv);
            TextView donate = (TextView) ButterKnife.findById(newView, R.id.donate_amount_tv);
            TextView balance = (TextView) ButterKnife.findById(newView, R.id.account_balance_tv);
            TextView orderNo = (TextView) ButterKnife.findById(newView, R.id.order_no_tv);
            TextView type = (TextView) ButterKnife.findById(newView, R.id.pay_tips_tv);
            TextView time = (TextView) ButterKnife.findById(newView, R.id.pay_time_tv);
            TextView walletBtn = (TextView) ButterKnife.findById(newView, R.id.back_wallet_tv);

            // Status "1" gets a fixed message and "2" gets empty text. Any other status keeps the
            // layout's default text, and getStatus must not return null.
            if (bean.getStatus().equals("1")) {
                result.setText("支付确认中，请稍后");
            } else if (bean.getStatus().equals("2")) {
                result.setText("");
            }

            // Concatenating with "" turns each value into text, and a missing value shows as
            // "null".
            type.setText("" + bean.getPayTypeTips());
            orderNo.setText("" + bean.getRechargeOrderNo());
            balance.setText("" + bean.getAccountAmount());
            donate.setText("" + bean.getDonationAmount());
            donate.setVisibility(View.VISIBLE);
            amount.setText("" + bean.getRechargeAmount());
            time.setText("" + bean.getPayTime());

            // Opens MyWalletActivity, taking at most one click per second.
            RxView.clicks(walletBtn).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            startActivity(new Intent(getActivity(), MyWalletActivity.class), true);
                        }
                    });
        }

    }

    /**
     * mBean and minMoney are updated on every call. The list adapter and the tips panel are set up
     * only on the first call, because both sit inside the null-adapter check.
     */
    @Override
    public void setData(OnlineRechargeBean bean) {
        mBean = bean;
        // A minimum of "50" sets minMoney to 50 and the hint to 50. Zero or less leaves both as
        // they were.
        if(NumberUtils.toInt(bean.getMinRechargeAmount()) > 0) {
            minMoney = NumberUtils.toInt(bean.getMinRechargeAmount());
            mRechargeAmountEt.setHint(bean.getMinRechargeAmount() + "");
        }

        if(mPayTypeAdapter == null) {
            mPayTypeAdapter = new CommonAdapter<OnlineRechargeBean.PayMethod>(getActivity(),
                    R.layout.item_online_thirdpart_pay_list,
                    bean.getSupportPayMethodList()) {
                @Override
                protected void convert(ViewHolder holder, OnlineRechargeBean.PayMethod o, int pos) {
                    ImageLoader.getInstance().displayImage(o.getPicUrl(), R.drawable.empty_image_shop, ((ImageView) holder.getView(R.id.pay_logo_iv)));
                    holder.setText(R.id.pay_title_tv, o.getTitle());
                    // Only the row at position 0 is checked when drawn. Any later change of check
                    // state is done by togglePayTypeCheck.
                    if (pos == 0) {
                        holder.setChecked(R.id.pay_check_cb, true);
                    }
                }
            };

            mThirdPartyPayElv.setAdapter(mPayTypeAdapter);

            // Tip entries are joined with ";", so entries a and b show as "a;b". Otherwise the
            // panel is hidden.
            if (!CollectionUtils.isEmpty(bean.getOnlineRechargeList())) {
                mGetAmountTipsLl.setVisibility(View.VISIBLE);
                mGetAmountTipsTv.setText(StringUtils2.join(bean.getOnlineRechargeList(), ";"));
            } else {
                mGetAmountTipsLl.setVisibility(View.GONE);
            }
            // Lets long joined tips scroll inside the TextView.
            mGetAmountTipsTv.setMovementMethod(new ScrollingMovementMethod());
        }
    }

    @Override
    public void startPay(OnlineRechargeDataBean bean) {
        // Dispatches on mSelectPayMenthod as it stands when this callback runs.
        LogUtil.error(bean.toString());
        doPay(mSelectPayMenthod,bean);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Builds credentials for the chosen processor by decrypting order fields with a key made from
     * session data, then starts payment. A type other than 1 or 2 matches no case, and nothing
     * happens. The session mobile number needs at least four characters for the key's substring.
     */
    private void doPay(final int type,final OnlineRechargeDataBean bean) {
        // key made of business id, customer id and the last four digits of the mobile number
        String aesKey = AppSession.session.getGuideBean().getBusinessId() + AppSession.session.getCustomerId() + AppSession.session.getMobile().substring(AppSession.session.getMobile().length()-4,AppSession.session.getMobile().length());
        // Pattern "0" prints no decimals and rounds to a whole number.
        DecimalFormat decimalFormat = new DecimalFormat("0");
        switch (type) {
            case 1: {
                LogUtil.error("appid：" + bean.getAppid());

                String appid = CipherUtils.decrypt(aesKey, bean.getAppid(), 1);
                String publickey = CipherUtils.decrypt(aesKey, bean.getApiKey(), 1);
                String part = CipherUtils.decrypt(aesKey, bean.getMerchanId(), 1);
                String orderPriceStr = CipherUtils.decrypt(aesKey, bean.getOrderPriceStr(), 1);
                // Scales the decrypted price to hundredths: "12.50" becomes 1250.0, and the format
                // below turns that into the total fee "1250".
                orderPriceStr = String.valueOf(NumberUtils.toDouble(orderPriceStr) * 100);
                orderPriceStr = decimalFormat.format(Double.parseDouble(orderPriceStr));

                WxPayProcessor.PayRequestBuilder builder = new WxPayProcessor.PayRequestBuilder();
                builder.setAppId(appid);
                builder.setApiKey(publickey);
                builder.setMchId(part);
                builder.setOutTradeNo(bean.getOrderNo());
                builder.setNotifyUrl(bean.getNotifyUrl());
                builder.setBody(AppSession.session.getGuideBean().getBusinessName() + "");
                builder.setTotalFee("" + orderPriceStr);
                WxPayProcessor psdk = new WxPayProcessor(getActivity(), builder, new IPayCallBack() {
                    @Override
                    public void payCallBack(int status) {
                        // Status 0 means success, -2 cancel and -1 failure. Any other code is
                        // ignored.
                        switch (status) {
                            case 0:
                                paySuccess(bean);
                                break;
                            case -2:
                                payCancel();
                                break;
                            case -1:
                                payFailure();
                                break;
                        }
                    }
                });
                psdk.pay();
                break;
            }


            case 2: {
                AlipayProcessor.AlipayParams alipayParams = new AlipayProcessor.AlipayParams();
                alipayParams.setPartner(CipherUtils.decrypt(aesKey, bean.getParnter(), 1));
                alipayParams.setPrivateKey(CipherUtils.decrypt(aesKey, bean.getPrivateKey(), 1));
                // The public key and account type are used as received, while partner, private
                // key, seller, price and currency are decrypted first.
                alipayParams.setPublicKey(bean.getPublickey());
                alipayParams.setSeller(CipherUtils.decrypt(aesKey, bean.getSeller(), 1));
                alipayParams.setNotifyUrl(bean.getNotifyUrl());

                alipayParams.setTradeNo(bean.getOrderNo());
                alipayParams.setSubject("" + AppSession.session.getGuideBean().getBusinessName());
                alipayParams.setBody("" + AppSession.session.getGuideBean().getBusinessName());
                String orderPriceStr = CipherUtils.decrypt(aesKey, bean.getOrderPriceStr(), 1);
                // Unlike the WxPayProcessor branch, the price stays in its own unit and goes
                // through StringUtils2.formatPrice.
                orderPriceStr = StringUtils2.formatPrice(NumberUtils.toDouble(orderPriceStr));
                alipayParams.setTotalFee(orderPriceStr);
                alipayParams.setOrderNo(bean.getOrderNo());
                alipayParams.setCurrency(CipherUtils.decrypt(aesKey, bean.getCurrency(),1));
                alipayParams.setAccountType(bean.getAccountType());

                AlipayProcessor alipayProcessor = new AlipayProcessor(getActivity(), alipayParams, new IPayCallBack() {
                    @Override
                    public void payCallBack(int status) {
                        LogUtil.error(""+status);
                        switch (status) {
                            case 0:
                                paySuccess(bean);
                                break;
                            case -2:
                                payCancel();
                                break;
                            case -1:
                                payFailure();
                                break;
                            default:
                                break;
                        }
                    }
                });
                alipayProcessor.pay();
                break;
            }
        }
    }
    @Override
    public void paySuccess(OnlineRechargeDataBean bean) {
        // Requests the completed order's details by its order id.
        mPresenter.getRechargeSuccessInfo(AppSession.session.getCustomerId() + "", bean.getOrderId());
    }

    @Override
    public void payFailure() {
        LogUtil.error("payFailure");
      // Opens PayFailureActivity, whose back controls just finish it.
      startActivity(new Intent(getActivity(), PayFailureActivity.class),false);
    }

    @Override
    public void payCancel() {
        // Only logs, so after cancelling the user stays on the form with the amount still entered.
        LogUtil.error("payCancel");
    }
}
