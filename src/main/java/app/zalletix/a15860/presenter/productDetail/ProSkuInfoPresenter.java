/*
 * Fetches SKU details for a product and hands the parsed result to a view contract. Callers build
 * a request map with the public key constants, set a contract, then call loadSkuInfo. The response
 * result is parsed into a ProSkuInfoBean and delivered through ProSkuContract.itemSkuInfo.
 */
package app.zalletix.a15860.presenter.productDetail;

import android.app.Activity;
import android.content.Context;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import java.util.Map;

public class ProSkuInfoPresenter {

    /**
     * Key names for the request map given to loadSkuInfo; the whole map is forwarded unchanged to
     * getItemSkuInfoByMap.
     */
    public static final String customerIdKey = "CustomerId";
    public static final String itemIdKey = "ItemId";
    public static final String itemTypeKey = "ItemType";
    public static final String itemCountKey = "ItemCount";
    public static final String skuIdKey = "SkuId";
    public static final String storeIdKey = "StoreId";

    public static final String liveIdKey = "LiveId";
    public static final String liveTypeKey = "LiveType";
    public static final String stockTypeKey = "StockType";

    public static final String verifyExistGroupOrderKey = "IsVerifyExistGroupOrder";
    public static final String groupActivityIdKey = "GroupActivityId";

    public static final String regionCodeKey = "RegionCode";
    public static final String emptyValue = "";
    public static final String packageIdKey = "PackageId";//套装id
    private Context context;
    private ProSkuContract contract;

    /**
     * The context must be an Activity, since loadSkuInfo casts it to build its ResponseHandler and
     * the cast throws ClassCastException otherwise.
     */
    public ProSkuInfoPresenter(Context context) {
        this.context = context;
    }

    public void setContract(ProSkuContract contract) {
        this.contract = contract;
    }

    /**
     * setContract must have been called before a response arrives, because the success callback
     * calls contract directly. Failures are swallowed, so the contract receives nothing when the
     * request fails.
     */
    public void loadSkuInfo(Map<String, Object> requestParams) {

        EasySupportApi.getInstance().getItemSkuInfoByMap(requestParams, new ResponseHandler((Activity) context, false, false) {
            @Override
            public void onApiResponse(ApiResponse apiResponse) throws Exception {

                JsonHelper<ProSkuInfoBean> jsonUtils = new JsonHelper<>();
                // The result is parsed as one object, not a list.
                ProSkuInfoBean result = jsonUtils.fromJson(apiResponse.getResult(), ProSkuInfoBean.class);

                contract.itemSkuInfo(result);
            }

            @Override
            public void onFailure(int errorType) {

            }
        });
    }


}
