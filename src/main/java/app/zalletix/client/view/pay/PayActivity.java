package app.zalletix.client.view.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.a15860.sdk.pay.PayProcessor;
import app.zalletix.a15860.sdk.pay.PayResultHandler;
import app.zalletix.client.utils.CountDownUtil;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.customView.ConfirmDialog;
import app.zalletix.a15860.view.customView.ProductListDialog;
import app.zalletix.client.view.customer.ModifyPayPwdActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.PasswordEncryptor;
import com.sylarix.androidframe.common.text.crypto.EncryptUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单付款
 *
 */
public class PayActivity extends RealBaseActivity implements View.OnClickListener {

    private AlertDialog alertDialog;
    private ConfirmDialog shouldGobackDialog;

    private ScrollView scrollView;
    private OrderBean order = null;

    private int customerId = 0;
    private String mobile = "";
    private int orderId = 0;
    private String orderNo = "";
    private int pageType = 0;    //0付款界面，1支付失败界面
    private int isOrderListInto = 1;    // 【是否是从订单列表进入该页面(默认订单列表进入)】

    private int isCanUseDeposit = -1;
    private String canUseDepositTips = "";

    private int isBalancePay = 0;  //是否支持余额支付

    private int isSelectBalancePay = 0;   //默认不用余额支付

    private int isAlipay = 0;  //是否支持支付宝支付
    private int isWechatpay = 0;  //是否支持微信支付
    private int isOpenAccountBalancePwdPay = 0; //是否开启余额密码支付
    private int isLakalaPay = 0;        //是否支持拉卡拉支付
    private int isOnlineBankPay = 0;     //是否支持网银支付
    private int isUnionPay = 0;         //是否支持银联支付

    private int isCashOnDelivery = 0;  //是否支持货到付款

    private String accountBalanceTips = "";                       //账户余额文案

    private int otherPayType = 0;  // 支付类型：1微信 2支付宝 3拉卡拉 4网银 5银联 6货到付款

    private boolean isBalanceEnough = false;  //账户余额是否足够

    private String verifyCode = "";


    // 实付金额  账户余额
    private double payAmount = 0, accountAmount = 0;
    // 余额支付金额小于订单是，需要补齐的金额
    private double extraAmount = 0;

    private String endPayTime;  //订单结束付款时间

    private String serverTime;   //服务器时间

    private boolean shouldPay = true;
    private TextView tvTitle;
    private LinearLayout llytAmount, rlytPayFailure;
    private TextView tvAmount, tvPayCountdown, tvVerifyCodeRemark;
    private TextView tvAmount2, tvPayCountdown2;
    private PayProcessor payAction;
    private CheckBox ckbBalance;
    //除,使用余额支付以外，其余支付方式
    private CheckBox ckbBalanceBox, ckbCashOnDelivery, ckbOtherPay;
    private TextView tvBalancePay, tvBalanceAmount, tvBalancePay2, tvSwitchpwd, tvForgetPwd, tvCanUseDepositTips;
    private TextView tvSwitchVerifyCode;
    private LinearLayout llytOtherPaySelect, llytBalancePay;
    private EditText etVerifyCode, etPassword;
    private Button btnSendVerifyCode;
    private RelativeLayout rlytAlipay, rlytWechatPay, rlytLakalaPay, rlytOnlineBankPay, rlytUnionPay, rlytCod;
    private ImageView ivAlipaySelect, ivWechatpaySelect, ivLakalapaySelect, ivOnlineBankpaySelect, ivUnionPaySelect;
    private ImageView ivCodPay;
    private TextView tvOtherPayAmount, tvOtherPayText, tvPay, tvPayMethod;

    private RelativeLayout rlytVerifyCode, rlytUseVerifyCode, rlytUsePassword;
    private View line5;

    private String cashOnDeliveryTips;//货到付款文案

    private boolean isLoadedPayMethod = false, isLoadedPayInfo = false;
    private boolean isFirstLoading = true;
    private boolean isBalancePwdPay = false; // false 默认短信验证码，true 余额密码
    private String balancePwd = "";

    private RateLimiter fastClickAvoider = new RateLimiter();
    private boolean isStartCountdown = false; // 支付倒计时是否已经启动

    public boolean isThirdPartyPayment = false; //是否已发起第三方支付

    private boolean isFinished = false;


    private ResponseHandler standardCallback = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            boolean isSuccess = response.isSuccess();
            try {
                if (isSuccess) {
                    double payment = response.getDouble("payment"); //实付金额
                    double accountAmountNew = response.getDouble("accountAmount"); //账户余额
                    int itemNum = response.getInt("itemNum");
                    extraAmount = response.getDouble("extraAmount");  //余额支付后，仍需要补齐的金额
                    endPayTime = response.getString("endPayTime");  //结束支付时间
                    serverTime = response.getString("serverTime");  //服务器时间
                    cashOnDeliveryTips = response.getString("cashOnDeliveryTips"); //货到付款文案
                    int isReOpenGroup = response.getInt("isReOpenGroup");

                    if (!isStartCountdown) {
                        if (pageType == 0) {
                            payCountdown(tvPayCountdown);
                        } else if (pageType == 1) {
                            payCountdown(tvPayCountdown2);
                        }
                    }

                    if (isFirstLoading) {
                        isFirstLoading = false;
                        payAmount = payment;
                        accountAmount = accountAmountNew;

                        isLoadedPayInfo = true;
                        if (isLoadedPayMethod && isLoadedPayInfo) {
                            initPage();
                        }
                    } else {
                        int payType = getPayType();

                        if (payment != payAmount) {
                            payAmount = payment;   //更新实付金额
                            accountAmount = accountAmountNew;
                            showCheckDialog(0, "订单金额已变更，已为您刷新最新订单信息！");
                        } else if ((payType == 4 || payType == 5 || payType == 6
                                || payType == 8 || payType == 10) && accountAmountNew != accountAmount && payAmount > accountAmountNew) {
                            etVerifyCode.setText("");
                            verifyCode = "";
                            payAmount = payment;   //更新实付金额
                            accountAmount = accountAmountNew;
                            if (payType == 4) {
                                showCheckDialog(0, "您的账户余额不足，请重新核对。");
                            } else {
                                showCheckDialog(0, "您的账户余额发生变动，请重新核对。");
                            }

                        } else {
                            if (StringUtils2.isEmpty("" + isReOpenGroup)) {
                                submitPayOrderByOrderId(payType);
                            } else {
                                if (isReOpenGroup == 1) {
                                    showReGroupOnDialog(payType);
                                } else {
                                    submitPayOrderByOrderId(payType);
                                }
                            }


                        }

                    }
                }
            } catch (JSONException e) {
                setShouldPay(true);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorType) {
            setShouldPay(true);
        }

        @Override
        public void onResult(ApiResponse response) {

            if ("005".equals(response.getCode())) {
                showCheckDialog(3, response.getMessage());

            } else if ("004".equals(response.getCode())) {
                showCheckDialog(2, response.getMessage());

            } else if ("006".equals(response.getCode())) {
                cancelOrderCallBack.setToastEnabled(false);
                ToastUtils.show(PayActivity.this, response.getMessage());
                EasySupportApi.getInstance().submitCancelOrder(customerId, orderId + "", cancelOrderCallBack);
            } else {
                showCheckDialog(3, response.getMessage());
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_pay, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        setShouldPay(true);

        customerId = AppSession.session.getCustomerId();
        mobile = AppSession.session.getMobile();

        //获取支付参数
        Intent intent = getIntent();
        pageType = intent.getIntExtra("ORDER_PAY_PARAM_PAGETYPE", 0);
        isOrderListInto = intent.getIntExtra("IS_ORDERLIST_INTO_PAY", 1);
        order = (OrderBean) intent.getSerializableExtra("model_order");

        if (order != null) {
            orderId = NumberUtils.toInt(order.getTid());
            orderNo = order.getTaobaoTradeId();
        } else {
            return;
        }

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("订单支付");
        tvTitle.setTextSize(20);

        this.findViewById(R.id.ibt_back).setOnClickListener(this);

        llytAmount = (LinearLayout) findViewById(R.id.llyt_amount);
        tvAmount = (TextView) findViewById(R.id.tv_amount);

        tvPayCountdown = (TextView) findViewById(R.id.tv_pay_countdown);

        rlytPayFailure = (LinearLayout) findViewById(R.id.rlyt_pay_failure);
        tvAmount2 = (TextView) findViewById(R.id.tv_amount2);

        tvPayCountdown2 = (TextView) findViewById(R.id.tv_pay_countdown2);

        llytBalancePay = (LinearLayout) findViewById(R.id.llyt_balance_pay);
        ckbBalanceBox = (CheckBox) findViewById(R.id.ckb_balance_box);
        tvCanUseDepositTips = (TextView) findViewById(R.id.tv_canUseDepositTips);

        ckbBalanceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                setBalanceSelect(isChecked);
                if (isChecked) {
                    rlytVerifyCode.setVisibility(View.VISIBLE);
                } else {
                    rlytVerifyCode.setVisibility(View.GONE);
                }
            }
        });

        tvBalancePay = (TextView) findViewById(R.id.tv_balance_pay);
        tvBalanceAmount = (TextView) findViewById(R.id.tv_balance_amount);
        tvBalancePay2 = (TextView) findViewById(R.id.tv_balance_pay2);
        ckbBalance = (CheckBox) findViewById(R.id.ckb_balance);

        //验证码视图
        rlytVerifyCode = (RelativeLayout) findViewById(R.id.rlyt_verification_code);
        rlytUseVerifyCode = (RelativeLayout) findViewById(R.id.rlyt_use_verification_code);
        tvVerifyCodeRemark = (TextView) findViewById(R.id.tv_verify_code_remark);
        etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        btnSendVerifyCode = (Button) findViewById(R.id.btn_send_verify_code);
        //余额密码支付
        tvSwitchpwd = (TextView) findViewById(R.id.tv_switch_vefication_code);
        tvSwitchpwd.setOnClickListener(this);
        rlytUsePassword = (RelativeLayout) findViewById(R.id.rlyt_use_balance_password);
        etPassword = (EditText) findViewById(R.id.et_balance_pwd);
        findViewById(R.id.tv_switch_balance_pwd).setOnClickListener(this);
        findViewById(R.id.tv_forget_balance_pwd).setOnClickListener(this);


        //非余额支付
        ckbOtherPay = (CheckBox) findViewById(R.id.ckb_other_pay);
        tvOtherPayText = (TextView) findViewById(R.id.tv_other_pay_text);
        tvOtherPayAmount = (TextView) findViewById(R.id.tv_other_pay_amount);
        llytOtherPaySelect = (LinearLayout) findViewById(R.id.llyt_other_pay_select);

        //第三方支付
        rlytAlipay = (RelativeLayout) findViewById(R.id.rlyt_alipay);
        ivAlipaySelect = (ImageView) findViewById(R.id.iv_alipay_select);
        rlytWechatPay = (RelativeLayout) findViewById(R.id.rlyt_pay_wechat);
        ivWechatpaySelect = (ImageView) findViewById(R.id.iv_wechatpay_select);
        rlytLakalaPay = (RelativeLayout) findViewById(R.id.rlyt_pay_lakala);
        ivLakalapaySelect = (ImageView) findViewById(R.id.iv_lakalapay_select);
        rlytOnlineBankPay = (RelativeLayout) findViewById(R.id.rlyt_pay_onlinebank);
        ivOnlineBankpaySelect = (ImageView) findViewById(R.id.iv_onlinebankpay_select);
        rlytUnionPay = (RelativeLayout) findViewById(R.id.rlyt_pay_unionpay);
        ivUnionPaySelect = (ImageView) findViewById(R.id.iv_unionpay_select);

        line5 = findViewById(R.id.line5);

        //货到付款
        rlytCod = (RelativeLayout) findViewById(R.id.rlyt_cod);
        tvPayMethod = (TextView) findViewById(R.id.tv_pay_method);
        ckbCashOnDelivery = (CheckBox) findViewById(R.id.ckb_cod);
        ivCodPay = (ImageView) findViewById(R.id.iv_cod_select);


        tvPay = (TextView) findViewById(R.id.tv_pay);

        setFirstLoading(false);

        findViewById(R.id.btn_send_verify_code).setOnClickListener(this);
        findViewById(R.id.iv_alipay_select).setOnClickListener(this);
        findViewById(R.id.iv_wechatpay_select).setOnClickListener(this);
        findViewById(R.id.iv_lakalapay_select).setOnClickListener(this);
        findViewById(R.id.iv_onlinebankpay_select).setOnClickListener(this);
        findViewById(R.id.iv_unionpay_select).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);

        findViewById(R.id.iv_cod_select).setOnClickListener(this);


        ckbOtherPay = (CheckBox) findViewById(R.id.ckb_other_pay);
        ckbOtherPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                setBalanceSelect(!isChecked);
                setSelectPayType(!isChecked);
                ckbBalance.setChecked(!isChecked);
            }
        });
        ckbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                setBalanceSelect(isChecked);
                setSelectPayType(isChecked);
                ckbOtherPay.setChecked(!isChecked);
                setOtherPaySelected(true, 0);
            }
        });

        scrollView = (ScrollView) findViewById(R.id.sv_anim_scroll);
    }

    @Override
    public void initData() {
        super.initData();
        getBusinessPayMethod();
        getWaitPayOrderInfoByOrderId();
    }

    public void getBusinessPayMethod() {
        EasySupportApi.getInstance().getBusinessPayMethod(customerId, orderId, new LoadingListener(this) {
            @Override
            public void onSuccess(JSONObject response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    try {
                        isAlipay = apiResponse.getInt("enableAlipay");
                        isWechatpay = apiResponse.getInt("enableWechatpay");

                        isBalancePay = apiResponse.getInt("enableAccountBalance");
                        canUseDepositTips = apiResponse.getString("canUseDepositTips");
                        isCanUseDeposit = apiResponse.getInt("isCanUseDeposit");

                        isLakalaPay = apiResponse.getInt("enableLakalaPay");
                        isOnlineBankPay = apiResponse.getInt("enableOnlineBankPay");
                        isOpenAccountBalancePwdPay = apiResponse.getInt("isOpenAccountBalancePwdPay");
                        isUnionPay = apiResponse.getInt("enableUnionPay");

                        isCashOnDelivery = apiResponse.getInt("enableCashOnDelivery");
                        accountBalanceTips = apiResponse.getString("accountBalanceTips");

                        int businessAppType = apiResponse.getInt("businessAppType");
                        int businessAccountType = apiResponse.getInt("businessAccountType");
                        if (businessAppType > 0 && businessAccountType == 0) {
                            isWechatpay = 0;
                        }

                        isLoadedPayMethod = true;
                        if (isLoadedPayMethod && isLoadedPayInfo) {
                            initPage();
                        }
                    } catch (JSONException e) {
                        setShouldPay(true);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                setShouldPay(true);
            }
        });
    }


    public void getWaitPayOrderInfoByOrderId() {
        startLoading();
        standardCallback.setToastEnabled(false);
        EasySupportApi.getInstance().getWaitPayOrderInfoByOrderId(customerId, orderId + "", standardCallback);
    }

    public void initPage() {

        if (pageType == 0) {
            tvTitle.setText("订单支付");
        } else if (pageType == 1) {
            tvTitle.setText("支付失败");
            llytAmount.setVisibility(View.GONE);
            rlytPayFailure.setVisibility(View.VISIBLE);
        }

        if (isAlipay == 0) { //不支持支付宝支付
            rlytAlipay.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else { //支持支付宝支付
            rlytAlipay.setVisibility(View.VISIBLE);
        }

        if (isWechatpay == 0) { //不支持微信支付
            rlytWechatPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else { //支持
            rlytWechatPay.setVisibility(View.VISIBLE);
        }

        if (isLakalaPay == 0) { //不支持拉卡拉支付
            rlytLakalaPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else { //支持
            rlytLakalaPay.setVisibility(View.VISIBLE);
        }

        if (isOnlineBankPay == 0) {//不支持网银支付
            rlytOnlineBankPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else {  //支持
            rlytOnlineBankPay.setVisibility(View.VISIBLE);
        }

        if (isUnionPay == 1) {  //支持银联支付
            rlytUnionPay.setVisibility(View.VISIBLE);
        } else {  //不支持
            rlytUnionPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }

        if (isCashOnDelivery == 0) { //不支持到付
            rlytCod.setVisibility(View.GONE);
            setOtherPaySelected(false, 0);
        } else {
            tvPayMethod.setText(cashOnDeliveryTips);
            rlytCod.setVisibility(View.VISIBLE);
        }

        if (isOpenAccountBalancePwdPay == 1) {
            tvSwitchpwd.setVisibility(View.VISIBLE);
        } else { //短信验证码
            tvSwitchpwd.setVisibility(View.GONE);
        }


        if (isBalancePay == 0) { //不支持余额支付
            llytBalancePay.setVisibility(View.GONE);
            setBalanceSelect(false);
        } else { //支持余额支付
            llytBalancePay.setVisibility(View.VISIBLE);
            if (mobile.length() > 10) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
            tvVerifyCodeRemark.setText(SpanUtils.color("余额支付需短信验证，验证码将发送至手机：" + mobile, "#FF5C30", 20, 20 + mobile.length()));

            if (accountAmount <= 0) {  //账户余额为0
                isBalanceEnough = false;
                ckbBalance.setEnabled(false);

                tvBalancePay.setTextColor(Color.parseColor("#BBBBBB"));
                tvBalanceAmount.setTextColor(Color.parseColor("#BBBBBB"));

                rlytVerifyCode.setVisibility(View.GONE);
                ckbOtherPay.setVisibility(View.GONE);
                tvOtherPayText.setText("使用第三方平台支付");
                llytOtherPaySelect.setVisibility(View.VISIBLE);
                setOtherPaySelected(true, 0);

                setBalanceSelect(false);
            }
            if (payAmount > accountAmount && accountAmount != 0) {  //账户余额不足
                isBalanceEnough = false;
                ckbBalanceBox.setChecked(true);
                ckbBalanceBox.setVisibility(View.VISIBLE);
                tvBalancePay2.setVisibility(View.VISIBLE);
                ckbBalance.setVisibility(View.GONE);

                rlytVerifyCode.setVisibility(View.VISIBLE);

                ckbOtherPay.setVisibility(View.GONE);
                tvOtherPayText.setText("还需支付");
                llytOtherPaySelect.setVisibility(View.VISIBLE);
                setOtherPaySelected(true, 0);
                setBalanceSelect(true);

            }
            if (payAmount <= accountAmount) {
                isBalanceEnough = true;
                ckbBalance.setChecked(true);
                rlytVerifyCode.setVisibility(View.VISIBLE);
                ckbOtherPay.setVisibility(View.VISIBLE);//显示【使用第三方平台】控件
                tvOtherPayText.setOnClickListener(this);
                llytOtherPaySelect.setVisibility(View.GONE);
                tvOtherPayAmount.setVisibility(View.GONE);

                setBalanceSelect(true);
            }
        }

        //是否可以使用押金折抵
        if (isCanUseDeposit == 0 && !StringUtils2.isEmpty(canUseDepositTips)) {  //不可以使用
            tvCanUseDepositTips.setText(canUseDepositTips);
            tvCanUseDepositTips.setVisibility(View.VISIBLE);
            findViewById(R.id.line17).setVisibility(View.VISIBLE);
        }
    }

    public void showReGroupOnDialog(final int payType) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_confirm_pay);
        window.findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShouldPay(true);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayOrderByOrderId(payType);
                dialog.dismiss();
            }
        });
    }


    /**
     * 设置余额选择 是否显示余额支付，余额加予支付值，第三方支付
     */
    public void setBalanceSelect(boolean isBalancePay) {

        isThirdPartyPayment = false;

        if (isBalancePay) {
            isSelectBalancePay = 1;
            if (accountAmount <= 0) {
                isBalanceEnough = false;
                setTextValue(payAmount, 0, 0, extraAmount, false);
            }
            if (payAmount > accountAmount && accountAmount != 0) {
                isBalanceEnough = false;
                setTextValue(payAmount, accountAmount, accountAmount, extraAmount, false);
            } else if (payAmount <= accountAmount) {
                isBalanceEnough = true;
                setTextValue(payAmount, accountAmount, payAmount, extraAmount, isBalanceEnough);
            }
        } else {
            isSelectBalancePay = 0;
            setTextValue(payAmount, accountAmount, 0, payAmount, false);
        }


    }

    public void setTextValue(double amount, double accountBalance, double balancePay, double otherAmount, boolean isEnough) {
        //金额
        tvAmount.setText("应付金额: ¥" + getDigitsText(amount));
        tvAmount2.setText("¥" + getDigitsText(amount));
        //余额支付
        if (isEnough) {
            String balancePayStr = getDigitsText(balancePay);
            tvBalancePay.setText(SpanUtils.color("余额支付: ¥" + balancePayStr, "#FF5C30", 6, balancePayStr.length() + 7));
        } else {
            tvBalancePay.setText("余额支付");
        }

        //余额帐户余额
        tvBalanceAmount.setText("当前余额: ¥" + getDigitsText(accountBalance));
        tvBalancePay2.setText("¥" + getDigitsText(balancePay));

        if (otherAmount > 0) {
            tvOtherPayAmount.setVisibility(View.VISIBLE);
        } else {
            tvOtherPayAmount.setVisibility(View.GONE);
        }
        tvOtherPayAmount.setText("¥" + getDigitsText(otherAmount));


    }

    public String getDigitsText(Object money) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }

    /**
     * 非余额支付
     */
    public void setSelectPayType(boolean isBalancePay) {

        if (isBalancePay) {
            rlytVerifyCode.setVisibility(View.VISIBLE);
            llytOtherPaySelect.setVisibility(View.GONE);

            otherPayType = 0; //没有其他支付方式
            ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        } else {
            rlytVerifyCode.setVisibility(View.GONE);
            llytOtherPaySelect.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);

                }
            }, 100);

            setOtherPaySelected(true, 0);
        }
    }

    /**
     * 设置其他方式支付
     */

    public void setOtherPaySelected(boolean isCod, int selectType) {
        if (isCod) {
            if (isAlipay == 1) { //支持支付宝
                selectType = 2;
            } else if (isWechatpay == 1) { //支持微信
                selectType = 1;
            } else if (isLakalaPay == 1) {
                selectType = 3;
            } else if (isOnlineBankPay == 1) {
                selectType = 4;
            } else if (isUnionPay == 1) {
                selectType = 5;
            } else if (isCashOnDelivery == 1) {
                selectType = 6;
            }
        }

        ivWechatpaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivLakalapaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivOnlineBankpaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivUnionPaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivCodPay.setImageResource(R.drawable.ic_shopping_cart_unselected);

        tvPay.setText("确认支付");

        if (selectType == 1) { //微信支付
            otherPayType = 1;
            ivWechatpaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (selectType == 2) { //支付宝支付
            otherPayType = 2;
            ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (selectType == 3) { //拉卡拉支付
            otherPayType = 3;
            ivLakalapaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (selectType == 4) { //网银支付
            otherPayType = 4;
            ivOnlineBankpaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (selectType == 5) {
            otherPayType = 5;
            ivUnionPaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (selectType == 6) {
            otherPayType = 6;
            ivCodPay.setImageResource(R.drawable.ic_shopping_cart_selected);
            tvPay.setText("确认");
        }

    }


    /**
     * 余额获取验证码
     */
    public void getAccountVerifyCode() {
        new CountTimer(btnSendVerifyCode).start();
        EasySupportApi.getInstance().getAccountVerifyCode(customerId, "" + orderId, new LoadingListener(this) {
            @Override
            public void onSuccess(JSONObject response) {

                ApiResponse apiResponse = new ApiResponse(response);

                if (apiResponse.isSuccess()) {
                    try {
                        verifyCode = apiResponse.getString("checkCode");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if ("002".equals(apiResponse.getCode())) {
                    showCheckDialog(2, apiResponse.getMessage());
                } else {
                    showCheckDialog(3, apiResponse.getMessage());
                }
            }

            @Override
            public void onError(VolleyError error) {
                setShouldPay(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFinished = true;
    }

    private void showCheckDialog(final int type, String msg) {

        setShouldPay(true);
        if (!isFinished) {

            Context context = getParent() != null ? getParent() : this;
            if (type == 2) {
                msg = "支付期限过了，下次要早点哦。";
            }
            if (context != null) {
                alertDialog = new AlertDialog.Builder(context).create();
                Window window = alertDialog.getWindow();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                window.setContentView(R.layout.dialog_refund_apply_success);
                TextView textView = (TextView) window.findViewById(R.id.tv_refund_apply_title);
                textView.setText(msg);
                window.findViewById(R.id.tv_apply_ok).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (type == 0) {
                                    initPage();
                                    alertDialog.dismiss();
                                } else if (type == 2) {
                                    cancelOrderCallBack.setToastEnabled(false);
                                    EasySupportApi.getInstance().submitCancelOrder(customerId, orderId + "", cancelOrderCallBack);
                                } else if (type == 3) {
                                    ActivityNavigator.sendOrderStateChangeRefresh(PayActivity.this);
                                    cancelOrderReturn();

                                } else {
                                    //返回列表，刷新列表
                                    ActivityNavigator.sendOrderStateChangeRefresh(PayActivity.this);
                                    ActivityNavigator.sendRefreshOrder(PayActivity.this, 0);   //刷新订单列表
                                    ActivityNavigator.sendRefreshOrder(PayActivity.this, 1);   //刷新订单列表

                                    alertDialog.dismiss();
                                    finishAnimation();
                                }
                            }
                        });
            }
        }
    }

    private void cancelOrderReturn() {

        if (isOrderListInto == 1) {
            //返回列表，刷新列表
            ActivityNavigator.sendOrderStateChangeRefresh(this);
            ActivityNavigator.sendRefreshOrder(this, 0);   //刷新订单列表
            ActivityNavigator.sendRefreshOrder(this, 1);   //刷新订单列表
        } else {
            PageNavigator.openOrders(this, 1);
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        finishAnimation();
    }

    private final ResponseHandler cancelOrderCallBack = new ResponseHandler(this) {
        @Override
        public void onFailure(int errorType) {
            cancelOrderReturn();
        }

        @Override
        public void onApiResponse(ApiResponse response) {

            cancelOrderReturn();
        }
    };

    private final ResponseHandler cancelReturnOrderDetailCallBack = new ResponseHandler(this) {
        @Override
        public void onFailure(int errorType) {
            cancelOrderReturn();
        }

        @Override
        public void onApiResponse(ApiResponse response) {
            ActivityNavigator.sendRefreshOrder(PayActivity.this, 0);
            ActivityNavigator.sendRefreshOrder(PayActivity.this, 1);
            PageNavigator.openOrderDetail(PayActivity.this, "" + orderId, "0");
        }
    };


    /**
     * 获取支付类型
     *
     * @return
     */
    public int getPayType() {
        int payType = 4;
        if (ckbBalance.isChecked() && isBalanceEnough) {
            payType = 4;
        } else {
            if (isSelectBalancePay == 1) {
                if (otherPayType == 1) { //微信支付
                    payType = 5;
                } else if (otherPayType == 2) { //支付宝
                    payType = 6;
                } else if (otherPayType == 3) { //拉卡拉
                    payType = 8;
                } else if (otherPayType == 4) { //网银
                    payType = 10;
                } else if (otherPayType == 5) { //银联
                    payType = 20;
                } else {
                    payType = 0;
                }
            } else {
                if (otherPayType == 1) { //微信支付
                    payType = 1;
                } else if (otherPayType == 2) { //支付宝
                    payType = 2;
                } else if (otherPayType == 3) { //拉卡拉
                    payType = 7;
                } else if (otherPayType == 4) { //网银
                    payType = 9;
                } else if (otherPayType == 5) { //银联
                    payType = 19;
                } else if (otherPayType == 6) { //货到付款
                    payType = 21;
                } else {
                    payType = 0;
                }
            }
        }

        return payType;
    }


    /**
     * 通过订单ID付款
     */


    public void submitPayOrderByOrderId(final int payType) {

        ResponseHandler callback = new ResponseHandler(this) {

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                if (payType == 4) {
                    if (response.isSuccess()) {
                        PayResultHandler.handlePayResult(PayActivity.this, 0, orderNo, "" + orderId);
                    }
                } else {
                    if (response.isSuccess()) {
                        if (payType == 7 || payType == 8) {
                            PageNavigator.openPaySucceed(PayActivity.this, orderNo, 0);//拉卡拉
                            finishAnimation();
                        } else if (payType == 9 || payType == 10) {
                            PageNavigator.openPaySucceed(PayActivity.this, orderNo, 0);//网银
                            finishAnimation();
                        } else if (payType == 19 || payType == 20) {
                            PageNavigator.openPaySucceed(PayActivity.this, orderNo, 0);//银联
                            finishAnimation();
                        } else if (payType == 21) {
                            PageNavigator.openPaySucceed(PayActivity.this, orderNo, 0);  //货到付款
                            finishAnimation();
                        } else {
                            orderPay(payType);
                        }

                    }
                }
            }

            @Override
            public void onFailure(int errorType) {
                setShouldPay(true);
            }

            @Override
            public void onResult(ApiResponse response) {


                if (response.isWarning()) {
                    if (payType == 4) {
                        ToastUtils.show(PayActivity.this, response.getMessage());
                        setPayFailure();
                    } else {
                        showCheckDialog(1, response.getMessage());
                    }

                } else if ("003".equals(response.getCode())) {
                    showCheckDialog(1, response.getMessage());
                } else if ("004".equals(response.getCode())) {
                    showCheckDialog(1, response.getMessage());
                } else if ("005".equals(response.getCode())) {
                    showCheckDialog(2, response.getMessage());
                } else if ("006".equals(response.getCode())) {
                    cancelOrderCallBack.setToastEnabled(false);
                    ToastUtils.show(PayActivity.this, response.getMessage());
                    EasySupportApi.getInstance().submitCancelOrder(customerId, orderId + "", cancelOrderCallBack);
                } else if ("007".equals(response.getCode())) {
                    ToastUtils.show(PayActivity.this, response.getMessage());
                } else if ("008".equals(response.getCode())) {
                    ToastUtils.show(PayActivity.this, response.getMessage());
                    ActivityNavigator.sendRefreshOrder(PayActivity.this, 0);   //刷新订单列表
                    ActivityNavigator.sendRefreshOrder(PayActivity.this, 1);   //刷新订单列表
                    PageNavigator.openOrderDetail(PayActivity.this, orderId + "", "0");

                    finishAnimation();
                } else if ("0010".equals(response.getCode())) {
                    ToastUtils.show(PayActivity.this, response.getMessage());
                } else if ("0012".equals(response.getCode())) {
                    ToastUtils.show(PayActivity.this, response.getMessage());
                } else if ("0013".equals(response.getCode())) {
                    dealActivityInvaild(response);

                } else {
                    showCheckDialog(3, response.getMessage());
                }
            }
        };

        callback.setToastEnabled(false);
        EasySupportApi.getInstance().submitNewPayOrderByOrderId(customerId, orderNo, 2, payType, balancePwd, callback);

    }

    //支付
    void orderPay(int payType) {

        if (payAction == null) {
            payAction = new PayProcessor(this, order);
        }

        isThirdPartyPayment = true;  //标记已发起第三方支付
        //支付接口
        payAction.startPay(customerId, 2, payType, orderNo, 0, balancePwd);
    }


    private void showShouldGoBack() {

        if (shouldGobackDialog == null) {
            int width = DensityUtils.getScreenWidth(this) * 5 / 6;
            shouldGobackDialog = new ConfirmDialog(this, width);
            shouldGobackDialog.getTitleView().setText("确定取消支付？");
            shouldGobackDialog.setLeftButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shouldGobackDialog.dismiss();
                }
            });
            shouldGobackDialog.setRightButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shouldGobackDialog.dismiss();
                    finishAnimation();  //退出当前界面
                }
            });
        }
        shouldGobackDialog.show();
    }

    /**
     * 支付倒计时
     *
     * @param tvCountdown
     */
    private void payCountdown(final TextView tvCountdown) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endPayMillisecond = 0;
        boolean startCountdown = !StringUtils2.isEmpty(endPayTime);
        if (startCountdown) {
            try {
                Date endPayDate = sdf.parse(endPayTime);
                Date serverDate = sdf.parse(serverTime);
                endPayMillisecond = endPayDate.getTime() - serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (endPayMillisecond > 0) {

            tvCountdown.setVisibility(View.VISIBLE);

            CountDownUtil countDownTime = new CountDownUtil();
            countDownTime.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(CharSequence text) {
                    SpannableStringBuilder spannableStringBuilder = SpanUtils.color("请在 " + text + " 内完成支付，超时订单自动取消。",
                            getResources().getColor(R.color.main_color), 3, 3 + text.length());

                    tvCountdown.setText(spannableStringBuilder);
                }

                @Override
                public void onFinish() {
                    showCheckDialog(2, "支付期限过了，下次要早点哦~");
                }
            });
            countDownTime.start(endPayMillisecond, 1000, 2);

            isStartCountdown = true;
        } else {
            if (pageType == 1) {
                tvCountdown.setText("你可以尝试再次支付哦~");
            } else {
                tvCountdown.setVisibility(View.GONE);
            }
        }
    }

    private long endPayMillisecond; //支付结束时间 毫秒数

    /**
     * 处理活动失效
     *
     * @param response
     */
    public void dealActivityInvaild(ApiResponse response) {

        JsonHelper jsonListParser = new JsonHelper();
        try {
            List<AvailableGoodsBean> dataList = jsonListParser.parseList(response.getString("availableItemList"), AvailableGoodsBean.class);

            if (dataList == null || dataList.size() == 0) {
                ToastUtils.show(PayActivity.this, response.getMessage());
                PageNavigator.openGroupOnDetailInvite(PayActivity.this, orderId + "", true);
                finishAnimation();
            } else {

                final StringBuffer itemIds = new StringBuffer();
                itemIds.append("{ \"ItemIds\": [");
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == 0) {
                        itemIds.append(String.format("{\"itemId\":\"%s\"", dataList.get(i).getLocalItemId()));
                        itemIds.append(String.format(",\"itemCount\":\"%s\"", dataList.get(i).getNum()));
                        itemIds.append(String.format(",\"skuId\":\"%s\"}", dataList.get(i).getSkuId()));
                    } else {
                        itemIds.append(String.format(",{\"itemId\":\"%s\"", dataList.get(i).getLocalItemId()));
                        itemIds.append(String.format(",\"itemCount\":\"%s\"", dataList.get(i).getNum()));
                        itemIds.append(String.format(",\"skuId\":\"%s\"}", dataList.get(i).getSkuId()));

                    }
                }
                itemIds.append("]}");
                LogUtil.error("-----------JsonItemIds:" + itemIds.toString());

                final ProductListDialog productDialog = new ProductListDialog(this, dataList, 0);
                productDialog.setBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        productDialog.dismiss();
                        EasySupportApi.getInstance()
                                .submitAvailableItems(customerId
                                        , itemIds.toString()
                                        , AppSession.session.getGuideBean().getStoreId()
                                        , new ResponseHandler(PayActivity.this) {
                                            @Override
                                            public void onFailure(int ErrorType) {
                                            }

                                            @Override
                                            public void onResult(ApiResponse response) {
                                                super.onResult(response);

                                                ToastUtils.show(PayActivity.this, response.getMessage());

                                            }

                                            @Override
                                            public void onApiResponse(ApiResponse response) throws Exception {
                                                PageNavigator.openShoppingCart(PayActivity.this);
                                            }
                                        });
                    }
                });

                productDialog.setIvCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        productDialog.dismiss();
                        PageNavigator.openGroupOnDetailInvite(PayActivity.this, orderId + "", true);
                        finishAnimation();
                    }
                });
                productDialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        boolean isSelected;
        switch (v.getId()) {
            case R.id.ibt_back:
                showShouldGoBack();
                break;
            case R.id.iv_cod_select:  //默认选择
                setShouldPay(true);
                ckbBalance.setChecked(false);
                setBalanceSelect(false);
                setSelectPayType(false);
                setOtherPaySelected(false, 6);
                break;
            case R.id.btn_send_verify_code:
                if (fastClickAvoider.isThrottled()) {
                    break;
                }
                startLoading();
                getAccountVerifyCode();
                break;
            case R.id.tv_switch_vefication_code:  //切换支付密码
                isBalancePwdPay = true;
                rlytUsePassword.setVisibility(View.VISIBLE);
                rlytUseVerifyCode.setVisibility(View.GONE);
                break;
            case R.id.tv_switch_balance_pwd: //切换短信验证码
                isBalancePwdPay = false;
                rlytUsePassword.setVisibility(View.GONE);
                rlytUseVerifyCode.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_forget_balance_pwd: //忘记支付密码
                startActivity(new Intent(this, ModifyPayPwdActivity.class), false);
                break;
            case R.id.tv_other_pay_text:
                isThirdPartyPayment = false;
                if (payAmount > accountAmount && accountAmount != 0) {  //账户余额不足
                    break;
                }

                isSelected = !ckbOtherPay.isChecked();
                setBalanceSelect(isSelected);
                setSelectPayType(isSelected);
                ckbOtherPay.setChecked(isSelected);
                break;
            case R.id.iv_alipay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 2);
                break;
            case R.id.iv_wechatpay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 1);
                break;
            case R.id.iv_lakalapay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 3);
                break;
            case R.id.iv_onlinebankpay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 4);
                break;
            case R.id.iv_unionpay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 5);
                break;
            case R.id.tv_pay:
                if (fastClickAvoider.isThrottled()) {
                    break;
                }
                if (!shouldPay || !payCheck()) {
                    break;
                }
                setShouldPay(false);
                getWaitPayOrderInfoByOrderId();
                break;

        }
    }

    public boolean payCheck() {
        boolean isCheck = ckbBalanceBox.isChecked(); //需要使用余额支付
        boolean isSelectBalance = ckbBalance.isChecked();//支付方式选择了余额支付
        if (isCheck || isSelectBalance) {
            String verifyCodeInput = etVerifyCode.getText().toString();
            balancePwd = etPassword.getText().toString();
            if (isBalancePwdPay) {
                //支付密码验证
                if (StringUtils2.isBlank(balancePwd)) {
                    setShouldPay(true);
                    ToastUtils.show(this, "请输入支付密码");
                    return false;
                }
                String szMD5Secure = EncryptUtils.encrypt(balancePwd);
                balancePwd = PasswordEncryptor.encrypt(AppSession.session.getCustomerId() + "", szMD5Secure, 0);
            } else {
                //验证码验证
                if (StringUtils2.isBlank(verifyCodeInput)) {
                    setShouldPay(true);
                    ToastUtils.show(this, "请输入短信验证码");
                    return false;
                } else if (!verifyCode.equals(verifyCodeInput)) {
                    setShouldPay(true);
                    ToastUtils.show(this, "验证码错误，请重新输入");
                    return false;
                }
            }
        }


        return true;

    }


    public void setShouldPay(boolean shouldPay) {
        this.shouldPay = shouldPay;
    }

    /**
     * 查询订单状态
     */

    public void getOrderStatusByOrderId() {
        EasySupportApi.getInstance().getOrderStatusByOrderId(customerId, orderId, new LoadingListener(PayActivity.this) {
            @Override
            public void onSuccess(JSONObject response) {

                ApiResponse apiResponse = new ApiResponse(response);

                if (apiResponse.isSuccess()) {
                    try {
                        int orderStatus = apiResponse.getInt("orderStatus");
                        if (orderStatus == 1) {
                            setPayFailure();
                        } else {
                            PayResultHandler.handlePayResult(PayActivity.this, 0, orderNo, "" + orderId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * 设置失败页面信息
     */
    public void setPayFailure() {
        pageType = 1;
        setShouldPay(true);
        isFirstLoading = true;
        getWaitPayOrderInfoByOrderId();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (!isAppOnForeground()) {
            App.getContext().setIsActive(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        shouldPay = true;
        if (!App.getContext().getIsActive()) {
            App.getContext().setIsActive(true);
            if (isThirdPartyPayment) {//从第三方支付回来时查询支付状态
                getOrderStatusByOrderId();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
