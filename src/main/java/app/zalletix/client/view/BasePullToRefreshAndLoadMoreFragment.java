/*
 * The page number is the only paging state: a pull-down resets it before queryData runs and a
 * load-more raises it first, so queryData always gets the page to fetch from getPageNumber. The
 * subclass must call usePullToRefreshAndLoadMore, normally from initViews, before any reply
 * reaches notifityRefreshData, because that method relies on the layout views and adapter saved
 * there.
 */
package app.zalletix.client.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.client.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseFragment;

import java.util.List;

/**
 * 下拉刷新、上拉加载更多的列表碎片基类：布局（getLayoutId()）里有 swipe_refresh_layout 和 recycler_view，
 * usePullToRefreshAndLoadMore 装上适配器；下拉回到第 1 页、上拉取下一页，都经 queryData() 发请求，
 * 应答交给 notifityRefreshData。
 */
public abstract class BasePullToRefreshAndLoadMoreFragment<T> extends BaseFragment {

    /**
     * Page size offered to subclasses for their requests; the end of the list is decided by total,
     * not by a short page.
     */
    private static final int PAGE_SIZE = 10;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<T, ?> mAdapter;
    /**
     * Starts at 1, so the first queryData call fetches page one.
     */
    private int mPageNumber = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, getLayoutId(), true, false);
    }

    @Override
    public void initView() {
        super.initView();
        initViews(view);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View mRootView);

    /**
     * 请求第 getPageNumber() 页
     */
    public abstract void queryData();

    protected void usePullToRefreshAndLoadMore(BaseQuickAdapter<T, ?> adapter) {
        mAdapter = adapter;
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // getLayoutManager and getItemDecoration are called only here, once for each call of this
        // method; a null decoration adds nothing.
        mRecyclerView.setLayoutManager(getLayoutManager());
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNumber = 1;
                queryData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The number is raised before the request goes out, so it already names the page
                // being loaded when queryData reads it.
                mPageNumber++;
                queryData();
            }
        }, mRecyclerView);
    }

    /**
     * 一页数据到了：第 1 页换掉列表，之后的页接在后面；取满 total 条后不再加载更多
     */
    protected void notifityRefreshData(List<T> data, int total) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (mPageNumber == 1) {
            mAdapter.setNewData(data);
        } else if (data != null) {
            mAdapter.addData(data);
        }
        // Compares the items held against total: with total 25, pages one and two give 20 items
        // and leave load-more on, while page three brings the count to 25 and ends it.
        if (mAdapter.getData().size() >= total) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public BaseQuickAdapter<T, ?> getAdapter() {
        return mAdapter;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public void toast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }
}
