/*
 * Binds AllBranceView's seven view fields to views found by id in the given source, and clears
 * them again on unbind.
 */
package app.zalletix.client.view.customizedView;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class AllBranceView$$ViewBinder<T extends AllBranceView> implements ButterKnife.ViewBinder<T> {

  public AllBranceView$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field name if the id is
   * absent. castView converts the found View to the field's declared type. mModuleHeadRl skips the
   * cast because its field is a plain View.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mModuleIconIv = finder.castView((View)finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'"), R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleTitleTv = finder.castView((View)finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'"), R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleMoreTv = finder.castView((View)finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'"), R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleHeadRl = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    target.mContainerLl = finder.castView((View)finder.findRequiredView(source, R.id.container_ll, "field 'mContainerLl'"), R.id.container_ll, "field 'mContainerLl'");
    target.mMultitudePicHsv = finder.castView((View)finder.findRequiredView(source, R.id.multitude_pic_hsv, "field 'mMultitudePicHsv'"), R.id.multitude_pic_hsv, "field 'mMultitudePicHsv'");
    target.mPicIv = finder.castView((View)finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv'"), R.id.pic_iv, "field 'mPicIv'");
  }

  /**
   * Nulls every field set by bind so the target no longer holds references to the views;
   * ButterKnife.unbind in AllBranceView.destoryView reaches this.
   */
  @Override
  public void unbind(final T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mModuleHeadRl = null;
    target.mContainerLl = null;
    target.mMultitudePicHsv = null;
    target.mPicIv = null;
  }
}
