/*
 * Dispatches a scanned code to a product lookup or a page. Query values are found by splitting the
 * whole text on & and taking what follows a marker. The markers are checked in a fixed order:
 * couponId opens a coupon H5 page, businessItemId looks the item up by id (or by QR code when
 * storeNo is present), productCode looks it up by product code, other text containing http opens
 * as a web page, and anything else is treated as a barcode. Each lookup opens the product detail
 * page, and the context must be a BaseActivity for the handler casts.
 */
package app.zalletix.a15860.model.modelWork.productList;

import android.app.Activity;
import android.content.Context;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.H5.WebPageBean;
import app.zalletix.a15860.presenter.H5.WebPageLauncher;

import com.sylarix.androidframe.common.util.ArrayUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 生鲜扫 -- 条码扫货物
 */

public class ScanGoodsWork {

    private static final String TAG = "ScanGoodsModelWork";
    private Context context;

    private ScanGoodsWork(Context context) {
        this.context = context;
    }

    public static ScanGoodsWork create(Context context) {
        return new ScanGoodsWork(context);
    }


    /**
     * 处理扫描结果
     */
    public void handleScanResult(String captureData) {
        LogUtil.debug("captureData:" + captureData);
        // Empty scan data is ignored and nothing opens.
        if (StringUtils2.isEmpty(captureData)) {
            return;
        }

        //优惠券
        if (StringUtils2.isEmpty(getQueryParam(captureData, "couponId="))) {
            if (StringUtils2.isEmpty(getQueryParam(captureData, "businessItemId="))) {
                if (!StringUtils2.isEmpty(getQueryParam(captureData, "productCode="))) {
                    String productCode = getQueryParam(captureData, "productCode=");
                    String storeNo = getQueryParam(captureData, "storeNo=");

                    loadItemByCode(productCode, storeNo);
                } else {
                    // Text that reaches here has none of the three markers; "http" anywhere in it,
                    // not only at the start, makes it a web page.
                    if (captureData.contains("http")) {
                        WebPageLauncher launcher = new WebPageLauncher(context);
                        WebPageBean webPageBean = new WebPageBean();

                        // Only links containing the session host are rewritten; other links open
                        // unchanged.
                        if (captureData.contains(AppSession.getHost())) {
                            // Records whether an agent id was present before the ids are stripped,
                            // because stripping removes them.
                            boolean easyAgentId = captureData.contains("easyAgentId") || captureData.contains("shareAgentId");
                            // Each key is removed first with its leading & and then bare, which
                            // also catches a key placed right after ?. For example,
                            // "/p?x=1&guideId=7" loses "&guideId=7" and becomes "/p?x=1".
                            captureData = removeQueryParam(captureData, "&shareAgentId");
                            captureData = removeQueryParam(captureData, "shareAgentId");
                            captureData = removeQueryParam(captureData, "&easyAgentId");
                            captureData = removeQueryParam(captureData, "easyAgentId");
                            captureData = removeQueryParam(captureData, "&guideId");
                            captureData = removeQueryParam(captureData, "guideId");
                            // app=1 is joined with & when a query remains; otherwise it starts one
                            // with ?, so "/p" becomes "/p?app=1".
                            if (captureData.contains("?")) {
                                captureData += "&app=1";
                            } else {
                                captureData += "?app=1";
                            }
                            // Adds the current customer's id as easyAgentId in place of the
                            // removed agent id.
                            if (easyAgentId) {
                                captureData += "&easyAgentId=" + AppSession.session.getCustomerId();
                            }
                        }

                        webPageBean.setWebPageUrl(captureData);
                        launcher.openWebPage(webPageBean);
                    } else {
                        loadItemByBarCode(captureData);
                    }
                }
            } else {
                // Without storeNo the item is loaded by id, with a missing storeId defaulting to
                // "0" and a missing customerId to the session customer.
                if (StringUtils2.isEmpty(getQueryParam(captureData, "storeNo="))) {
                    String businessItemId = getQueryParam(captureData, "businessItemId=");
                    String storeId = getQueryParam(captureData, "storeId=");
                    String customerId = getQueryParam(captureData, "customerId=");
                    if (StringUtils2.isEmpty(storeId)) {
                        storeId = "0";
                    }
                    if (StringUtils2.isEmpty(customerId)) {
                        customerId = AppSession.session.getCustomerId() + "";
                    }
                    loadItemInfo(businessItemId, storeId, customerId);

                    LogUtil.debug(BaseActivity.TAG, "ProductInfoBean localItemId=" + businessItemId + ";storeId=" + storeId + ";customerId=" + customerId);
                } else {
                    String businessItemId = getQueryParam(captureData, "businessItemId=");
                    String storeNo = getQueryParam(captureData, "storeNo=");
                    loadItemByStoreNo(businessItemId, storeNo);

                    LogUtil.debug(BaseActivity.TAG, "ProductInfoBean localItemId=" + businessItemId + ";storeNo=" + storeNo);
                }
            }
        } else {

            String couponId = getQueryParam(captureData, "couponId=");
            // The coupon page receives the guide's business id together with the coupon id.
            String customerId = AppSession.session.getGuideBean().getBusinessId();
            PageNavigator.openH5Page(context, customerId, couponId);

        }

    }

    /**
     * If another & follows the end of the key, the span from the key up to that & is replaced by a
     * single &; otherwise the text is cut off at the key. indexOf finds only the first occurrence,
     * but replace then swaps every copy of that exact span.
     */
    private String removeQueryParam(String captureData, String shareAgentId) {
        if (captureData.contains(shareAgentId)) {
            int index = captureData.indexOf("&", captureData.indexOf(shareAgentId) + shareAgentId.length());
            if (index != -1) {
                captureData = captureData.replace(captureData.substring(captureData.indexOf(shareAgentId), index), "&");
            } else {
                captureData = captureData.substring(0, captureData.indexOf(shareAgentId));
            }
        }
        return captureData;
    }

    /**
     * Looks the item up by item id and store number; the reply's localItemId and storeId open the
     * detail page for that store.
     */
    private void loadItemByStoreNo(String itemId, String storeNo) {
        String customerId = AppSession.session.getCustomerId() + "";
        EasySupportApi.getInstance().getItemInfoByQrCode(customerId,itemId,storeNo,new ResponseHandler((BaseActivity) context, true) {
            @Override
            public void onApiResponse(ApiResponse ar) throws Exception {

                String localItemId = ar.getString("localItemId");
                String channel = ar.getString("storeId");

                PageNavigator.openProductDetailWithStore(context, localItemId, channel);
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * Works like loadItemByStoreNo, but sends a product code lookup.
     */
    private void loadItemByCode(String itemId, String storeNo) {
        String customerId = AppSession.session.getCustomerId() + "";
        EasySupportApi.getInstance().getItemInfoByProductCode(customerId,itemId,storeNo,new ResponseHandler((BaseActivity) context, true) {
            @Override
            public void onApiResponse(ApiResponse ar) throws Exception {

                String localItemId = ar.getString("localItemId");
                String channel = ar.getString("storeId");

                PageNavigator.openProductDetailWithStore(context, localItemId, channel);
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * 解析分享地址
     */
    private String getQueryParam(String captureData, String paramName) {
        // Returns the text after paramName in the first &-separated piece that contains it, or
        // null if no piece does. For "?businessItemId=12&storeNo=3", "storeNo=" gives "3" and
        // "businessItemId=" gives "12". Matching uses contains, so the marker may sit anywhere in
        // a piece.
        String result = null;
        String strData;

        String[] sourceArray = captureData.split("&");

        if (ArrayUtils.isEmpty(sourceArray)) {
            return result;
        }

        for (int i = 0; i < sourceArray.length; i++) {
            strData = sourceArray[i];
            if (!StringUtils2.isEmpty(strData) && strData.contains(paramName)) {
                result = strData.substring(strData.indexOf(paramName) + paramName.length(), strData.length());
                break;
            }
        }

        return result;
    }


    /**
     * 获取商品信息
     */
    private void loadItemInfo(final String itemId, final String channel, String customerId) {
        // A storeId of "0", the default when the scan had none, becomes 0 and opens the plain
        // detail page instead of the store one.
        final int storeId = NumberUtils.toInt(channel);

        EasySupportApi.getInstance().getItemInfo(customerId, itemId, new ResponseHandler((BaseActivity) context, true) {

            @Override
            public void onApiResponse(ApiResponse ar) throws Exception {
                LogUtil.debug(TAG, "ProductInfoBean GetItemInfo=" + ar.getResult().toString());
                // The page opens with the ids from the scan, not from the reply, which is only
                // logged.
                if (storeId == 0) {
                    PageNavigator.openProductDetail((Activity) context, itemId);
                } else {
                    PageNavigator.openProductDetailWithStore(context, itemId, String.valueOf(storeId));
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }

            @Override
            public void onResult(ApiResponse ar) {
                super.onResult(ar);
            }
        });

    }

    /**
     * 根据条形码获取商品信息
     */
    private void loadItemByBarCode(String barCode) {
        String customerId = AppSession.session.getCustomerId() + "";
        EasySupportApi.getInstance().getItemInfoByBarCode(customerId,barCode,new ResponseHandler((BaseActivity) context, true) {

            @Override
            public void onResult(ApiResponse ar) {
                super.onResult(ar);
            }

            @Override
            public void onApiResponse(ApiResponse ar) throws Exception {
                LogUtil.debug(TAG, "ProductInfoBean GetItemInfoByBarCode=" + ar.getResult().toString());
                // The reply supplies the localItemId for the detail page; here the context must
                // also be an Activity.
                String localItemId = ar.getString("localItemId");
                PageNavigator.openProductDetail((Activity) context, localItemId);
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * 判断是否数字
     */
    public boolean isNumeric(String str) {
        // Matches whole strings of ASCII digits only; an empty string also matches, because *
        // allows zero digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
}
