/*
 * Callback through which FoundPresenter delivers the parsed found bean, the raw nearby-store
 * response, or a failure status code.
 */
package app.zalletix.a15860.presenter.found;

import app.zalletix.a15860.model.javabean.found.FoundNewBean;

import com.sylarix.module.common.ApiResponse;

public interface FoundDataContract {
    void getBean(FoundNewBean bean);
    void getNewCustomerFoundData(ApiResponse apiResponse);
    void error(int code);
}
