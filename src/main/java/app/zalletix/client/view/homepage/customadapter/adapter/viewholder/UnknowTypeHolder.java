/*
 * Stands in for a module the app cannot show. Tapping its image asks VersionUpgradePresenter for
 * the latest version. As the presenter's listener, the holder then offers an update dialog that
 * can start a download, or it shows a toast saying the check failed or the app is already current.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.a15860.presenter.VersionUpgradePresenter;
import app.zalletix.client.view.VersionUpdateDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;

/**
 * 模块不存在holder
 */

public class UnknowTypeHolder implements VersionUpgradePresenter.VersionUpdateListener {
    /**
     * Guards the image against repeated taps; a throttled tap is ignored.
     */
    private RateLimiter clickGuard = new RateLimiter();
    @Bind(R.id.un_know_type_iv)
    ImageView unKnowView;
    protected View itemView;
    private VersionUpgradePresenter upgradePresenter;
    private Activity activity;

    public UnknowTypeHolder(View itemView, Activity activity) {
        this.activity = activity;
        this.itemView = itemView;

        ButterKnife.bind(this, itemView);
        // The presenter takes a BaseActivity, so the activity passed in must be one, or this cast
        // throws ClassCastException.
        upgradePresenter = new VersionUpgradePresenter((BaseActivity) activity, this);
        unKnowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickGuard.isThrottled()) {
                    return;
                }
                upgradePresenter.checkVersion(false);//检查版本信息
            }
        });


    }

    @Override
    public void onUpgrade(UpdataInfoModel updataInfoModel) {
        // A new dialog is built for each result. Choosing update starts the download through the
        // same presenter, and cancel does nothing.
        VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(activity, updataInfoModel);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel updataInfoModel) {
                //执行下载操作
                upgradePresenter.downloadUpdate(updataInfoModel);
            }

            @Override
            public void onCancel() {

            }
        });
        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }
    }

    @Override
    public void onNormal(boolean error) {
        // error true means the version lookup failed; false means no newer version exists.
        if (error) {
            ToastUtils.show(activity, "获取版本信息失败，请重新操作");
        } else {
            ToastUtils.show(activity, "当前安装版本已是最新版本");
        }
    }

    public View getView() {
        return itemView;
    }
}
