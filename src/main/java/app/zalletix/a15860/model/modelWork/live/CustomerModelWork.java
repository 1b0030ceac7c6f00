/*
 * Thin request layer over live-channel calls. Each method reads the session customer id as text,
 * and some also read the guide's business id, then forwards these with the caller's argument to
 * one API call whose reply goes to the caller's handler. Method names do not follow the API calls;
 * for example, fetchCustomerInfo requests an RTMP play address for a channel.
 */
package app.zalletix.a15860.model.modelWork.live;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;

public class CustomerModelWork {

    public void fetchCustomerInfo(String channelId, ResponseHandler handler) {
        String customerId = String.valueOf(AppSession.session.getCustomerId());
        String businessId = AppSession.session.getGuideBean().getBusinessId();
        EasySupportApi.getInstance().getRtmpPlayUrl(customerId,businessId,channelId,handler);

    }

    public void fetchCustomerList(String playUrl, ResponseHandler handler) {
        String customerId = String.valueOf(AppSession.session.getCustomerId());
        String businessId = AppSession.session.getGuideBean().getBusinessId();
        EasySupportApi.getInstance().getMp4VodPlayUrl(customerId,businessId,playUrl,handler);

    }

    public void fetchCustomerRecord(String playUrl, ResponseHandler handler) {
        String customerId = String.valueOf(AppSession.session.getCustomerId());
        EasySupportApi.getInstance().getLiveInfo(customerId,playUrl,handler);
    }

    public void fetchCustomerSummary(String playUrl, ResponseHandler handler) {
        String customerId = String.valueOf(AppSession.session.getCustomerId());
        // The handler is cast to LoadingListener, so the caller must pass a handler that also
        // implements it, or a ClassCastException is thrown.
        EasySupportApi.getInstance().getLiveItemList(customerId,playUrl,(LoadingListener) handler);
    }

    public void fetchCustomerProfile(String playUrl, ResponseHandler handler) {
        String customerId = String.valueOf(AppSession.session.getCustomerId());
        EasySupportApi.getInstance().submitCustomerLeaveLiveChannel(customerId,playUrl,handler);
    }
}
