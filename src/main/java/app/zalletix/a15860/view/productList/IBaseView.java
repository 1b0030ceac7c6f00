/*
 * Generic MVP view contract through which presenters deliver data of type B, errors with their
 * request tag, per-page progress state and toast messages.
 */
package app.zalletix.a15860.view.productList;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Description:Base view 介绍view基本功能
 */

public interface IBaseView<B> extends MvpView {


    /**
     * 加载、刷新、删除、修改等行为的界面通用交互。
     * 开启、关闭进度条，展示错误信息
     */
    void showProgress(int loadingPage);

    void loadDataCommon(B data);

    void loadDataError(Throwable error, int requestTag);

    void hideProgress(int loadingPage);

    void toast(String msg, int requestTag);
}
