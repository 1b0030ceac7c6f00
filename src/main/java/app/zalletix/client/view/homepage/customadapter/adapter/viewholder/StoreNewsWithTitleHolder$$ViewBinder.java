/*
 * Binds the header and list views of the titled news module into a StoreNewsWithTitleHolder by
 * resource id, and clears those fields again on unbind.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import app.zalletix.client.R;

import butterknife.ButterKnife;

/**
 * 活动专题视图
 *
 * @param <T> the type parameter
 */
public class StoreNewsWithTitleHolder$$ViewBinder<T extends StoreNewsWithTitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, which fails with the quoted field description
        // when the layout lacks that id. castView then converts the view to the field's declared
        // type.
        target.moduleIconIv = finder.castView(finder.findRequiredView(source, R.id.module_icon_iv, "field 'moduleIconIv'"), R.id.module_icon_iv, "field 'moduleIconIv'");
        target.moduleTitleTv = finder.castView(finder.findRequiredView(source, R.id.module_title_tv, "field 'moduleTitleTv'"), R.id.module_title_tv, "field 'moduleTitleTv'");
        target.moduleMoreTv = finder.castView(finder.findRequiredView(source, R.id.module_more_tv, "field 'moduleMoreTv'"), R.id.module_more_tv, "field 'moduleMoreTv'");
        target.remainTimeTv = finder.castView(finder.findRequiredView(source, R.id.remain_time_tv, "field 'remainTimeTv'"), R.id.remain_time_tv, "field 'remainTimeTv'");
        // The header container is declared as a plain View, so it needs no cast.
        target.moduleHeadRl = finder.findRequiredView(source, R.id.module_head_rl, "field 'moduleHeadRl'");
        target.mRecyclView = finder.castView(finder.findRequiredView(source, R.id.recy_view, "field 'mRecyclView'"), R.id.recy_view, "field 'mRecyclView'");
    }

    @Override
    public void unbind(T target) {
        // Releases the same six view references that bind fills.
        target.moduleIconIv = null;
        target.moduleTitleTv = null;
        target.moduleMoreTv = null;
        target.remainTimeTv = null;
        target.moduleHeadRl = null;
        target.mRecyclView = null;
    }
}
