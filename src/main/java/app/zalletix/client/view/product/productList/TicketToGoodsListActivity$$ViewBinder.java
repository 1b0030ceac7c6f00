/*
 * Binds a TicketToGoodsListActivity's views with ButterKnife. bind looks up each required view by
 * id in the source, casts it and stores it in the matching field, and gives the back button a
 * debounced click listener that calls the activity's back method. unbind nulls the same six
 * fields, so the activity no longer holds references to those views.
 */
package app.zalletix.client.view.product.productList;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

public class TicketToGoodsListActivity$$ViewBinder<T extends TicketToGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  public TicketToGoodsListActivity$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each quoted description names the field, and where
    // relevant the method, that the lookup serves.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'back'");
    target.backIb = (ImageButton) finder.castView(view, R.id.ibt_back, "field 'backIb'");
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick; the back
    // button is the only view given a listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.head_goods_secondary_title_tv, "field 'secondTv'");
    target.secondTv = (TextView) finder.castView(view, R.id.head_goods_secondary_title_tv, "field 'secondTv'");
    view = (View) finder.findRequiredView(source, R.id.activity_goods_three_level_tabs, "field 'goodsTab'");
    target.goodsTab = (TabLayout) finder.castView(view, R.id.activity_goods_three_level_tabs, "field 'goodsTab'");
    // emptyView is kept as a plain View, so it is stored without a castView call.
    view = (View) finder.findRequiredView(source, R.id.custom_empty_view, "field 'emptyView'");
    target.emptyView = view;
    view = (View) finder.findRequiredView(source, R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshHeadableGridView'");
    target.pullToRefreshHeadableGridView = (PullToRefreshHeadableGridView) finder.castView(view, R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshHeadableGridView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set; the back button's click listener is not removed here.
    target.backIb = null;
    target.titleTv = null;
    target.secondTv = null;
    target.goodsTab = null;
    target.emptyView = null;
    target.pullToRefreshHeadableGridView = null;
  }
}
