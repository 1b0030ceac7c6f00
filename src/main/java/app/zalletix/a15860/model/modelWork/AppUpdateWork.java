/*
 * Asks the server for version information for the current customer, sending the installed version
 * name and the customer's id and name. The reply goes to the caller's handler.
 */
package app.zalletix.a15860.model.modelWork;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;

import com.sylarix.androidframe.common.app.AppUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ResponseHandler;

/**
 * app升级工具类
 */
public class AppUpdateWork {

    public void checkForUpdate(BaseActivity activity, ResponseHandler versionResponseHandler) {
        AppUtils longding = new AppUtils();
        String cLongding = longding.getVersionName(activity);
        String customerId = AppSession.getCustomerId();
        String customerName = AppSession.getCustomerName();
        // The UPDATE_RELEASE string resource chooses the endpoint. Exactly "true" uses the release
        // call, which also sends the update channel. Any other value uses the test call, which
        // sends no channel.
        if ("true".equals(App.getContext().getString(R.string.UPDATE_RELEASE))) {
            EasySupportApi.getInstance().getCustomerVersionInfo(customerId, cLongding, customerName, AppSession.getUpdateChannel(), versionResponseHandler);
        } else {
            EasySupportApi.getInstance().getCustomerVersionInfoTest(customerId, cLongding, customerName, versionResponseHandler);
        }
    }
}
