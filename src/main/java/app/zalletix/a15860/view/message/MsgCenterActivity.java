/*
 * Shows the signed-in customer's messages in a pull-to-refresh list, fetched 20 at a time from
 * EasySupportApi and drawn row by row through onGetView. A "REFRESH_MSG_LIST" broadcast reloads
 * the list from the first page. The title-bar button asks for confirmation, then sends a request
 * to delete the messages, and its callback reloads the list when the request succeeds. Tapping a
 * row opens a detail screen, sends "ACTION_REFRESH_ME" and marks the row read locally. onDestroy
 * cancels this screen's pending requests and sends the same broadcast.
 */
package app.zalletix.a15860.view.message;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.message.MySysmessageInfoBean;
import app.zalletix.a15860.view.customView.CallConfirmDialog;
import app.zalletix.a15860.view.evaluate.EvaluatsCenterActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MsgCenterActivity extends BaseAbsActivity<PullToRefreshListView> implements OnClickListener {

	/**
	 * Replaced by each response's parsed page; it is not merged with earlier pages here.
	 */
	private List<MySysmessageInfoBean> easyMessages = new ArrayList<>();
	/**
	 * Server-side message count, passed with each page to executeOnLoadDataSuccess.
	 */
	private int total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The filter is set before super.onCreate, which receives both layouts and builds the
		// screen.
		setIntentFilter(new IntentFilter("REFRESH_MSG_LIST"));
		super.onCreate(savedInstanceState, R.layout.activity_system_msg, R.layout.title_default);
	}

	@Override
	public void onReceiveBroadCast(Context context, Intent intent) {
		super.onReceiveBroadCast(context, intent);
		// Any refresh broadcast reloads from the first page.
		getData(true);
	}

	@Override
	public void initView() {
		super.initView();
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("");
		titleText.setTextSize(20);
		ImageButton back = (ImageButton) findViewById(R.id.ibt_back);
		back.setOnClickListener(this);
		TextView delText = (TextView) findViewById(R.id.tv_rightBtn);
		delText.setOnClickListener(this);
		delText.setVisibility(View.VISIBLE);
		delText.setText("");
		initAdapter();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, "");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EasySupportApi.getInstance().cancelRequest(this);
		Intent intent = new Intent("ACTION_REFRESH_ME");
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "");
		MobclickAgent.onResume(this);
		if (AppSession.session == null) {
			AppSession.initSession(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ibt_back:
				this.finishAnimation();
				break;
			case R.id.tv_rightBtn:
				// With no rows loaded the button does nothing, so no dialog opens on an empty
				// list.
				if (adapter.getCount() > 0) {
					final CallConfirmDialog dialog = new CallConfirmDialog(this);
					dialog.setCustomTitle("确定清空所有系统消息？");
					dialog.setConfirmText("");
					dialog.setKeepText("");
					// The confirm button only closes the dialog; the deletion is wired to the keep
					// button below.
					dialog.setConfirmListener(new OnClickListener() {

						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
					dialog.setKeepListener(new OnClickListener() {

						@Override
						public void onClick(final View view) {
							if (AppSession.isLogin()) {
								MobclickAgent.onEvent(MsgCenterActivity.this, "memberMessageClearEvent");
								// The request is sent only when logged in, and the dialog closes
								// either way; the result goes to callBack.
								EasySupportApi.getInstance().deleteCustomerMessage("" + AppSession.session.getCustomerId(), 0, callBack);
							}
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				break;

			default:
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// After finishAnimation the key event is still handed to the superclass.
			finishAnimation();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public View onGetView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as is, so the tag and click listener below are reset on every
		// bind to match the new position.
		if (view == null) {
			view = LayoutInflater.from(this).inflate(R.layout.list_mymessage, null);
		}
		MySysmessageInfoBean info = (MySysmessageInfoBean) adapter.getItem(position);
		ImageView imageMsgTag = ViewHelper.findView(view, R.id.imageMsgTag);
		ImageView imageMsgPic = ViewHelper.findView(view, R.id.imageMsgPic);
		LinearLayout moreLL = ViewHelper.findView(view, R.id.llyt_message);
		moreLL.setTag(position);
		moreLL.setOnClickListener(onClick);

		TextView message = ViewHelper.findView(view, R.id.textTitle);
		TextView date = ViewHelper.findView(view, R.id.textDate);
		// Type "1" rows show a fixed feedback-reply title instead of the server title.
		if (info.getType().equals("1")) {
			message.setText("商家回复了您的反馈");
		} else {
			message.setText(info.getTitle());
		}

		date.setText(info.getCreated());

		// Types "1" and "4" share the evaluate icon; every other type gets the news icon.
		if (info.getType().equals("4") || info.getType().equals("1")) {
			imageMsgPic.setImageResource(R.drawable.ic_evaluate);
		} else {
			imageMsgPic.setImageResource(R.drawable.ic_news);
		}
		// The unread marker shows for any readed value other than 1.
		if (info.getReaded() == 1) {
			imageMsgTag.setVisibility(View.GONE);
		} else {
			imageMsgTag.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	protected void onDataPrepare(final boolean isFirstLoad) {

		// Reads AppSession.session directly, so the session must already exist; the request asks
		// for page indexPage with 20 items per page.
		EasySupportApi.getInstance().getCustomerMessageList("" + AppSession.session.getCustomerId(), "" + AppSession.session.getGuideBean().getBusinessId(), "", this.indexPage, 20, new ResponseHandler(this) {
			@Override
			public void onApiResponse(ApiResponse response) throws Exception {
				JsonHelper<MySysmessageInfoBean> jsonHelper = new JsonHelper<>();
				easyMessages = jsonHelper.parseList(response.getString("easyMessages"), MySysmessageInfoBean.class);
				total = response.getInt("total");
				// An empty page changes the footer's empty-data text before the results are passed
				// on.
				if(easyMessages.size()==0){
					TextView textTips = (TextView) getFooterLl().findViewById(R.id.none_data_tv);
					textTips.setText("暂时没有系统消息");
				}
				executeOnLoadDataSuccess(easyMessages,total,isFirstLoad);
			}

			@Override
			public void onFailure(int statusCode) {
				ToastUtils.showToast(MsgCenterActivity.this);
				// On failure the footer becomes a blank view and the loading state is closed
				// without new data.
				setFooter(new View(MsgCenterActivity.this));
				executeOnLoadFinish();
			}
		});
	}

	/**
	 * Result handler for the delete request: on success it sets the first-loading flag and reloads
	 * from the first page.
	 */
	private LoadingListener callBack = new LoadingListener(this) {
		@Override
		public void onSuccess2(JSONObject response) {
			ApiResponse standardRes = new ApiResponse(response);
			if (standardRes.isSuccess()) {
				ToastUtils.show(MsgCenterActivity.this, "");
				setFirstLoading(true);
				getData(true);
			} else {
				ToastUtils.show(MsgCenterActivity.this, "");
			}
		}

		@Override
		public void onError(VolleyError error) {
			ToastUtils.showToast(MsgCenterActivity.this);
		}
	};

	private OnClickListener onClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// the row's tag holds its adapter position
			int position = (Integer) v.getTag();
			// Drops taps whose stored position falls outside the current model list.
			if (position < 0 || position >= adapter.getModels().size())
				return;
			MySysmessageInfoBean model = (MySysmessageInfoBean) adapter.getItem(position);
			Intent intent = new Intent();
			intent.putExtra("mySysmessageInfo", model);
			intent.putExtra("messageId", "" + model.getMessageId());
			// Type "4" messages open EvaluatsCenterActivity; all others open MyMsgDetailActivity
			// with the bean and its id.
			if (model.getType().equals("4")) {
				intent.setClass(MsgCenterActivity.this, EvaluatsCenterActivity.class);
			} else {
				intent.setClass(MsgCenterActivity.this, MyMsgDetailActivity.class);
			}
			MsgCenterActivity.this.startActivity(intent, false);
			// The same intent, still carrying the message extras, is reused as the refresh
			// broadcast after the activity starts.
			intent.setAction("ACTION_REFRESH_ME");
			sendBroadcast(intent);
			// Only an unread row is updated, so its marker disappears without refetching the list.
			if (model.getReaded() == 0) {
				model.setReaded("1");
				adapter.notifyDataSetChanged();
			}
		}
	};
}
