/*
 * Handles taps on the add, plus and minus buttons of take-away goods rows. Each tap reads the row
 * position from the view tag, looks up the bean in the adapter, and either sends a cart request
 * through ProSkuPresenter or, for items with specs, first loads spec info and opens the spec
 * dialog, whose add-cart callback sends the request. Results come back through the contract
 * callbacks, which refresh cart state through AddressCenter, update the count on selectedItem and
 * redraw the adapter. Every action sets selectedItem before its request, so each callback applies
 * to the most recently tapped item.
 */
package app.zalletix.client.view.product.productMenu.takeAwayProduce;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import app.zalletix.client.R;
import app.zalletix.a15860.center.AddressCenter;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15860.presenter.productDetail.ProSkuContract;
import app.zalletix.a15860.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.a15860.presenter.productDetail.ProSkuPresenter;
import app.zalletix.a15860.view.productDetail.ProDetailSkuDialog;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;

import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Serves as the presenter's item and dialog view, and as the dialog's operation listener; the
 * constructor registers this object in all three roles.
 */
public class TakeAwayCartPresenter implements ProSkuContract, ProSkuDialogContract, ProDetailSkuDialog.SkuOperationListener {

    private Activity activity;

    private ProDetailSkuDialog skuDialog;

    private TakeAwayGoodsAdapter adapter;
    /**
     * Item of the latest request. The callbacks write its new count, so it must be set before any
     * presenter call.
     */
    private TakeAwayGoodsBean selectedItem;
    /**
     * Region code taken from the locally stored spec info for the item, or empty when none is
     * stored.
     */
    private String selectedRegionCode;

    private ProSkuPresenter presenter;

    private String storeId;


    /**
     * Creates the presenter and dialog and wires both back to this object; row clicks reach it
     * only after bindListener.
     */
    public TakeAwayCartPresenter(Activity activity, @NonNull TakeAwayGoodsAdapter adapter, String storeId) {
        this.activity = activity;
        this.adapter = adapter;
        this.storeId = storeId;

        presenter = new ProSkuPresenter(activity);
        presenter.setSkuDialogView(this);
        presenter.setSkuView(this);

        skuDialog = new ProDetailSkuDialog(activity);
        skuDialog.setSkuOperationListener(this);
    }

    /**
     * The adapter sets this listener on each row's buttons as the row is drawn, so rows drawn
     * before this call have no listener until they are redrawn.
     */
    public void bindListener() {
        adapter.setTakeAwayGoodsActionListener(itemClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tag written by the adapter's getView; it holds the row position as an Integer.
            int position = (Integer) v.getTag(R.id.tag_position);

            TakeAwayGoodsBean bean = (TakeAwayGoodsBean) adapter.getItem(position);

            switch (v.getId()) {
                case R.id.item_take_away_goods_to_shopcart_iv:
                    // A stock count of zero blocks adding with a toast saying stock is
                    // insufficient.
                    if (bean.getStoreCount() == 0) {
                        ToastUtils.show(activity, "商品库存不足");
                    } else {
                        // Items with specs go through the spec dialog so a spec can be chosen
                        // before the cart request.
                        if (bean.isHasSku()) {
                            fetchSkuInfo(v, bean);
                        } else {
                            addToCart(v, bean);
                        }
                    }
                    break;
                case R.id.item_take_away_goods_num_remove_iv:
                    // Minus is refused for items with specs, and the toast says they can only be
                    // removed in the cart.
                    if (bean.getItemNum() <= 0) {
                        ToastUtils.show(activity, "不能再减少了哦");
                    } else {
                        if (bean.isHasSku()) {
                            ToastUtils.show(activity, "多规格商品仅可在购物车删除~");
                        } else {
                            removeFromCart(v, bean);
                        }
                    }
                    break;
                case R.id.item_take_away_goods_num_add_iv:
                    // Plus stops once the count reaches stock: with stock 5 and count 5 a range
                    // toast is shown and nothing is sent.
                    if (bean.getItemNum() >= bean.getStoreCount()) {
                        ToastUtils.show(activity, "数量超出范围");
                    } else {
                        if (bean.isHasSku()) {
                            fetchSkuInfo(v, bean);
                        } else {
                            addToCart(v, bean);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Sends the same arguments as addToCart except the fifth one, which is 0 here and 1 there.
     */
    private void removeFromCart(View view, TakeAwayGoodsBean bean) {
        selectedItem = bean;
        presenter.takeAwayCart(AppSession.session.getCustomerId() + "", bean.getLocalItemId(), "1", "0", 0, storeId, 0, "", view);
    }

    private void addToCart(View view, TakeAwayGoodsBean bean) {
        selectedItem = bean;
        presenter.takeAwayCart(AppSession.session.getCustomerId() + "", bean.getLocalItemId(), "1", "0", 1, storeId, 0, "", view);
    }

    private void fetchSkuInfo(View view, TakeAwayGoodsBean bean) {
        selectedItem = bean;

        // Reuses a region code stored in the local database for this item, if any; otherwise an
        // empty string is sent.
        List<ProSkuInfoBean> skuInfo = DataSupport.where("localItemId = ?", bean.getLocalItemId()).find(ProSkuInfoBean.class);

        if (skuInfo != null && skuInfo.size() != 0) {
            selectedRegionCode = skuInfo.get(0).getRegionCode();
        } else {
            selectedRegionCode = "";
        }

        // The reply arrives in itemSkuInfo, which opens the dialog for selectedItem.
        presenter.loadSkuInfo(bean.getLocalItemId(), "0", StringUtils2.isEmpty(selectedRegionCode) ? "" : selectedRegionCode, "", view);
    }

    @Override
    public void addCartSuccess(int recordCount) {
        AddressCenter.getInstance().postCartRefresh();
        AddressCenter.getInstance().refreshCartCount();
        // Adds recordCount to the current count and stores it as a string; a count of 2 with
        // recordCount 1 becomes "3".
        selectedItem.setItemNum("" + (selectedItem.getItemNum() + recordCount));

        adapter.notifyDataSetChanged();
    }

    @Override
    public void takeAwayCartResult(String localCartItemId, int itemNum, int skuLimitNum) {
        AddressCenter.getInstance().postCartRefresh();
        AddressCenter.getInstance().refreshCartCount();
        // Replaces the count with the server's itemNum instead of adding to it.
        selectedItem.setItemNum("" + itemNum);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void buyResult(String skuId) {
        //在此页面不存在该操作
    }

    @Override
    public void contractError(int type, ApiResponse response, String url) {
        // Only error type 0 shows the response message; any other type is ignored.
        switch (type) {
            case 0:
                ToastUtils.showError(activity, "" + response.getMessage());
                break;
            default:
                break;
        }
    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean skuInfoBean) {
        // Fills the single dialog built in the constructor and shows it only if it is not already
        // showing, so repeated taps reuse it.
        skuDialog.setProDetailBean(skuInfoBean, selectedItem.getLocalItemId(), "", 0, "");
        //显示弹框
        skuDialog.setOperationType(ProDetailSkuDialog.OPERATION_TYPE_ADD_CART);
        if (!skuDialog.isShowing()) {
            skuDialog.show();
        }
    }

    @Override
    public void buyNow(Map<String, Object> extra, Button view) {
        //这里不存在此操作
    }

    @Override
    public void addCart(Map<String, Object> extra, Button view) {
        // Every key read here must be present in extra, because toString is called on each value.
        presenter.takeAwayCart(AppSession.session.getCustomerId() + "", extra.get("KEY_SELECT_PRO_ID").toString(), extra.get("ItemCount").toString(),
                extra.get("SkuId").toString(), 1, storeId, 0, extra.get("RegionCode").toString(), view);
    }


    /**
     * Exposes the dialog so the hosting screen can control it.
     */
    public ProDetailSkuDialog getSkuDialog() {
        return skuDialog;
    }
}
