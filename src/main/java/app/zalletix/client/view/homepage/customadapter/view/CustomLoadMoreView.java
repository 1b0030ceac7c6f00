/*
 * Supplies the layout and the view ids that the BaseRecyclerViewAdapter library's load-more footer
 * switches between. The library shows one of the three views by state: loading, load failed or
 * load end. Changing the layout means keeping all three ids in it.
 */
package app.zalletix.client.view.homepage.customadapter.view;

import app.zalletix.client.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 首页列表底部的加载更多：加载中、加载失败（点击重试）、已全部加载三种状态。
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_home_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        // The loading container.
        return R.id.home_load_more_loading_ll;
    }

    @Override
    protected int getLoadFailViewId() {
        // The view shown when loading fails; the library retries when this view is tapped.
        return R.id.home_load_more_fail_tv;
    }

    @Override
    protected int getLoadEndViewId() {
        // The view shown when there is no more data.
        return R.id.home_load_more_end_tv;
    }
}
