/*
 * Fills and clears DivideImageHolder's recyclerView field. bind finds the required view with id
 * recy in the source and casts it to RecyclerView, reporting the quoted field name if the view is
 * missing. unbind sets the field back to null.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class DivideImageHolder$$ViewBinder<T extends DivideImageHolder> implements ButterKnife.ViewBinder<T> {

    public DivideImageHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recyclerView'"), R.id.recy, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
