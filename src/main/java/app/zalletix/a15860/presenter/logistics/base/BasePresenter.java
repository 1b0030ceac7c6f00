/*
 * Gives every presenter one start hook.
 */
package app.zalletix.a15860.presenter.logistics.base;

public interface BasePresenter {

    void start() ;

}
