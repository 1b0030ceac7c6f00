/*
 * Drives the discount-package screen by subscribing to DiscountPackageModel streams on an IO
 * thread and delivering results on the Android main thread, composed with the host activity's
 * bindToLifecycle. The constructor used decides which view is served: the activity constructor
 * supports getItemPackageList and submitBuyPackageItem, and the fragment constructor supports
 * getPackageItemList. Successful title and list responses are parsed from JSON into beans.
 * Unsuccessful ones go to the view's empty state with the server code and message.
 */
package app.zalletix.a15860.presenter.discountpackage;

import app.zalletix.client.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.client.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class DiscountPackagePresenter implements DiscountPackageContract.Presenter {

    /**
     * Set only by the activity constructor and null when the presenter is built for a fragment, so
     * the activity-side methods need this constructor.
     */
    private DiscountPackageContract.ActivityView activityView;
    /**
     * Set only by the fragment constructor; getPackageItemList dereferences it.
     */
    private DiscountPackageContract.FragmentView fragmentView;
    /**
     * Each presenter creates its own model, which holds no fields of its own.
     */
    private DiscountPackageContract.Model model;

    public DiscountPackagePresenter(DiscountPackageContract.ActivityView activityView) {
        this.activityView = activityView;
        model = new DiscountPackageModel();
    }

    public DiscountPackagePresenter(DiscountPackageContract.FragmentView fragmentView){
        this.fragmentView = fragmentView;
        model = new DiscountPackageModel();
    }

    @Override
    public void getItemPackageList(String customerId, String storeId, String itemId) {

        // The request runs on Schedulers.io(), and observeOn moves the callbacks to the main
        // thread so the view methods below run there.
        model.getItemPackageList(activityView.getAppContext(),customerId,storeId,itemId)
                .compose(activityView.getAppContext().bindToLifecycle())  //管理上下线
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse apiResponse) {
                        // isSuccess chooses the branch: on success getResult is parsed into a
                        // DiscountPackageTitleBean for the title; otherwise the server code and
                        // message go to showEmptyView.
                        if (apiResponse.isSuccess()){
                            DiscountPackageTitleBean discountPackageTitleBean = new JsonHelper<DiscountPackageTitleBean>().fromJson(apiResponse.getResult(), DiscountPackageTitleBean.class);
                            activityView.showTitleData(discountPackageTitleBean);
                        }else{
                            LogUtil.debug("errorMsg:"+apiResponse.getMessage());
                            activityView.showEmptyView(apiResponse.getCode(),apiResponse.getMessage());

                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void getPackageItemList(String customerId, String storeId, String itemId, String packageId, String sortType) {
        // The fragment's host activity serves both as the handler context and as the lifecycle
        // source.
        model.getPackageItemList(fragmentView.getAppContext(),customerId,storeId,itemId,packageId,sortType)
                .compose(fragmentView.getAppContext().bindToLifecycle())  //管理上下线
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse apiResponse) {
                        // On success the result is parsed into a DiscountPackageBean for the list;
                        // on failure the empty view is shown. Stream errors go to the empty
                        // handler below, so a network failure reaches neither view method.
                        if (apiResponse.isSuccess()){
                            DiscountPackageBean discountPackageBean = new JsonHelper<DiscountPackageBean>().fromJson(apiResponse.getResult(), DiscountPackageBean.class);
                            fragmentView.showListData(discountPackageBean);
                        }else{
                            fragmentView.showEmptyView(apiResponse.getCode(),apiResponse.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Passes the raw response to the activity, which must check success itself; a failed request
     * is shown as a toast.
     */
    @Override
    public void submitBuyPackageItem(String customerId, String storeId, String packageId) {
        model.submitBuyPackageItem(activityView.getAppContext(),customerId,storeId,packageId)
                .compose(activityView.getAppContext().bindToLifecycle())  //管理上下线
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse apiResponse) {
                        // Unlike the other two requests, there is no isSuccess branch here.
                        activityView.goOrderCheck(apiResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The toast shows the model's error text, which here is the fixed
                        // server-failure message.
                        activityView.toast(throwable.getMessage());
                    }
                });
    }
}
