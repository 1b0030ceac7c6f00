/*
 * Binds the six views of a StoreNewsWithGoodsHolder, from its module header to its list view, to
 * the holder's fields, and nulls them on unbind.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.customView.ExactlyListView;

public class StoreNewsWithGoodsHolder$$ViewBinder<T extends StoreNewsWithGoodsHolder> implements ButterKnife.ViewBinder<T> {
    public StoreNewsWithGoodsHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each lookup is required and typed, so a missing id or a view of another type throws here,
     * with the field name in the message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.moduleIconIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.module_icon_iv,
                "field 'moduleIconIv'"), R.id.module_icon_iv, "field 'moduleIconIv'");
        target.moduleTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.module_title_tv,
                "field 'moduleTitleTv'"), R.id.module_title_tv, "field 'moduleTitleTv'");
        target.moduleMoreTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.module_more_tv,
                "field 'moduleMoreTv'"), R.id.module_more_tv, "field 'moduleMoreTv'");
        target.remainTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.remain_time_tv,
                "field 'remainTimeTv'"), R.id.remain_time_tv, "field 'remainTimeTv'");
        // moduleHeadRl is declared as a plain View, so no cast check is made.
        target.moduleHeadRl = (View) finder.findRequiredView(source, R.id.module_head_rl, "field 'moduleHeadRl'");
        target.listView = (ExactlyListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view,
                "field 'listView'"), R.id.list_view, "field 'listView'");
    }

    /**
     * Only the field references are cleared; the adapter the holder set on listView is left in
     * place.
     */
    @Override
    public void unbind(T target) {
        target.moduleIconIv = null;
        target.moduleTitleTv = null;
        target.moduleMoreTv = null;
        target.remainTimeTv = null;
        target.moduleHeadRl = null;
        target.listView = null;
    }
}
