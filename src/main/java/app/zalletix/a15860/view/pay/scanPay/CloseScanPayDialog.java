/*
 * A bottom menu dialog for closing scan pay, laid out from a layout the caller supplies; it spans
 * the full width at the bottom, and the caller fetches its views by id to attach listeners.
 */
package app.zalletix.a15860.view.pay.scanPay;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.sylarix.module.widget.BaseDialog;

/**
 * 关闭扫码支付的底部菜单（使用说明、关闭扫码支付、取消）：布局由调用方给出，
 * 控件用 getView(id) 取出后由调用方设监听。
 */
public class CloseScanPayDialog extends BaseDialog {

    public CloseScanPayDialog(Activity activity, int layoutResId) {
        super(activity, layoutResId);
        setCancelable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    public View getView(int viewId) {
        return findViewById(viewId);
    }
}
