/*
 * Binds three views of PromotionItemActivity by resource id when ButterKnife.bind runs and clears
 * the same three fields again on unbind. Only the cart image also gets a click handler, which
 * calls the activity's onViewClicked.
 */
package app.zalletix.client.view.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PromotionItemActivity$$ViewBinder<T extends PromotionItemActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shop_cart_iv, "field 'shopCartIv' and method 'onViewClicked'");
        target.shopCartIv = finder.castView(view, R.id.shop_cart_iv, "field 'shopCartIv'");
        // The debounced listener suppresses rapid repeat taps, so one burst of taps opens the
        // shopping cart once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked();
            }
        });
        target.tvCartProCount = finder.castView(finder.findRequiredView(source, R.id.tv_cart_pro_count, "field 'tvCartProCount'"), R.id.tv_cart_pro_count, "field 'tvCartProCount'");
        target.mScrollTopIv = finder.castView(finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'"), R.id.scroll_top_iv, "field 'mScrollTopIv'");
    }

    /**
     * Only nulls the fields and leaves the click listener on the view, which goes away with the
     * view itself.
     */
    @Override public void unbind(T target) {
        target.shopCartIv = null;
        target.tvCartProCount = null;
        target.mScrollTopIv = null;
    }
}
