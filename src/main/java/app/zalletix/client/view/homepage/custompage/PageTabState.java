/*
 * Holds a list of tabs and the index of the selected one as plain mutable state, with no check
 * that the index lies inside the list.
 */
package app.zalletix.client.view.homepage.custompage;

import app.zalletix.client.model.javabean.custompage.TabListBean;

import java.util.List;

/**
 * @Description 自定义首页类型配置
 */
public class PageTabState {
    private List<TabListBean> tabList;
    /**
     * Starts at 0, the first tab, and the list stays null until setTabList is called.
     */
    private int selectedIndex;

    public List<TabListBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<TabListBean> tabList) {
        this.tabList = tabList;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
