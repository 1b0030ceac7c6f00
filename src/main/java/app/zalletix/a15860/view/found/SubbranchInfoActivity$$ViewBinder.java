/*
 * Binds the share button of SubbranchInfoActivity: bind looks up the required iv_share view in the
 * source and assigns it to mRightBtn, and unbind sets that field back to null.
 */
package app.zalletix.a15860.view.found;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class SubbranchInfoActivity$$ViewBinder<T extends app.zalletix.a15860.view.found.SubbranchInfoActivity> implements ButterKnife.ViewBinder<T> {
    public SubbranchInfoActivity$$ViewBinder() {
    // Boolean.FALSE unboxes to false, so this print never runs; the branch only refers to
    // Hack.class.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }

  }

    @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.iv_share, "field 'mRightBtn'");
  }

    @Override
  public void unbind(T target) {
    target.mRightBtn = null;
  }
}
