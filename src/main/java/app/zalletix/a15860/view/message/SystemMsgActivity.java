/*
 * Shows the system-message unread count and the latest system message, and opens the message list
 * on tap. loadMessageCenter runs once from initData and again on each ACTION_REFRESH_ME broadcast,
 * and only while a session is logged in. Its response fills the badge, title and time views.
 */
package app.zalletix.a15860.view.message;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.view.RealBaseActivity;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

import org.json.JSONObject;

/**
 * 消息中心：系统消息的未读数和最新一条，点开进系统消息列表
 */
public class SystemMsgActivity extends RealBaseActivity implements View.OnClickListener {
    private TextView unreadTv;
    private TextView lastTitleTv;
    private TextView lastTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 列表里读过或清空后刷新数量
        setIntentFilter(new IntentFilter("ACTION_REFRESH_ME"));
        // setIntentFilter is called before super.onCreate so the filter is set before the base
        // setup runs; matching broadcasts then reach onReceiveBroadCast.
        super.onCreate(savedInstanceState, R.layout.activity_message_center, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        ((TextView) findViewById(R.id.tv_title)).setText("消息中心");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.message_center_system_rl).setOnClickListener(this);
        unreadTv = (TextView) findViewById(R.id.message_center_system_num_tv);
        lastTitleTv = (TextView) findViewById(R.id.message_center_system_title_tv);
        lastTimeTv = (TextView) findViewById(R.id.message_center_system_time_tv);
    }

    @Override
    public void initData() {
        super.initData();
        loadMessageCenter();
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Every matching broadcast reloads the whole summary, not just the count.
        loadMessageCenter();
    }

    private void loadMessageCenter() {
        // Without a login there is no customer id to send, so no request is made and the views
        // keep what they show.
        if (!AppSession.isLogin()) {
            return;
        }
        EasySupportApi.getInstance().getMessageCenter("" + AppSession.session.getCustomerId(), new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                JSONObject result = response.toJsonObject();
                // optInt gives 0 when the field is absent, which hides the badge below.
                int unread = result.optInt("systemUnreadNum");
                unreadTv.setText(String.valueOf(unread));
                // The badge shows only for a positive count, e.g. 3 shows "3" and 0 hides it.
                unreadTv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                JSONObject last = result.optJSONObject("lastSystemMessage");
                // When there is no lastSystemMessage object, a placeholder title and an empty time
                // are shown.
                lastTitleTv.setText(last == null ? "暂时没有系统消息" : last.optString("title"));
                lastTimeTv.setText(last == null ? "" : last.optString("created"));
            }

            // Failures leave the previous values on screen.
            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.message_center_system_rl:
                startActivity(new Intent(this, MsgCenterActivity.class), false);
                break;
            default:
                break;
        }
    }
}
