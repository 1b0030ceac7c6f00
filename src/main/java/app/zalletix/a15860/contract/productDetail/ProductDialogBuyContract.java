/*
 * Declares the contract for a buy dialog that can place an order, add to the cart or change a cart
 * quantity. Work methods carry every request field plus a ResponseHandler, and the View reports
 * outcomes such as a record id, the number bought or a cart update. View and Presenter extend the
 * SKU contract so the dialog can also fetch SKU info.
 */
package app.zalletix.a15860.contract.productDetail;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

import java.util.Map;

public class ProductDialogBuyContract {

    public interface Work {

        void buy(String customerId, String barCode, String currentStoreId, Map<String, Object> params, String itemSku, int quantity, String typeFlag, String couponCode, String token, String url, ResponseHandler handler);

        void addCartData(String customerId, String barCode, String currentStoreId, Map<String, Object> params, String itemSku, int quantity, String typeFlag, String couponCode, String token, String url, String extraInfo, ResponseHandler handler);

        void changeCartNum(String customerId, String cartNo, String barCode, String itemSku, int quantity, String storeId, int type, String taoBaoItemId, ResponseHandler handler);
    }

    public interface View extends ProductSkuContract.View {
        /**
         * A single error callback for all requests; the flag tells the view which request failed,
         * next to the raw response and a message.
         */
        void contractError(int flag, ApiResponse response, String msg);

        void buyResult(String recordId);

        void addCartSuccess(int buyNum);

        /**
         * Reports the cart number, an update state and the changed quantity, so the view can match
         * the result to the cart line it changed.
         */
        void takeAwayCartResult(String cartNo, int updateState, int changeNum);
    }

    public interface Presenter extends ProductSkuContract.Presenter {
        /**
         * Takes the same fields as Work.buy without the handler, so responses are handled inside
         * the presenter.
         */
        void buy(String customerId, String barCode, String currentStoreId, Map<String, Object> params, String itemSku, int quantity, String typeFlag, String couponCode, String token, String url);

        void changeCartNum(String customerId, String cartNo, String barCode, String itemSku, int quantity, String storeId, int type, String taoBaoItemId);
    }


}
