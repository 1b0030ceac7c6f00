/*
 * Declares how a multi-package logistics presenter receives its order id and requests info for one
 * logistic number.
 */
package app.zalletix.a15860.presenter.order;

public interface MultiLogisticPresenter<M> {

    boolean DEBUG = false;

    void setOrderId(String orderId);

    void requestLogisticInfo(String logisticNo);
}
