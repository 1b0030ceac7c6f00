/*
 * Presenter for the product detail page that issues the detail, coupon, live, evaluation, package,
 * favourite, cart and buy requests and routes each parsed result to a view or listener. Reads go
 * through ProductDetailRequest, and the rest go straight to EasySupportApi; all results arrive in
 * ResponseHandler callbacks. Receivers are set with the setters and are not null-checked, so each
 * must be set before any request whose callback reaches it. Cart and buy success go to the SKU
 * dialog view, and buy success also yields a query string built from the sent parameters.
 */
package app.zalletix.a15860.presenter.productDetail;

import android.app.Activity;
import android.view.View;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import app.zalletix.client.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProEvaluationInfoBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import java.util.List;
import java.util.Map;

public class ProductPresenter {

    /**
     * Each stays null until its setter runs; the callbacks dereference them directly.
     */
    private PackageListListener packageListener;
    private CollectCallbackListener collectListener;
    private Activity activity;
    /**
     * Issues the detail, coupon, live and evaluation requests.
     */
    private ProductDetailRequest model;
    private ProductDetailContract detailView;
    private ProSkuDialogContract skuDialogView;

    public ProductPresenter(Activity activity) {
        this.activity = activity;
        model = new ProductDetailRequest();
    }

    //商品套装listener
    public void setPackageListener(PackageListListener packageListener) {
        this.packageListener = packageListener;
    }

    //商品收藏listener
    public void setCollectListener(CollectCallbackListener collectListener) {
        this.collectListener = collectListener;
    }

    //商品详情view层设置
    public void setProductDetailView(ProductDetailContract detailView) {
        this.detailView = detailView;
    }

    //商品sku弹窗view层设置
    public void setSkuDialogView(ProSkuDialogContract skuDialogView) {
        this.skuDialogView = skuDialogView;
    }

    //加载商品详情信息
    public void loadProductDetail(String customerId,String itemId,double lon,double lat,String storeId,String zoneCodes,String stockType){
        // The result body is parsed into ProDetailBean for getProductDetailBean. onResult runs the
        // base handling and then passes the whole response to error, and transport failures are
        // ignored.
        model.requestUpdateItemDetail(customerId,itemId,lon,lat,storeId,zoneCodes,stockType, new ResponseHandler(activity, false, false) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                ProDetailBean proDetailBean = new JsonHelper<ProDetailBean>().fromJson(response.getResult(), ProDetailBean.class);
                detailView.getProductDetailBean(proDetailBean);
            }

            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                detailView.error(response);

            }
        });
    }

    //加载优惠券信息
    public void loadCoupons(String customerId,String itemId,String storeId){
        // Two lists are parsed from the response keys availableCouponList and
        // inAvailableCouponList; a failure sends null for both, so the view must accept nulls.
        model.requestItemCouponList(customerId,itemId,storeId, new ResponseHandler(activity) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                JsonHelper jsonHelper = new JsonHelper();
                List<CashCouponBean> availableCouponList = jsonHelper.parseList(response.getString("availableCouponList"), CashCouponBean.class);
                List<CashCouponBean> inAvailableCouponList = jsonHelper.parseList(response.getString("inAvailableCouponList"), CashCouponBean.class);
                detailView.itemCouponList(availableCouponList,inAvailableCouponList);
            }

            @Override
            public void onFailure(int statusCode) {
                detailView.itemCouponList(null,null);
            }
        });
    }

    //加载直播信息
    public void loadLiveInfo(int itemType,String itemId){
        // The list is read from the liveList key; both a transport failure and onResult deliver
        // null to itemLiveInfo.
        model.requestItemLiveInfo(itemType,itemId, new ResponseHandler(activity, false, false) {

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                List<LiveInfoBean> parseList = new JsonHelper().parseList(response.getString("liveList"), LiveInfoBean.class);
                detailView.itemLiveInfo(parseList);
            }

            @Override
            public void onFailure(int statusCode) {
                detailView.itemLiveInfo(null);
            }
            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                detailView.itemLiveInfo(null);
            }
        });
    }

    //加载评价信息
    public void loadEvaluation(int itemType, String itemId){
        // Evaluation data is parsed from the whole result body, and a failure delivers null.
        model.requestItemEvaluationInfo(itemType,itemId, new ResponseHandler(activity, false, false) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                ProEvaluationInfoBean evaluationInfoBeans = new JsonHelper<ProEvaluationInfoBean>().fromJson(response.getResult(), ProEvaluationInfoBean.class);
                detailView.itemEvaluationInfo(evaluationInfoBeans);
            }

            @Override
            public void onFailure(int statusCode) {
                detailView.itemEvaluationInfo(null);
            }
        });
    }

    //收藏
    public void collectProduct(int customerId,int type, String itemId, int storeId,String extra){

        // customerId is sent as its decimal text, so 42 becomes "42", and extra is converted to
        // int by NumberUtils.toInt; only success reaches collectListener, and failures are silent.
        EasySupportApi.getInstance().submitNewCustomerFavor(type,customerId + "", itemId, storeId, NumberUtils.toInt(extra), new ResponseHandler(activity) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                collectListener.requestSuccess();
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    //商品套装加载
    public void loadPackageInfo(String itemId){
        // The customer id comes from AppSession.session, not from an argument, so the current
        // session decides whose package info is fetched; failures produce no callback.
        EasySupportApi.getInstance().getItemPackageInfo(AppSession.session.getCustomerId() + "", itemId,  new ResponseHandler(activity, false, false) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                ProDetailPackageInfoBean proDetailPackageInfoBean =new JsonHelper<ProDetailPackageInfoBean>().fromJson(response.getResult(),ProDetailPackageInfoBean.class);
                packageListener.packageItemInfoCallback(proDetailPackageInfoBean);
            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
    }

    //加入购物车
    public void addToCart(final View view, final Map<String, String> params){
        EasySupportApi.getInstance().addShoppingCart(params, new ResponseHandler(activity,true,true) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                // The count reported is taken from the request's own ItemCount entry through
                // NumberUtils.toIntOrDefault with 0, not from the response, unlike
                // ProSkuPresenter, which reads shoppingCartNum from the reply.
                skuDialogView.addCartSuccess(NumberUtils.toIntOrDefault(0, params.get("ItemCount")));
            }

            @Override
            public void onFailure(int statusCode) {
            }
        }.bindView(view));
    }

    /**
     * 提交购买
     */
    public void submitBuy(final View view, final ProDetailBean proDetailBean,final int buyType, final Map<String, String> params) {

        EasySupportApi.getInstance().submitBuyItem(params, new ResponseHandler(activity,true,true) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                // On success the query string is built from the sent params and the detail bean;
                // nothing from the response is used.
                String buyParams = buildBuyParams(params, buyType,proDetailBean);
                skuDialogView.buyResult(buyParams);
            }

            @Override
            public void onFailure(int statusCode) {

            }
        }.bindView(view));
    }

    //构建购买参数
    private String buildBuyParams(Map<String, String> params,int buyType,final ProDetailBean proDetailBean) {
        // Follows the same layout as ProductOperator.buildCartParams but reads ItemCount, SkuId,
        // ItemId and StoreId from params, takes isPromotion from the bean, and always ends with
        // liveId and liveWatchType, which are empty when missing. Example: itemType 2, LiveId 9
        // and no LiveType give the base fields followed by &liveId=9&liveWatchType=.
        StringBuffer buffer = new StringBuffer();
        buffer.append(String.format("storeCartItems[0].checked=%s", "true"));
        buffer.append(String.format("&storeCartItems[0].addQuantity=%s", params.get("ItemCount")));
        buffer.append(String.format("&storeCartItems[0].skuId=%s", params.get("SkuId")));
        buffer.append(String.format("&storeCartItems[0].tmallShopId=%s", proDetailBean.getBusinessId()));
        buffer.append(String.format("&storeCartItems[0].localItemId=%s", params.get("ItemId")));
        buffer.append(String.format("&storeId=%s", params.get("StoreId")));
        // Cross-border and promotion fields are added only for item type 1.
        if (proDetailBean.getItemType() == 1) {
            buffer.append(String.format("&storeCartItems[0].isCrossBorder=%s", proDetailBean.getIsCrossBorderProduct()));
            if(StringUtils2.isEmpty(proDetailBean.getGroupActivityId())){
                buffer.append(String.format("&isPromotion=%s", proDetailBean.getIsPromotion()+""));
            }else{
                //参团
                if(buyType== 3){
                    // Only buyType 3 counts as joining the group: it adds groupActivityId and
                    // forces isPromotion to 1.
                    buffer.append(String.format("&groupActivityId=%s", proDetailBean.getGroupActivityId()));
                    buffer.append(String.format("&isPromotion=%s", "1"));
                }else{
                    buffer.append(String.format("&isPromotion=%s", proDetailBean.getIsPromotion()+""));
                }
            }
        }
        buffer.append(String.format("&liveId=%s", StringUtils2.isEmpty(params.get("LiveId"))?"":params.get("LiveId")));
        buffer.append(String.format("&liveWatchType=%s", StringUtils2.isEmpty(params.get("LiveType"))?"":params.get("LiveType")));
        return buffer.toString();
    }

    //商品套装listener
    public interface PackageListListener {
        /**
         * Receives the parsed package info from loadPackageInfo.
         */
        void packageItemInfoCallback(ProDetailPackageInfoBean proDetailPackageInfoBean);
    }

    //商品收藏listener
    public interface CollectCallbackListener {
        /**
         * Called once a favourite request succeeds.
         */
        void requestSuccess();
    }

}
