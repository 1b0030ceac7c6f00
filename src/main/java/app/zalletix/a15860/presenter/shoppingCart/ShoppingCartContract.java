/*
 * Declares the three roles of the shopping cart screen. The presenter takes plain string arguments
 * from the screen and asks the model for a matching Observable. It then reports the outcome
 * through the view's methods. The model's methods take the same arguments plus the BaseFragment
 * that the view's getAppContext supplies.
 */
package app.zalletix.a15860.presenter.shoppingCart;

import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15860.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean;

import com.sylarix.module.base.BaseFragment;

import rx.Observable;

public interface ShoppingCartContract {
    /**
     * Screen side of the contract. The presenter brackets the cart list load with showLoading and
     * hideLoading, and calls refreshList after a count change or delete, on success and on
     * failure. The dialog, list and navigation methods receive the presenter's results.
     */
    public interface View {
        /**
         * Must return a live fragment. The presenter uses it both as the lifecycle that each
         * subscription is bound to and as the context it passes to every model call.
         */
        BaseFragment getAppContext();

        void hideLoading();

        void refreshList();

        void showCheckGoodsStatusDialog(DisableGoodsBean disableGoodsBean);

        void showDeliveryBusinessList(DeliveryTypeBean deliveryTypeBean);

        void showLoading();

        void showShoppingCartList(NewShoppingCartBean newShoppingCartBean);

        void toOrderCheckPage();

        void toast(String str);
    }

    /**
     * One Observable per server call; the BaseFragment argument is handed to the response handling
     * of that call.
     */
    public interface Model {
        Observable<String> deleteCartItem(BaseFragment baseFragment, String customerId, String cartIds);

        Observable<String> getCartItemCountInfo(BaseFragment baseFragment, String customerId, String itemCartId, String itemNum, String storeId, String deliveryTypeId, String pickStoreId, String regionCode);

        Observable<DeliveryTypeBean> getNewDeliveryBusinessList(BaseFragment baseFragment, String customerId, String longitude, String latitude, String sortType);

        Observable<Integer> getShopCartCount(BaseFragment baseFragment, String customerId, String storeId, String deliveryTypeId, String pickStoreId, String regionCode);

        Observable<NewShoppingCartBean> getUpdateCartItemList(BaseFragment baseFragment, String customerId, String storeId, String jsonItemCartIds, String deliveryTypeId, String pickStoreId, String regionCode);

        Observable<String> submitNewShoppingCartCalc(BaseFragment baseFragment, String customerId, String jsonItemCartIds, String businessId, String storeId, String deliveryTypeId, String pickStoreId, String regionCode);
    }

    /**
     * Mirrors the model's calls without the fragment argument, which the presenter takes from the
     * view itself.
     */
    public interface Presenter {
        void deleteCartItem(String customerId, String cartIds);

        void getCartItemCountInfo(String customerId, String itemCartId, String itemNum, String storeId, String deliveryTypeId, String pickStoreId, String regionCode);

        void getNewDeliveryBusinessList(String customerId, String longitude, String latitude, String sortType);

        void getShopCartCount(String customerId, String storeId, String deliveryTypeId, String pickStoreId, String regionCode);

        /**
         * Takes longitude, latitude and sortType on top of the arguments of the model's
         * getUpdateCartItemList.
         */
        void getUpdateCartItemList(String customerId, String storeId, String jsonItemCartIds, String deliveryTypeId, String pickStoreId, String longitude, String latitude, String sortType, String regionCode);

        void submitNewShoppingCartCalc(String customerId, String jsonItemCartIds, String businessId, String storeId, String deliveryTypeId, String pickStoreId, String regionCode);
    }
}
