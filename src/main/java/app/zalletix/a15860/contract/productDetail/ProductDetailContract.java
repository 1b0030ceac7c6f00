/*
 * Declares the MVP contract for a product detail screen. Work methods send requests and report
 * back through a ResponseHandler, Presenter methods are the screen's entry points, and View
 * callbacks receive parsed beans: details, evaluations, package info, live info and coupon lists.
 * View and Presenter both extend the SKU contract, so any detail presenter also answers
 * getItemSkuInfo and any detail view also receives itemSkuInfo.
 */
package app.zalletix.a15860.contract.productDetail;

import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import app.zalletix.client.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProEvaluationInfoBean;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

import java.util.List;
import java.util.Map;

public class ProductDetailContract {

    public interface Work {

        void getItemEvaluationInfo(int limit, String barcode, ResponseHandler responseHandler);

        void submitShopCart(android.view.View view, Map<String, String> params);

        void submitBuyItem(android.view.View view, ProDetailBean proDetailBean, int pos, Map<String, String> params);

        /**
         * Sends the customer's position as longitude and latitude along with the store, item and
         * SKU ids; the result comes back only through the handler.
         */
        void getUpdateItemDetail(String customer_id, String store_id, double lng, double lat, String item_id, String sku_id, String typeFlag, ResponseHandler handler);

        void getPackageItemInfo(String packageId);

        void getItemLiveInfo(int limit, String barcode, ResponseHandler responseHandler);

        void getItemCouponList(String barcode, String cusId, String itemId, ResponseHandler handler);
    }
    public interface View extends ProductSkuContract.View {

        void OnGetItemEvaluationInfo(ProEvaluationInfoBean proEvaluationInfoBean);

        void onGetProductDetailBean(ProDetailBean proDetailBean);

        void onGetDetailError(ApiResponse res);

        void onGetPackageItemInfo(ProDetailPackageInfoBean proDetailPackageInfoBean);

        void OnGetItemLiveInfo(List<LiveInfoBean> liveInfoList);

        void submitCollectionSuccess();

        /**
         * Coupons arrive already split into a usable list and an unusable list.
         */
        void OnGetItemCouponList(List<CashCouponBean> canUseList, List<CashCouponBean> notUseList);
    }

    public interface Presenter extends ProductSkuContract.Presenter {

        void submitShopCart(android.view.View view, Map<String, String> params);

        void submitBuyItem(android.view.View view, ProDetailBean proDetailBean, int pos, Map<String, String> params);

        /**
         * Takes no parameters, so the ids for the detail request must come from outside this call.
         */
        void getDetailData();

        void getPackageItemInfo(String skuCode);

        void submitNewCustomerFavor(int customer_id, int store_id, String itemId, int flags, String typeFlag);
    }


}
