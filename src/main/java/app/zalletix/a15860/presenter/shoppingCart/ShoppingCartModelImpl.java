/*
 * Wraps each cart call of EasySupportApi in an RxJava Observable for the presenter. Every method
 * uses Observable.create, so the request is sent anew each time the Observable is subscribed. The
 * ResponseHandler built for that request holds the subscriber it must notify. A success callback
 * parses or extracts the result, emits it once and then completes. The handlers differ in
 * onResult: some turn the response into an error for the subscriber, others send it nothing. The
 * class keeps no state between calls.
 */
package app.zalletix.a15860.presenter.shoppingCart;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseFragment;

import rx.Observable;
import rx.Subscriber;

public class ShoppingCartModelImpl implements ShoppingCartContract.Model {
    public ShoppingCartModelImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Emits the cart content parsed from the result JSON as a NewShoppingCartBean; the presenter
     * zips this with the cart count.
     */
    @Override
    public Observable<NewShoppingCartBean> getUpdateCartItemList(final BaseFragment fragment, final String customerId, final String storeId, final String jsonItemCartIds, final String deliveryTypeId, final String pickStoreId, final String regionCode) {
        // The OnSubscribe runs once per subscription, so each subscribe, including the one zip
        // makes, sends another request.
        return Observable.create(new Observable.OnSubscribe<NewShoppingCartBean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super NewShoppingCartBean> subscriber) {
                subscribeTo(subscriber);
            }

            // The subscriber parameter is final so the anonymous ResponseHandler below can capture
            // it and notify it later.
            public void subscribeTo(final Subscriber<? super NewShoppingCartBean> subscriber) {
                EasySupportApi.getInstance().getUpdateCartItemList(customerId, storeId, jsonItemCartIds, deliveryTypeId, pickStoreId, regionCode, new ResponseHandler(fragment, true, false) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onApiResponse(ApiResponse apiResponse) throws Exception {
                        // The value is emitted before completion, so the subscriber sees exactly
                        // one item followed by the end of the stream.
                        subscriber.onNext((NewShoppingCartBean) new JsonHelper().fromJson(apiResponse.getResult(), NewShoppingCartBean.class));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // A response routed here becomes an error carrying the server message,
                        // which the presenter shows in a toast.
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Emits the raw result string of a count change; the presenter ignores the string and only
     * reloads the list.
     */
    @Override
    public Observable<String> getCartItemCountInfo(final BaseFragment fragment, final String customerId, final String itemCartId, final String itemNum, final String storeId, final String deliveryTypeId, final String pickStoreId, final String regionCode) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscribeTo(subscriber);
            }

            // The customer id argument is not used here, and storeId is converted to a number
            // before sending.
            public void subscribeTo(final Subscriber<? super String> subscriber) {
                // the customer id comes from the session, not from the caller
                EasySupportApi.getInstance().getCartItemCountInfo("" + AppSession.session.getCustomerId(), itemCartId, itemNum, NumberUtils.toInt(storeId), deliveryTypeId, pickStoreId, regionCode, new ResponseHandler(fragment, true, false) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onApiResponse(ApiResponse apiResponse) {
                        // The result string is passed on as it is, without parsing.
                        subscriber.onNext(apiResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The error carries the server message; the presenter toasts it and still
                        // reloads the list.
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Deletes the given cart entries and emits the raw result string. This handler leaves onResult
     * to the base class, so on that path the subscriber receives no error from this class.
     */
    @Override
    public Observable<String> deleteCartItem(final BaseFragment fragment, final String customerId, final String cartIds) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscribeTo(subscriber);
            }

            public void subscribeTo(final Subscriber<? super String> subscriber) {
                // The caller's customer id is sent unchanged, unlike getCartItemCountInfo, which
                // takes it from the session.
                EasySupportApi.getInstance().deleteCartItem(customerId, cartIds, new ResponseHandler(fragment, true, false) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onApiResponse(ApiResponse apiResponse) throws Exception {
                        // Emitting and then completing matches the other success handlers, so each
                        // subscriber gets a single value.
                        subscriber.onNext(apiResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }
                });
            }
        });
    }

    /**
     * Submits the selected cart entries with the chosen business, store and delivery settings. On
     * success it emits the raw result string, and the presenter then opens the order check page.
     */
    @Override
    public Observable<String> submitNewShoppingCartCalc(final BaseFragment fragment, final String customerId, final String jsonItemCartIds, final String businessId, final String storeId, final String deliveryTypeId, final String pickStoreId, final String regionCode) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscribeTo(subscriber);
            }

            public void subscribeTo(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitNewShoppingCartCalc(customerId, jsonItemCartIds, businessId, storeId, deliveryTypeId, pickStoreId, regionCode, new ResponseHandler(fragment, true, false) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onApiResponse(ApiResponse apiResponse) throws Exception {
                        subscriber.onNext(apiResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }

                    // This is the only handler in the class that builds its error from getResult
                    // rather than getMessage.
                    @Override
                    public void onResult(ApiResponse response) {
                        // the result body is passed on so the presenter can read the disabled goods
                        subscriber.onError(new Exception(response.getResult()));
                    }
                });
            }
        });
    }

    /**
     * Parses the delivery options for the given location and sort type into a DeliveryTypeBean.
     */
    @Override
    public Observable<DeliveryTypeBean> getNewDeliveryBusinessList(final BaseFragment fragment, final String customerId, final String longitude, final String latitude, final String sortType) {
        return Observable.create(new Observable.OnSubscribe<DeliveryTypeBean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super DeliveryTypeBean> subscriber) {
                subscribeTo(subscriber);
            }

            public void subscribeTo(final Subscriber<? super DeliveryTypeBean> subscriber) {
                EasySupportApi.getInstance().getNewDeliveryBusinessList(customerId, longitude, latitude, sortType, new ResponseHandler(fragment, true, false) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onApiResponse(ApiResponse apiResponse) throws Exception {
                        // The result is parsed with JsonHelper in the same way as the cart list,
                        // emitted once, and then the stream completes.
                        subscriber.onNext((DeliveryTypeBean) new JsonHelper().fromJson(apiResponse.getResult(), DeliveryTypeBean.class));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // Only the base handling runs here. The subscriber gets no error, so the
                        // presenter's empty error action is not reached from this path.
                        super.onResult(response);
                    }
                });
            }
        });
    }

    /**
     * Emits the integer field "num" of the response, which the presenter writes into the cart bean
     * as its count.
     */
    @Override
    public Observable<Integer> getShopCartCount(final BaseFragment fragment, final String customerId, final String storeId, final String deliveryTypeId, final String pickStoreId, final String regionCode) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscribeTo(subscriber);
            }

            public void subscribeTo(final Subscriber<? super Integer> subscriber) {
                EasySupportApi.getInstance().getShopCartCount(customerId, storeId, deliveryTypeId, pickStoreId, regionCode, new ResponseHandler(fragment, true, false) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onApiResponse(ApiResponse apiResponse) throws Exception {
                        // getInt reads the "num" field, and Integer.valueOf boxes it for the
                        // Observable<Integer>.
                        subscriber.onNext(Integer.valueOf(apiResponse.getInt("num")));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The base handling runs first, then the stream ends with the server
                        // message. Inside the presenter's zip, this error also makes the combined
                        // cart load fail.
                        super.onResult(response);
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }
}
