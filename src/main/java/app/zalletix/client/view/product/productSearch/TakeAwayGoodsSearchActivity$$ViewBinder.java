/*
 * Binds the views of TakeAwayGoodsSearchActivity's layout to its fields and wires two click
 * handlers, in the form ButterKnife's ViewBinder expects. bind looks up each view by id through
 * findRequiredView, casts it to the field's type and stores it on the target. unbind sets all
 * eleven of those fields back to null. The back button and the cart icon both send clicks through
 * a DebouncingOnClickListener to target.click, which tells them apart by view id.
 */
package app.zalletix.client.view.product.productSearch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.view.productList.TagFlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.ExactlyListView;

public class TakeAwayGoodsSearchActivity$$ViewBinder<T extends TakeAwayGoodsSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into ButterKnife's error when the view is missing, so it
        // names both the field and the method that need it.
        view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'click'");
        target.ibtBack = finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
        // The debouncing listener ignores a click that follows another before it is re-enabled on
        // the main thread, so a quick double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Views with no handler are found and cast in one expression, since nothing else needs the
        // raw view.
        target.titleSearchFocusCet = finder.castView(finder.findRequiredView(source, R.id.title_search_focus_cet, "field 'titleSearchFocusCet'"), R.id.title_search_focus_cet, "field 'titleSearchFocusCet'");
        target.searchCet = finder.castView(finder.findRequiredView(source, R.id.title_search_cet, "field 'searchCet'"), R.id.title_search_cet, "field 'searchCet'");
        view = finder.findRequiredView(source, R.id.iv_shop_category, "field 'ivShopCategory' and method 'click'");
        target.ivShopCategory = finder.castView(view, R.id.iv_shop_category, "field 'ivShopCategory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvCartProCount = finder.castView(finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'"), R.id.tv_cart_proCount, "field 'tvCartProCount'");
        target.searchLl = finder.castView(finder.findRequiredView(source, R.id.activity_search_ll, "field 'searchLl'"), R.id.activity_search_ll, "field 'searchLl'");
        target.searchScrollView = finder.castView(finder.findRequiredView(source, R.id.search_scrollView, "field 'searchScrollView'"), R.id.search_scrollView, "field 'searchScrollView'");
        target.mFlowLayout = finder.castView(finder.findRequiredView(source, R.id.search_flow_layout, "field 'mFlowLayout'"), R.id.search_flow_layout, "field 'mFlowLayout'");
        target.searchLv = finder.castView(finder.findRequiredView(source, R.id.activity_search_lv, "field 'searchLv'"), R.id.activity_search_lv, "field 'searchLv'");
        target.searchHotTv = finder.castView(finder.findRequiredView(source, R.id.hot_tv, "field 'searchHotTv'"), R.id.hot_tv, "field 'searchHotTv'");
        // lineV is declared as a plain View, so it is stored without a cast.
        target.lineV = finder.findRequiredView(source, R.id.line, "field 'lineV'");
    }

    @Override public void unbind(T target) {
        // Must clear the same fields that bind set; the activity calls this through
        // ButterKnife.unbind in onDestroy.
        target.ibtBack = null;
        target.titleSearchFocusCet = null;
        target.searchCet = null;
        target.ivShopCategory = null;
        target.tvCartProCount = null;
        target.searchLl = null;
        target.searchScrollView = null;
        target.mFlowLayout = null;
        target.searchLv = null;
        target.searchHotTv = null;
        target.lineV = null;
    }
}
