/*
 * Assigns QuickItemHolder's recy from the source by R.id.recy, failing with a message naming the
 * field if absent, and unbind resets it to null.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class QuickItemHolder$$ViewBinder<T extends QuickItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recy = finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    }

    @Override
    public void unbind(T target) {
        target.recy = null;
    }
}
