/*
 * Contract between a category filter view and its presenter: fetching the category tree, building
 * menu items, toggling selection, resetting, and publishing the result to an
 * OnCategorySelectListener.
 */
package app.zalletix.a15860.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.a15860.view.productList.brand.CategoryView;

import com.sylarix.androidframe.customView.MenuItem;

import java.util.List;

public interface CategoryPresenter<M> {
    void requestCategoryList(Activity activity, int requestType, String itemBrandId, int couponId);

    List<M> getCategoryList();

    boolean isSelected(CheckableView menu);

    void switchState(CheckableView menu);

    List<MenuItem> createMenus();

    void reset();

    void applySelected();

    void setCategoryView(CategoryView categoryView);

    void setOnCategorySelectListener(OnCategorySelectListener listener);

    void selectAll();

    /**
     * BrandCategoryPresenter passes onSelect a CategoryInfo JSON string, and onTabChange the
     * first-level id plus the second and third level names, or empty strings.
     */
    interface OnCategorySelectListener {
        void onSelect(String json);

        void onTabChange(String type1, String type2, String type3);
    }
}
