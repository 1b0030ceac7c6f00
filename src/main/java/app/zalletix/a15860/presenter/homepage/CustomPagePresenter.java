/*
 * Loads custom page templates for a view through RxJava. getHomeData and getFoundData first fetch
 * the customer layout type, then chain a template-tab request using the layout's home or found
 * template id. getTemplateTabData requests the tabs directly for a known template id. All three
 * run the requests on the io scheduler and deliver on the main thread, where a result goes to
 * view.getDataSuccess and any error to view.getDataError.
 */
package app.zalletix.a15860.presenter.homepage;

import android.support.annotation.NonNull;

import app.zalletix.client.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.client.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.client.view.homepage.custompage.CustomPageContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CustomPagePresenter implements CustomPageContract.Presenter {

    CustomPageContract.View view;
    CustomPageContract.Model model;

    public CustomPagePresenter(@NonNull CustomPageContract.View view, @NonNull CustomPageContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getHomeData(final int pageType, final int tabId) {
        // flatMap makes the two requests run one after the other: the template-tab request cannot
        // start until the layout type, which carries the template id, has arrived.
        model.getCustomerLayoutType(view.getAct(), pageType, tabId)
                .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        return buildTemplateTabs(customerLayoutTypeBean);
                    }

                    public Observable<TemplateTabListBean> buildTemplateTabs(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        // Only a non-null layout bean leads to a template-tab request.
                        if(customerLayoutTypeBean != null) {
                            return model.getTemplateTabList(view.getAct(), String.valueOf(pageType), customerLayoutTypeBean.getHomeTemplateId(), tabId);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TemplateTabListBean>() {

                    // Completion needs no action, because the data has already been passed on in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either request ends here; the Throwable is dropped and the
                        // view gets only getDataError.
                        showError();
                    }

                    @Override
                    public void onNext(TemplateTabListBean o) {
                        showData(o);
                    }

                    private void showError() {
                        view.getDataError();
                    }

                    private void showData(TemplateTabListBean listBean) {
                        view.getDataSuccess(listBean);
                    }
                });
    }

    @Override
    public void getFoundData(final int pageType, final int tabId) {
        // Same chain as getHomeData, except that the second request uses the layout's found
        // template id.
        model.getCustomerLayoutType(view.getAct(), pageType, tabId)
                .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        return buildTemplateTabs(customerLayoutTypeBean);
                    }

                    public Observable<TemplateTabListBean> buildTemplateTabs(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        if(customerLayoutTypeBean != null) {
                            return model.getTemplateTabList(view.getAct(), String.valueOf(pageType), customerLayoutTypeBean.getFoundTemplateId(), tabId);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TemplateTabListBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError();
                    }

                    @Override
                    public void onNext(TemplateTabListBean o) {
                        showData(o);
                    }

                    private void showError() {
                        view.getDataError();
                    }

                    private void showData(TemplateTabListBean listBean) {
                        view.getDataSuccess(listBean);
                    }
                });
    }

    @Override
    public void getTemplateTabData(int pageType, String templateId, int tabId) {
        // Skips the layout lookup, so the caller must already know the templateId. Errors go to
        // the second Action1 instead of a Subscriber.
        model.getTemplateTabList(view.getAct(), String.valueOf(pageType), templateId, tabId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TemplateTabListBean>() {
                    @Override
                    public void call(TemplateTabListBean templateTabListBean) {
                        showData(templateTabListBean);
                    }

                    private void showData(TemplateTabListBean listBean) {
                        view.getDataSuccess(listBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }

                    private void showError(Throwable throwable) {
                        view.getDataError();
                    }
                });
    }

    @Override
    public void start() {

    }
}
