/*
 * Binds two views of the brand activity to its fields by resource id and clears those fields
 * again. bind fills them from the inflated layout, and unbind sets both back to null so the
 * activity no longer holds them.
 */
package app.zalletix.a15860.view.product.productArea.brand;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.client.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;

public class BrandPrefectureRcyActivity$$ViewBinder<T extends BrandPrefectureRcyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the given field description when the id is missing from the
        // layout, so both views must exist in the activity's layout.
        target.mScrollTopIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'"), R.id.scroll_top_iv, "field 'mScrollTopIv'");
        target.shoppingCarView = (ShoppingCarView) finder.castView((View) finder.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingCarView'"), R.id.shop_cart_view, "field 'shoppingCarView'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding nulls exactly the two fields that bind assigned.
        target.mScrollTopIv = null;
        target.shoppingCarView = null;
    }
}
