/*
 * Wires the views of a SmaillPicHorizontalViewHolder to its fields and clears them again. bind
 * looks up the container and five image views by resource id in the given source and casts them
 * into the target's fields. It also gives each image a debounced click listener that forwards to
 * the holder's onViewClicked. unbind nulls the same six fields.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;

public class SmaillPicHorizontalViewHolder$$ViewBinder<T extends SmaillPicHorizontalViewHolder> implements ButterKnife.ViewBinder<T> {
    public SmaillPicHorizontalViewHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each required lookup throws if the id is absent from the source, and castView throws if the
     * found view is not of the field's type, so a layout lacking any of the six ids fails here
     * rather than later with a null field. The description strings only feed those error messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mMainLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pic_main,
                "field 'mMainLayout'"), R.id.pic_main, "field 'mMainLayout'");
        View view;
        // The same local view is reused for each image, so the field cast and the listener attach
        // to the same lookup result.
        view = (View) finder.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
        target.img1 = (ImageView) finder.castView(view, R.id.img1, "field 'img1'");
        // DebouncingOnClickListener passes a click on only while no earlier debounced click is
        // pending; the guard is lifted by a runnable posted to the view, and taps arriving before
        // that runnable runs are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                // All five images share one handler; the holder tells them apart by the index tag
                // set in setData.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
        target.img2 = (ImageView) finder.castView(view, R.id.img2, "field 'img2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
        target.img3 = (ImageView) finder.castView(view, R.id.img3, "field 'img3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img4, "field 'img4' and method 'onViewClicked'");
        target.img4 = (ImageView) finder.castView(view, R.id.img4, "field 'img4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img5, "field 'img5' and method 'onViewClicked'");
        target.img5 = (ImageView) finder.castView(view, R.id.img5, "field 'img5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears only the fields; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mMainLayout = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
    }
}
