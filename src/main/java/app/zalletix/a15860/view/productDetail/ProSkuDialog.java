/*
 * Subclass of ProDetailSkuDialog that feeds it from a ProDetailBean and acts as its own
 * SkuOperationListener. The parent reports add-to-cart or buy-now with a map of objects. This
 * class converts that map to the string keys named in the class comment and passes it, with the
 * pressed button, to IProSkuOperatorListener. setBtnState chooses the operation type; for opening
 * a group, that type also limits which values MultiLineRadioGroup makes selectable.
 */
package app.zalletix.a15860.view.productDetail;

import android.app.Activity;
import android.widget.Button;

import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuInfoBean;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.JsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 以商品详情（ProDetailBean）选规格的对话框，用于拼团和快速加购：规格选择同 ProDetailSkuDialog，
 * 结果以 PRONNUM（数量）、SELECTSKUID（skuId）、regionCode、SELECTSKUIDGRISPROMOTION（是否促销）交给监听。
 */
public class ProSkuDialog extends ProDetailSkuDialog implements ProDetailSkuDialog.SkuOperationListener {

    /**
     * setBtnState 的值：1 加入购物车，3 开团购买
     */
    public static final int BTN_STATE_ADD_CART = 1;
    public static final int BTN_STATE_OPEN_GROUP = 3;

    private IProSkuOperatorListener iProSkuOperatorListener;
    /**
     * Defaults to add-to-cart. getOperatottpeType returns this raw value, not the parent's
     * operation type.
     */
    private int btnState = BTN_STATE_ADD_CART;

    public interface IProSkuOperatorListener {
        void addCart(Map<String, String> skuParams, Button button);

        void buyNow(Map<String, String> skuParams, Button button);
    }

    public ProSkuDialog(Activity context) {
        super(context);
        // Registers itself, so the parent's callbacks reach addCart and buyNow below.
        setSkuOperationListener(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setIProSkuOperatorListener(IProSkuOperatorListener listener) {
        this.iProSkuOperatorListener = listener;
    }

    /**
     * 商品详情与规格信息的字段同名，转成 ProSkuInfoBean 交给规格对话框
     *
     * @param packageNum 套装件数，非套装为 0
     */
    public void setProData(ProDetailBean proDetailBean, int packageNum) {
        // Gson, by fields: the SKU property beans have no setters for fastjson
        JsonHelper<ProSkuInfoBean> jsonHelper = new JsonHelper<>();
        // The round trip through JSON copies each field whose name matches in ProSkuInfoBean;
        // fields with no counterpart are dropped.
        ProSkuInfoBean skuInfoBean = jsonHelper.fromJson(jsonHelper.toJson(proDetailBean), ProSkuInfoBean.class);
        setProDetailBean(skuInfoBean, proDetailBean.getLocalItemId(), "0", packageNum, "0");
    }

    /**
     * 设置按钮：3 开团购买，其它为加入购物车
     */
    public void setBtnState(int btnState) {
        this.btnState = btnState;
        // Any value other than 3 maps to add-to-cart.
        setOperationType(btnState == BTN_STATE_OPEN_GROUP ? OPERATION_TYPE_OPEN_GROUP : OPERATION_TYPE_ADD_CART);
    }

    public int getOperatottpeType() {
        return btnState;
    }

    @Override
    public void addCart(Map<String, Object> value, Button addcartbtn) {
        // With no listener set, the selection is dropped.
        if (iProSkuOperatorListener != null) {
            iProSkuOperatorListener.addCart(toSkuParams(value), addcartbtn);
        }
    }

    @Override
    public void buyNow(Map<String, Object> value, Button buynowbtn) {
        if (iProSkuOperatorListener != null) {
            iProSkuOperatorListener.buyNow(toSkuParams(value), buynowbtn);
        }
    }

    private Map<String, String> toSkuParams(Map<String, Object> value) {
        Map<String, String> skuParams = new HashMap<>();
        // String.valueOf turns a missing count or id into the text "null" rather than failing. The
        // RegionCode and promotion casts require those values to be strings or null.
        skuParams.put("PRONNUM", String.valueOf(value.get("ItemCount")));
        skuParams.put("SELECTSKUID", String.valueOf(value.get("SkuId")));
        skuParams.put("regionCode", (String) value.get("RegionCode"));
        skuParams.put("SELECTSKUIDGRISPROMOTION", (String) value.get(KEY_SELECT_PROMOTION));
        return skuParams;
    }
}
