/*
 * Presenter for the SKU dialog that sends SKU, cart and take-away requests through ProSkuModel and
 * reports each result to one of two views set beforehand. SKU details go to ProSkuContract, while
 * cart, take-away and error outcomes go to ProSkuDialogContract. Neither view is null-checked, so
 * the matching setter must run before any request whose callback uses it. Adding to the cart is a
 * two-step chain, and the live id and type used by its second step are read from fields at
 * callback time.
 */
package app.zalletix.a15860.presenter.productDetail;

import android.app.Activity;
import android.view.View;

import app.zalletix.a15860.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import java.util.Map;

public class ProSkuPresenter {

    private ProSkuDialogContract skuDialogView;
    private ProSkuContract skuView;

    private Activity activity;
    private ProSkuModel model;
    /**
     * Default to empty strings; addCart overwrites both, while setLiveId changes only liveId.
     */
    private String liveId = "";
    private String liveType = "";

    public ProSkuPresenter(Activity activity){
        this.activity = activity;
        model = new ProSkuModel(activity);
    }

    public void setSkuDialogView(ProSkuDialogContract skuDialogView) {
        this.skuDialogView = skuDialogView;
    }

    public void setSkuView(ProSkuContract skuView) {
        this.skuView = skuView;
    }
    public void setLiveId(String liveId){
        this.liveId = liveId;
    }

    //添加外送商品到购物车
    public void takeAwayCart(String customerId,String itemId,String itemType,String storeId, int type, String skuId, int calType, String businessId,View view){
        // The response's localItemId, itemNum and sku fields go to takeAwayCartResult; status
        // failures are dropped, and onResult forwards the response to contractError with code 0
        // after the base handling.
        model.takeAwayCart(customerId,itemId,itemType,storeId,type,skuId,calType,businessId, new ResponseHandler(activity, true,true) {

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                String localItemId=response.getString("localItemId");
                int itemNum = response.getInt("itemNum");
                int sku = response.getInt("sku");

                skuDialogView.takeAwayCartResult(localItemId,itemNum,sku);
            }

            @Override
            public void onFailure(int statusCode) {

            }
            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                skuDialogView.contractError(0,response,null);
            }
        }.bindView(view));
    }

    //添加商品到购物车
    public void addCart(View view, final String customerId, final String itemId, final String itemType, final Map<String, Object> sku, final String storeId, final int buyType, final String groupActivityId, final String liveExtra, final String liveId, final String liveType, final String stockType){
        // Stored before the first request so the nested callback can read them; a setLiveId call
        // while the first request is in flight changes the liveId sent by the second.
        this.liveId = liveId;
        this.liveType = liveType;


        // Step one submits through submitBuyItem, and only its success starts the addShoppingCart
        // step, whose response field shoppingCartNum goes to addCartSuccess. contractError
        // receives code 1 from the first step's handler and 0 from the second's, so the view can
        // tell the steps apart.
        model.addCartWithGroup(customerId, itemId, itemType, sku, storeId, buyType, liveExtra,liveId, liveType, stockType, new ResponseHandler(activity, true,true) {

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                //添加购物车
                model.addCartWithLive(customerId, itemId, itemType, sku, storeId, buyType, groupActivityId,liveExtra,  ProSkuPresenter.this.liveId, ProSkuPresenter.this.liveType, stockType, new ResponseHandler(activity,true,true) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        skuDialogView.addCartSuccess(response.getInt("shoppingCartNum"));
                    }

                    @Override
                    public void onFailure(int statusCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        skuDialogView.contractError(0,response,null);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                skuDialogView.contractError(1,response,null);
            }

        }.bindView(view));
    }

    //加载商品信息
    public void loadSkuInfo(String customerId,String itemId,String itemType,String storeId,View view){
        // Uses the single-argument handler constructor; the result body is parsed into
        // ProSkuInfoBean and handed to skuView, while failures produce no callback.
        model.loadSkuInfo(customerId, itemId, itemType, storeId, new ResponseHandler(activity) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                ProSkuInfoBean proSkuInfoBean = new JsonHelper<ProSkuInfoBean>().fromJson(response.getResult(), ProSkuInfoBean.class);
                skuView.itemSkuInfo(proSkuInfoBean);
            }

            @Override
            public void onFailure(int statusCode) {

            }
        }.bindView(view));
    }

}
