/*
 * Callbacks a presenter uses to drive loading, content and error states.
 */
package app.zalletix.a15860.view.order.orderExpress;

public interface MultiLogisticView<M> {

    void showLoadingView ();

    void stopLoadingView ();

    void showContent(String url, M model);

    void showErrorView(String error);
}
