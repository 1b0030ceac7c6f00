/*
 * Non-cancelable upgrade dialog driven by an UpdataInfoModel, with two modes chosen by
 * isUnInstall. In update mode, the update button requests storage permission and then passes the
 * model to OnUpdateListener.onUpdate. Cancel or close calls onCancel, or exits the process when
 * the update is forced. In uninstall mode, an installed new package changes the main button to
 * launch it, open this app's details page and exit. If it is not installed, the button requests a
 * download through the same listener. init is called from the constructor after the fields it
 * reads are assigned.
 */
package app.zalletix.client.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ViewStyler;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.widget.BaseDialog;

/**
 * 版本升级弹框
 */
public class VersionUpdateDialog extends BaseDialog {

    private OnUpdateListener onUpdateListener;

    public OnUpdateListener getOnUpdateListener() {
        return onUpdateListener;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    private UpdataInfoModel updateInfoBean;

    public UpdataInfoModel getUpdateInfoBean() {
        return updateInfoBean;
    }

    private Activity activity;
    /**
     * URI scheme used to build the application-details URI in uninstall.
     */
    private static final String SCHEME = "package";

    public VersionUpdateDialog(Activity activity, UpdataInfoModel updateInfoBean) {
        super(activity, R.layout.dialog_version_update, R.style.dialog_common);
        this.activity = activity;
        this.updateInfoBean = updateInfoBean;
        // Back presses and outside taps cannot close the dialog, so only its own buttons can
        // dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        init();
    }

    @Override
    public void init() {
        super.init();

        ImageView closeIv = (ImageView) findViewById(R.id.dialog_version_update_close_iv);
        // INVISIBLE rather than GONE keeps the icon's space in the layout. In forced or uninstall
        // mode no click listener is attached.
        if (updateInfoBean.isForceUpdate() || updateInfoBean.isUnInstall()) {
            closeIv.setVisibility(View.INVISIBLE);
        } else {
            closeIv.setVisibility(View.VISIBLE);
            closeIv.setOnClickListener(this);
        }

        TextView versionTv = (TextView) findViewById(R.id.dialog_version_update_version_tv);
        // Concatenating with "" passes a String to setText, so a numeric value is not read as a
        // string resource id.
        versionTv.setText(updateInfoBean.getVersionCode() + "");
        TextView contentTv = (TextView) findViewById(R.id.dialog_version_update_content_tv);
        StringUtils2.setText(contentTv, updateInfoBean.getDescription());

        LinearLayout updateLayout = (LinearLayout) findViewById(R.id.dialog_version_update_ll);
        LinearLayout uninstallLayout = (LinearLayout) findViewById(R.id.dialog_version_uninstall_ll);
        if (!updateInfoBean.isUnInstall()) {
            updateLayout.setVisibility(View.VISIBLE);
            uninstallLayout.setVisibility(View.GONE);

            Button cancelButton = (Button) findViewById(R.id.dialog_version_update_cancel_btn);
            cancelButton.setOnClickListener(this);
            ViewStyler.getInstance().applyPrimaryDashedBorderWidth(cancelButton, 20);
            // When an update is forced and a listener is set, onClick exits the process for this
            // button instead of calling onCancel.
            if (updateInfoBean.isForceUpdate()) {
                cancelButton.setText("退出");
            }

            Button updateButton = (Button) findViewById(R.id.dialog_version_update_btn);
            updateButton.setOnClickListener(this);
            ViewStyler.getInstance().applyPrimaryBorderWidth(updateButton, 20);
        } else {
            updateLayout.setVisibility(View.GONE);
            uninstallLayout.setVisibility(View.VISIBLE);

            Button cancelButton = (Button) findViewById(R.id.dialog_version_unintall_cancel_btn);
            cancelButton.setOnClickListener(this);
            ViewStyler.getInstance().applyPrimaryDashedBorderWidth(cancelButton, 20);
            // When the new package is already installed, cancel is hidden and the content text is
            // replaced. The scroll view then wraps its content, and the close icon's top margin
            // becomes 42dp, converted to pixels.
            if (isAppInstalled(context, updateInfoBean.getNewPackageName())) {
                cancelButton.setVisibility(View.GONE);
                contentTv.setText("您已安装升级版国贸全球购");
                View scrollView = findViewById(R.id.dialog_version_update_content_sv);
                scrollView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) closeIv.getLayoutParams();
                lp.topMargin = DensityUtils.dip2px(context, 42);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }

            Button uninstallButton = (Button) findViewById(R.id.dialog_version_update_uninstall_btn);
            uninstallButton.setOnClickListener(this);
            ViewStyler.getInstance().applyPrimaryBorderWidth(uninstallButton, 20);
            // Queries the package manager again for the same package, so this branch normally
            // matches the check above.
            if (isAppInstalled(context, updateInfoBean.getNewPackageName())) {
                //新应用已安装
                uninstallButton.setText("卸载并前往新应用");
                findViewById(R.id.dialog_version_update_rl).setBackgroundResource(R.drawable.bg_update_popup_uninstall);

                TextView titleTv = (TextView) findViewById(R.id.dialog_version_update_title_tv);
                titleTv.setVisibility(View.INVISIBLE);
                versionTv.setVisibility(View.INVISIBLE);

                // setTextSize with a bare number uses sp units.
                contentTv.setTextSize(15);
                contentTv.setGravity(Gravity.CENTER_HORIZONTAL);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleTv.getLayoutParams();
                lp.topMargin = DensityUtils.dip2px(context, 30);
            } else {
                findViewById(R.id.dialog_version_update_rl).setBackgroundResource(R.drawable.bg_update_popup);
                uninstallButton.setText("立即下载");
            }
        }
    }

    /**
     * Returns true only when getPackageInfo finds the package. NameNotFoundException means it is
     * not installed, is logged, and yields false. The parameter holds a package name.
     */
    private boolean isAppInstalled(Context context, String uri) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(uri,
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo == null ? false : true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close icon and the update-mode cancel button share one branch, and the dialog is
            // dismissed after either click.
            case R.id.dialog_version_update_close_iv:
            case R.id.dialog_version_update_cancel_btn:
                if (onUpdateListener != null) {
                    if (updateInfoBean.isForceUpdate()) {
                        System.exit(0);
                    } else {
                        onUpdateListener.onCancel();
                    }
                }
                dismiss();
                break;
            case R.id.dialog_version_update_btn:
                onUpdate(true);
                break;
            // The uninstall-mode cancel button exits the process directly without consulting the
            // listener.
            case R.id.dialog_version_unintall_cancel_btn:
                System.exit(0);
                break;

            case R.id.dialog_version_update_uninstall_btn:
                // The new app is launched first, then this app's details page is opened, and only
                // after both activities are started does System.exit end the process.
                if (isAppInstalled(context, updateInfoBean.getNewPackageName())) {
                    toNewApp();
                    uninstall();
                    System.exit(0);
                } else {
                    onUpdate(false);
                }
                break;

        }
    }

    /**
     * 跳转到新包应用
     */
    private void toNewApp() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(updateInfoBean.getNewPackageName());
        // FLAG_ACTIVITY_NEW_TASK lets the launch succeed from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开本应用详情页以便卸载
     */
    private void uninstall() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Builds a package-scheme URI naming app.zalletix.a15860, which is the app whose settings
        // details page is opened.
        Uri uri = Uri.fromParts(SCHEME, "app.zalletix.a15860", null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 申请存储权限后通知下载更新
     *
     * @param isSelfUpdate 是否更新自身应用，是则关闭弹框
     */
    private void onUpdate(final boolean isSelfUpdate) {
        // The listener is called only from onSuccess. A denied permission does nothing, so no
        // download starts.
        PermissionHelper.getInstance().requestPermission(activity, new PermissionCallBack() {
            @Override
            public void onSuccess(String filePath) {
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdate(updateInfoBean);
                }
            }

            @Override
            public void onfail(String permission) {
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");

        // Dismissal happens right after the permission request is issued, without waiting for its
        // result. A download started from uninstall mode (false) leaves the dialog open.
        if (isSelfUpdate) {
            dismiss();
        }
    }

    public interface OnUpdateListener {
        void onCancel();

        void onUpdate(UpdataInfoModel updateInfoBean);
    }
}
