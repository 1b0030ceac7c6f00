/*
 * Connects the six views of a StoreHotNewsHolder to its fields by resource id and clears them on
 * unbind. No listeners are set here; the holder adds its own after binding.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.view.customizedView.RollingCarouselView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class StoreHotNewsHolder$$ViewBinder<T extends StoreHotNewsHolder> implements ButterKnife.ViewBinder<T> {
    public StoreHotNewsHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Every lookup is required, so a layout missing any of these ids throws at bind time. castView
     * also throws if the view found has the wrong type, and the description strings name the field
     * in that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.hotNewsBorderTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hot_news_border_tv,
                "field 'hotNewsBorderTv'"), R.id.hot_news_border_tv, "field 'hotNewsBorderTv'");
        target.hotNewsIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hot_news_iv,
                "field 'hotNewsIv'"), R.id.hot_news_iv, "field 'hotNewsIv'");
        // hotNewsBorderView is a plain View field, so the found view is assigned without a
        // castView type check.
        target.hotNewsBorderView = (View) finder.findRequiredView(source, R.id.hot_news_border_view,
                "field 'hotNewsBorderView'");
        target.hotNewsMessageNoteTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.hot_news_message_note_tv, "field 'hotNewsMessageNoteTv'"), R.id.hot_news_message_note_tv,
                "field 'hotNewsMessageNoteTv'");
        target.rollingCarouselNewsView = (RollingCarouselView) finder.castView((View) finder.findRequiredView(source,
                R.id.rolling_carousel_news_view, "field 'rollingCarouselNewsView'"), R.id.rolling_carousel_news_view,
                "field 'rollingCarouselNewsView'");
        target.hotNewsLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.hot_news_ll,
                "field 'hotNewsLl'"), R.id.hot_news_ll, "field 'hotNewsLl'");
    }

    /**
     * Only the references are cleared; any listeners the holder set on these views remain attached
     * to them.
     */
    @Override
    public void unbind(T target) {
        target.hotNewsBorderTv = null;
        target.hotNewsIv = null;
        target.hotNewsBorderView = null;
        target.hotNewsMessageNoteTv = null;
        target.rollingCarouselNewsView = null;
        target.hotNewsLl = null;
    }
}
