/*
 * Shows a fixed-ratio payment verification dialog that switches between an SMS-code panel and a
 * payment-password panel. Its @Bind fields are filled by BalancePayDialog$$ViewBinder, whose
 * listeners route clicks to onClick. The caller wires the pay action through setPayButtonListener.
 */
package app.zalletix.a15860.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.Bind;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.widget.BaseDialog;

public class BalancePayDialog extends BaseDialog {

    /**
     * These fields are null until the view binder's bind runs on this dialog, and become null
     * again after unbind.
     */
    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.balance_pay_use_password_tv)
    TextView balancePayUsePasswordTv;
    @Bind(R.id.balance_pay_verfiycode_tv)
    TextView balancePayVerfiycodeTv;
    @Bind(R.id.balance_pay_title_rl)
    RelativeLayout balancePayTitleRl;
    @Bind(R.id.balance_payment_tv)
    TextView balancePaymentTv;
    @Bind(R.id.activity_modify_pwd_verify_et)
    ClearEditText activityModifyPwdVerifyEt;
    @Bind(R.id.balance_pay_verfiycode_ll)
    LinearLayout balancePayVerfiycodeLl;
    @Bind(R.id.balance_pay_verfiycode_tip_tv)
    TextView balancePayVerfiycodeTipTv;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.balance_pay_verfiycode_rl)
    RelativeLayout balancePayVerfiycodeRl;
    @Bind(R.id.balance_pay_password_view)
    PasswordView balancePayPasswordView;
    @Bind(R.id.balance_pay_forget_password_tv)
    TextView balancePayForgetPasswordTv;
    @Bind(R.id.balance_pay_use_password_rl)
    RelativeLayout balancePayUsePasswordRl;

    private View customView;

    public BalancePayDialog(Activity activity) {
        // 570 is assigned straight to the window width, so it is in pixels, not dip.
        this(activity, 570);
    }


    public BalancePayDialog(Activity activity, int width) {
        super(activity);

        this.setCancelable(true); //可点击屏幕取消

        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_balance_pay, null);
        setContentView(customView);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Height is derived as 322 * width / 370 in integer math, multiplying first. For width 570
        // that is 183540 / 370 = 496; dividing first would give 1 * 322 = 322.
        lp.width = width;
        //按370:322的宽高比
        lp.height = 322 * width / 370;
        getWindow().setAttributes(lp);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public View getCustomView() {
        return customView;
    }


    public void setPayButtonListener(View.OnClickListener listener) {
        // Must be called after binding, since btnPay is null before then. It replaces the binder's
        // listener, so onClick stops seeing btn_pay clicks.
        btnPay.setOnClickListener(listener);
    }


    @Override
    @OnClick({R.id.close_iv, R.id.balance_pay_use_password_tv, R.id.balance_pay_verfiycode_tv, R.id.balance_pay_forget_password_tv, R.id.btn_pay})
    public void onClick(View v) {
        // The two toggle cases set the panels to opposite visibilities, so exactly one
        // verification panel shows after either toggle. Pay and forget-password clicks reach only
        // the default branch.
        switch (v.getId()) {
            case R.id.close_iv://关闭
                dismiss();
                break;
            case R.id.balance_pay_use_password_tv://切换支付密码
                balancePayVerfiycodeRl.setVisibility(View.GONE);
                balancePayUsePasswordRl.setVisibility(View.VISIBLE);
                break;
            case R.id.balance_pay_verfiycode_tv://切换短信验证码
                balancePayVerfiycodeRl.setVisibility(View.VISIBLE);
                balancePayUsePasswordRl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
