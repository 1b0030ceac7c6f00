/*
 * Callbacks a caller implements to receive the custom-page response or its error.
 */
package app.zalletix.a15860.presenter.customizedView;

import com.sylarix.module.common.ApiResponse;

public interface CustomViewDataInterface {

    void requestBackData(ApiResponse response) throws Exception;

    void requestError(ApiResponse response);
}
