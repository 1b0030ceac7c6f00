/*
 * Shows a payment QR code image full-screen at raised screen brightness. initView saves the
 * current brightness and loads the image from the "url" intent extra. It also subscribes to
 * EventBus: a ScanPayCodeBean event swaps in a new image URL and reloads, and a PayFinishEvent
 * closes the screen. onDestroy unsubscribes and puts the saved brightness back.
 */
package app.zalletix.a15860.view.pay.scanPay;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.pay.ScanPayCodeBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.BrightnessUtils;
import com.sylarix.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrCodeActivity extends BaseActivity {
	@Bind(R.id.iv_qr_code)
	ImageView qrCodeIv;
	/**
	 * Brightness read before it is raised; onDestroy restores this value.
	 */
	private int brightness;
	private String url;

	public QrCodeActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The full-screen flag is set on the window before the layout is inflated.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		onCreate(savedInstanceState, R.layout.activity_qr_code, 0);
	}

	@Override
	public void initView() {
		super.initView();
		// Registration is paired with unregister in onDestroy; without it the bus keeps a
		// reference to the finished activity and keeps delivering events.
		EventBus.getDefault().register(this);
		ButterKnife.bind(this);
		// raise the screen brightness while the code is shown, restored in onDestroy
		brightness = BrightnessUtils.getBrightness(this);
		BrightnessUtils.setBrightness(this, 200);
		url = getIntent().getStringExtra("url");
		refresh();
	}

	@Override
	public void initData() {

	}

	/**
	 * ThreadMode.MAIN delivers on the UI thread, so the image view can be updated even when the
	 * bean is posted from a background thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ScanPayCodeBean codeBean) {
		url = codeBean.getQrCodeUrl();
		refresh();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PayFinishEvent event) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		BrightnessUtils.setBrightness(this, brightness);
	}

	/**
	 * Loads whatever url currently holds, so it is called both on start and after each new code
	 * arrives.
	 */
	private void refresh(){
		ImageLoader.getInstance().displayImage(url, qrCodeIv);
	}

	@OnClick(R.id.relativeLayout1)
	public void back(){
		finishAnimation();
	}
}
