/*
 * Shows one message in full. initView reads the message id from the launching intent and binds the
 * views, then initData requests the detail by that id. mStandardCallback fills the views from the
 * response's "type" and its "message" object. Type 1 shows a feedback-reply section, while types 2
 * and 3 show a content block whose check link opens the points screen or the coupon screen.
 */
package app.zalletix.a15860.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.message.MySysmessageInfoBean;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.coupon.NewCouponActivity;
import app.zalletix.client.view.integral.IntegralParadiseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMsgDetailActivity extends RealBaseActivity {

	/**
	 * Arrives as a string extra and is sent unchanged as the detail request's id.
	 */
	private String messageId;
	private int messageType;
	private TextView textTitle, textDate, textSource, textContent, feedBackContentTv, feedBackTimeTv, textMsgContent, textCheck;
	private MySysmessageInfoBean mySysmessageInfo;
	private LinearLayout feedBackContentLl, llytMyMsgDetailContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_my_msg_detail,R.layout.title_default);
	}

	private void initTopBar() {
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("");
		titleText.setTextSize(20);
	}

	@Override
	public void initView() {
		super.initView();
		Intent intent = getIntent();
		mySysmessageInfo = (MySysmessageInfoBean) intent.getSerializableExtra("mySysmessageInfo");
		messageId = intent.getStringExtra("messageId");
		textTitle = (TextView) findViewById(R.id.textTitle);
		textDate = (TextView) findViewById(R.id.textDate);
		textSource = (TextView) findViewById(R.id.textSource);
		textContent = (TextView) findViewById(R.id.textContent);
		feedBackContentLl = (LinearLayout) findViewById(R.id.activity_my_msg_detail_feed_back_content_ll);
		feedBackContentTv = (TextView) findViewById(R.id.activity_my_msg_detail_feed_back_content_tv);
		feedBackTimeTv = (TextView) findViewById(R.id.feed_back_time_tv);
		textMsgContent = (TextView) findViewById(R.id.tv_mymsgdetailcontent);
		textCheck = (TextView) findViewById(R.id.tv_check);
		llytMyMsgDetailContent = (LinearLayout) findViewById(R.id.llyt_my_msg_detail_content);
		initTopBar();
		ImageButton back = (ImageButton) findViewById(R.id.ibt_back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finishAnimation();
			}
		});
	}

	/**
	 * Does nothing unless the response reports success; the result string is parsed as a JSON
	 * object.
	 */
	ResponseHandler mStandardCallback = new ResponseHandler(this, true) {
		@Override
		public void onApiResponse(ApiResponse response) throws Exception {
			if (response.isSuccess()) {
				JSONObject jsonObject = new JSONObject(response.getResult());

				try {
					messageType = jsonObject.optInt("type");
					JSONObject messageObj = jsonObject.optJSONObject("message");
					String adviceWord = messageObj.optString("adviseWord");
					// Only types 1, 2 and 3 show an extra section; any other type shows just the
					// title, date and content.
					switch (messageType) {
						case 1:
							feedBackContentLl.setVisibility(View.VISIBLE);
							// For feedback replies an empty adviseWord leaves the text view
							// untouched.
							if (!StringUtils2.isEmpty(adviceWord)) {
								feedBackContentTv.setText(adviceWord);
							}
							break;
						case 2:
							llytMyMsgDetailContent.setVisibility(View.VISIBLE);
							textMsgContent.setText(adviceWord);
							textCheck.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(MyMsgDetailActivity.this, IntegralParadiseActivity.class);
									startActivity(intent, false);
								}
							});
							break;
						case 3:
							// couponType is read from the top-level object, not from "message",
							// and is final so the click listener can pass it as the "CouponType"
							// extra.
							final int couponType = jsonObject.optInt("couponType");
							llytMyMsgDetailContent.setVisibility(View.VISIBLE);
							textMsgContent.setText(adviceWord);
							textCheck.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(MyMsgDetailActivity.this, NewCouponActivity.class);
									intent.putExtra("CouponType", couponType);
									startActivity(intent, false);
								}
							});
							break;
					}
					if (messageType == 1) {
						textTitle.setText("商家回复了您的反馈");
					} else {
						textTitle.setText(messageObj.getString("title"));
					}
					// A non-empty "created" value has its T separator replaced by a space and is
					// cut to 16 characters; a 19-character value therefore loses its last 3
					// characters. An empty value leaves the date blank.
					String time = "";
					if (!messageObj.getString("created").equals("")) {
						time = messageObj.getString("created").replace("T", " ");
						if (time.length() > 16) {
							time = time.substring(0, 16);
						}
					}

					textDate.setText(time);
					textSource.setText("");
					textContent.setText(messageObj.getString("content"));

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(int statusCode) {
		}
	};

	@Override
	public void initData() {
		super.initData();
		// Relies on messageId having been set in initView; the cast requires the handler to also
		// be a LoadingListener.
		EasySupportApi.getInstance().getCustomerMessageDetail("" + messageId, (LoadingListener) mStandardCallback);
	}

	@Override
	public void onBackPressed() {
		// The back button finishes through finishAnimation instead of the default back behaviour.
		finishAnimation();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onPageStart(this, "");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, "");
	}
}
