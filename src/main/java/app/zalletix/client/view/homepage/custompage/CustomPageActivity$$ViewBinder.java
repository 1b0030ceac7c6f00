/*
 * Connects a CustomPageActivity to its layout views through ButterKnife. bind looks up each
 * required view by id in the source, casts it and stores it in the target's fields. The share and
 * back views get debounced click listeners that call onViewClicked. unbind clears the stored
 * fields.
 */
package app.zalletix.client.view.homepage.custompage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomPageActivity$$ViewBinder<T extends CustomPageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails on a missing id, and the description string names the field in
        // that error.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        View view;
        // The share view is both stored and wired for clicks, so one lookup serves both bindings.
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
        // The DebouncingOnClickListener drops a second click that arrives before the first one's
        // handling has been posted back on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.slidingTabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'"), R.id.sliding_tabs, "field 'slidingTabs'");
        target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        // Kept as a plain View, so no cast is needed.
        target.mHead = (View) finder.findRequiredView(source, R.id.headlayout, "field 'mHead'");

        // The back button has no field; it is only looked up to attach the click handler.
        view = (View) finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivShare = null;
        target.slidingTabs = null;
        target.viewpager = null;
        target.mHead = null;
    }
}
