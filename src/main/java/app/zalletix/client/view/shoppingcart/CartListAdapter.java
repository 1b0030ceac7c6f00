/*
 * Multi-type adapter for the cart list. Rows of type 1 pass their cart bean to a
 * CartItemNormalView along with the shared TempBean. Rows of type 2 pass it to a
 * CartItemExceptionView along with their position.
 */
package app.zalletix.client.view.shoppingcart;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dodola.rocoo.Hack;

import java.util.List;

/**
 * 购物车列表的数据适配器
 */
public class CartListAdapter extends BaseMultiItemQuickAdapter<NewShoppingCartBean.ShoppingCartBean, BaseViewHolder> {
    private TempBean mTempBean;

    public CartListAdapter(List<NewShoppingCartBean.ShoppingCartBean> data) {
        super(data);
        // Type 1 maps to the normal layout and type 2 to the exception layout; each bean's item
        // type must be one of these.
        addItemType(1, R.layout.item_normal_cart_list);
        addItemType(2, R.layout.item_exception_cart_list);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, NewShoppingCartBean.ShoppingCartBean item) {
        // Any other type matches no case, so that row is left unbound.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 1://正常购物车视图
                CartItemNormalView normalView = holder.getView(R.id.cart_item_normal_view);
                // Set before setData, so the view already has the current state when it binds the
                // cart.
                normalView.setTempBean(mTempBean);
                normalView.setData(item);
                break;
            case 2://异常购物车视图
                CartItemExceptionView exceptionView = holder.getView(R.id.cart_item_exception_view);
                // Set before setData, so the view knows its list position while it binds.
                exceptionView.setPosition(holder.getLayoutPosition());
                exceptionView.setData(item);
                break;
        }
    }

    public void setTempBean(TempBean tempBean) {
        mTempBean = tempBean;
    }
}
