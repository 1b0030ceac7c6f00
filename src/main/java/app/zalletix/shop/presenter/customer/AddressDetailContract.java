/*
 * Groups the presenter, view and model interfaces for the address-detail screen. The screen saves
 * a delivery address, loads an area list for an area id, and uploads an image. The presenter takes
 * plain values from the view, and the model returns an Observable for each request. Results come
 * back through the paired success and error methods on the view.
 */
package app.zalletix.shop.presenter.customer;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.a15860.presenter.logistics.base.BasePresenter;
import app.zalletix.a15860.presenter.logistics.base.BaseView;

import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

import rx.Observable;

public class AddressDetailContract {

    public interface Presenter extends BasePresenter {
        /**
         * Every value except the coordinates is passed as a string; the model takes the same list
         * plus a context and an android View.
         */
        void submitDeliveryDetail(String customerId, String consigneeName, String mobile,
                                  String provinceId, String cityId, String areaId,
                                  String address, String zipCode, String tag, String idCard,
                                  String idCardFrontUrl, String idCardBackUrl, String type,
                                  String addressId, String remark, String CompanyName,
                                  String invoiceName, double latitude, double longitude, String taxNumber);

        void getAreaList(int areaId);

        /**
         * Takes an int type here, whereas the model's upload takes a token string.
         */
        void postImage(Bitmap bitmap, int type);
    }

    /**
     * Inside this interface the simple name View refers to the interface itself, which is why
     * android.view.View is written in full below.
     */
    public interface View extends BaseView<Presenter> {

        Context getContext();

        void submitDeliveryDetailSuccess(ApiResponse response);

        void submitDeliveryDetailError(String message);

        void getAreaListSuccess(ApiResponse response);

        /**
         * Unlike the submit error, the area and image failures carry no message.
         */
        void getAreaListError();

        /**
         * Receives the uploaded bitmap back together with the server's JSON reply.
         */
        void postImageSuccess(JSONObject response, Bitmap originalBitmap);

        void postImageError();

        android.view.View getSaveBtn();
    }

    public interface Model {
        Observable<ApiResponse> submitDeliveryDetail(Context context, android.view.View view, String customerId, String consigneeName, String mobile,
                                                     String provinceId, String cityId, String areaId,
                                                     String address, String zipCode, String tag, String idCard,
                                                     String idCardFrontUrl, String idCardBackUrl, String type,
                                                     String addressId, String remark, String CompanyName,
                                                     String invoiceName, double latitude, double longitude, String taxNumber);

        Observable<ApiResponse> getAreaList(Context context, int areaId);

        Observable<JSONObject> postImage(Context context, Bitmap bitmap, String token);
    }
}
