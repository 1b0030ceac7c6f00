/*
 * Lists live channels in a pull-to-refresh list supplied by BaseAbsActivity and loads each page
 * from the channel-list API. onDataPrepare requests the current page with the session customer id,
 * parses liveList into LiveBean items and passes them with the total to the base class. onGetView
 * fills one row per channel. A row click asks LiveShowPlayPresenter to load that live show. The
 * back button closes the screen.
 */
package app.zalletix.client.view.liveShow;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.liveShow.LiveBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 直播频道列表：点一个频道按其状态进入直播、回放或预告
 */
public class LiveShowChannelListViewActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Kept as a field because the response callback reads it when the reply arrives, not when the
     * request was made.
     */
    private boolean isDrawDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_live_channel_list, R.layout.title_live);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("直播");
        ImageButton backIbt = (ImageButton) findViewById(R.id.ibt_back);
        backIbt.setVisibility(View.VISIBLE);
        backIbt.setOnClickListener(this);
        initAdapter();
        pullToRefreshAdapterViewBase.setOnItemClickListener(this);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // indexPage comes from the base class and selects the page to load.
        EasySupportApi.getInstance().getLiveChannelList(AppSession.session.getCustomerId(), indexPage, new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                List<LiveBean> models = new JsonHelper<LiveBean>().parseList(response.getString("liveList"), LiveBean.class);
                // Uses the field, so if another load started in between, the latest pull direction
                // is used.
                executeOnLoadDataSuccess(models, response.getTotal(), LiveShowChannelListViewActivity.this.isDrawDown);
            }

            @Override
            public void onFailure(int code) {
                // On failure only the refresh indicator stops; the list keeps what it had.
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        // Reuses the recycled row when there is one; a new row is inflated with no parent.
        if (rootView == null) {
            rootView = getLayoutInflater().inflate(R.layout.item_live_channel, null);
        }
        LiveBean live = (LiveBean) adapter.getItem(position);
        ImageLoader.getInstance().displayImage(live.getLivePicUrl(), R.drawable.img_live_show_bg,
                (ImageView) ViewHelper.findView(rootView, R.id.item_live_channel_pic_iv));
        ((TextView) ViewHelper.findView(rootView, R.id.item_live_channel_title_tv)).setText(live.getLiveTitle());
        ((TextView) ViewHelper.findView(rootView, R.id.item_live_channel_anchor_tv)).setText(live.getAnchorNick() + "  " + live.getStartTime());
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表头占第 0 行
        if (position >= 1 && position - 1 < adapter.getCount()) {
            LiveBean live = (LiveBean) adapter.getItem(position - 1);
            // Which screen opens for the channel is decided by the presenter; true is passed for
            // every click from this list.
            new LiveShowPlayPresenter(this).loadLiveInfo(live.getLiveId(), true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ibt_back) {
            // Closes the screen through the base class's animated finish.
            finishAnimation();
        }
    }
}
