/*
 * Runs the startup screen: it checks for an app update, may show a timed advertisement, and then
 * hands off to the next page through WelcomePresenter. onCreate registers with EventBus, binds the
 * views, starts statistics and chat setup, and calls checkVersion. The presenter answers through
 * onUpgrade or onNormal and reports an ad through onAdShown. Before each startNextPage call, the
 * presenter's upgradeDone, cancelled and adShown flags are set here. A sticky PlaceholderView
 * event closes the screen, and onDestroy undoes the EventBus and view bindings.
 */
package app.zalletix.a15860.view.login;

import android.Manifest;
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
import app.zalletix.client.view.PlaceholderView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开机页面
 */
public class WelcomeActivity extends RealBaseActivity implements VersionUpgradePresenter.VersionUpdateListener
		, WelcomePresenter.AdShownListener{
	/**
	 * Created in onCreate with this activity passed twice; ad results come back through
	 * setAdShownListener.
	 */
	private WelcomePresenter welcomePresenter;

	@Bind(R.id.welcome_ad_iv)
	ImageView welcomeAdIv;
	@Bind(R.id.ad_count_down_tv)
	TextView adCountDownTv;

	private SimpleTextTimer simpleTextTimer;
	private UpdataInfoModel updataInfoModel;
	private VersionUpdateDialog versionUpdateDialog;
	/**
	 * Set once the user taps a ready ad. It stops the countdown from also moving to the next page
	 * at its one-second mark.
	 */
	private boolean skipToAd = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		//EventBus
		EventBus.getDefault().register(this);

		// This must follow setContentView, because binding looks up the ad views in the inflated
		// layout and fails if they are missing.
		ButterKnife.bind(this);
		setFirstLoading(false);

		//Monitoring initialization
		StatService.start(this);
		//Online Communications Initialization
		new ChatViewHelper(this).init();
		
		//initialization
		welcomePresenter = new WelcomePresenter(this, this);
		welcomePresenter.setAdShownListener(this);
		// Starts the whole flow. The result comes back through onUpgrade or onNormal.
		welcomePresenter.checkVersion();
	}

	@Override
	public void initView() {
		super.initView();
		setFirstLoading(false);
	}

	/**
	 * Monitor page start
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "");
	}

	/**
	 * Monitor page end
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "");
	}

    @OnClick(R.id.welcome_ad_iv)
	void onAdClick(View view) {
		// Taps are ignored until the presenter reports the ad as ready. skipToAd is set before
		// jumpToAd so that a running countdown will not also call startNextPage.
		if (welcomePresenter.isAdReady()) {
			skipToAd = true;
			welcomePresenter.jumpToAd();
		}
	}

	@OnClick(R.id.ad_count_down_tv)
	void onSkipAdClick(View view) {
		// The timer is still null if the skip view is tapped before a countdown has been created.
		if (simpleTextTimer != null) {
			simpleTextTimer.cancel();
		}
		welcomePresenter.setAdShown(false);
		welcomePresenter.startNextPage();
	}

	@Override
	public void onUpgrade(final UpdataInfoModel updataInfo) {
		// cancelled is set to true here. The dialog's onCancel, and a refused permission on a
		// non-forced update, reset it to false before calling startNextPage.
		welcomePresenter.setUpgradeDone(true);
		welcomePresenter.setCancelled(true);
		this.updataInfoModel = updataInfo;
		versionUpdateDialog = new VersionUpdateDialog(this, updataInfo);
		versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
			@Override
			public void onUpdate(final UpdataInfoModel model) {
				// Write-storage permission is requested before the update is applied. On success,
				// the info received by onUpgrade is applied, not the model handed to onUpdate.
				PermissionHelper.getInstance().requestPermission(WelcomeActivity.this, new PermissionCallBack() {
					@Override
					public void onSuccess(String message) {
						welcomePresenter.applyUpdate(updataInfo);
					}

					@Override
					public void onfail(String message) {
						//How to fail if not forced to upgrade
						if (!model.isForceUpdate()) {
							welcomePresenter.setCancelled(false);
							welcomePresenter.startNextPage();
						}
					}
				}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}

			@Override
			public void onCancel() {
				welcomePresenter.setCancelled(false);
				welcomePresenter.startNextPage();
			}
		});
		if (!versionUpdateDialog.isShowing()) {
			versionUpdateDialog.show();
		}
	}

	@Override
	public void onNormal(boolean showAd) {
		welcomePresenter.setUpgradeDone(true);
		welcomePresenter.setCancelled(false);
		welcomePresenter.startNextPage();
	}

	@Override
	public void onAdShown(final WelcomeAdBean adBean) {
		// A missing bean or an empty picture URL skips the ad entirely and goes straight to the
		// next page.
		if (adBean != null && !StringUtils2.isEmpty(adBean.getAdvertisementPicUrl())) {
			ImageLoader.getInstance().displayImage(adBean.getAdvertisementPicUrl(), welcomeAdIv, new ImageLoadingListener() {
				@Override
				public void onSuccess(ImageView imageView, String imgPath) {
					welcomeAdIv.setVisibility(View.VISIBLE);
					adCountDownTv.setVisibility(View.VISIBLE);
					if (adBean.getSeconds() > 0) {
						// One extra second is added so the integer division in onTick starts at
						// the configured count. For 3 seconds the timer runs 4000 ms, ticks near
						// 3999, 2999 and 1999 show 3, 2 and 1, and the screen moves on at 1.
						simpleTextTimer = new SimpleTextTimer((adBean.getSeconds() + 1) * 1000, 1000);
						simpleTextTimer.setCountDownView(adCountDownTv);
						simpleTextTimer.setFormat("");
						simpleTextTimer.start();
					} else {
						// An ad with zero or negative seconds loads but is not timed, so the flow
						// continues at once.
						welcomePresenter.setAdShown(false);
						welcomePresenter.startNextPage();
					}
				}

				@Override
				public void onError(ImageView imageView, String imgPath) {
					// If the image fails to load, the ad is marked not shown and the flow
					// continues.
					welcomePresenter.setAdShown(false);
					welcomePresenter.startNextPage();
				}
			});
		} else {
			welcomePresenter.setAdShown(false);
			welcomePresenter.startNextPage();
		}
	}

	/**
	 * A CountDownTimer that writes the remaining whole seconds into a TextView. It leaves the
	 * screen itself when one second remains, so onFinish has nothing to do.
	 */
	private class SimpleTextTimer extends CountDownTimer {
		private TextView countDownView;
		private String format;

		public TextView getCountDownView() {
			return countDownView;
		}

		public void setCountDownView(TextView countDownView) {
			this.countDownView = countDownView;
		}

		public String getFormat() {
			return format;
		}

		public void setFormat(String format) {
			this.format = format;
		}

		/**
		 * @param millisInFuture total countdown time in milliseconds
		 * @param countDownInterval interval between onTick callbacks in milliseconds
		 */
		public SimpleTextTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {//millisUntilFinished  The rest.
			// Integer division rounds down, so 1999 ms shows as 1.
			long secondsUntilFinished = millisUntilFinished / 1000;
			if (countDownView != null && format != null && secondsUntilFinished >= 0) {
				countDownView.setText(String.format(format, secondsUntilFinished));
			}
			// The hand-off happens at 1 rather than 0, and not at all once the user has tapped
			// into the ad.
			if (secondsUntilFinished == 1 && !skipToAd) {
				welcomePresenter.setAdShown(false);
				welcomePresenter.startNextPage();
			}
		}

		public void onFinish() {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// versionUpdateDialog is assigned in onUpgrade together with updataInfoModel, so a
		// non-null model here means the dialog exists. It is re-initialised only for request code
		// 999 when the info reports isUnInstall.
		if (requestCode == 999 && updataInfoModel != null && updataInfoModel.isUnInstall()) {
			versionUpdateDialog.init();
		}
	}

	/*------------------------------------EventBus----------------------------------------*/

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(PlaceholderView placeholderView) {
		// Because the subscription is sticky, a PlaceholderView posted before this activity
		// registered is delivered during registration in onCreate and closes the screen at once.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields and stops event delivery, reversing the bind and register
		// calls made in onCreate.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}
}
