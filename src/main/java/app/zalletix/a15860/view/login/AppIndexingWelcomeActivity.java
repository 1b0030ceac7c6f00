/*
 * Runs the launch screen in two stages: a version check, then an optional timed ad. The presenter
 * reports either onNormal, which moves straight on, or onUpgrade, which shows an update dialog.
 * That dialog either requests storage permission and applies the update, or, on cancel or on a
 * refused non-forced update, continues through indexAndStart. The presenter then calls onAdShown.
 * A loaded ad image starts a countdown that moves on at one second left, while a missing ad or a
 * load error moves on at once. Tapping the ad or the skip text cuts the wait short.
 */
package app.zalletix.a15860.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.login.WelcomeAdBean;
import app.zalletix.a15860.presenter.VersionUpgradePresenter;
import app.zalletix.a15860.presenter.login.WelcomePresenter;
import app.zalletix.a15860.sdk.IM.ChatViewHelper;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.client.view.VersionUpdateDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionHelper;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 功能：引导页：分两部分，第一部分版本更新，第二部分是广告页
 */
public class AppIndexingWelcomeActivity extends RealBaseActivity implements VersionUpgradePresenter.VersionUpdateListener, WelcomePresenter.AdShownListener {

    @Bind(R.id.ad_count_down_tv)
    TextView adCountDownTv;
    @Bind(R.id.welcome_ad_iv)
    ImageView welcomeAdIv;

    private VersionUpdateDialog versionUpdateDialog;
    private UpdataInfoModel updataInfoModel;
    private WelcomePresenter welcomePresenter;
    /**
     * Created only when a loaded ad has a positive duration, so it can still be null when skip is
     * tapped.
     */
    private AppIndexingWelcomeActivity.CountdownTextTimer simpleTextTimer;
    /**
     * Set when the ad is tapped so the countdown does not also start the normal next screen while
     * the ad is being opened.
     */
    private boolean skipToAd = false; //点击广告按钮跳出广告页的任务不额外调用

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Binding must happen before the presenter's callbacks touch the bound views; onDestroy
        // unbinds.
        ButterKnife.bind(this);
        setFirstLoading(false);
        StatService.start(this);//统计
        //用于初始化IM sdk
        new ChatViewHelper(this).init();

        welcomePresenter = new WelcomePresenter(this, this);
        welcomePresenter.setAdShownListener(this);
        welcomePresenter.checkVersion();
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "欢迎页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "欢迎页");
    }

    @OnClick(R.id.welcome_ad_iv)
    void onAdClick(View view) {
        // Taps on the ad do nothing until the presenter reports it is ready.
        if (welcomePresenter.isAdReady()) {
            skipToAd = true;
            welcomePresenter.jumpToAd();
        }
    }

    @OnClick(R.id.ad_count_down_tv)
    void onSkipAdClick(View view) {
        if (simpleTextTimer != null) {
            simpleTextTimer.cancel();
        }
        // Every path that leaves the ad clears the ad-shown flag before calling indexAndStart, and
        // this path matches.
        welcomePresenter.setAdShown(false);
        welcomePresenter.indexAndStart(getIntent());
    }

    @Override
    public void onUpgrade(final UpdataInfoModel info) {
        // Cancelled stays true while the dialog is open; each continue path resets it to false
        // before calling indexAndStart.
        welcomePresenter.setUpgradeDone(true);
        welcomePresenter.setCancelled(true);
        this.updataInfoModel = info;
        versionUpdateDialog = new VersionUpdateDialog(AppIndexingWelcomeActivity.this, info);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(final UpdataInfoModel model) {

                // The update is applied only after write access to external storage is granted.
                PermissionHelper.getInstance()
                        .requestPermission(AppIndexingWelcomeActivity.this, new PermissionCallBack() {
                            @Override
                            public void onSuccess(String permission) {
                                welcomePresenter.applyUpdate(info);
                            }

                            @Override
                            public void onfail(String permission) {
                                // If permission is refused for a forced update, nothing moves on
                                // and the user stays on this screen.
                                if (!model.isForceUpdate()) {
                                    welcomePresenter.setCancelled(false);
                                    welcomePresenter.indexAndStart(getIntent());
                                }
                            }
                        }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void onCancel() {
                welcomePresenter.setCancelled(false);
                welcomePresenter.indexAndStart(getIntent());
            }
        });
        // Guards against calling show a second time if the dialog is already visible.
        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }
    }

    @Override
    public void onNormal(boolean cancel) {
        welcomePresenter.setUpgradeDone(true);
        welcomePresenter.setCancelled(false);
        welcomePresenter.indexAndStart(getIntent());
    }

    private class CountdownTextTimer extends CountDownTimer {

        private String formatText;
        private TextView textView;

        public CountdownTextTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public String getFormatText() {
            return formatText;
        }

        public void setFormatText(String formatText) {
            this.formatText = formatText;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining time into whole seconds, e.g. 2999 ms gives 2
            // and 1500 ms gives 1. The extra second added when the timer is created means the last
            // second shown is 1, and the move-on happens there, not in onFinish.
            long MSecondsLeft = millisUntilFinished / 1000;
            if (MSecondsLeft >= 0 && textView != null && formatText != null) {
                textView.setText(String.format(formatText, MSecondsLeft));
            }
            if (MSecondsLeft == 1 && !skipToAd) {
                welcomePresenter.setAdShown(false);
                welcomePresenter.indexAndStart(getIntent());
            }
        }

        @Override
        public void onFinish() {

        }
    }


    @Override
    public void onAdShown(final WelcomeAdBean ad) {
        // A null ad or an empty picture address skips the ad and proceeds at once.
        if (ad != null && !StringUtils2.isEmpty(ad.getAdvertisementPicUrl())) {
            ImageLoader.getInstance().displayImage(ad.getAdvertisementPicUrl(), welcomeAdIv, new ImageLoadingListener() {
                @Override
                public void onSuccess(ImageView imageView, String imageUrl) {
                    welcomeAdIv.setVisibility(View.VISIBLE);
                    adCountDownTv.setVisibility(View.VISIBLE);
                    // A duration of zero or less starts no timer, so the ad stays until it or the
                    // skip text is tapped.
                    if (ad.getSeconds() > 0) {
                        // 多加1秒，倒计时到1秒时执行跳转
                        simpleTextTimer = new CountdownTextTimer((ad.getSeconds() + 1) * 1000, 1000);
                        simpleTextTimer.setTextView(adCountDownTv);
                        // Shows the remaining seconds above a skip label on the countdown view.
                        simpleTextTimer.setFormatText("%ds\n\r跳过");
                        simpleTextTimer.start();
                    }
                }

                @Override
                public void onError(ImageView imageView, String imageUrl) {
                    welcomePresenter.setAdShown(false);
                    welcomePresenter.indexAndStart(getIntent());
                }
            });
        } else {
            welcomePresenter.setAdShown(false);
            welcomePresenter.indexAndStart(getIntent());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回后若仍未安装，重新初始化更新弹窗
        if (requestCode == 999 && updataInfoModel != null && updataInfoModel.isUnInstall()) {
            versionUpdateDialog.init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
