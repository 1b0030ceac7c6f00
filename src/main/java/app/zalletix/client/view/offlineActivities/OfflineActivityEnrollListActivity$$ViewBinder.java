/*
 * Connects OfflineActivityEnrollListActivity to its layout. bind looks up the RecyclerView, the
 * refresh layout and the title by id and stores them in the target's fields. It also attaches a
 * debounced listener to the back button that calls onViewClicked. unbind clears the three fields.
 */
package app.zalletix.client.view.offlineActivities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class OfflineActivityEnrollListActivity$$ViewBinder<T extends OfflineActivityEnrollListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView takes a description string that names the field or method in its error when
    // the id is missing. castView then casts the view to the field's type.
    target.recy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");  target.refreshLayout = (WelreVioSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'refreshLayout'"), R.id.swipe_refresh, "field 'refreshLayout'");  target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");    ((View) finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {    @Override    public void doClick(View view) {      target.onViewClicked();    }      });  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, and the listener stays on the back button view.
    target.recy = null;    target.refreshLayout = null;    target.tvTitle = null;
  }
}
