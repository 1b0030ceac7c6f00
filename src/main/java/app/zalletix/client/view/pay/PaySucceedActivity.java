/*
 * Asks the server for the outcome of the payment of the order number passed in the intent, then
 * renders a normal order, points exchange or group-buy success layout. initData must run before
 * the query so that orderNo is set. The response handler fills the shared fields that initPage,
 * the refund links and onClick read later. A warning response makes the runnable re-query at
 * 1.5-second intervals, up to a fixed count. Code "002" hands off to PayFailedActivity with the
 * refund data, and other non-warning results show their message as a toast.
 */
package app.zalletix.client.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.a15860.center.AddressCenter;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.client.model.javabean.liveShow.LiveEventBean;
import app.zalletix.a15860.model.javabean.pay.PaySuccessBean;
import app.zalletix.client.utils.CountDownUtil;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.client.view.integral.IntegralParadiseActivity;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功
 */
public class PaySucceedActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * May switch from 0 to 2 inside the response handler when the paid order turns out to belong
     * to a group-buy activity.
     */
    private int pageType = 0;           //0 正常下单，1 兑换（积分），2 拼团下单
    /**
     * Taken from the intent and sent with every query, including each repeat made by the runnable.
     */
    private String orderNo = "";           // 订单编号
    private String orderId = "";            //  订单id
    private PaySuccessBean paySuccessBean;
    /**
     * Runs the delayed re-queries on the thread that created this activity.
     */
    final Handler handler = new Handler();
    /**
     * Set from the bean on a parsed response, or from the "moneyId" field on code "002". It is
     * passed as text to the refund screens.
     */
    public int moneyId;
    /**
     * Counts the re-queries the runnable has made; polling stops once it exceeds 10.
     */
    public int runCount = 0;
    /**
     * Also set to true for code "002" and for other non-warning results, so the runnable stops
     * re-querying whenever a final answer arrives.
     */
    public boolean isSucceed = false;//是否支付成功 true-支付成功、false-依然在支付中
    public TextView tvExcessPaymentText;

    /**
     * Formats the paid amount with exactly two decimals, for example 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private boolean isCashOnDelivery;//货到付款
    private boolean isCityDelivery;//同城配送
    /**
     * Read from the top level of the response, not from the bean, and used together with
     * serverTime to compute the remaining countdown.
     */
    private String endPayTime;  //拼团结束时间
    private String serverTime;  //拼团服务器时间
    /**
     * Stays 0 until a response has been parsed. Value 1 selects the refund application screen, and
     * any other value selects the refund details.
     */
    private int refundMethod;//退款方式


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_pay_succeed, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ibt_back).setOnClickListener(this);
        tvExcessPaymentText = (TextView) findViewById(R.id.tv_excessPaymentText);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Defaults to 0, the normal order flow, when the caller passes no page type.
        pageType = intent.getIntExtra("pageType", 0);
        orderNo = intent.getStringExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO");
        getPaySuccessInfo();
    }

    /**
     * 获取支付完成的信息
     */
    public void getPaySuccessInfo() {
        // Nothing is requested, and no loading indicator starts, unless a session is logged in.
        if (AppSession.isLogin()) {
            startLoading();
            EasySupportApi.getInstance().getPaySuccessInfo(AppSession.session.getCustomerId(), orderNo, new ResponseHandler(PaySucceedActivity.this, false, false) {
                @Override
                public void onApiResponse(ApiResponse response) throws Exception {
                    JsonHelper<PaySuccessBean> js = new JsonHelper<>();
                    // The result is parsed and the shared fields are filled before isSuccess is
                    // checked, so a later onResult branch can still use values such as
                    // refundMethod.
                    paySuccessBean = js.fromJson(response.getResult(), PaySuccessBean.class);
                    moneyId = paySuccessBean.getMoneyId();
                    refundMethod = paySuccessBean.getRefundMethod();
                    endPayTime = response.getString("groupEndTime");
                    serverTime = response.getString("serverTime");
                    isCashOnDelivery = paySuccessBean.isCashOnDelivery();
                    isCityDelivery = paySuccessBean.isCityDelivery();
                    if (response.isSuccess()) {
                        //支付成功
                        isSucceed = true;
                        orderId = paySuccessBean.getOrderId();
                        // Only the normal order flow builds the order summary. Points exchange
                        // (pageType 1) goes straight to initPage.
                        if (pageType == 0) {
                            // Posts a live-payment event only when the live id converts to a
                            // number above 0.
                            if (NumberUtils.toIntOrDefault(0, paySuccessBean.getLiveId()) > 0) {
                                LogUtil.debug("LiveId == " + paySuccessBean.getLiveId());
                                EventBus.getDefault().post(new LiveEventBean(1, "LIVE_PAY_SUCCESS"));
                            }
                            initPaySucceedMessage(paySuccessBean);
                            //非拼团
                            if (StringUtils2.isEmpty(paySuccessBean.getGroupActivityId())) {
                                //是否到门店自提
                                showIsStorePick(paySuccessBean);
                            } else {//拼团
                                // Marks the page as group-buy so initPage shows the group section
                                // instead of the plain success layout.
                                pageType = 2;
                                initGroupOnMessage(paySuccessBean);
                            }
                        }
                        initPage();
                    }
                }

                @Override
                public void onResult(ApiResponse response) {
                    super.onResult(response);
                    try {
                        if (response.isWarning()) {
                            // A warning means the payment is still processing, so the runnable is
                            // scheduled 1.5 seconds later. It calls getPaySuccessInfo again, which
                            // schedules the next run if the answer is still a warning.
                            handler.postDelayed(runnable, 1500);
                        } else if (response.getCode().equals("002")) {//支付失败
                            isSucceed = true;
                            int orderid = response.getInt("orderId");
                            moneyId = response.getInt("moneyId");
                            double money = response.getDouble("refundMoney");
                            // Passes the refundMethod field as last stored from a parsed response,
                            // or 0 if none was parsed.
                            startPayFailed(orderid, moneyId, money, refundMethod);
                        } else {
                            isSucceed = true;
                            ToastUtils.show(PaySucceedActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                        // Any failure reading these fields is only logged, so the screen stays as
                        // it is.
                        LogUtil.error("", e);
                    }
                }

                @Override
                public void onFailure(int code) {
                }
            });
        }

    }

    /**
     * 显示门店自提码
     */
    private void showIsStorePick(PaySuccessBean paySuccessBean) {

        TextView showPayMsgTextView = (TextView) findViewById(R.id.tv_mind_pay_succeed);
        TextView storeCodeTv = (TextView) findViewById(R.id.pay_succeed_store_code_tv);
        TextView checkTv = (TextView) findViewById(R.id.pay_succeed_store_code_check_tv);
        // Without a pick-up code the plain success message is shown. With one, the message is
        // replaced by the code and a link to the order detail.
        if (StringUtils2.isEmpty(paySuccessBean.getStorePickedUpCode())) {
            showPayMsgTextView.setVisibility(View.VISIBLE);
            storeCodeTv.setVisibility(View.GONE);
            checkTv.setVisibility(View.GONE);

        } else {
            checkTv.setVisibility(View.VISIBLE);
            storeCodeTv.setVisibility(View.VISIBLE);
            showPayMsgTextView.setVisibility(View.GONE);

            String storeCodeStr = "您的门店自提码为" + paySuccessBean.getStorePickedUpCode();
            // Index 8 is the length of the fixed prefix, so only the code itself is colored. With
            // code "A123" the span covers characters 8 to 11.
            storeCodeTv.setText(SpanUtils.color(storeCodeStr, getResources().getColor(R.color.main_color), 8, storeCodeStr.length()));
            checkTv.setOnClickListener(this);
        }
    }

    /**
     * 初始化拼团界面数据
     */
    private void initGroupOnMessage(PaySuccessBean paySuccessBean) {
        TextView peopleNumTv = (TextView) findViewById(R.id.pay_succeed_need_peopleNum_tv);
        TextView goDetailTv = (TextView) findViewById(R.id.pay_succeed_go_detail_tv);
        TextView tvGrouponTimeTip = (TextView) findViewById(R.id.pay_succeed_grouponTimeTip_tv);
        //隐藏支付成功的两个按钮
        findViewById(R.id.btn_order_pay_succeed).setVisibility(View.GONE);
        findViewById(R.id.btn_shopping_pay_succeed).setVisibility(View.GONE);
        //实例化拼团界面的按钮
        Button btnInvitePaySucceed = (Button) findViewById(R.id.btn_invite_pay_succeed);
        Button btnGoShopping = (Button) findViewById(R.id.btn_go_shopping_pay_succeed);

        btnInvitePaySucceed.setVisibility(View.VISIBLE);
        btnGoShopping.setVisibility(View.VISIBLE);

        btnInvitePaySucceed.setOnClickListener(this);
        btnGoShopping.setOnClickListener(this);
        ViewStyler.getInstance().applyPrimaryBorder(btnInvitePaySucceed);
        ViewStyler.getInstance().applyPrimaryDashedBorder(btnGoShopping);
        // Status 1 means the group is still forming. In that case the share dialog opens right
        // away and the countdown starts. Any other status is treated as a completed group.
        if (paySuccessBean.getGroupStatus() == 1) {//1.拼团中
            showShareDialog(paySuccessBean);
            tvGrouponTimeTip.setVisibility(View.VISIBLE);
            StringUtils2.setText(peopleNumTv, paySuccessBean.getGroupStatusTips());
            payCountdown(tvGrouponTimeTip);
        } else {//拼团成功
            tvGrouponTimeTip.setVisibility(View.GONE);
            StringUtils2.setText(peopleNumTv, "达到参团人数，拼团成功！");
            if (!StringUtils2.isEmpty(paySuccessBean.getStorePickedUpCode())) {
                // The invite button is relabeled here, and its click handler also checks the group
                // status to decide between sharing and opening the order.
                btnInvitePaySucceed.setText("查看提货信息");
            } else {
                btnInvitePaySucceed.setText("查看订单");
            }
        }
        if (isCashOnDelivery) {
        }
        goDetailTv.setOnClickListener(this);
    }

    /**
     * 拼团中显示时间倒计时
     */
    private void payCountdown(TextView tvGrouponTimeTip) {
        CountDownUtil countDownUtil = new CountDownUtil();
        // Both times come from the response. If either is empty, the tip shows a zero countdown
        // instead of starting the timer.
        if (!StringUtils2.isEmpty(serverTime) && !StringUtils2.isEmpty(endPayTime)) {
            // The remaining time is computed from the server's clock, not the device's clock.
            long afterTime = countDownUtil.getRemainingMillis(serverTime, endPayTime);
            countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(CharSequence text) {
                    tvGrouponTimeTip.setText("该订单为拼团订单，" + text + " 后未达到参团人数将取消");
                }

                @Override
                public void onFinish() {
                    tvGrouponTimeTip.setText("该订单为拼团订单，00:00:00 后未达到参团人数将取消");
                }
            });
            countDownUtil.start(afterTime, 1000, 3);
        } else {
            tvGrouponTimeTip.setText("该订单为拼团订单，00:00:00 后未达到参团人数将取消");
        }
    }

    /**
     * 初始化支付成功页面数据
     */
    private void initPaySucceedMessage(PaySuccessBean paySuccessBean) {
        // A value of 1 adds a tappable line that leads to the refund flow chosen by the refund
        // method.
        if (paySuccessBean.getIsExcessPayment() == 1) {//1-有多余退款产生，0-没有多余退款产生
            tvExcessPaymentText.setVisibility(View.VISIBLE);
            tvExcessPaymentText.setOnClickListener(this);
            String text = "";
            if (paySuccessBean.getRefundMethod() == 1) {
                text = "订单实际金额已修改，多余的支付金额将退款。请及时完善退款信息>>";
            } else {
                text = "订单实际金额已修改，多余的支付金额将退款。请及时查看>>";
            }
            SpannableString msp = new SpannableString(text);
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color))
                    , 21, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExcessPaymentText.setText(msp);
        }

        ((TextView) findViewById(R.id.tv_orderid_pay_succeed)).setText("订单编号：" + paySuccessBean.getOrderNo());
        ((TextView) findViewById(R.id.tv_money_pay_succeed)).setText("订单金额：¥" + df.format(paySuccessBean.getPayment()));

        TextView tvPoints = (TextView) findViewById(R.id.tv_points_pay_succeed);
        // The points line is shown only for a positive point count and is hidden otherwise.
        if (paySuccessBean.getPointNum() > 0) {
            tvPoints.setVisibility(View.VISIBLE);
            tvPoints.setText("购物积分：" + paySuccessBean.getPointNum());
        } else {
            tvPoints.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_mind2_pay_succeed)).setText(paySuccessBean.getPointNumTips() + "");
    }


    /**
     * Called only after a successful parse, so paySuccessBean is set here. pageType decides the
     * layout: 0 normal, 1 exchange, and any other value the group-buy layout.
     */
    public void initPage() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setTextSize(20);
        LinearLayout defaultSucceedLayout = (LinearLayout) findViewById(R.id.llyt_order_succeed);
        LinearLayout exchanegSucceedLayout = (LinearLayout) findViewById(R.id.llyt_exchange_succeed);

        if (pageType == 0) {
            tvTitle.setText("支付成功");
            defaultSucceedLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_order_pay_succeed).setOnClickListener(this);
            findViewById(R.id.btn_shopping_pay_succeed).setOnClickListener(this);

        } else if (pageType == 1) {
            tvTitle.setText("兑换成功");
            exchanegSucceedLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_OrderDetail).setOnClickListener(this);
            findViewById(R.id.btn_ShowOtherProduct).setOnClickListener(this);
        } else {
            tvTitle.setText("支付成功");
            defaultSucceedLayout.setVisibility(View.VISIBLE);
            // The group layout's own buttons get their listeners in initGroupOnMessage, so none
            // are set here.
            findViewById(R.id.pay_success_groupon_rl).setVisibility(View.VISIBLE);
        }
        // For cash on delivery the header is replaced by an order-confirmed text, whatever the
        // page type.
        if (isCashOnDelivery) {
            //货到付款
            ((TextView) findViewById(R.id.tv_pay_succeed)).setText("订单确认成功");
            ((TextView) findViewById(R.id.tv_mind2_pay_succeed)).setText(paySuccessBean.getPointNumTips() + "");
        }
    }

    /**
     * The extra keys match what PayFailedActivity reads. The amount is sent as text, for example
     * 25.5 becomes "25.5".
     */
    public void startPayFailed(int orderId, int moneyId, double payment, int refundMethod) {
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        intent.putExtra("money_id", moneyId);
        intent.putExtra("Payment", payment + "");
        intent.putExtra("refundMethod", refundMethod);
        intent.setClass(PaySucceedActivity.this, app.zalletix.client.view.pay.PayFailedActivity.class);
        startActivity(intent, true);
        finishAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // The screen finishes first, and then orders are opened if the page was launched
                // from H5.
                finishAnimation();
                openOrderListIfFromH5();
                break;
            case R.id.btn_OrderDetail:
                PageNavigator.openOrderDetail(this,orderId, "0");
                break;
            case R.id.btn_ShowOtherProduct:
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(PaySucceedActivity.this, IntegralParadiseActivity.class);
                startActivity(intent, true);

                break;
            case R.id.tv_excessPaymentText://前往退款
                // Uses the same rule as the refund screen: method 1 opens the application, any
                // other value opens the refund details.
                if (refundMethod == 1) {
                    PageNavigator.openRefundApply(this,4,moneyId+"",true,true);
                } else {
                    PageNavigator.openRefundOrderDetailWithList(this,moneyId+"",true);
                }
                break;
            case R.id.pay_succeed_go_detail_tv:
                PageNavigator.openGroupOnDetailByType(this,paySuccessBean.getGroupDetailId(),paySuccessBean.getGroupStatus());
                break;
            case R.id.pay_succeed_store_code_check_tv:
                PageNavigator.openOrderDetail(this,orderId,"0");
                break;
            case R.id.btn_order_pay_succeed:
                PageNavigator.openOrderDetail(this,orderId,"0");
                break;
            case R.id.btn_shopping_pay_succeed:
                startActivity(new Intent(this, MainActivity.class), true);
                // MainActivity is singleTask, so starting it closes the payment flow's screens above
                // it, and Back does not return into the payment flow.
                finishAnimation();
                finishAnimation();
                break;
            case R.id.btn_invite_pay_succeed:
                // Re-checks the group status, so the button shares while the group is forming and
                // opens the order once it has completed.
                if (paySuccessBean.getGroupStatus() == 1) {
                    showShareDialog(paySuccessBean);
                } else {
                    PageNavigator.openOrderDetail(this,orderId,"0");
                }
                break;
            case R.id.btn_go_shopping_pay_succeed:
                startActivity(new Intent(this, MainActivity.class),true);
                // Also broadcasts a switch to the home tab, in addition to bringing MainActivity
                // forward.
                sendBroadcast(new Intent("ACTION_TO_HOME_FRAGMENT"));
                finishAnimation();
                break;
        }
    }

    /**
     * 邀请好友界面
     */
    public void showShareDialog(PaySuccessBean pBean) {
        // Shares using the first entry of the group item list, so the list must hold at least one
        // item. It also needs the store id of the session's guide.
        PageNavigator.shareGroupOn(PaySucceedActivity.this, pBean.getGroupDetailId(), pBean.getSurplusNum(),pBean.getCustomerRoleTypeLabel(),
                AppSession.session.getGuideBean().getStoreId(), pBean.getGroupItemList().get(0).getTitle(), pBean.getGroupItemList().get(0).getPicUrl());
    }

    private void gotoGoodsDetail(GoodsBean product) {
        if (product != null)
            PageNavigator.openProductDetail(this, product.getLocalItemId());
    }

    // 支付处理中时轮询支付结果
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once a final answer has arrived, any pending run is removed, so no further queries
            // are made.
            if (isSucceed) {//支付成功
                handler.removeCallbacks(this);
            } else {
                // Runs with runCount 0 through 10 each re-query, so there are at most 11 repeat
                // requests. After that, the warning response keeps scheduling runs that do
                // nothing.
                if (runCount > 10) {
                    return;
                } else {
                    getPaySuccessInfo();
                    runCount++;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The default Back handling runs first, and the order list is opened afterward only when
        // the page came from H5.
        super.onBackPressed();
        openOrderListIfFromH5();
    }

    private void openOrderListIfFromH5() {
        // Only launches that carry EXTRA_FROM_H5 set to true open the order list at tab 2 and send
        // refreshes for lists 0, 1 and 2.
        if (getIntent().getBooleanExtra("EXTRA_FROM_H5", false)) {
            PageNavigator.openOrders(this, 2);
            ActivityNavigator.sendRefreshOrder(this, 0);
            ActivityNavigator.sendRefreshOrder(this, 1);
            ActivityNavigator.sendRefreshOrder(this, 2);
            finishAnimation();
        }
    }
}
