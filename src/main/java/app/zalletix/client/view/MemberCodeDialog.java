/*
 * Shows a member-code popup through one shared AlertDialog held by a lazily created singleton.
 * showDialog reuses that dialog while the same context is passed, and shows it if it is hidden. It
 * then loads one of two layouts and fills it with images, the session's mobile number and a hint.
 * The brightness value saved when the dialog appears is held in savedState and written back by the
 * dismiss listener, so showing and dismissing must pair up. The pay button exists only in the
 * integral-exchange layout and forwards clicks to the caller's OnPayListener.
 */
package app.zalletix.client.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.cache.core.AppSession;
import app.zalletix.client.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.BrightnessUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 会员码弹窗
 */
public class MemberCodeDialog {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private volatile static MemberCodeDialog instance;

    private MemberCodeDialog() {
    }

    public static MemberCodeDialog getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (MemberCodeDialog.class) {
                if (instance == null) {
                    instance = new MemberCodeDialog();
                }
            }
        }
        return instance;
    }

    private AlertDialog dialog;
    /**
     * Context the current dialog was built with.
     */
    private Context dialogContext;
    /**
     * Holds the brightness read just before it is raised to 200. It stays 0 until the first time
     * the dialog is shown.
     */
    private int savedState = 0;

    /**
     * One dialog is reused across calls with the same context and rebuilt when the context changes. Each
     * call replaces the content view and rebinds every listener, so a second call while showing
     * just refreshes content. listener is used only when flag is true.
     */
    public void showDialog(final Context context, String url, String codeUrl, boolean flag, final OnPayListener listener) {
        // Contexts are compared by reference, so passing a different Activity builds a new dialog
        // bound to that context.
        if (dialog == null || dialogContext != context) {
            dialog = new AlertDialog.Builder(context).create();
            dialogContext = context;
        }
        // Brightness is captured only on the hidden-to-shown step. A refresh call while showing
        // therefore does not overwrite savedState with the raised value of 200.
        if (!dialog.isShowing()) {
            dialog.show();
            savedState = BrightnessUtils.getBrightness(context);
            BrightnessUtils.setBrightness(context, 200);
        }
        if (flag) {
            //显示积分兑换订单
            dialog.getWindow().setContentView(R.layout.dialog_integral_record_code);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);
            //去支付
            TextView pay = (TextView) dialog.getWindow().findViewById(R.id.tv_pay);
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPayListener();
                }
            });
        } else {
            dialog.getWindow().setContentView(R.layout.dialog_voucher_code);
        }
        ImageView codeImageView = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code_image);
        ImageView qrCodeImageView = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code2_image);
        // An empty url leaves the image view as the layout defines it.
        if (!StringUtils2.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, R.drawable.list_loading_goods2, codeImageView);
        }

        // The QR view is made visible only when codeUrl is non-empty; otherwise its visibility
        // stays as set in the layout.
        if (!StringUtils2.isEmpty(codeUrl)) {
            qrCodeImageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(codeUrl, R.drawable.list_loading_goods2, qrCodeImageView);
        }
        ((TextView) dialog.getWindow().findViewById(R.id.dialog_code_title_tv)).setText("我的会员码");

        TextView codeTv = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_exchange_code);
        codeTv.setPadding(0, 20, 0, 0);
        // Reads the mobile number from AppSession.session, which must already be initialized.
        codeTv.setText("会员码：" + AppSession.session.getMobile());

        //提示语
        ((TextView) dialog.getWindow().findViewById(R.id.tv_dialog_tag)).setText("结算时向店员出示二维码，立即享受会员权益");

        dialog.getWindow().findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The listener captures this call's context, so brightness is restored on the context
        // passed most recently.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //关闭后恢复亮度
                BrightnessUtils.setBrightness(context, savedState);
            }
        });


    }

    public interface OnPayListener {
        void onPayListener();
    }


}
