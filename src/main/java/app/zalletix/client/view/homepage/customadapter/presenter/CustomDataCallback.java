/*
 * Receives the outcome of parsing: a list of module beans on success, or a bare error signal.
 */
package app.zalletix.client.view.homepage.customadapter.presenter;

import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import java.util.List;

public interface CustomDataCallback {
    void requestSuccess(List<BaseDataBean> data);
    void requestError();
}
