/*
 * Checks whether the given activity's app may show system notifications. Only when it may not does
 * it build and show a confirm dialog that offers to open the notification settings. The left
 * button only dismisses the dialog. The right button opens the settings for that activity and then
 * dismisses.
 */
package app.zalletix.a15860.center;

import android.app.Activity;
import android.view.View;

import app.zalletix.a15860.view.customView.ConfirmDialog;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.notification.NotificationUtils;

public class NotificationSettingDialog {

    public NotificationSettingDialog() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void showNotificationDisabledDialog(final Activity activity){

        if (!NotificationUtils.isNotificationEnabled(activity)) {
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.getTitleView().setText("系统通知被关闭，将导致无法提示信息，前往设置？");
            dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                {
                    // Boolean.FALSE unboxes to false, so this initializer's branch never runs.
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Both listeners capture the activity passed in, so it must still be usable
                    // when the user taps a button.
                    NotificationUtils.openNotificationSettings(activity);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}
