/*
 * Binds MyCollectionActivity's two cursor ImageViews to their layout ids, and clears them again on
 * unbind.
 */
package app.zalletix.a15860.view.customer.collection;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
    public MyCollectionActivity$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field if the id is missing from the
        // layout, so both views must exist in it.
        target.tabCursorView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.my_like_cursor_iv, "field 'tabCursorView'"), R.id.my_like_cursor_iv, "field 'tabCursorView'");
        target.tabTempIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.my_like_temp_iv, "field 'tabTempIv'"), R.id.my_like_temp_iv, "field 'tabTempIv'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the references to the views once the target is unbound.
        target.tabCursorView = null;
        target.tabTempIv = null;
    }
}
