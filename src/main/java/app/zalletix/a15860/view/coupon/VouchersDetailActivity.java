/*
 * Shows one coupon's details and lets the user claim it. initView reads the coupon passed in the
 * intent into model, which fixes the title and which header is shown. initData then uses model's
 * record id to fetch the full coupon from the server into cashCouponBean and fills the views.
 * Because initData reads model, initView has to run first. Both click handlers do nothing until
 * cashCouponBean is loaded. robCoupon submits the claim, reloads the data, shows a dialog and
 * broadcasts refresh intents so other screens can update.
 */
package app.zalletix.a15860.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.found.ApplyStoreActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代金卷详情页
 */
public class VouchersDetailActivity extends RealBaseActivity implements View.OnClickListener{
    /**
     * Tag for the LogUtil.error calls in both network callbacks.
     */
    private static final String TAG = "VouchersDetailActivity";

    /**
     * Only one of these two header layouts is made visible, chosen by coupon type in initView.
     */
    private RelativeLayout voucherRl,couponRl;
    private TextView voucherCostTv,voucherRemainNumTv,
            couponCostTv,couponTitleTv,couponRemainNumTv,
            timeLimitTv,scopeLimitTv,storeLimitTv;
    private Button getVoucherBtn;
    /**
     * Bean from the intent extra "CashCouponBean". Only its couponType and recordId are read.
     */
    private CashCouponBean model;
    /**
     * Server copy of the coupon. It stays null until getCouponInfo succeeds, so taps before then
     * are ignored, and each successful fetch replaces it.
     */
    private CashCouponBean cashCouponBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the content layout and the title-bar layout to the base class.
        super.onCreate(savedInstanceState, R.layout.activity_vouchers_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before initTitle and the type check below, because both dereference model.
        getIntentValue();
        initTitle();
        voucherRl = (RelativeLayout) findViewById(R.id.activity_vouchers_detail_head_voucher_rl);
        couponRl = (RelativeLayout) findViewById(R.id.activity_vouchers_detail_head_coupon_rl);
        // Type 1 shows the voucher header and type 3 the coupon header. Any other type makes
        // neither visible here.
        if (model.getCouponType() == 1) {
            voucherRl.setVisibility(View.VISIBLE);
        } else if (model.getCouponType() == 3) {
            couponRl.setVisibility(View.VISIBLE);
        }
        voucherCostTv = (TextView) findViewById(R.id.activity_vouchers_detail_cost_tv);
        voucherRemainNumTv = (TextView) findViewById(R.id.activity_vouchers_detail_num_tv);
        couponCostTv = (TextView) findViewById(R.id.activity_vouchers_detail_coupon_cost_tv);
        couponTitleTv = (TextView) findViewById(R.id.activity_vouchers_detail_coupon_limit_tv);
        couponRemainNumTv = (TextView) findViewById(R.id.activity_vouchers_detail_coupon_num_tv);
        timeLimitTv = (TextView) findViewById(R.id.activity_vouchers_detail_time_limit_tv);
        scopeLimitTv = (TextView) findViewById(R.id.activity_vouchers_detail_scope_limit_tv);
        storeLimitTv = (TextView) findViewById(R.id.activity_vouchers_detail_store_limit_tv);
        storeLimitTv.setOnClickListener(this);
        getVoucherBtn = (Button) findViewById(R.id.activity_vouchers_detail_get_tv);
        getVoucherBtn.setOnClickListener(this);
        // The claim button starts disabled. onSuccess2 enables it only when the remaining count is
        // not 0, and turns it off again if the coupon was already received.
        getVoucherBtn.setClickable(false);

    }
    private void getIntentValue() {
        model = (CashCouponBean) getIntent().getSerializableExtra("CashCouponBean");
    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        // Only type 1 gets the voucher title. Type 3 and every other type get the coupon title.
        if (model.getCouponType() == 1){
            titleTv.setText("领取代金券");
        } else {
            titleTv.setText("领取优惠券");
        }
        titleTv.setTextSize(20);
        //返回
        ImageButton userExitBtn = (ImageButton) findViewById(R.id.ibt_back);
        userExitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()){
            case R.id.ibt_back:
                // Result code 11 is also set in onBackPressed, so the caller gets the same code
                // whichever way the user leaves.
                setResult(11);
                finishAnimation();
                break;
            case R.id.activity_vouchers_detail_store_limit_tv://查看门店
                // Opens the store list only after the server data has arrived, passing its record
                // id.
                if (cashCouponBean != null){
                    intent = new Intent(VouchersDetailActivity.this, ApplyStoreActivity.class);
                    intent.putExtra("recordId", cashCouponBean.getRecordId());
                    startActivity(intent,false);
                }
                break;
            case R.id.activity_vouchers_detail_get_tv://领取优惠卷
                if (cashCouponBean != null){
                    robCoupon();
                }
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, claimed or not, so the coupon lists refresh when this screen
        // closes.
        sendBroadcast(new Intent("ACTION_REFRESH_VOUCHERS"));
    }

    /**
     * Dialog action: closes the dialog, broadcasts a refresh and opens NewCouponActivity.
     */
    private VoucherDialog.OnVoucherDialogClick onVoucherDialogClick = new VoucherDialog.OnVoucherDialogClick() {
        @Override
        public void toVouchers(VoucherDialog voucherDialog) {
            voucherDialog.dismiss();
            sendBroadcast(new Intent("ACTION_REFRESH_VOUCHERS"));
            startActivity(new Intent(VouchersDetailActivity.this, NewCouponActivity.class),false);
        }

    };

    @Override
    public void initData() {
        super.initData();
         // Ids are turned into strings by appending "". The record id comes from model because
         // cashCouponBean is still null on the first call.
         EasySupportApi.getInstance().getCouponInfo(AppSession.session.getCustomerId() + "", model.getRecordId() + "",
                new LoadingListener(VouchersDetailActivity.this) {
                    @Override
                    public void onSuccess2(JSONObject jsonObject) {
                        LogUtil.error(TAG,"getCouponInfo:" + jsonObject.toString());
                        try {
                            String result = jsonObject.getString("Result");
                            JsonHelper<CashCouponBean> helper = new JsonHelper<CashCouponBean>();
                            cashCouponBean = helper.fromJson(result, CashCouponBean.class);
                            LogUtil.error(TAG,"CashCouponBean:" + cashCouponBean.toString());
                            // Display rules for the remaining count: -1 shows 无限制, values above 9
                            // show as is (25 gives "25"), and anything else gets a leading zero (5
                            // gives "05", 0 gives "00").
                            String remainNum =  "";
                            if(cashCouponBean.getRemainNum() == -1){
                                remainNum = "无限制";
                            }else {
                                if (cashCouponBean.getRemainNum() > 9) {
                                    remainNum = cashCouponBean.getRemainNum() + "";
                                } else {
                                    remainNum = "0" + cashCouponBean.getRemainNum();
                                }
                            }


                            if (cashCouponBean.getCouponType() == 1) {//代金券
                                voucherRemainNumTv.setText(SpanUtils.bold(new SpannableStringBuilder(remainNum), 0, remainNum.length()));
                                // %.0f drops the fraction with half-up rounding, so a value of
                                // 49.6 gives "50元".
                                String priceStr = String.format("%.0f", Double.valueOf(cashCouponBean.getCouponValue())) + "元";
                                SpannableStringBuilder priceSpan = new SpannableStringBuilder(priceStr);
                                voucherCostTv.setText(SpanUtils.bold(priceSpan,0,priceStr.length()));
                            }else if (cashCouponBean.getCouponType() == 3){
                                couponRemainNumTv.setText(SpanUtils.bold(new SpannableStringBuilder(remainNum), 0, remainNum.length()));
                                String priceStr = String.format("%.0f", Double.valueOf(cashCouponBean.getCouponValue())) + "元优惠券";
                                SpannableStringBuilder priceSpan = new SpannableStringBuilder(priceStr);
                                couponCostTv.setText(SpanUtils.bold(priceSpan,0,priceStr.length()));

                                // Keeps the layout's default title text when the server title is
                                // empty.
                                if (!StringUtils2.isEmpty(cashCouponBean.getTitle())){
                                    couponTitleTv.setText(cashCouponBean.getTitle());
                                }
                            }

                            //有效期
                            if (!StringUtils2.isEmpty(cashCouponBean.getStartTime()) && !StringUtils2.isEmpty(cashCouponBean.getEndTime())){
                                String startTime = "";
                                String endTime = "";
                                if (cashCouponBean.getStartTime().length() > 11){
                                    startTime = cashCouponBean.getStartTime().substring(0,10).replace("-",".");
                                }
                                if (cashCouponBean.getEndTime().length() > 11){
                                    endTime = cashCouponBean.getEndTime().substring(0,10).replace("-",".");
                                }
                                timeLimitTv.setText(startTime + " - " + endTime);
                            }else {//如果是空的话，默认为永久
                                // An empty start or end time is shown as permanent.
                                timeLimitTv.setText("永久");
                            }

                            //使用门店范围
                            StringUtils2.setText(scopeLimitTv , cashCouponBean.getUseRangeTips());
                            /**
                             * 对抢光的优惠卷做过滤
                             */
                            if(cashCouponBean.getRemainNum() == 0){
                                getVoucherBtn.setClickable(false);
                                getVoucherBtn.setText("抢光了");
                                getVoucherBtn.setBackgroundResource(R.drawable.brand_join_bg_disabled);
                            }else{
                                getVoucherBtn.setClickable(true);
                            }

                            /**
                             * 对抢过的优惠卷做过滤
                             */

                            if(cashCouponBean.getIsRecive().equals("1")){
                                getVoucherBtn.setClickable(false);
                                getVoucherBtn.setText("已抢过");
                                getVoucherBtn.setBackgroundResource(R.drawable.brand_join_bg_disabled);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        // Load failures are only logged. On the first load the button therefore
                        // stays disabled.
                        LogUtil.error(TAG,"initData():" + volleyError.toString());
                    }
                });
    }

    /** 参与抢优惠券活动*/
    public void robCoupon() {
        VouchersDetailActivity.this.setFirstLoading(true);
        startLoading();
        // Here the ids are passed as they are, not as strings as in getCouponInfo.
        EasySupportApi.getInstance().submitCoupon(AppSession.session.getCustomerId(), cashCouponBean.getRecordId(),
                new LoadingListener(VouchersDetailActivity.this) {
            @Override
            public void onSuccess2(JSONObject jsonObject) {
                LogUtil.error(TAG, "submitCoupon:" + jsonObject.toString());
                ApiResponse apiResponse = new ApiResponse(jsonObject);
                if (apiResponse.isSuccess()) {
                    //领取成功 弹出弹窗
                    ToastUtils.show(VouchersDetailActivity.this, "恭喜您，抢到了~");
                    //重新获取页面数据
                    initData();

                    //弹出提示框
                    VoucherDialog voucherDialog = new VoucherDialog(VouchersDetailActivity.this);
                    voucherDialog.setOnVoucherDialogListener(onVoucherDialogClick);
                    String contentStr = "";
                    String buttonStr = "";

                    // Dialog amount text: the rounded value plus 元, then the type name. For
                    // example, 50 with type 3 gives "50元优惠券".
                    contentStr = String.format("%.0f", Double.valueOf(cashCouponBean.getCouponValue())) + "元";
                    if (cashCouponBean.getCouponType() == 3){
                        contentStr += "优惠券";
                    } else if (cashCouponBean.getCouponType() == 1) {
                        contentStr += "代金券";
                    }

                    // A type other than 1 or 3 leaves both the suffix and the button text empty.
                    if (cashCouponBean.getCouponType() == 3){
                        buttonStr = "查看优惠券";
                    } else if (cashCouponBean.getCouponType() == 1) {
                        buttonStr = "查看代金券";
                    }
                    // The prefix 恭喜您成功领取 is 7 characters, so the red span from 7 to length+7
                    // covers exactly contentStr. For "50元优惠券" (6 characters) that is 7 to 13.
                    voucherDialog.setContentText(SpanUtils.color("恭喜您成功领取" + contentStr + "一张，凭此券可在指定的门店中消费。", "#f94d4d", 7,contentStr.length()+7));
                    // Colouring starts at index 3, after the three-character "券号：" label, so only
                    // the code itself is red.
                    voucherDialog.setNumText(SpanUtils.colorFrom("券号：" + cashCouponBean.getCouponCode(),"#f94d4d",3));

                    voucherDialog.setConfirmText(buttonStr);
                    voucherDialog.show();
                } else {
                    //领取失败 toast弹出提示
                    ToastUtils.show(VouchersDetailActivity.this, "您未抢到券哦!");
                }
                // Sent after both success and failure, and also from onError, so the list that
                // opened this screen refreshes whatever the outcome.
                Intent intent = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE");
                sendBroadcast(intent);
            }

            @Override
            public void onError(VolleyError volleyError) {
                Intent intent = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE");
                sendBroadcast(intent);
                ToastUtils.show(VouchersDetailActivity.this, "网络异常，请稍后再试~");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same result code as the title-bar back button.
        setResult(11);
        super.onBackPressed();
    }
}
