/*
 * Shows the refund prompt after a third-party online payment whose order was then cancelled.
 * initView reads the order id, money id, amount text and refund method from the intent, then
 * initData builds the message and adapts the button to the refund method. The refund button opens
 * either the refund application or the refund details for the money id. The title back button and
 * system Back both open the order detail, and every exit also finishes this screen.
 */
package app.zalletix.client.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.view.RealBaseActivity;

import com.sylarix.androidframe.common.text.SpanUtils;

/**
 * 第三方在线支付后订单被取消时，引导用户完善退款信息或查看退款详情
 */

public class PayFailedActivity extends RealBaseActivity implements View.OnClickListener {
    private TextView tvMind;
    private Button btnGotoRefund;
    private TextView tvRefundTips;
    /**
     * Read from the "order_id" extra; used only when leaving toward the order detail.
     */
    private int orderId;
    private int moneyId;
    private String payment;

    private int refundMethod;//退款方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_pay_failed, R.layout.title_default);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        orderId = intent.getIntExtra("order_id", 0);
        moneyId = intent.getIntExtra("money_id", 0);
        payment = intent.getStringExtra("Payment");
        // A missing extra defaults to 1, which selects the fill-in-refund-information flow. Any
        // other value switches to the view-refund-details flow.
        refundMethod = intent.getIntExtra("refundMethod",1);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setTextSize(20);
        ((TextView) findViewById(R.id.tv_title)).setText("订单失败");
        tvMind = (TextView) findViewById(R.id.tv_mind_payfaied);
        btnGotoRefund = (Button) findViewById(R.id.btn_goto_refund);
        btnGotoRefund.setOnClickListener(this);
        tvRefundTips = (TextView) findViewById(R.id.tv_refund_tips);
        ActivityNavigator.sendOrderStateChangeRefresh(this);
    }

    @Override
    public void initData() {
        super.initData();
        stopLoading();
        if(refundMethod == 1){ //三方在线支付
            String mind = "您已使用第三方在线支付了¥" + payment + " 。由于订单取消，已支付的金额需退还，请尽快完善退款信息。";
            // Index 13 is the length of the fixed prefix up to and including ¥, so the span colors
            // exactly the amount. For payment "25.0" it covers characters 13 to 16, ending before
            // index 17.
            tvMind.setText(SpanUtils.color(mind, getResources().getColor(R.color.main_color), 13, 13 + payment.length()));
        }else{
            String mind = "您已使用第三方在线支付了¥"+payment +" 。由于订单取消，已支付的金额将退款。";
            tvMind.setText(SpanUtils.color(mind, getResources().getColor(R.color.main_color), 13, 13 + payment.length()));
            btnGotoRefund.setText("查看退款详情");
            tvRefundTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishPayFailed();
                break;
            case R.id.btn_goto_refund:
                if (refundMethod == 1) {
                    // Opens the refund application as type 4, with the money id passed as text.
                    PageNavigator.openRefundApply(this,4, moneyId+"",true,true);
                    finishAnimation();
                } else {
                    PageNavigator.openRefundOrderDetailWithList(this,moneyId+"",true);
                    finishAnimation();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        finishPayFailed();
    }

    /**
     * Shared by the title back button and system Back, so leaving always lands on this order's
     * detail rather than the previous screen.
     */
    public void finishPayFailed() {
        PageNavigator.openOrderDetailWithList(this,orderId+"",true);
        finishAnimation();
    }
}
