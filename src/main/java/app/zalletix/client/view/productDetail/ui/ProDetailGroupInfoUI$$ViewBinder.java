/*
 * Binds the views of ProDetailGroupInfoUI and routes their clicks back to it. `bind` looks up each
 * required id in `source`, casts it into the matching field of `target`, and wraps clicks in a
 * DebouncingOnClickListener that forwards to one of the two `onClick` overloads. `unbind` clears
 * the fields again.
 */
package app.zalletix.client.view.productDetail.ui;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailGroupInfoUI$$ViewBinder<T extends ProDetailGroupInfoUI> implements ButterKnife.ViewBinder<T> {
  @Override  
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails with the quoted description when the id is absent from the inflated
    // layout, so every id here must exist in `pro_detail_group_info_view`.
    view = finder.findRequiredView(source, R.id.group_one_view, "field 'groupOneView' and method 'onClick'");
    target.groupOneView = finder.castView(view, R.id.group_one_view, "field 'groupOneView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_two_view, "field 'groupTwoView' and method 'onClick'");
    target.groupTwoView = finder.castView(view, R.id.group_two_view, "field 'groupTwoView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    target.proGroupOtherLl = finder.castView((View) finder.findRequiredView(source, R.id.pro_group_other_ll, "field 'proGroupOtherLl'"), R.id.pro_group_other_ll, "field 'proGroupOtherLl'");
    // This entry view gets no field, only a listener, and it calls the no-argument `onClick`, not
    // the `View` overload.
    view = finder.findRequiredView(source, R.id.more_group_entry_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pro_group_introduce_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override  
  public void unbind(T target) {
    target.groupOneView = null;
    target.groupTwoView = null;
    target.proGroupOtherLl = null;
  }
}
