/*
 * Shows a centred dialog four-fifths of the screen wide, with a title chosen by type and a line of
 * content. The OK button closes it.
 */
package app.zalletix.a15860.view.coupon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.client.R;

import com.sylarix.module.widget.BaseDialog;

/**
 * 描述：券的提示框。dialogShow(0, 文字) 是一句提示；dialogShow(1, 品类) 列出券的适用品类。
 */
public class CouponDialog extends BaseDialog {

    public static final int TYPE_TIPS = 0;
    public static final int TYPE_CATEGORY = 1;

    private TextView titleTv;
    private TextView contentTv;

    public CouponDialog(Activity activity) {
        super(activity, R.layout.dialog_coupon, R.style.dialog_common);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is an integer four-fifths of the screen: 1080 px gives 864.
        p.width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(p);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        titleTv = (TextView) findViewById(R.id.tv_coupon_dialog_title);
        contentTv = (TextView) findViewById(R.id.tv_coupon_dialog_content);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The dialog is its own click listener, so the OK tap arrives in onClick below.
        findViewById(R.id.tv_coupon_dialog_ok).setOnClickListener(this);
    }

    public void dialogShow(int type, String content) {
        // Any type other than TYPE_CATEGORY, not only 0, gets the tips title.
        titleTv.setText(type == TYPE_CATEGORY ? "适用品类" : "温馨提示");
        contentTv.setText(content);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_coupon_dialog_ok) {
            dismiss();
        }
    }
}
