/*
 * Callback contract between list pages that share a collapsible header and their host;
 * pagePosition tells the host which page is reporting.
 */
package app.zalletix.a15860.view.customView;

import android.widget.AbsListView;

/**
 * 多页列表共用一个可收起的头部：列表页把滚动报给页面（onScroll / onHeaderScroll），
 * 切页时页面让新的一页对齐头部还露出的高度（adjustScroll）。
 */
public interface ScrollTabHolder {

    void adjustScroll(int scrollHeight);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);

    void onHeaderScroll(boolean isHide, int yOffset, int pagePosition);
}
