/*
 * Shows one tab of the user's group-buy orders, filtered by an order type set by the host
 * activity. It does not fetch data itself. onDataPrepare passes the base class's page index and
 * size, plus this fragment's type, to the host's GroupOnListProvider. The callback then hands rows
 * to the base list on success, or ends the loading and refresh indicators on error. Rows are drawn
 * by the GroupOnListAdapter that initView installs.
 */
package app.zalletix.a15860.view.groupOn;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.groupOn.GroupOnItemBean;

import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class GroupOnItemListFragment extends BaseAbsFragment<PullToRefreshListView> {
    private GroupOnListActivity activity;
    /**
     * Order type sent with every request. It stays 0 unless setType is called before the first
     * load.
     */
    private int type;

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        activity.getGroupOnListProvider().fetchGroupOnList(String.valueOf(getIndexPage()), String
                .valueOf(getPageSize()), String.valueOf(type), new GroupOnListActivity.GroupOnListProvider
                .GetGroupOnCallback() {
            @Override
            public void onSuccess(List<GroupOnItemBean> groupOnItemList, int total) {
                // Loading is stopped before the data is handed over, so the spinner is gone
                // whether or not the page has rows.
                stopLoading();
                executeOnLoadDataSuccess(groupOnItemList, total, isDrawDown);
            }

            @Override
            public void onError(String errorMsg) {
                stopLoading();
                // On error no data reaches the list, so the pull gesture has to be ended here or
                // the refresh header would stay open.
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_groupon_list, false, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment depends on the host's provider, so attaching it to any other activity fails
        // at once with IllegalArgumentException.
        if (activity instanceof GroupOnListActivity) {
            this.activity = (GroupOnListActivity) activity;
        } else {
            throw new IllegalArgumentException("activity必须为GroupOnListActivity");
        }
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.empty_view_tv)).setText("暂无相关拼团订单哦~");
        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable
                .empty_image_order);
        // The adapter is built with the host activity, which onAttach has already stored by the
        // time initView runs.
        initAdapter(new GroupOnListAdapter(activity));
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
