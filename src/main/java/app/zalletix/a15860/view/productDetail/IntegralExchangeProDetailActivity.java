/*
 * Shows one points-exchange item passed in the intent and lets the customer redeem it. initView
 * reads the bean and fills the page. The exchange button hands the customer id and record id to
 * ExchangeDetailPresenter, which answers through showExchangeResultData on success or through
 * toast otherwise. The button is disabled while a request is pending and is re-enabled only by
 * toast.
 */
package app.zalletix.a15860.view.productDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.CouponDetailBean;
import app.zalletix.client.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.a15860.presenter.integral.ExchangeDetailPresenter;
import app.zalletix.a15860.presenter.integral.IntegralExchangeProDetailContract;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.client.view.integral.IntegralExchangeResultBean;
import app.zalletix.store.model.RefreshEvent;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分兑换商品详情：图片、名称、所需积分、剩余数量，点“立即兑换”用积分兑换（extra "integralExchange" 是
 * IntegralExchangeBean）；兑换成功后显示兑换码和剩余积分，并通知积分页刷新。
 */
public class IntegralExchangeProDetailActivity extends RealBaseActivity implements IntegralExchangeProDetailContract.View, View.OnClickListener {

    /**
     * Null only when the extra is missing; in that case initView finishes before any view reads
     * it.
     */
    private IntegralExchangeBean exchangeBean;
    private IntegralExchangeProDetailContract.Presenter mPresenter;
    private TextView exchangeBtn;
    private TextView exchangeCodeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_integral_exchange_pro_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        exchangeBean = (IntegralExchangeBean) getIntent().getSerializableExtra("integralExchange");
        // Created before the null check, so the presenter exists even when the screen finishes at
        // once.
        mPresenter = new ExchangeDetailPresenter(this);
        ((TextView) findViewById(R.id.tv_title)).setText("兑换详情");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        exchangeBtn = (TextView) findViewById(R.id.tv_exchange);
        exchangeBtn.setOnClickListener(this);
        exchangeCodeTv = (TextView) findViewById(R.id.tv_exchange_code);
        // With no item there is nothing to show, so the screen finishes and skips the filling
        // below, which would dereference the bean.
        if (exchangeBean == null) {
            finish();
            return;
        }
        // An empty picture URL leaves the layout's own image in place.
        if (StringUtils2.isNotEmpty(exchangeBean.getPicUrl())) {
            ImageLoader.getInstance().displayImage(exchangeBean.getPicUrl(), (ImageView) findViewById(R.id.iv_exchange_pic));
        }
        ((TextView) findViewById(R.id.tv_exchange_title)).setText(exchangeBean.getTitle());
        ((TextView) findViewById(R.id.tv_exchange_point)).setText(exchangeBean.getExchagePointNum() + "积分");
        // NumberUtils.toInt turns the string count into an int.
        int surplusNum = NumberUtils.toInt(exchangeBean.getSurplusNum());
        // -1 是不限量
        ((TextView) findViewById(R.id.tv_surplus_num)).setText(surplusNum == -1 ? "不限量" : "剩余" + surplusNum + "件");
        // Only exactly 0 disables the button; -1 and positive counts keep it active.
        if (surplusNum == 0) {
            exchangeBtn.setEnabled(false);
            exchangeBtn.setText("已兑完");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_exchange:
                // The button is disabled before the request, so repeated taps send no second
                // exchange.
                exchangeBtn.setEnabled(false);
                // 契约的参数顺序：顾客 id 在前，兑换记录 id 在后
                mPresenter.submitPointExchane(AppSession.session.getCustomerId() + "", exchangeBean.getRecordId());
                break;
            default:
                break;
        }
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void showIntegralExcnangeDetailData(CouponDetailBean couponDetailBean) {
        // 券的详情不在本页显示
    }

    @Override
    public void showExchangeResultData(IntegralExchangeResultBean resultBean) {
        // The button stays disabled after success, so the same item cannot be exchanged again from
        // this screen.
        exchangeBtn.setText("已兑换");
        exchangeCodeTv.setVisibility(View.VISIBLE);
        exchangeCodeTv.setText("兑换码：" + resultBean.getExchageCode() + "\n剩余积分：" + resultBean.getAvailablePoint());
        // Tells the caller that the exchange happened, and the RefreshEvent lets any subscribed
        // points screen reload.
        setResult(RESULT_OK);
        EventBus.getDefault().post(new RefreshEvent(true));
    }

    @Override
    public void toast(String message) {
        // Failures arrive here, so the button is re-enabled for a retry.
        exchangeBtn.setEnabled(true);
        ToastUtils.show(this, message);
    }
}
