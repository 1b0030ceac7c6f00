/*
 * Wires the header and horizontal list views of a promotion module into the fields of
 * PromotionWithLeftSlideHolder. bind looks up each view in source by resource id and assigns it to
 * the matching field of target. unbind sets the same six fields back to null, so the holder no
 * longer points at those views.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class PromotionWithLeftSlideHolder$$ViewBinder<T extends app.zalletix.client.view.homepage.customadapter.adapter.viewholder.PromotionWithLeftSlideHolder> implements ButterKnife.ViewBinder<T> {
    public PromotionWithLeftSlideHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * ButterKnife.bind(this, itemView) in the holder's constructor leads here, before that
     * constructor configures mRecyclerView. If an id is missing from the layout, or its view has
     * another type, the lookup or the cast fails with an error naming the quoted field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mModuleIconIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'"), R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'"), R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleMoreTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'"), R.id.module_more_tv, "field 'mModuleMoreTv'");
        target.mRemainTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.remain_time_tv, "field 'mRemainTimeTv'"), R.id.remain_time_tv, "field 'mRemainTimeTv'");
        // This view is only looked up and never cast, because the field is declared as a plain
        // View, so any view type under this id is accepted.
        target.mModuleHeadRl = (View) finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mRemainTimeTv = null;
        target.mModuleHeadRl = null;
        target.mRecyclerView = null;
    }
}
