/*
 * Loads the customer home page in two stages. First an EasySupportApi request fills a PageDataBean
 * with header fields. Then CustomDataPresenter parses the homeDataList JSON and calls back
 * requestSuccess, which attaches the modules and emits the bean. The presenter answers through
 * this object's CustomDataCallback methods, not the request handler, so the subscriber and the
 * half-built bean are kept in fields between the stages. requestSuccess therefore depends on
 * onApiResponse having set pageData and subscriber first.
 */
package app.zalletix.a15860.model.modelWork.page;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.client.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.client.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.client.view.homepage.customadapter.presenter.CustomDataPresenter;
import app.zalletix.client.view.homepage.custompage.PageContract;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class PageDataModel implements CustomDataCallback,PageContract.Model {
    /**
     * Created lazily on the first successful response, with this model as its callback, and reused
     * by later requests.
     */
    CustomDataPresenter presenter;
    /**
     * Holds the last subscriber: each subscription overwrites it, and all later callbacks,
     * requestSuccess included, emit to whichever subscriber was stored last.
     */
    private Subscriber subscriber;
    /**
     * Replaced by a fresh bean on every successful response; it holds the header fields until
     * requestSuccess adds the module list.
     */
    private PageDataBean pageData;

    @Override
    public Observable<PageDataBean> getCustomerHome(final BaseActivity activity, final String guiderId, final double longitude, final double latitude,
                                                    final String areaCode, final int index, final int pageSize, final int isShowNewStore) {
        return Observable.create(new Observable.OnSubscribe<PageDataBean>() {
            @Override
            public void call(final Subscriber<? super PageDataBean> subscriber) {
                PageDataModel.this.subscriber = subscriber;
                // Numbers are sent as text, e.g. longitude 120.15 becomes "120.15" and
                // isShowNewStore 1 becomes "1"; longitude goes before latitude in the argument
                // order.
                EasySupportApi.getInstance().getCustomerHome("" + guiderId, String.valueOf(isShowNewStore), "" + longitude, "" + latitude,
                         areaCode,index,pageSize, new ResponseHandler(activity,true,true) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // homeDataList is kept as raw text and handed to the presenter only after
                        // the header fields below are copied.
                        String customerHome = response.getString("homeDataList");
                        pageData = new PageDataBean();
                        if(presenter == null){
                            presenter = new CustomDataPresenter(activity,PageDataModel.this);
                        }
                        pageData.setTotal(response.getTotal());
                        // deliveryTypeId arrives as an int and is stored as text, e.g. 3 becomes
                        // "3".
                        pageData.setDeliveryTypeId(String.valueOf(response.getInt("deliveryTypeId")));
                        pageData.setIsShowShoppingCart(response.getInt("isShowShoppingCart"));
                        pageData.setShareSubTitle(response.getString("shareSubTitle"));
                        pageData.setTitle(response.getString("title"));
                        pageData.setDistance(response.getString("distance"));
                        // This call finishes the request: the result reaches the subscriber
                        // through requestSuccess, so nothing is emitted from this handler.
                        presenter.parseModules(customerHome, "0");
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        // Errors use the subscriber field rather than the local parameter, the
                        // same target requestSuccess emits to.
                        PageDataModel.this.subscriber.onError(new Exception(String.valueOf(statusCode)));
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // onResult follows every answer, a success too (after onApiResponse)
                        if (!response.isSuccess())
                            PageDataModel.this.subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public void requestSuccess(List<BaseDataBean> modules) {
        // The parsed modules join the header fields set in onApiResponse, and that single bean is
        // emitted before the stream completes.
        pageData.setData(modules);
        subscriber.onNext(pageData);
        subscriber.onCompleted();
    }

    @Override
    public void requestError() {

    }
}
