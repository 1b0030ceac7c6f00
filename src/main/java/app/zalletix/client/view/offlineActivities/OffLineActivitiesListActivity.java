/*
 * Paged pull-to-refresh list of offline activities, built on BaseAbsActivity, which supplies the
 * list view, adapter, page index and page size. onDataPrepare fetches one page for the current
 * customer. It hands the parsed rows, the total and the load direction to
 * executeOnLoadDataSuccess, and onGetView binds each row. getPageTitle, onDataPrepare and openItem
 * are the hooks a subclass overrides to show a different list, as MyOfflLineActivitiesListActivity
 * does.
 */
package app.zalletix.client.view.offlineActivities;

import android.content.Intent;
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
import app.zalletix.client.model.javabean.offlineActivities.OffLineActivitiesListResponse;
import app.zalletix.client.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * 线下活动列表：点一项进入活动详情
 */
public class OffLineActivitiesListActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Direction of the latest load, kept in a field so the asynchronous response handler can read
     * it. It holds the value from the most recent onDataPrepare call.
     */
    protected boolean isDrawDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_offline_activities_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(getPageTitle());
        ImageButton backIbt = (ImageButton) findViewById(R.id.ibt_back);
        backIbt.setVisibility(View.VISIBLE);
        backIbt.setOnClickListener(this);
        initAdapter();
        // Clicks arrive at onItemClick with positions that count the list header.
        pullToRefreshAdapterViewBase.setOnItemClickListener(this);
    }

    /**
     * Subclasses override this to change the title that initView sets.
     */
    protected String getPageTitle() {
        return "线下活动";
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        EasySupportApi.getInstance().getBusinessActivityList(AppSession.session.getCustomerId(), indexPage, getPageSize(), new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                OffLineActivitiesListResponse list = new JsonHelper<OffLineActivitiesListResponse>().fromJson(response.getResult(), OffLineActivitiesListResponse.class);
                executeOnLoadDataSuccess(list.getBusinessActivityList(), list.getTotal(), OffLineActivitiesListActivity.this.isDrawDown);
            }

            @Override
            public void onFailure(int code) {
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        // A row is inflated only when no recycled view is offered. Every field of a reused view is
        // rebound below, so no data from an earlier row remains.
        if (rootView == null) {
            rootView = getLayoutInflater().inflate(R.layout.item_offline_activity, null);
        }
        // The adapter holds OffLineActivityBean items, so this cast depends on only those being
        // added.
        OffLineActivityBean bean = (OffLineActivityBean) adapter.getItem(position);
        ImageLoader.getInstance().displayImage(bean.getPicUrl(), R.drawable.list_loading_goods2,
                (ImageView) ViewHelper.findView(rootView, R.id.item_offline_activity_pic_iv));
        ((TextView) ViewHelper.findView(rootView, R.id.item_offline_activity_title_tv)).setText(bean.getTitle());
        ((TextView) ViewHelper.findView(rootView, R.id.item_offline_activity_time_tv)).setText(bean.getActivityTime());
        ((TextView) ViewHelper.findView(rootView, R.id.item_offline_activity_status_tv)).setText(bean.getStatusTips());
        return rootView;
    }

    /**
     * Example: with 5 items, click position 1 opens item 0 and position 5 opens item 4. Positions
     * outside 1..5, such as 0 or 6, open nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表头占第 0 行
        if (position >= 1 && position - 1 < adapter.getCount()) {
            openItem((OffLineActivityBean) adapter.getItem(position - 1));
        }
    }

    /**
     * Subclasses override this to open a different screen; this version passes the activity id
     * under "activityId".
     */
    protected void openItem(OffLineActivityBean bean) {
        Intent intent = new Intent(this, OfflineActivityDetailActivity.class);
        intent.putExtra("activityId", bean.getActivityId());
        startActivity(intent, false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }
}
