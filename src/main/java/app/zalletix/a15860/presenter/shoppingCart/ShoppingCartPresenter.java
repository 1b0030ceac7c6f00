/*
 * Drives the shopping cart screen. Each public method asks the model for an Observable, binds the
 * subscription to the fragment from the view's getAppContext, and sends the result or error back
 * to the view. The cart load zips the cart count with the cart list and shows one combined bean
 * between showLoading and hideLoading. Count changes and deletes end in refreshList on either
 * outcome. The checkout submit opens the order page or shows a dialog of goods that can't be
 * ordered. The delivery list and cart count calls drop their errors.
 */
package app.zalletix.a15860.presenter.shoppingCart;

import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15860.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.client.utils.SchedulerTransformer;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.functions.Func2;

public class ShoppingCartPresenter implements ShoppingCartContract.Presenter {
    /**
     * Assigned only in the constructor, so every call goes through ShoppingCartModelImpl.
     */
    private ShoppingCartContract.Model model;
    private ShoppingCartContract.View view;

    /**
     * The view must be non-null, since every method calls its getAppContext. The model is created
     * here and kept for the presenter's lifetime.
     */
    public ShoppingCartPresenter(ShoppingCartContract.View view) {
        this.view = view;
        this.model = new ShoppingCartModelImpl();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only customerId, storeId, jsonItemCartIds, deliveryTypeId, pickStoreId and regionCode are used;
     * longitude, latitude and sortType are ignored.
     */
    @Override
    public void getUpdateCartItemList(String customerId, String storeId, String jsonItemCartIds, String deliveryTypeId, String pickStoreId, String longitude, String latitude, String sortType, String regionCode) {
        // showLoading comes first so that both the success action and the error action below can
        // close it with hideLoading.
        this.view.showLoading();
        // zip subscribes to both model Observables, so the count request and the list request are
        // each sent. Nothing is emitted until both have produced a value, and an error from either
        // fails the whole load.
        Observable.zip(this.model.getShopCartCount(this.view.getAppContext(), customerId, storeId, deliveryTypeId, pickStoreId, regionCode), this.model.getUpdateCartItemList(this.view.getAppContext(), customerId, storeId, jsonItemCartIds, deliveryTypeId, pickStoreId, regionCode), new Func2<Integer, NewShoppingCartBean, NewShoppingCartBean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public NewShoppingCartBean call(Integer count, NewShoppingCartBean bean) {
                // The count is stored on the bean as text, so a count of 3 becomes cartNum "3"
                // before the bean reaches the view.
                bean.setCartNum("" + count);
                return bean;
            }
        }).compose(this.view.getAppContext().bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewShoppingCartBean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            // This runs on the Android main thread because of
            // observeOn(AndroidSchedulers.mainThread()), so calling the view here is allowed.
            @Override
            public void call(NewShoppingCartBean bean) {
                showCart(bean);
            }

            public void showCart(NewShoppingCartBean bean) {
                ShoppingCartPresenter.this.view.hideLoading();
                ShoppingCartPresenter.this.view.showShoppingCartList(bean);
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                showError(throwable);
            }

            public void showError(Throwable throwable) {
                ShoppingCartPresenter.this.view.hideLoading();
                // The toast shows the exception message, which for these model errors is the
                // server message.
                ShoppingCartPresenter.this.view.toast(throwable.getMessage());
            }
        });
    }

    /**
     * Sends a changed item count, then reloads the list on either outcome; the result string is
     * not read.
     */
    @Override
    public void getCartItemCountInfo(String customerId, String itemCartId, String itemNum, String storeId, String deliveryTypeId, String pickStoreId, String regionCode) {
        // The fragment is used twice: once as the context for the model and once for its lifecycle
        // transformer. That transformer is applied before the shared SchedulerTransformer.
        this.model.getCartItemCountInfo(this.view.getAppContext(), customerId, itemCartId, itemNum, storeId, deliveryTypeId, pickStoreId, regionCode).compose(this.view.getAppContext().bindToLifecycle()).compose(SchedulerTransformer.ioToMainTransformer()).subscribe(new Action1<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(String result) {
                onDone(result);
            }

            public void onDone(String result) {
                ShoppingCartPresenter.this.view.refreshList();
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                showError(throwable);
            }

            public void showError(Throwable throwable) {
                ShoppingCartPresenter.this.view.toast(throwable.getMessage());
                // Reloading here as well means the list is fetched again even when the change was
                // rejected.
                ShoppingCartPresenter.this.view.refreshList();
            }
        });
    }

    /**
     * On success the list is reloaded; the result string is not used.
     */
    @Override
    public void deleteCartItem(String customerId, String cartIds) {
        // A failed delete shows the error message and reloads the list.
        this.model.deleteCartItem(this.view.getAppContext(), customerId, cartIds).compose(this.view.getAppContext().bindToLifecycle()).compose(SchedulerTransformer.ioToMainTransformer()).subscribe(new Action1<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(String result) {
                onDone(result);
            }

            public void onDone(String result) {
                ShoppingCartPresenter.this.view.refreshList();
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                ShoppingCartPresenter.this.view.toast(throwable.getMessage());
                ShoppingCartPresenter.this.view.refreshList();
            }
        });
    }

    /**
     * The success result string is ignored; reaching onNext is enough to move to the order check
     * page.
     */
    @Override
    public void submitNewShoppingCartCalc(String customerId, String jsonItemCartIds, String businessId, String storeId, String deliveryTypeId, String pickStoreId, String regionCode) {
        this.model.submitNewShoppingCartCalc(this.view.getAppContext(), customerId, jsonItemCartIds, businessId, storeId, deliveryTypeId, pickStoreId, regionCode).compose(this.view.getAppContext().bindToLifecycle()).compose(SchedulerTransformer.ioToMainTransformer()).subscribe(new Action1<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(String result) {
                onDone(result);
            }

            public void onDone(String result) {
                ShoppingCartPresenter.this.view.toOrderCheckPage();
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                showError(throwable);
            }

            // The error message is parsed as JSON; a message that does not hold the goods is shown
            // as a toast instead.
            public void showError(Throwable throwable) {
                // the error message holds the JSON of the goods that can't be ordered
                DisableGoodsBean bean = (DisableGoodsBean) new JsonHelper().fromJson(throwable.getMessage(), DisableGoodsBean.class);
                if (bean != null) {
                    ShoppingCartPresenter.this.view.showCheckGoodsStatusDialog(bean);
                } else {
                    ShoppingCartPresenter.this.view.toast(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Loads delivery options for the location and hands them to the view, after logging the bean's
     * toString at error level.
     */
    @Override
    public void getNewDeliveryBusinessList(String customerId, String longitude, String latitude, String sortType) {
        this.model.getNewDeliveryBusinessList(this.view.getAppContext(), customerId, longitude, latitude, sortType).compose(this.view.getAppContext().bindToLifecycle()).compose(SchedulerTransformer.ioToMainTransformer()).subscribe(new Action1<DeliveryTypeBean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(DeliveryTypeBean deliveryTypeBean) {
                showList(deliveryTypeBean);
            }

            public void showList(DeliveryTypeBean deliveryTypeBean) {
                // deliveryTypeBean must not be null here, because toString is called on it before
                // the view receives it.
                LogUtil.error(deliveryTypeBean.toString());
                ShoppingCartPresenter.this.view.showDeliveryBusinessList(deliveryTypeBean);
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                showError(throwable);
            }

            // The empty action still matters: in RxJava 1, subscribing without an error action
            // makes any error throw OnErrorNotImplementedException.
            public void showError(Throwable throwable) {
            }
        });
    }

    /**
     * Fetches only the count and logs it; the view is not updated. The cart load gets its count
     * through the zip in getUpdateCartItemList instead.
     */
    @Override
    public void getShopCartCount(String customerId, String storeId, String deliveryTypeId, String pickStoreId, String regionCode) {
        this.model.getShopCartCount(this.view.getAppContext(), customerId, storeId, deliveryTypeId, pickStoreId, regionCode).compose(this.view.getAppContext().bindToLifecycle()).compose(SchedulerTransformer.ioToMainTransformer()).subscribe(new Action1<Integer>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Integer i) {
                showCount(i);
            }

            public void showCount(Integer integer) {
                LogUtil.error("getShopCartCount:" + integer);
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                showError(throwable);
            }

            // Errors are dropped here too; the empty action is kept for the same reason as in the
            // delivery list handler.
            public void showError(Throwable throwable) {
            }
        });
    }
}
