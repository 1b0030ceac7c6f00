/*
 * Builds request parameters for SKU lookups, cart additions and take-away cart counts, and hands
 * each request with the caller's ResponseHandler to the EasySupportApi singleton. It keeps no
 * request state, so each call stands alone and results reach the caller only through that handler.
 * ProSkuPresenter chains addCartWithGroup and addCartWithLive, sending the second only after the
 * first succeeds.
 */
package app.zalletix.a15860.presenter.productDetail;

import android.app.Activity;

import app.zalletix.a15860.api.EasySupportApi;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * @description:商品sku通用model层
 */

public class ProSkuModel {

    private Activity activity;

    public ProSkuModel(Activity activity){
        this.activity = activity;
    }

    public ProSkuModel() {
    }

    /**
     * The handler is cast to LoadingListener, so the ResponseHandler passed in must also implement
     * that interface or the cast throws ClassCastException.
     */
    public void loadSkuInfo(String customerId, String itemId, String itemType, String storeId, final ResponseHandler responseHandler) {
        EasySupportApi.getInstance().getItemSkuInfo(customerId, itemId, itemType, storeId, (LoadingListener) responseHandler);
    }



    //加入购物车
    void addCartWithLive(String customerId, final String itemId, final String itemType, final Map<String, Object> sku, String storeId, int buyType,String extra, String liveExtra, String liveId, String liveType, String youhuiquanIds, ResponseHandler responseHandler){
        // The sku map must hold non-null ItemCount and SkuId entries; their toString values are
        // sent, so an Integer 2 becomes "2", and a missing entry throws NullPointerException
        // before any request is made.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", customerId);
        params.put("ItemId", itemId);
        params.put("ItemType", itemType);
        params.put("ItemCount", sku.get("ItemCount").toString());
        params.put("SkuId", sku.get("SkuId").toString());
        params.put("StoreId", storeId);
        // Only buyType 3 asks the server to check for an existing group order; every other value
        // sends 0.
        if(buyType==3){
            params.put("IsVerifyExistGroupOrder","1");//1验证
        }else {
            params.put("IsVerifyExistGroupOrder","0");
        }
        params.put("LiveId",liveId);
        params.put("LiveType",liveType);
        // The value is sent unchanged here, even when empty or null, unlike addCartWithGroup which
        // substitutes 0.
        params.put("StockType", youhuiquanIds);

        EasySupportApi.getInstance().addShoppingCart(params,responseHandler);
    }

    void addCartWithGroup(String customerId, String itemId, String itemType, Map<String, Object> sku, String storeId, int buyType,  String groupActivityId, String liveId, String liveType, String youhuiquanIds, ResponseHandler responseHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", customerId);
        params.put("ItemId", itemId);
        params.put("ItemType", itemType);
        params.put("ItemCount", sku.get("ItemCount").toString());
        params.put("SkuId", sku.get("SkuId").toString());
        params.put("StoreId", storeId);
        params.put("LiveId", liveId);
        params.put("LiveType", liveType);
        params.put("StockType", StringUtils2.isEmpty(youhuiquanIds) ? "0" : youhuiquanIds);
        // GroupActivityId is added only for buyType 3 with a non-empty id; otherwise the key is
        // absent from the request.
        if(buyType==3){
            params.put("IsVerifyExistGroupOrder","1");//1验证
            //活动id
            if(!StringUtils2.isEmpty( groupActivityId)) {
                params.put("GroupActivityId", groupActivityId);
            }
        }else {
            params.put("IsVerifyExistGroupOrder","0");
        }

        EasySupportApi.getInstance().submitBuyItem(params,responseHandler);
    }

    void takeAwayCart(String customerId, String itemId, String itemType, String storeId, int type, String skuId, int calType, String businessId, ResponseHandler responseHandler){
        // storeId is forwarded ahead of itemType, the reverse of this method's own parameter
        // order.
        EasySupportApi.getInstance().getTakeAwayFormCartItemCountInfo(customerId,itemId,storeId,itemType,type,skuId,calType,businessId,responseHandler);
    }
}
