/*
 * Copies views out of an inflated layout into the fields of a ShoppingCartFragment and clears them
 * again. bind looks up each view by its resource id through the Finder, casts it to the field's
 * declared type and stores it on the target. unbind sets the same ten fields back to null, so the
 * fragment holds no view after teardown. Each description string names the field and is passed
 * with the id to both the lookup and the cast.
 */
package app.zalletix.client.view.shoppingcart;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.dodola.rocoo.Hack;

public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
    public ShoppingCartFragment$$ViewBinder() {
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every view is looked up as required, so a layout that lacks one of these ids fails in
        // bind instead of leaving a null field. The cast step gets the same id and description, so
        // a wrong view type is reported against the same field.
        target.mToolbar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field \'mToolbar\'"), R.id.toolbar, "field \'mToolbar\'"));
        target.mToolbarTitleTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_title, "field \'mToolbarTitleTv\'"), R.id.toolbar_title, "field \'mToolbarTitleTv\'"));
        target.mRightTextCtv = ((AppCompatCheckedTextView)finder.castView((View)finder.findRequiredView(source, R.id.right_text_ctv, "field \'mRightTextCtv\'"), R.id.right_text_ctv, "field \'mRightTextCtv\'"));
        target.mFooterSettleCl = ((ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.footer_settle_cl, "field \'mFooterSettleCl\'"), R.id.footer_settle_cl, "field \'mFooterSettleCl\'"));
        target.mTotalAmountTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.total_amount_tv, "field \'mTotalAmountTv\'"), R.id.total_amount_tv, "field \'mTotalAmountTv\'"));
        target.mFullCheckCb = ((CustomCheckBoxView)finder.castView((View)finder.findRequiredView(source, R.id.full_check_cb, "field \'mFullCheckCb\'"), R.id.full_check_cb, "field \'mFullCheckCb\'"));
        target.mSettleBtn = ((CheckedTextView)finder.castView((View)finder.findRequiredView(source, R.id.settle_btn, "field \'mSettleBtn\'"), R.id.settle_btn, "field \'mSettleBtn\'"));
        target.map = ((MapView)finder.castView((View)finder.findRequiredView(source, R.id.map, "field \'map\'"), R.id.map, "field \'map\'"));
        target.mCartListRv = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.cart_list_rv, "field \'mCartListRv\'"), R.id.cart_list_rv, "field \'mCartListRv\'"));
        target.mFreeDeliveryFeeTipsTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.free_delivery_fee_tips_tv, "field \'mFreeDeliveryFeeTipsTv\'"), R.id.free_delivery_fee_tips_tv, "field \'mFreeDeliveryFeeTipsTv\'"));
    }

    @Override
    public void unbind(T target) {
        // The ten fields cleared here match the ten assigned in bind one for one, so a field added
        // to bind also needs a line here.
        target.mToolbar = null;
        target.mToolbarTitleTv = null;
        target.mRightTextCtv = null;
        target.mFooterSettleCl = null;
        target.mTotalAmountTv = null;
        target.mFullCheckCb = null;
        target.mSettleBtn = null;
        target.map = null;
        target.mCartListRv = null;
        target.mFreeDeliveryFeeTipsTv = null;
    }
}
