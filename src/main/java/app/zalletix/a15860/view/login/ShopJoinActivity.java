/*
 * Shows a shop's logo, name and signature taken from a TmallShopBean passed in the launching
 * intent, and lets the current customer join that shop's store. initView reads the bean and wires
 * up the join and back buttons; initData fills the views from that same bean. A join tap that the
 * rate limiter allows sends the session's customer id with the shop id and store id. A successful
 * response opens the main screen and closes this one, and a failed response shows the server's
 * Message field.
 */
package app.zalletix.a15860.view.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.R;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.login.TmallShopBean;
import app.zalletix.client.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.base.BaseActivity;

import org.json.JSONObject;

/**
 * 天猫店铺欢迎页面
 */

public class ShopJoinActivity extends RealBaseActivity {

	/**
	 * This default instance is replaced in initView by the bean carried in the intent.
	 */
	private TmallShopBean shopModel = new TmallShopBean();

	/**
	 * Consulted on each join tap; a tap it reports as throttled sends no request.
	 */
	private RateLimiter fastClickAvoider = new RateLimiter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class receives both the content layout and a title-bar layout.
		super.onCreate(savedInstanceState, R.layout.activity_shop_join, R.layout.title_default);
	}

	@Override
	public void initView() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("");
		// The bean is read under this extra key, which the launching screen must use.
		shopModel = getIntent().getParcelableExtra("EXTRA_TMALLSHOP_MESSAGE");
		findViewById(R.id.ibt_back).setOnClickListener(onClickListener);
		TextView tv_btJoin = (TextView) findViewById(R.id.tv_join);
		tv_btJoin.setOnClickListener(onClickListener);
		// When getIsAdd returns 1, the join button is made unclickable and given the disabled
		// background. This has to come after setOnClickListener, which marks a view clickable
		// again.
		if (shopModel.getIsAdd() == 1) {
			tv_btJoin.setClickable(false);
			tv_btJoin.setBackgroundResource(R.drawable.bg_shop_join_disable_btn);
			tv_btJoin.setText("");
		}
	}
	/**
	 *  Monitor page start
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// This page-start call is paired with the page-end call in onPause so the statistics
		// service can time each visit.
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

	@Override
	public void initData() {

		// Without a bean, the logo, name and signature views keep their layout defaults.
		if (shopModel != null) {
			ImageView imageView = (ImageView) findViewById(R.id.iv_shopLogo);
			ImageLoader.getInstance().displayImage(shopModel.getTmallShopLogo(), imageView);

			// An empty name or signature leaves the layout's text in place rather than blanking
			// it.
			if (!StringUtils2.isEmpty(shopModel.getTmallShopName())) {
				((TextView) findViewById(R.id.tv_guideNick)).setText(shopModel.getTmallShopName());
			}

			if (!StringUtils2.isEmpty(shopModel.getTmallShopSignature())) {
				((TextView) findViewById(R.id.tv_shopIntroduction)).setText(shopModel.getTmallShopSignature());
			}
		}

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			//Join the store
			case R.id.tv_join:
				// A throttled tap is dropped silently, with no message.
				if (!fastClickAvoider.isThrottled()) {
					addStore();
				}
				break;

			case R.id.ibt_back:
				finishAnimation();
				break;
			}
		}
	};

	/**
	 * Adds the current customer to this shop's store
	 */
	public void addStore() {
		// The LoadingListener is bound to this activity. Its callbacks run the success and error
		// handling below.
		EasySupportApi.getInstance().addStore(AppSession.session.getCustomerId(), shopModel.getTmallShopId(), shopModel.getStoreId(),
				new LoadingListener(this) {
					@Override
					public void onSuccess2(JSONObject result) {
						LogUtil.error(BaseActivity.TAG, "GetGuiderInfoByGuiderCode:" + result);
						ApiResponse ar = new ApiResponse(result);
						// The raw JSON is wrapped in ApiResponse so that success and the Message
						// field can be read.
						if (ar.isSuccess()) {
							ToastUtils.show(ShopJoinActivity.this, "");
							ActivityNavigator.startMainActivity(ShopJoinActivity.this);
							finishAnimation();
						} else {
							// Concatenating with a string turns a missing Message value into the
							// text "null" rather than throwing.
							ToastUtils.show(ShopJoinActivity.this, "" + ar.optField("Message"));
						}
					}

					@Override
					public void onError(VolleyError e) {
						// A network or transport failure shows a toast and leaves the user on this
						// page.
						ToastUtils.show(ShopJoinActivity.this, "");
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key press (repeat count 0) starts the animated finish. The method
		// never calls super and returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finishAnimation();
		}
		return false;
	}
}
