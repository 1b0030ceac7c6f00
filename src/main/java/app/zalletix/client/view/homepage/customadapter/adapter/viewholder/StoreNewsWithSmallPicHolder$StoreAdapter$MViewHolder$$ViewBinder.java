/*
 * Connects the six views of one article row in the nested list to MViewHolder fields. Taps on the
 * clickable area go to onViewClicked, which reports the row's tagged position to the adapter.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreNewsWithSmallPicHolder$StoreAdapter$MViewHolder$$ViewBinder<T extends StoreNewsWithSmallPicHolder.StoreAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.picIv = finder.castView((View) finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'"), R.id.pic_iv, "field 'picIv'");
        target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.contentTv = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.tvShowmore = finder.castView((View) finder.findRequiredView(source, R.id.tv_showmore, "field 'tvShowmore'"), R.id.tv_showmore, "field 'tvShowmore'");
        // The click area is both stored in a field and given a listener. The debouncing listener
        // collapses rapid repeat taps into a single onViewClicked call.
        view = finder.findRequiredView(source, R.id.click_layout, "field 'clickLayout' and method 'onViewClicked'");
        target.clickLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the view fields are cleared here. The listener stays attached to the click area, and
     * the row's click callback keeps the value the constructor gave it.
     */
    @Override public void unbind(T target) {
        target.picIv = null;
        target.titleTv = null;
        target.contentTv = null;
        target.line = null;
        target.tvShowmore = null;
        target.clickLayout = null;
    }
}
