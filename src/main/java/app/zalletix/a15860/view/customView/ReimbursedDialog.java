/*
 * Shows one image in a cancelable dialog: setQRString loads a URL into the image view through the
 * shared ImageLoader, and onClick, wired to the image, dismisses the dialog.
 */
package app.zalletix.a15860.view.customView;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.client.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.module.widget.BaseDialog;

/**
 * 查看大图的对话框（凭证图片、二维码图片），点图片关闭
 */
public class ReimbursedDialog extends BaseDialog {

    private ImageView imageView;

    public ReimbursedDialog(Activity activity) {
        super(activity, R.layout.dialog_reimbursed);
        setCancelable(true);
        imageView = (ImageView) findViewById(R.id.reimbursed_iv);
        imageView.setOnClickListener(this);
    }

    /**
     * Returns this so the caller can chain show() right after the load starts.
     */
    public ReimbursedDialog setQRString(String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
