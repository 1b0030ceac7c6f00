package app.zalletix.a15860.presenter.shoppingCart;

import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15860.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean;

import com.sylarix.module.base.BaseFragment;

import rx.Observable;

/**
 * Contract tying the shopping cart view, model and presenter together; every argument crosses the
 * layers as a string.
 */
public interface ShoppingCartContract {
    public interface View {
        /**
         * The fragment doubles as the context for requests and as the lifecycle the presenter
         * binds its subscriptions to.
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
     * Each model call returns a cold Observable, so nothing is sent until it is subscribed to.
     */
    public interface Model {
        Observable<String> deleteCartItem(BaseFragment baseFragment, String str, String str2);

        Observable<String> getCartItemCountInfo(BaseFragment baseFragment, String str, String str2, String str3, String str4, String str5, String str6, String str7);

        Observable<DeliveryTypeBean> getNewDeliveryBusinessList(BaseFragment baseFragment, String str, String str2, String str3, String str4);

        Observable<Integer> getShopCartCount(BaseFragment baseFragment, String str, String str2, String str3, String str4, String str5);

        Observable<NewShoppingCartBean> getUpdateCartItemList(BaseFragment baseFragment, String str, String str2, String str3, String str4, String str5, String str6);

        Observable<String> submitNewShoppingCartCalc(BaseFragment baseFragment, String str, String str2, String str3, String str4, String str5, String str6, String str7);
    }

    /**
     * Presenter calls return nothing; results reach the view through the View callbacks.
     */
    public interface Presenter {
        void deleteCartItem(String str, String str2);

        void getCartItemCountInfo(String str, String str2, String str3, String str4, String str5, String str6, String str7);

        void getNewDeliveryBusinessList(String str, String str2, String str3, String str4);

        void getShopCartCount(String str, String str2, String str3, String str4, String str5);

        void getUpdateCartItemList(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9);

        void submitNewShoppingCartCalc(String str, String str2, String str3, String str4, String str5, String str6, String str7);
    }
}
