/*
 * Turns a product and a chosen SKU into the cart query string, and submits a buy request whose
 * server result code is mapped to one BuyProIntercetor constant. buildCartParams reads selection
 * values from a string map. submitBuy copies a BuyParams holder into request parameters, and its
 * handler then reports success, a listed rejection code or a transport failure through
 * onIntercepte, with a ContentValues of extra data. Rejections tied to group buying fire only when
 * the matching id in BuyParams is positive, so the outcome also depends on how submitBuy
 * normalizes those ids first.
 */
package app.zalletix.a15860.presenter.productDetail;

import android.content.ContentValues;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ProductOperator {

    /**
     * Passed as the context of the handler built in submitBuy.
     */
    private BaseActivity activity;

    /**
     * Each call builds a new ProductOperator; nothing is cached, so instances share no state.
     */
    public static ProductOperator getInstance(BaseActivity activity) {
        return createInstance(activity);
    }

    private synchronized static ProductOperator createInstance(BaseActivity activity) {

        return new ProductOperator(activity);
    }

    private ProductOperator(BaseActivity activity) {
        this.activity = activity;

    }

    /**
     * 添加购物车参数组建
     *
     * @param proDetailBean
     * @param map
     * @return
     */
    public String buildCartParams(ProDetailBean proDetailBean, Map<String, String> map, String gridId, String noGroupId, boolean group) {
        // Values are inserted with %s and no encoding, and a missing map entry prints as the text
        // null. Example with PRONNUM 2, SELECTSKUID 88 and noGroupId 5:
        // storeCartItems[0].checked=true&storeCartItems[0].addQuantity=2&storeCartItems[0].skuId=88,
        // then the shop and local item ids, then &storeId=5.
        StringBuilder buffer = new StringBuilder();
        buffer.append(String.format("storeCartItems[0].checked=%s", "true"));
        buffer.append(String.format("&storeCartItems[0].addQuantity=%s", map.get("PRONNUM")));
        buffer.append(String.format("&storeCartItems[0].skuId=%s", map.get("SELECTSKUID")));
        buffer.append(String.format("&storeCartItems[0].tmallShopId=%s", proDetailBean.getBusinessId()));
        buffer.append(String.format("&storeCartItems[0].localItemId=%s", proDetailBean.getLocalItemId()));
        buffer.append(String.format("&storeId=%s", noGroupId));
        // Cross-border and promotion fields are added only for item type 1; other types stop after
        // storeId.
        if (proDetailBean.getItemType() == 1) {
            buffer.append(String.format("&storeCartItems[0].isCrossBorder=%s", proDetailBean.getIsCrossBorderProduct()));
            if (StringUtils2.isEmpty(proDetailBean.getGroupActivityId())) {
                // isPromotion depends only on whether the key is present: absent gives 1, and any
                // value, even 0, gives 0.
                String stockType = map.get("SELECTSKUIDGRISPROMOTION");
                buffer.append(String.format("&isPromotion=%s", stockType == null ? "1" : "0"));
            } else {
                //参团
                if (group) {
                    buffer.append(String.format("&groupActivityId=%s", proDetailBean.getGroupActivityId()));
                    // gridId is parsed only to test it: an id of 12 appends groupDetailId=12,
                    // while 0, a negative, text or null leaves it out, since the parse failure is
                    // swallowed and groupId stays 0.
                    int groupId = 0;
                    try {
                        groupId = Integer.parseInt(gridId);
                    } catch (Exception e) {

                    }
                    if (groupId > 0) {
                        buffer.append(String.format("&groupDetailId=%s", gridId));
                    }
                    buffer.append(String.format("&isPromotion=%s", "1"));
                } else {
                    // Without the group flag the map value is passed through as it is, so here an
                    // absent key yields isPromotion=null.
                    String stockType = map.get("SELECTSKUIDGRISPROMOTION");
                    buffer.append(String.format("&isPromotion=%s", stockType));
                }
            }
        }
        return buffer.toString();
    }


    /**
     * Plain holder for submitBuy; all values are strings sent as given, and submitBuy overwrites
     * groupId or groupActivityId in place, so the caller's object changes.
     */
    public static class BuyParams {
        public String customerId;
        public String itemId;
        public String storeId;
        public String itemType;
        public String itemCount;
        public String skuId;
        public String groupId;
        public String groupActivityId;
        public String isVerifyExistGroupOrder;
        public String extra;
        public String stockType;
        public String regionCode;
    }

    /**
     * 检查异常回调
     */
    public interface BuyProIntercetor {
        /**
         * These constants name the outcome passed as the first argument of onIntercepte;
         * NOT_INTERCEPTE means the buy request succeeded and ERROR means the request itself
         * failed.
         */
        int NOT_INTERCEPTE = 0;//不拦截
        int STORE_NOT_ENOUGH = 1;//门店库存不足
        int PRO_SOLD_OUT = 2;//商品售完
        int COUNT_BREAK_LIMIT = 3;//库存不足
        int BUY_TOO_MACH = 4;//购买数量超过限制
        int PRESELL_OVER = 5;//预售结束
        int OPEN_GROUP_ORDER_NOT_PAY = 6;//开团订单未支付
        int JOIN_GROUP_NOT_PAY = 7;//参团订单未支付
        int GROUP_FINISHED = 8;//拼团活动结束
        int WAITTING_GROUP_COMPLETE = 9;//等待拼团完成
        int GROUP_COMPLETED = 10;//拼团完成
        int GROUP_ACTIVITY_FINISHED = 11;//团活动结束
        int JOIN_GROUP_YET =12;//当前用户已经在团中

        int ERROR =13;//未知



        /**
         * The int is one of the constants above, not a success flag. values holds msg for server
         * codes, plus orderId and orderNo or groupDetailId for some codes, or type with the status
         * code for ERROR.
         */
        void onIntercepte(int success,ContentValues values);


    }


    public void submitBuy(final BuyParams buyParams,final  BuyProIntercetor interceptor){

        // A positive groupId zeroes groupActivityId; otherwise groupId becomes 0, so at most one
        // of them stays positive. Example: groupId 7 and groupActivityId 3 become 7 and 0, while
        // groupId null and groupActivityId 3 become 0 and 3.
        int grouId = 0;
        try {
            grouId=Integer.parseInt(buyParams.groupId);
        }catch (Exception e){
        }
        if(grouId>0){
            buyParams.groupActivityId="0";
        }else {
            buyParams.groupId="0";
        }

        Map<String, String> map = new HashMap<>();
        map.put("CustomerId", buyParams.customerId);
        map.put("ItemId", buyParams.itemId);
        map.put("ItemType", buyParams.itemType);
        map.put("ItemCount", buyParams.itemCount);
        map.put("SkuId", buyParams.skuId);
        map.put("StoreId", buyParams.storeId);
        map.put("GroupId", buyParams.groupId);
        map.put("GroupActivityId", buyParams.groupActivityId);
        map.put("IsVerifyExistGroupOrder", buyParams.isVerifyExistGroupOrder);
        map.put("StockType", buyParams.stockType);
        map.put("RegionCode", buyParams.regionCode);

        ResponseHandler handler = new ResponseHandler(activity, false, false) {
            // Overrides onResult without calling super, so only this switch handles the response.
            // Codes are matched as exact strings, so 0010 is distinct from 10, and an unlisted
            // code produces no callback at all.
            @Override
            public void onResult(ApiResponse response) {
                // Shared by all cases and left at 0 when a parse fails, which makes every guarded
                // branch below skip its callback.
                int intValue = 0;
                ContentValues contentValues = new ContentValues();
                String code = response.getCode();
                contentValues.put("msg", response.optField("Message"));
                switch (code) {
                    case "001": // 门店库存不足

                        interceptor.onIntercepte(BuyProIntercetor.STORE_NOT_ENOUGH,contentValues);
                        break;
                    case "002":// 商品售完

                        interceptor.onIntercepte(BuyProIntercetor.PRO_SOLD_OUT,contentValues);
                        break;
                    case "003":// 库存不足

                        interceptor.onIntercepte(BuyProIntercetor.COUNT_BREAK_LIMIT,contentValues);
                        break;
                    // An item count of 3 reports BUY_TOO_MACH; a count of 0, or one that fails to
                    // parse, reports PRESELL_OVER.
                    case "004": // 购买数量超过限制
                        try {
                            intValue = Integer.parseInt(buyParams.itemCount);
                        }catch (Exception e){

                        }
                         int breakLimit =intValue >0?BuyProIntercetor.BUY_TOO_MACH:BuyProIntercetor.PRESELL_OVER;
                        interceptor.onIntercepte(breakLimit,contentValues);

                        break;
                    // Fires only for a positive groupActivityId after normalization, that is, when
                    // groupId was not positive. If reading orderId or orderNo throws, the error is
                    // logged and the callback still fires, possibly without those keys.
                    case "005": // 当前用户在开团的订单未支付

                        try {
                            intValue=Integer.parseInt(buyParams.groupActivityId);
                        }catch (Exception e){

                        }

                        if(intValue>0){
                            try {
                                contentValues.put("orderId", response.getString("orderId"));
                                contentValues.put("orderNo", response.getString("orderNo"));
                            } catch (Exception e) {
                                LogUtil.error(e.getMessage());
                            }
                            interceptor.onIntercepte(BuyProIntercetor.OPEN_GROUP_ORDER_NOT_PAY,contentValues);
                        }
                        break;
                    // Same guard and order lookup as 005, reported as JOIN_GROUP_NOT_PAY.
                    case "006": // 参团订单未支付
                        try {
                            intValue=Integer.parseInt(buyParams.groupActivityId);
                        }catch (Exception e){

                        }

                        if(intValue>0){
                            try {
                                contentValues.put("orderId", response.getString("orderId"));
                                contentValues.put("orderNo", response.getString("orderNo"));
                            } catch (Exception e) {
                                LogUtil.error(e.getMessage());
                            }
                            interceptor.onIntercepte(BuyProIntercetor.JOIN_GROUP_NOT_PAY,contentValues);
                        }
                        break;
                    // Guarded by groupActivityId like 005, with no extra values beyond msg.
                    case "007": // 拼团活动已经结束

                        try {
                            intValue=Integer.parseInt(buyParams.groupActivityId);
                        }catch (Exception e){

                        }
                        if(intValue>0){

                            interceptor.onIntercepte(BuyProIntercetor.GROUP_FINISHED,contentValues);
                        }
                        break;
                    // Also guarded by groupActivityId and reported as WAITTING_GROUP_COMPLETE with
                    // only msg.
                    case "008"://当前活动已经发起拼团

                        try {
                            intValue=Integer.parseInt(buyParams.groupActivityId);
                        }catch (Exception e){

                        }
                        if(intValue>0){

                            interceptor.onIntercepte(BuyProIntercetor.WAITTING_GROUP_COMPLETE,contentValues);
                        }
                        break;
                    // From here on the guard is groupId, so these cases fire only when submitBuy
                    // kept a positive groupId.
                    case "009"://超卖商品,团拼已完成

                        try {
                            intValue=Integer.parseInt(buyParams.groupId);
                        }catch (Exception e){

                        }
                        if(intValue>0){

                            interceptor.onIntercepte(BuyProIntercetor.GROUP_COMPLETED,contentValues);
                        }
                        break;
                    // Adds groupDetailId, logging and skipping it when the lookup throws
                    // JSONException.
                    case "0010"://当前参团已完成

                        try {
                            intValue=Integer.parseInt(buyParams.groupId);
                        }catch (Exception e){

                        }
                        if(intValue>0){
                            try {
                                contentValues.put("groupDetailId", response.getString("groupDetailId"));
                            } catch (JSONException e) {
                                LogUtil.error(e.getMessage());
                            }
                            interceptor.onIntercepte(BuyProIntercetor.JOIN_GROUP_YET,contentValues);
                        }
                        break;
                    // Reports the same JOIN_GROUP_NOT_PAY constant as 006 but under a groupId
                    // guard, carrying orderId and orderNo when they can be read.
                    case "0011":

                        try {
                            intValue=Integer.parseInt(buyParams.groupId);
                        }catch (Exception e){

                        }
                        if(intValue>0){
                            try {
                                contentValues.put("orderId", response.getString("orderId"));
                                contentValues.put("orderNo", response.getString("orderNo"));
                            } catch (Exception e) {
                                LogUtil.error(e.getMessage());
                            }
                            interceptor.onIntercepte(BuyProIntercetor.JOIN_GROUP_NOT_PAY,contentValues);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode) {
                // On transport failure, ERROR is reported with the status code stored under type
                // and no msg.
                ContentValues contentValues = new ContentValues();
                contentValues.put("type", statusCode);
                interceptor.onIntercepte(BuyProIntercetor.ERROR,contentValues);
            }

            @Override
            public void onApiResponse(ApiResponse apiResponse) {
                // Success gives NOT_INTERCEPTE with empty values and is skipped when no
                // interceptor was passed.
                if(interceptor !=null){
                    interceptor.onIntercepte(BuyProIntercetor.NOT_INTERCEPTE,new ContentValues());
                }
            }
        };
        EasySupportApi.getInstance().submitBuyItem(map, handler);


    }

}
