/*
 * Queries a store order for the logged-in customer by the bean's record id, and sends the reply to
 * the handler given at construction.
 */
package app.zalletix.a15860.model.modelWork.order;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.order.OrderOffLineBean;

import com.sylarix.module.common.ResponseHandler;

public class OrderOffLineWork {
    public ResponseHandler handler;

    public OrderOffLineWork(ResponseHandler handler) {
        this.handler = handler;
    }

    public void submitOrderOffLine(OrderOffLineBean orderOffLineBean) {
        // When no user is logged in, nothing is sent and the handler is never called.
        if (AppSession.isLogin()) {
            String customerId = AppSession.session.getCustomerId() + "";
            EasySupportApi.getInstance().getCustomerStoreOrderDetail(customerId,orderOffLineBean.getRecordId(),handler);
        }
    }

}
