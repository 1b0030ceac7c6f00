/*
 * Asks the user to update. The update button starts a version check through
 * VersionUpgradePresenter, which answers through the listener methods below. onUpgrade opens a
 * VersionUpdateDialog whose confirm starts the download. onNormal reports that no newer version
 * exists, unless the check failed on the network.
 */
package app.zalletix.client.view;

import android.app.Activity;
import android.view.View;

import app.zalletix.client.R;
import app.zalletix.a15860.presenter.VersionUpgradePresenter;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.widget.BaseDialog;

/**
 * 当前版本不认识的功能（首页未知的跳转类型）提示升级：“立即更新”查一次新版本，有新版本时弹出版本升级弹框
 */
public class CommonUpdateDialog extends BaseDialog implements VersionUpgradePresenter.VersionUpdateListener {

    private final VersionUpgradePresenter upgradePresenter;

    public CommonUpdateDialog(Activity activity) {
        super(activity, R.layout.dialog_common_update, R.style.dialog_common);
        // The activity passed in must be a BaseActivity, or this cast throws ClassCastException.
        upgradePresenter = new VersionUpgradePresenter((BaseActivity) activity, this);
        init();
    }

    @Override
    public void setListener() {
        findViewById(R.id.dialog_common_update_cancel_btn).setOnClickListener(this);
        findViewById(R.id.dialog_common_update_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close this dialog; only the update button goes on to check.
        dismiss();
        if (v.getId() == R.id.dialog_common_update_btn) {
            upgradePresenter.checkVersion(false);
        }
    }

    @Override
    public void onUpgrade(UpdataInfoModel model) {
        VersionUpdateDialog dialog = new VersionUpdateDialog((Activity) context, model);
        dialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel info) {
                upgradePresenter.downloadUpdate(info);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void onNormal(boolean isNetworkFailed) {
        // A network failure gets no toast here, so "already latest" is shown only when the check
        // really ran.
        if (!isNetworkFailed) {
            ToastUtils.show(context, "已是最新版本");
        }
    }
}
