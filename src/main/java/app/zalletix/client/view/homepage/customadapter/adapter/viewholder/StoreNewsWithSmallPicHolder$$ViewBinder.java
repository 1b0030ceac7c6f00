/*
 * Connects the header views and the nested list field of StoreNewsWithSmallPicHolder to views
 * found in an inflated layout, and clears those references again on unbind.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class StoreNewsWithSmallPicHolder$$ViewBinder<T extends StoreNewsWithSmallPicHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so if an id is missing from source the finder fails and names the
     * quoted field; the layout must contain all five ids. The header row is kept as a plain View,
     * and the others are cast to their field types.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mModuleIconIv = finder.castView((View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'"), R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'"), R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'"), R.id.module_more_tv, "field 'mModuleMoreTv'");
        target.mModuleHeadRl = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        target.mRecyclView = finder.castView((View) finder.findRequiredView(source, R.id.recy_view, "field 'mRecyclView'"), R.id.recy_view, "field 'mRecyclView'");
    }

    @Override public void unbind(T target) {
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mModuleHeadRl = null;
        target.mRecyclView = null;
    }
}
