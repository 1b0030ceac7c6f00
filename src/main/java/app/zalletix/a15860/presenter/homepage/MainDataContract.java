/*
 * Callbacks that HomeDataPresenter uses to report home data; tabId is that presenter's request
 * tag.
 */
package app.zalletix.a15860.presenter.homepage;

import com.sylarix.module.common.ApiResponse;

/**
 * 描述：数据的一些回调
 */

public interface MainDataContract {

    void isNewHome(int type);
    void requestCallback(ApiResponse response, int tabId);
    void requestError(ApiResponse response);
}
