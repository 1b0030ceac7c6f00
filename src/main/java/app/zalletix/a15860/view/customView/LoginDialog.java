/*
 * Builds a modal wait dialog with no title that cannot be closed by touching outside it, and shows
 * the given message or, when that is empty, the layout's text.
 */
package app.zalletix.a15860.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import app.zalletix.client.R;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 登录中的等待框：转圈加一行说明，说明为空时用“正在登录...”
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Context context, String message) {
        super(context);
        // Window features must be requested before setContentView, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        setCanceledOnTouchOutside(false);
        TextView messageTv = (TextView) findViewById(R.id.tv_login_dialog_msg);
        // A null or empty message leaves the layout's own text in place.
        if (!StringUtils2.isEmpty(message)) {
            messageTv.setText(message);
        }
    }
}
