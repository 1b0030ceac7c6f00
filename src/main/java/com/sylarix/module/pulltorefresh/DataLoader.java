package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 分页加载一个下拉刷新列表：下拉从第 1 页重来，上拉取下一页，都经 DataSource.onDataPrepare 发请求；
 * 应答回来交给 loadData，刷新时替换、加载更多时追加到适配器，收起刷新，并在全部取完后不再可上拉。
 * 列表底部有一个页脚（setFooterLayout / setFooterVisibility），列表为空时可显示 setEmptyViewLayout 的布局。
 */
public class DataLoader {
    public interface DataSource {
        /**
         * @param isDrawDown true 为下拉刷新（第 1 页），false 为加载下一页
         */
        void onDataPrepare(boolean isDrawDown);
    }

    public interface ViewHandler {
        /**
         * 每页数据装进列表后调用
         */
        void handledView();
    }

    private static final int PAGE_SIZE = 20;

    private final Context context;
    private final PullToRefreshAdapterViewBase<?> pullToRefreshView;
    private U1CityAdapter adapter;
    private DataSource dataSource;
    private ViewHandler viewHandler;
    private final FrameLayout footer;
    private int emptyViewLayout;
    private int pageIndex = 1;
    private int total;
    private boolean refresh = true;

    public DataLoader(Context context, PullToRefreshAdapterViewBase<?> pullToRefreshView) {
        this.context = context;
        this.pullToRefreshView = pullToRefreshView;
        footer = new FrameLayout(context);
        footer.setVisibility(View.GONE);
        if (pullToRefreshView.getRefreshableView() instanceof ListView) {
            ((ListView) pullToRefreshView.getRefreshableView()).addFooterView(footer, null, false);
        }
        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                refresh(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                refresh(false);
            }
        });
    }

    public void setAdapter(U1CityAdapter adapter) {
        this.adapter = adapter;
        pullToRefreshView.setAdapter(adapter);
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setViewHandler(ViewHandler viewHandler) {
        this.viewHandler = viewHandler;
    }

    public PullToRefreshAdapterViewBase<?> getPullToRefreshView() {
        return pullToRefreshView;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public int getTotal() {
        return total;
    }

    /**
     * 当前这次加载是否是刷新（第 1 页）
     */
    public boolean isRefresh() {
        return refresh;
    }

    /**
     * @param isRefresh true 从第 1 页重新加载，false 加载下一页
     */
    public void refresh(boolean isRefresh) {
        refresh = isRefresh;
        pageIndex = isRefresh ? 1 : pageIndex + 1;
        if (dataSource != null) {
            dataSource.onDataPrepare(isRefresh);
        }
    }

    /**
     * 回到第 1 页的状态（下次加载即刷新）
     */
    public void reset() {
        pageIndex = 1;
        total = 0;
        refresh = true;
    }

    /**
     * 一页数据到了
     */
    public void loadData(List list, int total, boolean isRefresh) {
        this.total = total;
        if (isRefresh) {
            adapter.setModels(list);
        } else {
            adapter.addData(list);
        }
        pullToRefreshView.onRefreshComplete();
        pullToRefreshView.setMode(adapter.getCount() >= total ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        if (emptyViewLayout != 0 && adapter.getCount() == 0) {
            setFooterLayout(emptyViewLayout);
            setFooterVisibility(View.VISIBLE);
        } else if (emptyViewLayout != 0) {
            setFooterVisibility(View.GONE);
        }
        if (viewHandler != null) {
            viewHandler.handledView();
        }
    }

    /**
     * 列表里的数据就地改过了，重画列表
     */
    public void setDataChanged(boolean changed) {
        if (changed && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setEmptyViewLayout(int layoutResId) {
        emptyViewLayout = layoutResId;
    }

    public void setFooterLayout(int layoutResId) {
        footer.removeAllViews();
        LayoutInflater.from(context).inflate(layoutResId, footer, true);
    }

    public void setFooterVisibility(int visibility) {
        footer.setVisibility(visibility);
    }
}
