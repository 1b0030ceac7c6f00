/*
 * Runs the live room on top of LiveShowBaseActivity: it attaches the room layout and sets up a
 * simple chat list and input. When there is a media url and the end extra is not set, it loads the
 * live info and goods through LiveShowPlayPresenter; otherwise it shows an ended notice. The first
 * non-null live info sets up the group chat through LiveShowManager, with this activity as its
 * listener. Sending needs that chat to exist, and incoming messages are parsed as JSON and
 * appended as one line each. On destroy the watch is reported to the presenter.
 */
package app.zalletix.client.view.liveShow;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import app.zalletix.client.R;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.liveShow.LiveBean;
import app.zalletix.client.model.javabean.liveShow.LiveShowGoodsBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;

import com.bean.CustomMsgBean;
import com.custom.TribeWork;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 直播间：直播画面、主播信息、商品列表和群聊。没有播放地址（直播已结束）时显示提示而不播放
 */
public class LiveShowRealTimeActivity extends LiveShowBaseActivity implements LiveShowPlayPresenter.ILiveShowPlayPresenter, LiveShowManager.TribeWorkListener {
    /**
     * Intent extra; when true the room opens straight into the ended notice.
     */
    public static final String EXTRA_REAL_TIME_END = "EXTRA_REAL_TIME_END";

    private LiveShowPlayPresenter presenter;
    /**
     * Null until the first live info with data arrives; sendChat does nothing until then.
     */
    private TribeWork tribeWork;
    private ArrayAdapter<String> chatAdapter;
    private EditText chatEt;

    @Override
    public void initView() {
        attackView(R.layout.layout_live_show_real_time);
        ListView chatLv = (ListView) findViewById(R.id.live_show_chat_lv);
        // Plain one-line text items; each chat message becomes one string.
        chatAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        chatLv.setAdapter(chatAdapter);
        chatEt = (EditText) findViewById(R.id.live_show_chat_et);
        findViewById(R.id.live_show_chat_send_btn).setOnClickListener(this);
        findViewById(R.id.layout_live_show_real_time_goods_collection_iv).setOnClickListener(this);
        presenter = new LiveShowPlayPresenter(this, this);
        // An empty mediaUrl and the end extra give the same result: the ended notice, and no info
        // or goods are loaded.
        if (StringUtils2.isEmpty(mediaUrl) || getIntent().getBooleanExtra(EXTRA_REAL_TIME_END, false)) {
            showEnd();
            return;
        }
        presenter.loadLiveInfo(liveId, false);
        presenter.loadGoods(liveId);
    }

    private void showEnd() {
        // Puts the loading layout into the loading container and changes its text to the ended
        // message.
        attackView(R.id.loading_container, R.layout.layout_live_show_loading);
        StringUtils2.setText((android.widget.TextView) findViewById(R.id.live_show_loading_tv), "直播已结束");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_show_chat_send_btn:
                // Input is trimmed, so text made only of spaces is not sent.
                sendChat(chatEt.getText().toString().trim());
                break;
            case R.id.layout_live_show_real_time_goods_collection_iv:
                // The base class handles the click first, then the goods list is shown relative to
                // the head layout.
                super.onClick(view);
                showGoodsList(R.id.layout_live_show_head_ll);
                break;
            case R.id.layout_live_show_real_time_goods_list_add_btn:
                hideGoodRl();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void sendChat(String text) {
        if (StringUtils2.isEmpty(text) || tribeWork == null) {
            return;
        }
        CustomMsgBean message = new CustomMsgBean();
        message.setNick(AppSession.session.getUserNick());
        message.setSenderId(String.valueOf(AppSession.session.getCustomerId()));
        message.setSenderType("0");
        message.setMessageType(1);
        message.setContent(text);
        message.setSummary(text);
        tribeWork.sendMessage(message);
        // The input is cleared right after handing the message over, before any send result;
        // failures come back through sendMessageError.
        chatEt.setText("");
    }

    @Override
    protected void showNormal() {
        // Only acts while goods are shown, and resets the flag before restoring the normal layout.
        if (showGoods) {
            showGoods = false;
            showNormalLayout(R.id.layout_live_show_head_ll);
        }
    }

    @Override
    public void updateLiveInfo(LiveBean liveBean) {
        updateLiveShowInfo(liveBean);
        // Sets up the chat only once, and only after the live info has arrived.
        if (liveBean != null && tribeWork == null) {
            // The listener is set before initTribeWork, so callbacks during setup already reach
            // this activity.
            App.getContext().getLiveShowManager().setTribeWorkListener(this);
            // The group id is turned into a long with NumberUtils.toLong before being passed on.
            tribeWork = App.getContext().getLiveShowManager().initTribeWork(getIntent(), NumberUtils.toLong(liveBean.getGroupId()));
        }
    }

    @Override
    public void updateLiveShowGoodsList(List<LiveShowGoodsBean> goodsList) {
        updateGoodsList(goodsList);
    }

    @Override
    public void updateRecommondGoods(List<LiveShowGoodsBean> goodsList) {
    }

    @Override
    public void tribeDisband() {
        // When the chat group is disbanded the room switches to the ended notice.
        showEnd();
    }

    /**
     * 群里的消息（自己发的也在其中）显示为“昵称：内容”
     */
    @Override
    public void updateMessageNotify(CustomMsgBean customMsgBean, boolean isMyMsg, int unreadCount) {
        if (customMsgBean == null) {
            return;
        }
        try {
            // The message body must be a JSON object with nick and content; missing keys give
            // empty strings.
            JSONObject body = new JSONObject(customMsgBean.getMessageBody());
            // Own messages get a fixed label in place of the nick from the body.
            chatAdapter.add((isMyMsg ? "我" : body.optString("nick")) + "：" + body.optString("content"));
        } catch (JSONException e) {
            // A body that is not valid JSON is logged and the message is not shown.
            e.printStackTrace();
        }
    }

    @Override
    public void sendMessageError() {
        ToastUtils.show(this, "消息发送失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class's onDestroy, reporting the watch for this liveId.
        presenter.reportWatch(liveId);
    }
}
