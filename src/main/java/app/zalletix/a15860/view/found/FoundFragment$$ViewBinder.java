/*
 * Copies two views from a source into a FoundFragment and clears them again. bind looks up each id
 * through the finder as a required view and casts it into the matching field. unbind sets both
 * fields back to null.
 */
package app.zalletix.a15860.view.found;

import android.view.View;

import app.zalletix.client.R;

public class FoundFragment$$ViewBinder<T extends app.zalletix.a15860.view.found.FoundFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string passed with each id names the field the view is meant for, for use when a
        // lookup or cast fails.
        view = finder.findRequiredView(source, R.id.main_ex, "field 'mainEx'");
        target.mainEx = finder.castView(view, R.id.main_ex, "field 'mainEx'");
        view = finder.findRequiredView(source, R.id.fragment_found_update_customer_ll, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.fragment_found_update_customer_ll, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mainEx = null;
        target.refreshLayout = null;
    }
}
