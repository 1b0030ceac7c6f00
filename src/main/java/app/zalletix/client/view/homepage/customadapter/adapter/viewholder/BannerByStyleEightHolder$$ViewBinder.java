/*
 * Binds the three banner image fields of BannerByStyleEightHolder to their views by ID and clears
 * them on unbind.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class BannerByStyleEightHolder$$ViewBinder<T extends app.zalletix.client.view.homepage.customadapter.adapter.viewholder.BannerByStyleEightHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the layout lacks that ID; castView
    // then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.banner_left_big_iv, "field 'leftBannerView'");
    target.leftBannerView = finder.castView(view, R.id.banner_left_big_iv, "field 'leftBannerView'");
    view = finder.findRequiredView(source, R.id.banner_right_small_one_iv, "field 'rightTopBannerView'");
    target.rightTopBannerView = finder.castView(view, R.id.banner_right_small_one_iv, "field 'rightTopBannerView'");
    view = finder.findRequiredView(source, R.id.banner_right_small_two_iv, "field 'rightBottomBannerView'");
    target.rightBottomBannerView = finder.castView(view, R.id.banner_right_small_two_iv, "field 'rightBottomBannerView'");
  }

  /**
   * Nulling the fields drops the holder's references to the banner views.
   */
  @Override public void unbind(T target) {
    target.leftBannerView = null;
    target.rightTopBannerView = null;
    target.rightBottomBannerView = null;
  }
}
