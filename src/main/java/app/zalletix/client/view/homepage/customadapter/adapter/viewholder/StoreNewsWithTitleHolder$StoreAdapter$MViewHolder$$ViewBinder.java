/*
 * Binds one row of the titled news list into an MViewHolder. Six display views are looked up by
 * id. The click area is bound both as a field and as the trigger for the holder's onViewClicked,
 * which reports the row position to its callback.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * 图文item视图
 *
 * @param <T> the type parameter
 */
public class StoreNewsWithTitleHolder$StoreAdapter$MViewHolder$$ViewBinder<T extends StoreNewsWithTitleHolder.StoreAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.picIv = finder.castView(finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'"), R.id.pic_iv, "field 'picIv'");
        target.activityStatusIv = finder.castView(finder.findRequiredView(source, R.id.activity_status_iv, "field 'activityStatusIv'"), R.id.activity_status_iv, "field 'activityStatusIv'");
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.subtitleTv = finder.castView(finder.findRequiredView(source, R.id.subtitle_tv, "field 'subtitleTv'"), R.id.subtitle_tv, "field 'subtitleTv'");
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.tvShowmore = finder.castView(finder.findRequiredView(source, R.id.tv_showmore, "field 'tvShowmore'"), R.id.tv_showmore, "field 'tvShowmore'");
        // The description names both the field and the method, so a missing click_layout id fails
        // with a message covering both bindings.
        View view = finder.findRequiredView(source, R.id.click_layout, "field 'clickLayout' and method 'onViewClicked'");
        target.clickLayout = view;
        // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the
        // first has been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the view fields; the listener set in bind stays attached to the click view.
        target.picIv = null;
        target.activityStatusIv = null;
        target.titleTv = null;
        target.subtitleTv = null;
        target.line = null;
        target.tvShowmore = null;
        target.clickLayout = null;
    }
}
