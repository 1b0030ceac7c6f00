/*
 * Adds a product to the cart from a product-detail screen, either directly or through a SKU
 * selection dialog. showSkuDialog fetches the item's SKU info and picks one of three outcomes. If
 * the item is out of stock, it shows a toast. If the item has no SKU properties, it goes straight
 * to ProductPresenter.addToCart. Otherwise it fills the dialog and shows it. The dialog reports
 * the user's choice through addCart, and the presenter reports success through addCartSuccess,
 * because the constructor registers this object as both the dialog's listener and the presenter's
 * SKU view.
 */
package app.zalletix.a15860.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.a15860.center.AddressCenter;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15860.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.a15860.presenter.productDetail.ProSkuModel;
import app.zalletix.a15860.presenter.productDetail.ProductPresenter;
import app.zalletix.client.utils.Kv;
import app.zalletix.a15860.view.productDetail.ProDetailSkuDialog;
import app.zalletix.client.view.shoppingcart.CartEvent;

import com.sylarix.module.common.JsonHelper;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class SkuDialogController implements ProSkuDialogContract,ProDetailSkuDialog.SkuOperationListener  {

    private Context context;
    private ProductPresenter productPresenter;
    private ProDetailSkuDialog skuDialog;
    private ProSkuModel request;
    private String regionCode;


    /**
     * Registers itself with the dialog and with a new presenter so both send their callbacks here;
     * the context must be an Activity, or the cast throws ClassCastException.
     */
    public SkuDialogController(Context context, ProDetailSkuDialog dialog) {
        skuDialog = dialog;
        this.context = context;
        request = new ProSkuModel();
        dialog.setSkuOperationListener(this);
        productPresenter = new ProductPresenter((Activity) context);
        productPresenter.setSkuDialogView(this);
    }


    public void showSkuDialog(final Activity activity, View view, final String itemId) {
        // A locally stored SKU record for this item supplies the region code; with no record,
        // regionCode is empty.
        List<ProSkuInfoBean> list = DataSupport.where("localItemId = ?", itemId).find(ProSkuInfoBean.class);
        if (list != null && list.size() != 0) {
            regionCode = list.get(0).getRegionCode();
        } else {
            regionCode = "";
        }
        // Requests SKU info for the item with the stored region code or an empty string; the
        // response handler is bound to the given view.
        request.loadSkuInfo(itemId, "0", StringUtils2.isEmpty(regionCode) ? "" : regionCode, "", new ResponseHandler(activity) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                ProSkuInfoBean proDetailBean = new JsonHelper<ProSkuInfoBean>().fromJson(response.getResult(), ProSkuInfoBean.class);
                if (proDetailBean.getStoreCount() == 0) { //库存不足
                    ToastUtils.show(SkuDialogController.this.context, "库存不足");
                } else if (proDetailBean.getSkuProps().length == 0) { //加入购物车
                    Map<String, String> map = new HashMap<>();
                    map.put("ItemId", itemId);
                    map.put("ItemType", "1");
                    map.put("ItemCount", "1");
                    map.put("SkuId", "0");
                    map.put("StoreId", AppSession.session.getGuideBean().getStoreId());
                    map.put("StockType", "0");
                    map.put("CustomerId", AppSession.session.getCustomerId() + "");
                    map.put("LiveId", "");
                    map.put("LiveType", "");
                    map.put("IsVerifyExistGroupOrder", "0");
                    map.put("RegionCode", "");
                    // The button is null because no dialog button started this request.
                    productPresenter.addToCart(null, map);
                } else {
                    // The dialog opens only when a SKU must be picked, and always in add-to-cart
                    // mode.
                    if (skuDialog != null) {
                        skuDialog.setProDetailBean(proDetailBean, itemId, "", 0, "");
                        skuDialog.setOperationType(ProDetailSkuDialog.OPERATION_TYPE_ADD_CART);
                        skuDialog.show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode) {

            }
        }.bindView(view));
    }


    @Override
    public void buyNow(Map<String, Object> map, Button button) {

    }

    @Override
    public void addCart(Map<String, Object> map, Button button) {
        // Copies the dialog's selection into the request: the selected product id stored under
        // "KEY_SELECT_PRO_ID" becomes ItemId. ItemCount and SkuId must be String values or the
        // casts throw ClassCastException, and a missing RegionCode entry throws
        // NullPointerException. Store and customer come from the current session.
        Map<String, String> params = new HashMap<>();
        params.put("ItemId", (String) map.get("KEY_SELECT_PRO_ID"));
        params.put("ItemType", "1");
        params.put("ItemCount", (String) map.get("ItemCount"));
        params.put("SkuId", (String) map.get("SkuId"));
        params.put("StoreId", AppSession.session.getGuideBean().getStoreId());
        params.put("StockType", "0");
        params.put("CustomerId", AppSession.session.getCustomerId() + "");
        params.put("LiveId", "");
        params.put("LiveType", "");
        params.put("IsVerifyExistGroupOrder", "0");
        params.put("RegionCode", map.get("RegionCode").toString());
        // The pressed button is handed to the presenter along with the params.
        productPresenter.addToCart(button, params);
    }

    @Override
    public void addCartSuccess(int cartNum) {
        // Besides the toast, asks AddressCenter for a cart refresh and posts a sticky CartEvent,
        // so cart subscribers that register later still receive it.
        ToastUtils.show(context, "加入购物车成功");
        AddressCenter.getInstance().postCartRefresh();
        EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", 23)));
    }

    @Override
    public void contractError(int errorType, ApiResponse response, String defaultHandler) {
    }

    @Override
    public void buyResult(String order) {

    }

    @Override
    public void takeAwayCartResult(String reason, int num, int cashOnly) {

    }
}
