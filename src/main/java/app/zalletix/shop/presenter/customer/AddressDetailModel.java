/*
 * Wraps three address-screen requests in RxJava Observables: the area list for an area id, saving
 * a delivery address, and uploading an image. Each request starts only when its Observable is
 * subscribed, and starts again for each new subscription. A success emits a single value and
 * completes. A failure emits an error whose message is either the server's text or a fixed
 * user-facing string, so the presenter can show it directly.
 */
package app.zalletix.shop.presenter.customer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.zalletix.a15860.api.EasySupportApi;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class AddressDetailModel implements AddressDetailContract.Model {

    @Override
    public Observable<ApiResponse> getAreaList(final Context context, final int areaId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                fetch(subscriber);
            }

            public void fetch(final Subscriber<? super ApiResponse> subscriber) {
                // The whole ApiResponse is emitted unparsed, so parsing is left to the caller.
                EasySupportApi.getInstance().getAreaList(areaId, new ResponseHandler(context, true, false) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        // Unlike the coupon model, a transport failure here becomes an error, so
                        // the subscriber always ends.
                        subscriber.onError(new Exception("服务器开小差了"));
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The base handling runs before the error is raised with the server's
                        // message.
                        super.onResult(response);
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Each argument is forwarded to the API in the order it arrives, with latitude and longitude
     * as doubles.
     */
    @Override
    public Observable<ApiResponse> submitDeliveryDetail(final Context context, final View view, final String customerId, final String consigneeName,
                                                        final String mobile, final String provinceId, final String cityId, final String areaId,
                                                        final String address, final String zipCode, final String tag, final String idCard,
                                                        final String idCardFrontUrl, final String idCardBackUrl, final String storeId,
                                                        final String deliveryId, final String remark, final String companyName, final String taxNumber,
                                                        final double latitude, final double longitude, final String addressId) {

        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                fetch(subscriber);
            }

            public void fetch(final Subscriber<? super ApiResponse> subscriber) {
                // This handler uses the single-argument constructor, unlike the one in
                // getAreaList.
                EasySupportApi.getInstance().submitDeliveryDetail(customerId, consigneeName, mobile, provinceId, cityId, areaId
                        , address, zipCode, tag, idCard, idCardFrontUrl, idCardBackUrl, storeId, deliveryId, remark,
                        companyName, taxNumber, latitude,longitude, addressId, new ResponseHandler(context) {
                            @Override
                            public void onApiResponse(ApiResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                // Unlike getAreaList, this does not call super.onResult first; the
                                // response message goes straight into the error.
                                subscriber.onError(new Exception(response.getMessage()));
                            }

                            @Override
                            public void onFailure(int statusCode) {
                                // A transport failure maps to the same fixed message used for the
                                // area list.
                                subscriber.onError(new Exception("服务器开小差了"));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<JSONObject> postImage(final Context context, final Bitmap bitmap, final String token) {
        return Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(Subscriber<? super JSONObject> subscriber) {
                fetch(subscriber);
            }

            public void fetch(final Subscriber<? super JSONObject> subscriber) {
                // The bitmap is turned into bytes inside the subscription, so compression runs on
                // whichever thread subscribes, not when the Observable is built.
                byte[] bitmapByte = BitmapUtils.compressToBytes(bitmap, 70);
                EasySupportApi.getInstance().postEasyPostImageTwoUrl(bitmapByte, token, new LoadingListener(context) {

                    @Override
                    public void onSuccess2(JSONObject response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Any Volley error is replaced by a fixed retry message, and the original
                        // error is not passed on.
                        subscriber.onError(new Exception("上传失败，请重试"));
                    }
                });
            }
        });
    }
}
