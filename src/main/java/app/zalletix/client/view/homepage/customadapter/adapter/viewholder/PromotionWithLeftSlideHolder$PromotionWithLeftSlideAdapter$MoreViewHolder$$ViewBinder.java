/*
 * Assigns and clears the single layout_main field of the "more" tile holder; MoreViewHolder's
 * constructor triggers bind with the view inflated from item_promotion_more.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class PromotionWithLeftSlideHolder$PromotionWithLeftSlideAdapter$MoreViewHolder$$ViewBinder<T extends app.zalletix.client.view.homepage.customadapter.adapter.viewholder.PromotionWithLeftSlideHolder.PromotionWithLeftSlideAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
    public PromotionWithLeftSlideHolder$PromotionWithLeftSlideAdapter$MoreViewHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Binding fails with an error naming layout_main if the tile layout has no view with this
        // id, or if that view is not a LinearLayout.
        target.layout_main = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_main, "field 'layout_main'"), R.id.layout_main, "field 'layout_main'");
    }

    @Override
    public void unbind(T target) {
        target.layout_main = null;
    }
}
