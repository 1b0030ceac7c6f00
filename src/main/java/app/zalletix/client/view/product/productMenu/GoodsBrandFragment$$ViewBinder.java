/*
 * Binds the two views of GoodsBrandFragment from its layout by id and clears them again. bind
 * looks up swipe_refresh and base_recycle_view as required views, so a layout missing either fails
 * at bind time and the error names the field. unbind sets both fields back to null so the fragment
 * drops its view references.
 */
package app.zalletix.client.view.product.productMenu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class GoodsBrandFragment$$ViewBinder<T extends GoodsBrandFragment> implements ButterKnife.ViewBinder<T> {
    public GoodsBrandFragment$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.refreshLayout = (WelreVioSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field \'refreshLayout\'"), R.id.swipe_refresh, "field \'refreshLayout\'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.base_recycle_view, "field \'recyclerView\'"), R.id.base_recycle_view, "field \'recyclerView\'");
    }

    public void unbind(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
