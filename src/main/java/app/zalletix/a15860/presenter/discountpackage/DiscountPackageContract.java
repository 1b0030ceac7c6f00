/*
 * Declares the view, model and presenter roles for a discount-package screen. The model returns
 * raw ApiResponse streams. The presenter makes one of three requests and sends the outcome to
 * either an activity view or a fragment view. The activity side gets title data, toasts and the
 * unparsed purchase response, and the fragment side gets the package list.
 */
package app.zalletix.a15860.presenter.discountpackage;

import app.zalletix.client.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.client.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface DiscountPackageContract {

    interface ActivityView {

        BaseActivity getAppContext();

        void toast(String msg);

        void showEmptyView(String code,String msg);

        void showTitleData(DiscountPackageTitleBean discountPackageTitleBean);

        /**
         * Receives the purchase response unparsed, so the implementer decides what a non-success
         * response means.
         */
        void goOrderCheck(ApiResponse apiResponse);

    }

    interface FragmentView {

        BaseActivity getAppContext();

        void showEmptyView(String code,String msg);

        void showListData(DiscountPackageBean discountPackageBean);

    }
    interface Model{

        /**
         * Each model method takes the activity, which is used to build the response handler for
         * that request.
         */
        Observable<ApiResponse> getItemPackageList(BaseActivity activity,String customerId,String storeId,String itemId);

        Observable<ApiResponse> getPackageItemList(BaseActivity activity,String customerId,String storeId,String itemId,String packageId,String sortType);

        Observable<ApiResponse> submitBuyPackageItem(BaseActivity activity,String customerId,String storeId,String packageId);

    }
    interface Presenter{

        void getItemPackageList(String customerId,String storeId,String itemId);

        void getPackageItemList(String customerId,String storeId,String itemId,String packageId,String sortType);

        void submitBuyPackageItem(String customerId,String storeId,String packageId);

    }

}
