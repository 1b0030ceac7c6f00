/*
 * Ties a pull-to-refresh list view to a paged data source. Gestures on the view return through the
 * listener installed in the constructor into refresh. refresh moves the page counter and asks the
 * DataSource to fetch. The caller then hands the reply to loadData, which fills the adapter, ends
 * the refresh, decides whether pull-up stays on and updates the footer. setAdapter must run before
 * the first loadData.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sylarix.module.b.PrefsUtil;
import com.sylarix.module.base.BaseApplication;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 分页加载一个下拉刷新列表：下拉从第 1 页重来，上拉取下一页，都经 DataSource.onDataPrepare 发请求；
 * 应答回来交给 loadData，刷新时替换、加载更多时追加到适配器，收起刷新，并在全部取完后不再可上拉。
 * 列表底部有一个页脚（setFooterLayout / setFooter / setFooterVisibility，底色取 BaseApplication.setFooterBgColor 设的颜色）；
 * 设了 setEmptyViewLayout 时页脚装着该布局，只在列表为空时显示（setFooterAlwaysVisible(true) 时一直显示）。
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


    private final Context context;
    private final PullToRefreshAdapterViewBase<?> pullToRefreshView;
    private U1CityAdapter adapter;
    private DataSource dataSource;
    private ViewHandler viewHandler;
    private final LinearLayout footer;
    private boolean hasEmptyView;
    private boolean footerAlwaysVisible;
    /**
     * Only stored and returned so the data source can build its request. No paging decision here
     * reads it; the end of data is found by comparing the adapter size with total.
     */
    private int pageSize = 20;
    /**
     * 1-based. refresh advances it before the data source runs, so getPageIndex inside
     * onDataPrepare already names the page to request.
     */
    private int pageIndex = 1;
    private int total;
    private boolean refresh = true;

    public DataLoader(Context context, PullToRefreshAdapterViewBase<?> pullToRefreshView) {
        this.context = context;
        this.pullToRefreshView = pullToRefreshView;
        footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        // The colour comes from the preference stored under FOOTER_BG_COLOR. With nothing stored
        // it is 0, a fully transparent colour.
        footer.setBackgroundColor(PrefsUtil.getInt(context, BaseApplication.FOOTER_BG_COLOR, 0));
        // Starts hidden. Only loadData after setEmptyViewLayout, or setFooterVisibility, makes it
        // visible.
        footer.setVisibility(View.GONE);
        // The footer is attached only when the content is a ListView, subclasses included. For
        // other content it is built but never shown. It is added non-selectable, before
        // DataLoader's own setAdapter can run.
        if (pullToRefreshView.getRefreshableView() instanceof ListView) {
            ((ListView) pullToRefreshView.getRefreshableView()).addFooterView(footer, null, false);
        }
        // Both directions start enabled. loadData narrows this to PULL_FROM_START once everything
        // is loaded.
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
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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
        // Example: after pages 1 and 2, pulling up sets 3, and pulling down resets it to 1.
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
        // This uses the argument, not the refresh field, so the caller decides whether the reply
        // replaces or extends the list.
        if (isRefresh) {
            // adapter must be set by now; it is used without a null check.
            adapter.setModels(list);
        } else {
            adapter.addData(list);
        }
        pullToRefreshView.onRefreshComplete();
        // DISABLED is kept if a caller turned the view off. Example with total 45 and 20 per page:
        // after two pages the count is 40 and the mode stays BOTH. After the third page the count
        // is 45, which reaches total, so only pull-down remains. An empty reply with total 0 also
        // turns pull-up off.
        if (pullToRefreshView.getMode() != PullToRefreshBase.Mode.DISABLED) {
            pullToRefreshView.setMode(adapter.getCount() >= total ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        }
        // Footer visibility is managed here only after setEmptyViewLayout; otherwise callers drive
        // it with setFooterVisibility.
        if (hasEmptyView) {
            setFooterVisibility(footerAlwaysVisible || adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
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
        // This replaces any footer content. The layout only becomes visible at the next loadData.
        setFooterLayout(layoutResId);
        hasEmptyView = true;
    }

    public void setFooterAlwaysVisible(boolean footerAlwaysVisible) {
        this.footerAlwaysVisible = footerAlwaysVisible;
    }

    public LinearLayout getFooterLl() {
        return footer;
    }

    public void setFooterLayout(int layoutResId) {
        footer.removeAllViews();
        // attachToRoot is true, so the layout's root is added to the footer and its params become
        // LinearLayout params.
        LayoutInflater.from(context).inflate(layoutResId, footer, true);
    }

    public void setFooter(View view) {
        footer.removeAllViews();
        footer.addView(view);
    }

    public void setFooterVisibility(int visibility) {
        footer.setVisibility(visibility);
    }
}
