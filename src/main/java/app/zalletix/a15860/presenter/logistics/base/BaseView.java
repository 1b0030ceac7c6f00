/*
 * Defines the view side paired with a presenter of type T: binding the presenter, toggling a
 * loading state and showing short or long toasts.
 */
package app.zalletix.a15860.presenter.logistics.base;

public interface BaseView<T> {

    void setPresenter(T presenter);

    void showToast(String msg);

    void startLoading();

    void stopLoading();

    void showLongToast(String msg);

    void showToast(int i);

    void showToast(int i, String msg);
}
