/*
 * Requests branch-store sale info through SubbranchInfoModel and, on the main thread, either shows
 * the bean or toasts the error message.
 */
package app.zalletix.a15860.presenter.found;

import app.zalletix.a15860.model.javabean.found.NewSubbranchInfoBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class SubbranchInfoPresenter implements SubbranchInfoContract.Presenter {

    private SubbranchInfoContract.View view;
    private SubbranchInfoContract.Model model;

    /**
     * The model is created per presenter, and the view supplies the activity for every request.
     */
    public SubbranchInfoPresenter(SubbranchInfoContract.View view){
        this.view = view;
        model = new SubbranchInfoModel();
    }



    @Override
    public void getStoreSaleInfoList(String mCustomerId, String storeId, String guiderId, String itemId, String mLatitude, String mLongitude, String keyWords) {
        // The request runs on Schedulers.io(), both callbacks run on the main thread, and
        // bindToLifecycle is composed after observeOn.
        model.getStoreSaleInfoList(view.getAppContext(),mCustomerId,storeId,guiderId,itemId,mLatitude,mLongitude,keyWords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.getAppContext().bindToLifecycle())   //管理上下线
                .subscribe(new Action1<NewSubbranchInfoBean>() {
                    @Override
                    public void call(NewSubbranchInfoBean newSubbranchInfoBean) {
                        view.showSubbranchInfoData(newSubbranchInfoBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message comes from the model: either the fixed server-failure text
                        // or the response message from onResult.
                        view.toast(throwable.getMessage());
                    }
                });
    }
}
