/*
 * Connects the three empty-state views of ActivityNewsActivity to its fields: bind looks each one
 * up by id through the Finder and casts it into the matching field, and unbind sets those same
 * fields back to null.
 */
package app.zalletix.client.view.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class ActivityNewsActivity$$ViewBinder<T extends ActivityNewsActivity> implements ButterKnife.ViewBinder<T> {
  public ActivityNewsActivity$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.empty_view_tv, "field 'emptyViewTv'");
    target.emptyViewTv = finder.castView(view, R.id.empty_view_tv, "field 'emptyViewTv'");
    view = finder.findRequiredView(source, R.id.empty_view_iv, "field 'emptyViewIv'");
    target.emptyViewIv = finder.castView(view, R.id.empty_view_iv, "field 'emptyViewIv'");
    view = finder.findRequiredView(source, R.id.custom_empty_view, "field 'dataNoneLayout'");
    target.dataNoneLayout = finder.castView(view, R.id.custom_empty_view, "field 'dataNoneLayout'");
  }

  @Override public void unbind(T target) {
    target.emptyViewTv = null;
    target.emptyViewIv = null;
    target.dataNoneLayout = null;
  }
}
