package app.zalletix.a15860.presenter.found;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;

public class SubbranchInfoModel implements SubbranchInfoContract.Model {
    @Override
    public Observable<NewSubbranchInfoBean> getStoreSaleInfoList(final BaseActivity activity, final String customerId, final String storeId, final String guiderId, final String itemId, final String latitude, final String longitude, final String keyword) {
        return Observable.create(new Observable.OnSubscribe<NewSubbranchInfoBean>() {
            @Override
            public void call(Subscriber<? super NewSubbranchInfoBean> subscriber) {
                // The request is issued only when the Observable is subscribed, using a handler
                // built with the given activity.
                EasySupportApi.getInstance().getStoreSaleInfoList(customerId,storeId,guiderId,itemId, NumberUtils.toDouble(latitude),NumberUtils.toDouble(longitude),keyword,new ResponseHandler(activity, true, false) {
                    // Failures end the stream with an error, whose text the presenter shows.
                    @Override
                    public void onFailure(int statusCode) {
                        subscriber.onError(new Exception("服务器开小差了"));
                    }

                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // Parsing happens here, so the presenter receives a bean; any exception
                        // from parsing leaves onApiResponse, which declares throws Exception.
                        NewSubbranchInfoBean newFoundPageBean = new JsonHelper<NewSubbranchInfoBean>().fromJson(response.getResult(), NewSubbranchInfoBean.class);
                        subscriber.onNext(newFoundPageBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The base handler runs first, and then the response message becomes the
                        // error that the presenter toasts.
                        super.onResult(response);
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }
}
