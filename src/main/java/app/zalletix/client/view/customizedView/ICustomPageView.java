/*
 * Contract each custom page module view implements: a root view, untyped data binding, a parameter
 * map and a teardown call.
 */
package app.zalletix.client.view.customizedView;

import android.view.View;

import java.util.Map;

/**
 * 自定义页面模块视图：createView() 生成根视图，setData() 绑定模块数据，
 * setParams() 传入额外参数，destoryView() 解除绑定。
 */
public interface ICustomPageView {

    View createView();

    void setData(Object data);

    void setParams(Map params);

    void destoryView();
}
