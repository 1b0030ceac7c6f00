/*
 * Shows a cart section of items that can no longer be bought, with a title row and a button that
 * asks for all of them to be cleared. init inflates the layout and wires a list whose rows come
 * from CartItemExceptionViewAdapter. setData fills that list, sets the title and button labels
 * from the bean, and subscribes the clear button. A click builds a comma-joined id string in
 * generateClearGoodsIds and posts it as a sticky EventBus CartEvent; the view does not remove the
 * items itself.
 */
package app.zalletix.client.view.shoppingcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean;
import app.zalletix.client.utils.Kv;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description: 购物车中失效商品列表
 */
public class CartItemExceptionView extends FrameLayout {

    private RecyclerView mCartItemRv;
    private CartItemExceptionViewAdapter adapter;
    private String rmb;
    private CustomCheckBoxView mItemTitleCcbv;
    private TextView mClearGoodsTv;

    public CartItemExceptionView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 构造函数
     */
    public CartItemExceptionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public void init(Context mContext) {

        // The layout is inflated without a parent and attached by addView at the end of init, so
        // its root layout params are not applied from this FrameLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_item_exception_view, null);
        mCartItemRv = view.findViewById(R.id.cart_item_rv);
        mItemTitleCcbv = view.findViewById(R.id.item_title_ccbv);
        mClearGoodsTv = view.findViewById(R.id.clear_goods_tv);

        // The title row keeps its text but has no visible checkbox, because items in this section
        // cannot be selected.
        mItemTitleCcbv.getCbIcon().setVisibility(GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mCartItemRv.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; rows appear only after setData passes a non-empty list.
        adapter = new CartItemExceptionViewAdapter(R.layout.item_cart_item_disable, null);
        mCartItemRv.setAdapter(adapter);
        mCartItemRv.setHasFixedSize(true);
        rmb = getContext().getResources().getString(R.string.RMB);
        addView(view);
    }

    public void setData(final ShoppingCartBean bean) {
        // An empty or missing group list leaves whatever rows an earlier setData call showed.
        if (!CollectionUtils.isEmpty(bean.getCartActivityItemList())) {
            adapter.setNewData(bean.getCartActivityItemList());
        }

        if (!StringUtils2.isEmpty(bean.getCartItemTradeTypeTitle())) {
            mItemTitleCcbv.setLayoutPadding(DensityUtils.dip2px(getContext(), 15f), DensityUtils.dip2px(getContext(), 10f), DensityUtils.dip2px(getContext(), 15f), DensityUtils.dip2px(getContext(), 10f));
            // A title that contains the escaped marker gets a colored span and the shorter button
            // label; any other title is shown plain with the longer label.
            if (bean.getCartItemTradeTypeTitle().contains("\u4e0d\u652f\u6301")) {
                SpannableStringBuilder spannableStringBuilder = SpanUtils.colorFrom(bean.getCartItemTradeTypeTitle(), getResources().getColor(R.color.main_color), 7);
                mItemTitleCcbv.setText(spannableStringBuilder);
                mClearGoodsTv.setText("\u6e05\u7a7a");
            } else {
                mItemTitleCcbv.setText(bean.getCartItemTradeTypeTitle());
                mClearGoodsTv.setText("\u6e05\u7a7a\u5931\u6548\u5546\u54c1");
            }
        }

        // The check is only ever set to true here, so a false value leaves an earlier checked
        // state as it was.
        if (bean.isItemSelected()) {
            mItemTitleCcbv.setCheck(bean.isItemSelected());
        }

        //清空失效商品
        RxView.clicks(mClearGoodsTv).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only trade types "4" and "5" yield ids: "4" passes "4", and anything else passes
                // "5", which matches only a real "5". For trade type "0" the result is an empty
                // string. A null trade type throws NullPointerException.
                String type = bean.getCartItemTradeType().equals("4") ? "4" : "5";
                String clearIds = generateClearGoodsIds(bean, type);
                // The sticky event carries eventType 5 and the ids under "clearCartItemIds"; an
                // empty id string is still posted.
                EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(5)).set("clearCartItemIds", clearIds)));
            }
        });
    }



    private int mPosition;

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * Every item id in every group is joined with commas, and the trailing comma is cut off. Items
     * 11 and 12 give "11,12", and no items give "". Nothing is added unless the bean's trade type
     * equals the given type.
     */
    private String generateClearGoodsIds(ShoppingCartBean bean, String type) {
        StringBuilder sb = new StringBuilder();
        if (bean.getCartItemTradeType().equals(type)) {
            for (ShoppingCartBean.CartActivityItemBean cartActivityItemBean : bean.getCartActivityItemList()) {
                for (ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                    sb.append(cartItemBean.getItemCartId() + ",");
                }
            }
        }
        String result = "";
        if (!StringUtils2.isEmpty(sb.toString())) {
            result = sb.toString().substring(0, sb.toString().length() - 1);
        }
        return result;
    }


}
