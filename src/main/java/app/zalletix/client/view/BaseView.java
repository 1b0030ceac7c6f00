package app.zalletix.client.view;

import com.sylarix.module.base.BaseActivity;

/**
 * 页面（MVP 的 View）给 presenter 的两样东西：所在的页面和提示。
 * 与 presenter.logistics.base.BaseView 不同，那一个由 presenter 注入、管加载状态。
 */
public interface BaseView {
    /**
     * The page the presenter works in, typed as the framework BaseActivity.
     */
    BaseActivity getAppContext();

    void toast(String msg);
}
