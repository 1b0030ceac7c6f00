/*
 * Centered confirmation dialog that SignInActivity shows after the sign-in reminder is switched
 * on. Its width is the screen width minus 110dp, and the back key cannot cancel it. The only way
 * to close it is a tap on the llytSureTip view, which dismisses it.
 */
package app.zalletix.client.view.integral;

import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.zalletix.client.R;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.widget.BaseDialog;

/**
 * 描述  签到提示成功对话框
 */
public class SignInPushTipDialog extends BaseDialog {
    private View customView;

    public SignInPushTipDialog(BaseActivity activity) {
        super(activity);
        // With cancel disabled, the back key and outside taps leave it open, so onClick is the
        // only dismiss path.
        this.setCancelable(false);
        customView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_signinpushtip, null);
        setContentView(customView);
        getWindow().setGravity(Gravity.CENTER);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, on a 1080px-wide screen at density 3, 110dp is 330px, giving a width of
        // 750px.
        p.width = DensityUtils.getScreenWidth(activity)- DensityUtils.dip2px(activity, 110);
        getWindow().setAttributes(p);     //设置生效
        // The dialog itself is the listener, so the tap is routed to onClick below.
        customView.findViewById(R.id.llytSureTip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llytSureTip:
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
