/*
 * Declares a category filter panel that takes a presenter, builds its view in an activity, and can
 * redraw, mark all as selected or select a category by id.
 */
package app.zalletix.a15860.view.productList.brand;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface CategoryView<P> {

    void onAttachActivity(Activity activity);

    void invalidateData();

    void setCategoryPresenter(P presenter);

    View onCreateView(Activity activity, ViewGroup group);

    View getView();

    void onDetachActivity();

    void selectAll(boolean isSelected);

    void refreshList(String id);
}
