/*
 * Presenter for the address detail screen that forwards three kinds of request to the model:
 * loading an area list for a given level, saving a delivery address with its location and contact
 * fields, and uploading a bitmap under a generated file name. Each request is subscribed on the io
 * scheduler, and its result or error reaches the view on the Android main thread. The view
 * supplies the context the model needs and receives every outcome through its callbacks. No
 * subscription is kept or unsubscribed here.
 */
package app.zalletix.shop.presenter.customer;

import android.graphics.Bitmap;

import app.zalletix.cache.core.AppSession;

import com.sylarix.module.common.ApiResponse;

import java.util.Date;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddressDetailPresenter implements AddressDetailContract.Presenter {

    AddressDetailContract.View view;
    AddressDetailContract.Model model;
    private static final int ID_CARD_POSITIVE = 1;        // 证件正面照
    private static final int ID_CARD_NEGATIVE = 0;        // 证件反面照

    public AddressDetailPresenter(AddressDetailContract.View view, AddressDetailContract.Model model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Does nothing; every request starts only when the view calls the matching method.
     */
    @Override
    public void start() {

    }

    @Override
    public void getAreaList(int level) {
        // No loading indicator is shown for this request, and a failure reaches the view as a bare
        // getAreaListError call without the throwable.
        model.getAreaList(view.getContext(), level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse apiResponse) {
                        view.getAreaListSuccess(apiResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getAreaListError();
                    }
                });
    }

    @Override
    public void submitDeliveryDetail(String longitude, String latitude, String pcdName, String address, String isDefault, String name, String mobile, String provinceCode, String cityCode, String areaCode
            , String areaName, String streetCode, String streetName, String email, String remark, String addressId, String key, double width, double height, String orderId) {
        // This startLoading is paired with a stopLoading in both callbacks, so the indicator
        // closes whether the save succeeds or fails.
        view.startLoading();
        // The view's save button is passed to the model along with the twenty form values, in the
        // order the model method declares them.
        model.submitDeliveryDetail(view.getContext(), view.getSaveBtn(), longitude, latitude, pcdName, address, isDefault, name, mobile, provinceCode, cityCode, areaCode
                , areaName, streetCode, streetName, email, remark, addressId, key, width, height, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse apiResponse) {
                        view.stopLoading();
                        view.submitDeliveryDetailSuccess(apiResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.stopLoading();
                        // getMessage may be null when the throwable carries no message, so the
                        // view can receive a null text here.
                        view.submitDeliveryDetailError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void postImage(final Bitmap bitmap, int tempNumber) {
        String fileName;
        // The file name joins the session mobile, the current time in milliseconds and a side
        // suffix with underscores. For example, tempNumber 1 gives
        // mobile_millis_idCard_positivephoto.jpg, 0 gives the negativephoto suffix, and any other
        // value, such as 2, falls back to idCard_photo.jpg.
        if(tempNumber == ID_CARD_POSITIVE){
            fileName = AppSession.session.getMobile() + "_" + new Date().getTime() + "_idCard_positivephoto.jpg";
        }else if(tempNumber == ID_CARD_NEGATIVE){
            fileName = AppSession.session.getMobile() + "_" + new Date().getTime() + "_idCard_negativephoto.jpg";
        }else{
            fileName = AppSession.session.getMobile() + "_" + new Date().getTime() + "_idCard_photo.jpg";
        }
        view.startLoading();
        model.postImage(view.getContext(), bitmap, fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject json) {
                        view.postImageSuccess(json, bitmap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.postImageError();
                    }
                });
    }
}
