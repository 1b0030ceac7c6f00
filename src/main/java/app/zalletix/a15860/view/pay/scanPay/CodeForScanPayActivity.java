/*
 * Shows a payment QR code and barcode, or one of two "not open" layouts, switching among them as
 * the presenter calls back through ScanPayContract.View. initView binds the views, registers with
 * EventBus and creates the presenter, then initData asks for the code for this device. If the
 * presenter reports the device as unbound, a prompt leads to a verification dialog with a
 * 60-second countdown, and a successful bind requests the code again. The code and image URLs come
 * from showPayCode or EventBus events and are handed to the full-screen code screens. Screen
 * brightness is read at creation and restored whenever the layouts are reset.
 */
package app.zalletix.a15860.view.pay.scanPay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.a15860.presenter.pay.ScanPayContract;
import app.zalletix.a15860.presenter.pay.ScanPayPresenter;
import app.zalletix.a15860.view.customView.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.BrightnessUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class CodeForScanPayActivity extends BaseActivity implements View.OnClickListener, ScanPayContract.View {

    @Bind(R.id.ibt_back)
    ImageButton backIB;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.top_bar)
    RelativeLayout titleLayout;
    /**
     * Shown only while the pay code is on screen; hideAll makes it visible and the two not-open
     * states hide it again.
     */
    @Bind(R.id.iv_share)
    ImageView rightBt;                   // 关闭扫码支付按钮
    @Bind(R.id.llyt_scan_code)
    LinearLayout scanCodeLayout;        // 扫码状态
    @Bind(R.id.llyt_seller_no_open)
    LinearLayout sellerNoOpenLayout;    // 商家未开通
    @Bind(R.id.llyt_customer_no_open)
    LinearLayout customerNoOpenLayout;  // 用户未开通
    @Bind(R.id.tv_open_scan_pay)
    TextView openScanPayTv;             // 未开启/开启服务
    @Bind(R.id.iv_qr_code)
    ImageView qrCodeIv;                 // 二维码
    @Bind(R.id.iv_bar_code)
    ImageView barCodeIv;                // 条形码
    @Bind(R.id.tv_account_amount)
    TextView accountAmountTv;
    /**
     * Created in initView; onDestroy turns its polling off.
     */
    private ScanPayPresenter mPresenter;
    private CloseScanPayDialog closeDialog;
    /**
     * While false, the open-service button ignores taps; openScanPay sets it false and the
     * 60-second timer in openSub sets it back to true.
     */
    private boolean isOpen = true;            // 开启状态
    /**
     * Assigned only when the bind dialog is first built; the countdown in setCheckCode writes to
     * it.
     */
    private TextView getCodeTv;
    private AlertDialog bindMachineDialog;
    /**
     * Blocks a second verification-code request while one is pending or its countdown runs; it is
     * set before each request and cleared when the countdown reaches zero.
     */
    private boolean isGetCode = false;
    /**
     * Countdown subscription; it is stopped at zero or when binding succeeds.
     */
    private Subscription sub;
    private Subscription openSub;             // 开启服务后一分钟的计时
    /**
     * The typed code must equal this value before a bind is submitted.
     */
    private String checkCode;

    /**
     * These three values feed the extras that showCode sends to the code screens.
     */
    private String paymentCode;
    private String qrCodeUrl;
    private String barCodeUrl;
    // 当前界面屏幕亮度
    private int brightness;

    public CodeForScanPayActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saves the current screen brightness so hideAll can put it back after showPayCode raises
        // it.
        onCreate(savedInstanceState, R.layout.activity_scan_pay_code, R.layout.title_default);
        brightness = BrightnessUtils.getBrightness(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registering lets onEvent receive ScanPayCodeBean posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mPresenter = new ScanPayPresenter(this);
        rightBt.setImageResource(R.drawable.ic_article_goods_ellipsize);
    }

    @Override
    public void initData() {
        // The device identifier is sent with the request, and the answer arrives through the View
        // callbacks below; bindMachineSuccess, cannelScanPaySuccess and the return from
        // OpenScanPayActivity repeat this call.
        mPresenter.getCustomerPaymentCode(this, App.getContext().deviceUniqueIndentify);
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops presenter polling and the one-minute open timer so neither keeps working after the
        // screen is gone.
        if (mPresenter != null) {
            mPresenter.setPolling(false);
        }
        if (openSub != null) {
            openSub.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Delivered on the main thread; it only stores the values and leaves the views as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanPayCodeBean scanPayCodeBean) {
        paymentCode = scanPayCodeBean.getPaymentCode();
        qrCodeUrl = scanPayCodeBean.getQrCodeUrl();
        barCodeUrl = scanPayCodeBean.getBarCodeUrl();
    }

    @Override
    public void showCustomerNoOpen() {
        // Each state method calls hideAll first, so only the layout it then shows stays visible.
        hideAll();
        title.setText("");
        rightBt.setVisibility(View.GONE);
        // While the open timer runs, isOpen is false, so the button keeps its light colour until
        // the timer restores it.
        if (isOpen) {
            openScanPayTv.setTextColor(getResources().getColor(R.color.main_color));
        }
        customerNoOpenLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void showPayCode(ScanPayCodeBean payCodeBean) {
        hideAll();
        // Raises brightness while the code is shown; hideAll sets the saved value back whenever
        // another state appears.
        BrightnessUtils.setBrightness(this, 200);
        rightBt.setVisibility(View.VISIBLE);
        scanCodeLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(payCodeBean.getQrCodeUrl(), qrCodeIv);
        ImageLoader.getInstance().displayImage(payCodeBean.getBarCodeUrl(), barCodeIv);
        // Concatenation turns the amount into text whatever its type.
        StringUtils2.setText(accountAmountTv, "" + payCodeBean.getAccountAmount() + "");

        paymentCode = payCodeBean.getPaymentCode();
        barCodeUrl = payCodeBean.getBarCodeUrl();
        qrCodeUrl = payCodeBean.getQrCodeUrl();
        // Uses the new code to ask the presenter about payment info for it.
        mPresenter.getCustomerPaymentInfo(this, payCodeBean.getPaymentCode());
    }

    @Override
    public void showSellerNoOpen() {
        hideAll();
        rightBt.setVisibility(View.GONE);
        sellerNoOpenLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void unBindMachine() {
        // The prompt cannot be dismissed by back or outside taps. The negative button closes the
        // screen. The positive button opens the bind dialog and requests a code at once, setting
        // isGetCode so the dialog's get-code button cannot fire a second request.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(R.layout.dialog_scan_pay_notify_text)
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishAnimation();
                    }
                })
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        bindNewDevice();
                        isGetCode = true;
                        mPresenter.getScanCodePayVerifyCode(CodeForScanPayActivity.this);
                    }
                })
                .create().show();
    }


    @Override
    public void setCheckCode(String checkCode) {
        // Interval emits 0, 1, 2… one second apart; the map shows 60 minus the tick. Tick 0 shows
        // 60 after one second, and tick 60 shows 0 after 61 seconds and ends the countdown.
        this.checkCode = checkCode;
        // 倒计时
        sub = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        // Ticks past 60 are dropped, so nothing below zero is ever shown.
                        return aLong <= 60;
                    }
                })
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return (int) (60 - aLong);
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // At zero the text and colour are reset and isGetCode is cleared, so the
                        // get-code button accepts a new request.
                        if (integer == 0) {
                            getCodeTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                            getCodeTv.setText("");
                            isGetCode = false;
                            if (sub != null) {
                                sub.unsubscribe();
                            }
                            return;
                        }
                        getCodeTv.setTextColor(getResources().getColor(R.color.light_text_color));
                        getCodeTv.setText("" + integer + "");
                    }
                });
    }


    @Override
    public void bindMachineSuccess() {
        ToastUtils.show(this, "");
        // Closes the bind dialog and stops the countdown before reloading the code, which then
        // comes back through showPayCode or another state method.
        if (bindMachineDialog != null) {
            bindMachineDialog.dismiss();
        }
        if (sub != null) {
            sub.unsubscribe();
        }
        mPresenter.getCustomerPaymentCode(this, App.getContext().deviceUniqueIndentify);
    }

    @Override
    public void bindMachineErroe() {
        ToastUtils.show(this, "");
    }

    @Override
    public void cannelScanPaySuccess() {
        // After cancelling, reloads the state from the presenter and turns polling off.
        mPresenter.getCustomerPaymentCode(this, App.getContext().deviceUniqueIndentify);
        mPresenter.setPolling(false);
    }

    @Override
    public void paySuccess(String paymentInfo) {
        Intent intent = new Intent(this, ScanPaySuccessActivity.class);
        intent.putExtra(ScanPaySuccessActivity.PAYMENT, paymentInfo);
        startActivity(intent, true);
        // Posts PayFinishEvent so other EventBus subscribers learn the payment finished.
        EventBus.getDefault().post(new PayFinishEvent());
    }

    // 隐藏所有布局
    private void hideAll() {
        // rightBt is made visible by default; the not-open states hide it again after this call.
        title.setText("");
        rightBt.setVisibility(View.VISIBLE);
        BrightnessUtils.setBrightness(this, brightness);
        scanCodeLayout.setVisibility(View.GONE);
        sellerNoOpenLayout.setVisibility(View.GONE);
        customerNoOpenLayout.setVisibility(View.GONE);
    }

    /**
     * The dialog is built once and reused, so later calls only show it again with the same
     * getCodeTv and listeners.
     */
    private void bindNewDevice() {
        if (bindMachineDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_bind_machine, null);
            TextView submitTv = (TextView) view.findViewById(R.id.tv_positive);
            getCodeTv = (TextView) view.findViewById(R.id.tv_get_code);
            final EditText verificationCodeEt = (EditText) view.findViewById(R.id.et_verification_code);
            ImageView closeIv = (ImageView) view.findViewById(R.id.iv_close);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon finishes the whole activity, not only the dialog.
                    finishAnimation();
                }
            });
            submitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = verificationCodeEt.getText().toString().trim();
                    // Only a six-character code equal to checkCode is submitted; before any code
                    // arrives checkCode is null, equals fails, and the toast is shown instead.
                    if (code.length() == 6 && code.equals(checkCode)) {
                        mPresenter.submitBindNewDevice(CodeForScanPayActivity.this, App.getContext().deviceUniqueIndentify, code);
                    } else {
                        ToastUtils.show(CodeForScanPayActivity.this, "");
                    }
                }
            });
            getCodeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while a request is pending or the countdown is running.
                    if (!isGetCode) {
                        isGetCode = true;
                        mPresenter.getScanCodePayVerifyCode(CodeForScanPayActivity.this);
                    }
                }
            });
            TextView phoneTextTv = (TextView) view.findViewById(R.id.tv_text);
            phoneTextTv.setText("" + AppSession.session.getMobile().replaceAll("", "") + "");
            bindMachineDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .setCancelable(false).create();
        }
        bindMachineDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when OpenScanPayActivity is launched; state is reloaded
        // whatever the result code.
        if (requestCode == 1) {
            initData();
        }
    }

    @OnClick({R.id.ibt_back, R.id.iv_share, R.id.tv_open_scan_pay})
    public void openScanPay(View view) {
        // The back button, the more button and the open-service button all land here and are told
        // apart by id.
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share:
                // The dialog is built and wired to this activity's onClick only once; later taps
                // show it again only if it is hidden.
                if (closeDialog == null) {
                    closeDialog = new CloseScanPayDialog(this, R.layout.dialog_cannel_scan_pay);
                    closeDialog.getView(R.id.tv_use_instruction).setOnClickListener(this);
                    closeDialog.getView(R.id.tv_cannel_scan_pay).setOnClickListener(this);
                    closeDialog.getView(R.id.tv_cannel).setOnClickListener(this);
                    closeDialog.show();
                } else {
                    if (!closeDialog.isShowing()) {
                        closeDialog.show();
                    }
                }
                break;
            case R.id.tv_open_scan_pay:
                // While isOpen is false, further taps do nothing. Sixty seconds later the timer
                // sets isOpen back to true on a background thread and restores the button colours
                // on the main thread.
                if (isOpen) {
                    isOpen = false;
                    openScanPayTv.setTextColor(getResources().getColor(R.color.light_text_color));
                    openScanPayTv.setBackground(getResources().getDrawable(R.drawable.bg_unscan_pay));
                    // 开启一分钟
                    openSub = Observable.timer(60, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(Schedulers.newThread())
                            .map(new Func1<Long, Boolean>() {
                                @Override
                                public Boolean call(Long aLong) {
                                    isOpen = true;
                                    return isOpen;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    openScanPayTv.setTextColor(getResources().getColor(R.color.main_color));
                                    openScanPayTv.setBackground(getResources().getDrawable(R.drawable.bg_open_scan_pay));
                                }
                            });
                    // Launched with request code 1 so onActivityResult reloads the code on return.
                    startActivityForResult(new Intent(this, OpenScanPayActivity.class), 1, false);
                }
                break;
        }
    }

    //关闭扫码支付提示dialog按钮
    @Override
    public void onClick(View v) {
        // Handles the three buttons of closeDialog.
        switch (v.getId()) {
            case R.id.tv_use_instruction:   // 使用说明
                // Opens the guide page for the session's business id, then closes the menu.
                PageNavigator.openH5Link(CodeForScanPayActivity.this, AppSession.session.getGuideBean().getBusinessId());
                if (closeDialog != null) {
                    closeDialog.dismiss();
                }
                break;
            case R.id.tv_cannel_scan_pay:   // 关闭扫码支付
                // A new confirm dialog is made each time. Its right button asks the presenter to
                // cancel scan pay, and a successful cancel comes back through
                // cannelScanPaySuccess.
                final ConfirmDialog confirmDialog = new ConfirmDialog(CodeForScanPayActivity.this);
                confirmDialog.getTitleView().setText("");
                confirmDialog.setLeftButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setRightButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.cannelScanPay(CodeForScanPayActivity.this);
                        confirmDialog.dismiss();
                    }
                });
                // The menu is closed before the confirm dialog opens, so only one of them is on
                // screen.
                if (closeDialog != null)
                    closeDialog.dismiss();
                confirmDialog.show();
                break;
            // Only closes the menu.
            case R.id.tv_cannel:
                if (closeDialog != null) {
                    closeDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_qr_code, R.id.iv_bar_code})
    public void showCode(View view) {
        // The fields stay null until showPayCode or onEvent fills them, and before that the extras
        // are sent as null.
        switch (view.getId()) {
            case R.id.iv_qr_code:
                Intent intent = new Intent(this, QrCodeActivity.class);
                intent.putExtra("url", qrCodeUrl);
                startActivity(intent);
                break;
            case R.id.iv_bar_code:
                // The barcode screen receives the payment code as well as the URL; the QR screen
                // gets only the URL.
                Intent intent1 = new Intent(this, BarCodeActivity.class);
                intent1.putExtra("code", paymentCode);
                intent1.putExtra("url", barCodeUrl);
                startActivity(intent1, false);
                break;
        }
    }
}
