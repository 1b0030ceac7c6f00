/*
 * Binds the category screen's ListView and RecyclerView by id into GoodsCategoryFragment and
 * clears them on unbind. Both are required views, so a layout lacking fragment_goods_new_lv or
 * fragment_goods_category_rv fails at bind time and the error names the field. unbind sets the two
 * fields back to null.
 */
package app.zalletix.client.view.product.productMenu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class GoodsCategoryFragment$$ViewBinder<T extends GoodsCategoryFragment> implements ButterKnife.ViewBinder<T> {
    public GoodsCategoryFragment$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_goods_new_lv, "field \'mListView\'"), R.id.fragment_goods_new_lv, "field \'mListView\'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_goods_category_rv, "field \'mRecyclerView\'"), R.id.fragment_goods_category_rv, "field \'mRecyclerView\'");
    }

    public void unbind(T target) {
        target.mListView = null;
        target.mRecyclerView = null;
    }
}
