/*
 * Binds MapsFragment's list field to the fragment_map_lv view on bind, failing if that view is
 * absent from the layout, and clears the field again on unbind.
 */
package app.zalletix.a15860.view.found;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class MapsFragment$$ViewBinder<T extends MapsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mapValueLv = finder.castView((View) finder.findRequiredView(source, R.id.fragment_map_lv, "field 'mapValueLv'"),
                R.id.fragment_map_lv, "field 'mapValueLv'");
    }

    @Override
    public void unbind(T target) {
        target.mapValueLv = null;
    }
}
