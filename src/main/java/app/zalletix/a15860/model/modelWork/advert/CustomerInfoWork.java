/*
 * Reads the signed-in customer's id from the session as text and requests that customer's app
 * advertisement info, passing the reply to the caller's handler.
 */
package app.zalletix.a15860.model.modelWork.advert;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.sylarix.module.common.ResponseHandler;

public class CustomerInfoWork {

    public void fetchCustomerDetail(ResponseHandler handler){
        String customerId = AppSession.session.getCustomerId() + "";
        EasySupportApi.getInstance().getAppAdvertisementInfo(customerId,handler);
    }

}
