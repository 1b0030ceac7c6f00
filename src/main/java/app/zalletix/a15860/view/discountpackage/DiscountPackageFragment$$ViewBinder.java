/*
 * ButterKnife view binder for DiscountPackageFragment. On bind it finds the recycler view, the
 * empty-state container and its text view in the inflated layout. On unbind it sets all three
 * fields back to null, so the fragment keeps no views after its layout is gone.
 */
package app.zalletix.a15860.view.discountpackage;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class DiscountPackageFragment$$ViewBinder<T extends DiscountPackageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is absent, so any layout bound to this fragment must
        // contain all three ids.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.emptyView = (View) finder.findRequiredView(source, R.id.discount_package_empty_view, "field 'emptyView'");
        target.emptyTv = finder.castView((View) finder.findRequiredView(source, R.id.empty_view_text_tv, "field 'emptyTv'"), R.id.empty_view_text_tv, "field 'emptyTv'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.emptyView = null;
        target.emptyTv = null;
    }
}
