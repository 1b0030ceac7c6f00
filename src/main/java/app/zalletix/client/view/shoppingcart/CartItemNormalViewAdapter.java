/*
 * Binds each activity group of a cart into an outer list row whose nested RecyclerView shows that
 * group's cart items through NormalViewItemChildAdapter. Shared page state comes from a TempBean
 * given through setTempBean, and convert reads it with no null check, so setTempBean must be
 * called before any row is bound. Tapping a child item opens the product detail page with the
 * store id, a delivery type code and the region code. Long-pressing one posts a sticky CartEvent
 * with eventType 2 and that item's cart id.
 */
package app.zalletix.client.view.shoppingcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.client.utils.Kv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车列表中的正常情况下的购物车每个小项的数据适配器 与{@link NormalViewItemChildAdapter}组成两层数据，本adapter为第一层，上下文布局Recycler，即外层；子View的Recycler，即内层
 */
public class CartItemNormalViewAdapter extends BaseQuickAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean, BaseViewHolder> {

    /**
     * Supplies edit status, delivery types, the selected delivery position and the region code;
     * one instance is shared by every row.
     */
    private TempBean mTempBean;

    public CartItemNormalViewAdapter(int layoutResId, List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> data) {
        super(layoutResId, data);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean item) {
        final Context context = holder.itemView.getContext();

        // Each bind builds a fresh layout manager and child adapter, so a recycled row always
        // shows the current group's items and listeners.
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        //创建并设置Adapter
        LinearLayoutManager manager = new LinearLayoutManager(holder.getConvertView().getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        NormalViewItemChildAdapter adapter = new NormalViewItemChildAdapter(R.layout.item_cart_item_normal_child, item.getCartItemList());
        recyclerView.setAdapter(adapter);

        // Read on every bind, so a change to the shared TempBean shows up once the rows are bound
        // again.
        boolean isEditStatus = mTempBean.isEditStatus();
        final DeliveryTypeBean deliveryTypeBean = mTempBean.getDeliveryTypeBean();
        final int deliveryTypePosition = mTempBean.getDeliveryTypePosition();
        final String regionCode = mTempBean.getRegionCode();
        adapter.setEditStatus(isEditStatus);
        adapter.setCartActivityItemData(item);
        // Gives the child adapter the index of the outer row it belongs to.
        adapter.setItemPosition(holder.getLayoutPosition());
        // Forwarded only when non-empty, so an empty type leaves the child adapter's own value in
        // place.
        if (!StringUtils2.isEmpty(item.getCartActivityItemType()))
            adapter.setCartActivityItemType(item.getCartActivityItemType());

        // Null when there is no delivery bean, which makes the click handler fall back to delivery
        // type 0.
        final List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean == null ? null : deliveryTypeBean.getDeliveryTypeList();
        // The same list given to the child adapter, so a click position from that adapter indexes
        // the matching cart item.
        final List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = item.getCartItemList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CollectionUtils.isEmpty(cartItemList)) {
                    NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean = cartItemList.get(position);
                    String itemId = cartItemBean.getLocalItemId();
                    // Maps the selected delivery type id to a code: "2" gives 1, "4" gives 2, and
                    // any other id or a missing list gives 0. For example, a selected id of "4"
                    // sends "2".
                    int deliveryType = 0;
                    if (!CollectionUtils.isEmpty(deliveryTypeList)) {
                        // deliveryTypePosition is used as an index into the list, so it must be in
                        // range.
                        String deliveryTypeId = deliveryTypeList.get(deliveryTypePosition).getDeliveryTypeId();
                        if (deliveryTypeId.equals("2")) {
                            deliveryType = 1;
                        }
                        else if (deliveryTypeId.equals("4")) {
                            deliveryType = 2;
                        }
                    }
                    // The code goes out as a string, and a null region code is sent as an empty
                    // string.
                    PageNavigator.openProductDetailWithRegion(context, itemId, AppSession.session.getGuideBean().getStoreId(), deliveryType + "", StringUtils2.nullToEmpty(regionCode));
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CollectionUtils.isEmpty(cartItemList)) {
                    NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean = cartItemList.get(position);
                    String goodsId = cartItemBean.getItemCartId();
                    // A sticky post keeps the event for subscribers that register later. It
                    // carries the item cart id, not the local item id used by the click.
                    EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(2)).set("goodsId", goodsId)));
                }
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }

    public void setTempBean(TempBean tempBean) {
        mTempBean = tempBean;
    }
}
