/*
 * Binds each group of an unavailable cart section to one row. Each row holds a nested vertical
 * list that ExceptionViewItemChildAdapter fills with that group's cart items.
 */
package app.zalletix.client.view.shoppingcart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CartItemExceptionViewAdapter extends BaseQuickAdapter<ShoppingCartBean.CartActivityItemBean, BaseViewHolder> {


    public CartItemExceptionViewAdapter(int layoutResId, List<ShoppingCartBean.CartActivityItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean.CartActivityItemBean item) {
        // Each bind, including one on a recycled row, sets a new layout manager and a new child
        // adapter for the group's item list, so no stale items carry over from the row's last
        // group.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.getConvertView().getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new ExceptionViewItemChildAdapter(R.layout.item_cart_item_exception_child, item.getCartItemList()));
    }

}
