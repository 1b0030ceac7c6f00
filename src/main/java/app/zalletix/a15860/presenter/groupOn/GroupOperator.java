/*
 * Drives group-buy flows against EasySupportApi. joinGroup fetches an item's detail, fills and
 * shows the caller's ProSkuDialog, and when the user buys in that dialog, ProSkuListener submits
 * the purchase through ProductOperator and turns its intercept code into a JoinGroupCallback code.
 * requestGroupDetail loads a group's detail, fills missing status fields and may repeat itself
 * once with an id sent back by the server. Both flows report only through optional callbacks, any
 * of which may be null.
 */
package app.zalletix.a15860.presenter.groupOn;

import android.app.Activity;
import android.content.ContentValues;
import android.util.Log;
import android.widget.Button;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.presenter.productDetail.ProductOperator;
import app.zalletix.a15860.view.productDetail.ProSkuDialog;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 拼团模块操作类，可以获取到拼团详情，加入拼团
 */

public class GroupOperator {

    /**
     * Activity that the response handlers and ProductOperator are bound to; joinGroup's own
     * Activity parameter is not used for this.
     */
    private BaseActivity activity;

    private static final String TAG = "GroupOperator";

    /**
     * Returns a new instance on each call; nothing is cached, so callers share no state.
     */
    public static GroupOperator getInstance(BaseActivity activity) {
        return newInstance(activity);
    }

    private static synchronized GroupOperator newInstance(BaseActivity activity) {
        return new GroupOperator(activity);
    }

    private GroupOperator(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the purchase request from three sources. The item detail supplies the group activity,
     * local item id and type. The dialog's sku map supplies quantity (PRONNUM), sku id
     * (SELECTSKUID) and regionCode, and a key missing from the map leaves that field null.
     * JoinParams supplies customer, store and extra, and its proDetailId becomes the groupId.
     */
    private ProductOperator.BuyParams buildProductParams(ProDetailBean productData, Map<String, String> skuParams, JoinParams params) {
        ProductOperator.BuyParams buyParams = new ProductOperator.BuyParams();
        buyParams.customerId = params.customerId;
        buyParams.groupActivityId = productData.getGroupActivityId();
        buyParams.groupId = params.proDetailId;
        buyParams.isVerifyExistGroupOrder = "1";
        buyParams.itemCount = skuParams.get("PRONNUM");
        buyParams.itemId = productData.getLocalItemId();
        buyParams.itemType = String.valueOf(productData.getItemType());
        buyParams.skuId = skuParams.get("SELECTSKUID");
        buyParams.storeId = params.storeId;
        buyParams.extra = params.extraId;
        buyParams.regionCode = skuParams.get("regionCode");
        return buyParams;
    }

    /**
     * 根据传入的参数加入到拼团
     *
     * @param activity 调用方Activity
     * @param params   加入拼团的参数
     * @param callback 请求商品的回调
     * @param dialog   用来商品选择的dialog
     */
    public void joinGroup(Activity activity, final JoinParams params, final JoinGroupCallback callback, final ProSkuDialog dialog) {
        // The keys are the server's parameter names, and the values come straight from JoinParams,
        // so unset fields are put in as null values.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("CustomerId", params.customerId);
        requestParams.put("ItemId", params.itemId);
        requestParams.put("ItemType", params.itemType);
        requestParams.put("StoreId", params.storeId);
        requestParams.put("Longitude", params.longitude);
        requestParams.put("Latitude", params.latitude);

        ResponseHandler handler = new ResponseHandler(this.activity) {
            @Override
            public void onApiResponse(ApiResponse response) {
                // On success the dialog is set up in this order: data first, then the buy
                // listener, then button state 3, and only then is it shown, so it is fully
                // configured before it appears.
                ProDetailBean productDetailBean = new JsonHelper<ProDetailBean>().fromJson(response.getResult(), ProDetailBean.class);
                dialog.setProData(productDetailBean, 0);
                dialog.setIProSkuOperatorListener(new ProSkuListener(productDetailBean,params,callback));
                dialog.setBtnState(3);
                dialog.show();
                // SUCCESS here only means the item detail arrived; the outcome of joining comes
                // later through onJoinIntercepte.
                if (callback != null) {
                    callback.onReqProInfoComplete(JoinGroupCallback.SUCCESS, null);
                }
            }

            // A non-success API response and an HTTP failure both map to ERROR with no values, and
            // the dialog is not shown.
            @Override
            public void onResult(ApiResponse response) {
                if (callback != null) {
                    callback.onReqProInfoComplete(JoinGroupCallback.ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                if (callback != null) {
                    callback.onReqProInfoComplete(JoinGroupCallback.ERROR, null);
                }
            }
        };

        // onStartReqProInfo fires before the request is sent, so it always comes before
        // onReqProInfoComplete.
        if (callback != null) {
            callback.onStartReqProInfo();
        }

        EasySupportApi.getInstance().getNewItemDetail(requestParams, handler);
    }


    /**
     * 获取拼团详情，通过customerID和groupDetailId
     *
     * @param customerId    分享的用户ID
     * @param groupDetailId 拼团详情ID
     * @param retried       重试标志
     * @param callback      拼团详情回调，注意：有可能会重试的
     */
    public void requestGroupDetail(final String customerId, final String groupDetailId, final boolean retried, final ReqGroupDetailInfoCallback callback) {
        EasySupportApi.getInstance().getCustomerGroupDetail(customerId, groupDetailId, retried, new ResponseHandler(activity, false, false) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                if (callback != null) {
                    GroupOnDetailBean groupOnDetailBean = new JsonHelper<GroupOnDetailBean>().fromJson(response.getResult(), GroupOnDetailBean.class);
                    LogUtil.debug(TAG, "groupOnDetailBean = " + groupOnDetailBean);
                    // Missing status fields are filled before the callback sees the bean.
                    fillDefaultStatus(groupOnDetailBean, retried);
                    callback.onReqComplete(ReqGroupDetailInfoCallback.CODE_SUCCESS, groupOnDetailBean);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                if (callback != null) {
                    callback.onReqComplete(ReqGroupDetailInfoCallback.CODE_ERROR, null);
                }
            }

            @Override
            public void onResult(ApiResponse response) {

                String groupDetailId = null;
                // Retry rule: code "001" on a first attempt triggers exactly one more request,
                // with the returned groupDetailId and retried set to true. A second "001", or any
                // other code, ends with CODE_ERROR. For example, a first call (retried=false) gets
                // "001" with groupDetailId X, onPreRequestAgain(X) runs, and then a call with X
                // and retried=true follows.
                if (response.getCode().equals("001") && !retried) {
                    try {
                        // If the field is absent, groupDetailId stays null and the retry still
                        // goes out with null.
                        groupDetailId = response.getString("groupDetailId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.w(TAG, "没有返回groupDetailId！");
                    }
                    if (callback != null) {
                        callback.onPreRequestAgain(groupDetailId);
                    }
                    requestGroupDetail(customerId, groupDetailId, true, callback);//这里需要填入返回的groupDetailId，之后再请求拼团详情
                } else {
                    if (callback != null) {
                        callback.onReqComplete(ReqGroupDetailInfoCallback.CODE_ERROR, null);
                    }
                }
            }
        });
    }

    /**
     * requested is the retried flag. A null group status becomes "3" in either case. A null detail
     * status becomes "1" only on a first attempt; on a retry it stays null and is logged as an
     * error.
     */
    private void fillDefaultStatus(GroupOnDetailBean groupOnDetailBean, boolean requested) {
        if (groupOnDetailBean.getGroupStauts() == null) {
            groupOnDetailBean.setGroupStauts("3");
            Log.w(TAG, "groupStatus 为null");
        }
        if (groupOnDetailBean.getGroupDetailStatus() == null) {
            if (!requested) {
                groupOnDetailBean.setGroupDetailStatus("1");
                Log.w(TAG, "groupDetailStatus 为null");
            } else {
                Log.e(TAG, "groupDetailStatus不可为null");
            }
        }
    }

    /**
     * Result codes for onReqProInfoComplete and onJoinIntercepte. ERROR is used only for the
     * detail request, the codes 1 to 6 only by the intercept mapping, and SUCCESS by both.
     */
    public static interface JoinGroupCallback {

        int SUCCESS = 0;

        int GROUP_COMPLETE = 1;

        int GROUP_ACTIVITY_FINISHE = 2;

        int JOIN_GROUP_YET = 3;

        int HAS_ORDER_NOT_PAY = 4;

        int WAITTING_GROUP_COMPLETE = 5;

        int UNKNOWN_ERROR = 6;

        int ERROR = -1;


        void onStartReqProInfo();

        void onReqProInfoComplete(int code, ContentValues contentValues);

        void onStartReqBuyPro();

        void onJoinIntercepte(int code, ContentValues contentValues);


    }

    /**
     * Inputs to joinGroup. The first six fields are sent in the item-detail request. customerId,
     * storeId, proDetailId and extraId feed the purchase, and cartItemId and storeId feed the
     * order parameters built on success or on an unpaid order.
     */
    public static class JoinParams {

        /**
         * CustomerId : 用户ID
         * ItemId : 商品ID
         * ItemType : 商品类型
         * StoreId : 店铺Id
         * Longitude : 经度
         * Latitude : 纬度
         */

        public String customerId;

        public String itemId;

        public String itemType;

        public String storeId;

        public String longitude;

        public String latitude;
        //详情Id
        public String proDetailId;

        public String localItemId;

        public String cartItemId;

        public String extraId;

    }

    /**
     * Callback for requestGroupDetail. onPreRequestAgain is called at most once per chain, just
     * before the retry, with the new id, which may be null.
     */
    public static interface ReqGroupDetailInfoCallback {
        int CODE_SUCCESS = 1;
        int CODE_ERROR = 2;

        void onPreRequestAgain(String groupDetailId);

        void onReqComplete(int code, GroupOnDetailBean groupOnDetailBean);
    }


    /**
     * A new listener is created for each detail response, so each purchase uses the same bean and
     * params that filled the dialog.
     */
    private class ProSkuListener implements ProSkuDialog.IProSkuOperatorListener {

        ProDetailBean bean;
        JoinParams params;
        JoinGroupCallback callback;

        ProSkuListener(ProDetailBean bean,JoinParams params,JoinGroupCallback callback){
            this.bean = bean;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void addCart(Map<String, String> skuParams, Button button) {

        }

        @Override
        public void buyNow(final Map<String, String> skuParams, Button button) {
            final ProductOperator productOperator = ProductOperator.getInstance(activity);
            if (callback != null) {
                callback.onStartReqBuyPro();
            }
            productOperator.submitBuy(buildProductParams(bean,skuParams,params), new ProductOperator.BuyProIntercetor() {
                @Override
                public void onIntercepte(int intercepteCode, ContentValues contentValues) {
                    // Maps ProductOperator intercept codes to JoinGroupCallback codes: 9 to
                    // WAITTING_GROUP_COMPLETE, 10 to GROUP_COMPLETE, 11 to GROUP_ACTIVITY_FINISHE,
                    // 12 to JOIN_GROUP_YET, 6 or 7 to HAS_ORDER_NOT_PAY, 0 to SUCCESS, and
                    // anything else to UNKNOWN_ERROR. For example, 7 yields 4.
                    int code = JoinGroupCallback.GROUP_COMPLETE;
                    if (intercepteCode == 9) {//等待拼团完成
                        code = JoinGroupCallback.WAITTING_GROUP_COMPLETE;
                    } else if (intercepteCode == 10) {//拼团完成
                        code = JoinGroupCallback.GROUP_COMPLETE;
                    } else if (intercepteCode == 11) {//活动已结束
                        code = JoinGroupCallback.GROUP_ACTIVITY_FINISHE;
                    } else if (intercepteCode == 12) {//该用户已经加入了这个团
                        code = JoinGroupCallback.JOIN_GROUP_YET;
                    } else if (intercepteCode == 7 || intercepteCode == 6) {//有其他订单没有支付
                        // Only the unpaid-order and success cases add orderParams and proType to
                        // the interceptor's ContentValues. The other codes pass the values on
                        // unchanged.
                        contentValues.put("orderParams", productOperator.buildCartParams(bean, skuParams, params.cartItemId,
                                params.storeId, true));
                        contentValues.put("proType", bean.getItemType());
                        code = JoinGroupCallback.HAS_ORDER_NOT_PAY;
                    } else if (intercepteCode == 0) {//成功,可以下单
                        code = JoinGroupCallback.SUCCESS;
                        contentValues.put("orderParams", productOperator.buildCartParams(bean, skuParams, params.cartItemId,
                                params.storeId, true));
                        contentValues.put("proType", bean.getItemType());
                    } else {//其他错误
                        code = JoinGroupCallback.UNKNOWN_ERROR;
                    }
                    if (callback != null) {
                        callback.onJoinIntercepte(code, contentValues);
                    }
                }
            });
        }
    }
}
