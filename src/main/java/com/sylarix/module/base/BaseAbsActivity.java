/*
 * Base for paging list pages. The loader-backed members work only after initView has built the
 * DataLoader, and initData then asks for page 1. Each loader request copies the loader's page
 * index into indexPage before the subclass's onDataPrepare sends it. The subclass reports back
 * through executeOnLoadDataSuccess or executeOnLoadFinish, and both also hide the loading
 * indicator from BaseActivity.
 */
package com.sylarix.module.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylarix.module.R;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;

import java.util.List;

/**
 * 分页列表页的基类：布局里 id 为 pull_to_refresh_adapter_view 的下拉刷新列表由 DataLoader 分页，
 * 下拉/上拉/getData 经 onDataPrepare 发请求（indexPage 为要取的页），应答交给 executeOnLoadDataSuccess。
 * 默认的行视图由 onGetView 给出（initAdapter()）；列表为空时页脚显示“暂无数据”。
 */
public abstract class BaseAbsActivity<T extends PullToRefreshAdapterViewBase> extends BaseActivity implements U1CityAdapter.OnGetViewListener, AdapterView.OnItemClickListener {
    protected T pullToRefreshAdapterViewBase;
    protected U1CityAdapter adapter;
    /**
     * The page to request. It starts at 1 and is overwritten from the loader before each
     * onDataPrepare.
     */
    protected int indexPage = 1;
    /**
     * Last total given to executeOnLoadDataSuccess; 0 before any response.
     */
    protected int totalCount;
    private DataLoader loader;

    @Override
    public void initView() {
        super.initView();
        // An unchecked cast: T must match the real class of the view with this id, or a mismatch
        // fails where T is used.
        pullToRefreshAdapterViewBase = (T) findViewById(R.id.pull_to_refresh_adapter_view);
        // This page handles its own row clicks through onItemClick.
        pullToRefreshAdapterViewBase.setOnItemClickListener(this);
        // The loader is created only here, so initAdapter, getData and the other loader methods
        // need initView first.
        loader = new DataLoader(this, pullToRefreshAdapterViewBase);
        loader.setEmptyViewLayout(R.layout.footer_adapterview_none_data);
        loader.setDataSource(new DataLoader.DataSource() {
            @Override
            public void onDataPrepare(boolean isDrawDown) {
                // Copied before the subclass runs so onDataPrepare can read indexPage. isDrawDown
                // says whether this is a refresh from the first page.
                indexPage = loader.getPageIndex();
                BaseAbsActivity.this.onDataPrepare(isDrawDown);
            }
        });
        loader.setViewHandler(new DataLoader.ViewHandler() {
            @Override
            public void handledView() {
                viewHandler();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // init() runs this after initView, so the loader exists when the first page is requested.
        getData(true);
    }

    /**
     * 发出第 indexPage 页的请求
     */
    protected abstract void onDataPrepare(boolean isDrawDown);

    /**
     * 每页装进列表后调用
     */
    protected void viewHandler() {
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // The default returns the recycled view unchanged; subclasses that use initAdapter()
        // override this to build rows.
        return convertView;
    }

    public void initAdapter() {
        // Makes this page the adapter's row builder through onGetView.
        U1CityAdapter defaultAdapter = new U1CityAdapter(this);
        defaultAdapter.setOnGetViewListener(this);
        initAdapter(defaultAdapter);
    }

    public void initAdapter(U1CityAdapter adapter) {
        this.adapter = adapter;
        loader.setAdapter(adapter);
    }

    public U1CityAdapter getAdapter() {
        return adapter;
    }

    public List getModels() {
        // Fails before initAdapter, since adapter is null until then.
        return adapter.getModels();
    }

    public T getPullToRefreshAdapterViewBase() {
        return pullToRefreshAdapterViewBase;
    }

    /**
     * @param isDrawDown true 从第 1 页刷新，false 取下一页
     */
    public void getData(boolean isDrawDown) {
        loader.refresh(isDrawDown);
    }

    public boolean isDrawDown() {
        return loader.isRefresh();
    }

    public int getIndexPage() {
        return indexPage;
    }

    public int getPageSize() {
        return loader.getPageSize();
    }

    public void setPageSize(int pageSize) {
        loader.setPageSize(pageSize);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void executeOnLoadDataSuccess(List list, int total, boolean isDrawDown) {
        // Stored first; then the loader takes the list, and stopLoading removes the overlay or
        // dialog from BaseActivity.
        totalCount = total;
        loader.loadData(list, total, isDrawDown);
        stopLoading();
    }

    /**
     * 请求结束而没有数据（失败）时收起刷新
     */
    public void executeOnLoadFinish() {
        // Ends the pull-to-refresh spinner without changing the list.
        pullToRefreshAdapterViewBase.onRefreshComplete();
        stopLoading();
    }

    public LinearLayout getFooterLl() {
        return loader.getFooterLl();
    }

    public void setFooter(View view) {
        loader.setFooter(view);
    }

    public void setFooter(int layoutResId) {
        loader.setFooterLayout(layoutResId);
    }

    public void setFooterVisible(int visibility) {
        loader.setFooterVisibility(visibility);
    }

    public void setFooterViewBgColor(int colorResId) {
        // Takes a color resource id, not a color value, and resolves it here.
        loader.getFooterLl().setBackgroundColor(getResources().getColor(colorResId));
    }

    /**
     * 列表有头部或页脚要一直显示：页脚在有数据时也显示
     */
    public void setShowHeadViewOrFootView(boolean show) {
        loader.setFooterAlwaysVisible(show);
    }

    /**
     * Overrides BaseActivity's showToast(String) with a plain short Toast.
     */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 列表项点击；子类按需覆盖（列表有头部时 position 比数据下标大 1）。
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
