/*
 * Binds and releases five views of a NationalPavilionActivity: bind finds each view by resource id
 * in the source, casts it to the field's type and stores it on the target, and unbind sets the
 * same five fields back to null.
 */
package app.zalletix.client.view.product.productList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class NationalPavilionActivity$$ViewBinder<T extends NationalPavilionActivity> implements ButterKnife.ViewBinder<T> {
    public NationalPavilionActivity$$ViewBinder() {
        // Boolean.FALSE unboxes to false, so this print never runs; the line only keeps a
        // reference to Hack.
        if (Boolean.FALSE) System.out.println(Hack.class);
    }

    /**
     * Each lookup passes the id plus a field description for the finder's messages, and castView
     * gets the same pair again.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageNogoods = (ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.image_nogoods, "field 'imageNogoods'"), R.id.image_nogoods, "field 'imageNogoods'");
        target.textNoneData = (TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.textNoneData, "field 'textNoneData'"), R.id.textNoneData, "field 'textNoneData'");
        target.listNone = (RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.custom_empty_view, "field 'listNone'"), R.id.custom_empty_view, "field 'listNone'");
        target.shoppingCarView = (ShoppingCarView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingCarView'"), R.id.shop_cart_view, "field 'shoppingCarView'");
        target.mScrollTopIv = (ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'"), R.id.scroll_top_iv, "field 'mScrollTopIv'");
    }

    /**
     * Clears exactly the fields that bind set, so the activity no longer holds these views.
     */
    public void unbind(T target) {
        target.imageNogoods = null;
        target.textNoneData = null;
        target.listNone = null;
        target.shoppingCarView = null;
        target.mScrollTopIv = null;
    }
}
