/*
 * Wraps two callback-style EasySupportApi requests for the custom page as RxJava 1 Observables.
 * Each one turns a ResponseHandler's callbacks into Subscriber events. On success it parses
 * response.getResult() with JsonHelper into the target bean, emits that bean and then calls
 * onCompleted. A transport failure or an unsuccessful response goes to onError. No state is shared
 * between the two methods, so they can run side by side.
 */
package app.zalletix.a15860.model.modelWork.page;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.client.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.client.view.homepage.custompage.CustomPageContract;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;

public class CustomPageModel implements CustomPageContract.Model {

    @Override
    public Observable<TemplateTabListBean> getTemplateTabList(final BaseActivity activity, final String shopId, final String userId, final int type) {
        // Observable.create defers the request: nothing is sent until someone subscribes, and
        // every new subscriber starts its own getTemplateTabList call.
        return Observable.create(new Observable.OnSubscribe<TemplateTabListBean>() {
            @Override
            public void call(final Subscriber<? super TemplateTabListBean> subscriber) {
                EasySupportApi.getInstance().getTemplateTabList(shopId, userId, type, new ResponseHandler(activity, false, false) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        JsonHelper<TemplateTabListBean> jsonHelper = new JsonHelper<>();
                        // If fromJson throws, the onNext and onCompleted below are skipped and the
                        // exception leaves through the throws clause of onApiResponse.
                        TemplateTabListBean listTab = jsonHelper.fromJson(response.getResult(), TemplateTabListBean.class);
                        subscriber.onNext(listTab);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        // The status code becomes the exception message as text, e.g. 404 gives an
                        // Exception whose message is "404".
                        subscriber.onError(new Exception(String.valueOf(statusCode)));
                    }

                    // Only an unsuccessful response is reported here, with the server message as
                    // the exception text; emitting the parsed bean is left to onApiResponse.
                    @Override
                    public void onResult(ApiResponse response) {
                        // onResult follows every answer, a success too (after onApiResponse)
                        if (!response.isSuccess())
                            subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<CustomerLayoutTypeBean> getCustomerLayoutType(final BaseActivity activity, final int shopId, final int pageType) {
        return Observable.create(new Observable.OnSubscribe<CustomerLayoutTypeBean>() {
            @Override
            public void call(final Subscriber<? super CustomerLayoutTypeBean> subscriber) {
                // shopId is sent as its decimal string, e.g. 1024 becomes "1024". This handler is
                // built with both boolean flags true, while the template list request uses false
                // for both.
                EasySupportApi.getInstance().getCustomerLayoutType(String.valueOf(shopId), new ResponseHandler(activity,true,true) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        JsonHelper<CustomerLayoutTypeBean>  jsonHelper = new JsonHelper<>();
                        // Same parse-then-emit order as the template list: a throw from fromJson
                        // skips both emissions.
                        CustomerLayoutTypeBean listTab = jsonHelper.fromJson(response.getResult(), CustomerLayoutTypeBean.class);
                        subscriber.onNext(listTab);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        // As above, the numeric status code is the only information passed to the
                        // subscriber.
                        subscriber.onError(new Exception(String.valueOf(statusCode)));
                    }

                    // The error path fires only for unsuccessful responses and carries the server
                    // message.
                    @Override
                    public void onResult(ApiResponse response) {
                        // onResult follows every answer, a success too (after onApiResponse)
                        if (!response.isSuccess())
                            subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }
}
