/*
 * Checks for an app update and, when one is offered, downloads and installs it, reporting outcomes
 * to a VersionUpdateListener. checkVersion asks AppUpdateWork to query the server and maps the
 * reply to onUpgrade or onNormal. downloadUpdate takes an UpdataInfoModel and downloads its file
 * on a worker thread while a progress dialog shows. It then hands the file to the system package
 * installer.
 */
package app.zalletix.a15860.presenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import app.zalletix.a15860.model.modelWork.AppUpdateWork;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.download.DownLoadManager;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import java.io.File;
import java.util.Date;

/**
 * @func 版本升级服务Presenter
 */
public class VersionUpgradePresenter {
    private BaseActivity activity;
    /**
     * May be null; every callback checks it before use.
     */
    private VersionUpdateListener updateListener;

    public VersionUpgradePresenter(BaseActivity activity, VersionUpdateListener listener) {
        this.activity = activity;
        this.updateListener = listener;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 检查版本，根据不同的情况返回升级信息和正常使用两种状态
     *
     * @param isSilent 是否不显示提示
     */
    public void checkVersion(boolean isSilent) {
        // The start time lets both callbacks log how many milliseconds the version request took.
        final long startTime = new Date().getTime();
        ResponseHandler versionhandler = new ResponseHandler(activity) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onApiResponse(ApiResponse rc) throws Exception {
                LogUtil.debug("getVersionInfo:" + (new Date().getTime() - startTime));
                // The parsed model can be null. A null model, or one whose update flag is off,
                // counts as normal use and is reported with isNetworkFailed false.
                UpdataInfoModel dataModel = new JsonHelper<UpdataInfoModel>().fromJson(rc.getResult(), UpdataInfoModel.class);
                if (updateListener != null) {
                    if (null != dataModel && dataModel.getUpdateFlag()) {
                        updateListener.onUpgrade(dataModel);
                    } else {
                        updateListener.onNormal(false);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode) {
                LogUtil.debug("getVersionInfo:" + (new Date().getTime() - startTime));
                if (updateListener != null)
                    updateListener.onNormal(true);
            }
        };
        // A silent check turns off the handler's toasts, but results still reach the listener.
        if (isSilent)
            versionhandler.setToastEnabled(false);

        new AppUpdateWork().checkForUpdate(activity, versionhandler);
    }

    /**
     * onUpgrade carries the server's update info. onNormal means no upgrade is taking place, and
     * its argument is true only when the request itself failed.
     */
    public interface VersionUpdateListener {
        void onUpgrade(UpdataInfoModel model);

        void onNormal(boolean isNetworkFailed);
    }

    /**
     * 下载更新程序，并且进行安装
     *
     * @param dataModel
     */
    public void downloadUpdate(final UpdataInfoModel dataModel) {
        // A null model does nothing: no dialog is shown and no listener is called.
        if (null != dataModel) {
            final ProgressDialog pd = new ProgressDialog(this.activity);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMessage("正在下载更新");
            pd.setCanceledOnTouchOutside(false);
            pd.show();
            // The download runs off the UI thread, and the dialog is handed to
            // DownLoadManager.downloadFile along with the URL.
            new Thread() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    try {
                        File file = DownLoadManager.downloadFile(dataModel.getUpdateUrl(), pd);
                        // Waits three seconds after the download returns before launching the
                        // installer.
                        sleep(3000);
                        installApk(file);
                        pd.dismiss(); //结束掉进度条对话框
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                        ToastUtils.show(activity.getApplicationContext(), "下载新版本失败");
                        if (!dataModel.isForceUpdate() && updateListener != null) {
                            updateListener.onNormal(false);
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * 启动新版本的应用
     */
    private void launchNewVersion(UpdataInfoModel updateInfo) {
        // getLaunchIntentForPackage returns null when that package is not installed or has no
        // launcher activity.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(updateInfo.getNewPackageName());
        activity.startActivity(intent);
    }

    /**
     * 安装
     *
     * @param file 安装的文件
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, "app.zalletix.a15860.updateProvider", file);
            // setFlags replaces all flags, so this branch carries only the read grant and not
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Request code 999 marks the installer's result when it comes back to the activity.
        activity.startActivityForResult(intent, 999, false);
    }
}
