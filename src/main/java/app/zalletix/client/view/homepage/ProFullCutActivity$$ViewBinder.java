/*
 * Binds the views of ProFullCutActivity and wires its click handling through ButterKnife. bind
 * looks up eleven required views by id from the given source, casts each to its field type and
 * stores it in the target. Five of them also get a debouncing click listener. These five are the
 * back button, the go-to button, the scroll-top icon, the share icon and the cart icon, and each
 * listener forwards to the target's single onClick. unbind clears the same eleven fields, so bind
 * must run before the target touches them.
 */
package app.zalletix.client.view.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

/**
 * The type bound on T lets this binder write the package-visible fields and call onClick on
 * ProFullCutActivity or any subclass of it.
 */
public class ProFullCutActivity$$ViewBinder<T extends ProFullCutActivity> implements ButterKnife.ViewBinder<T> {
    public ProFullCutActivity$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each view is resolved and assigned in turn. The first id missing from the source, or the
     * first view of the wrong type, stops binding at that point, so later fields stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, and the description string names both the
        // field and the handler so the error points at the binding that failed.
        View view = (View) finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
        target.ibtBack = (ImageButton) finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
        // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
        // fast double tap on back reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View clicked) {
                // All five listeners call the same onClick, which tells the buttons apart by the
                // view's id.
                target.onClick(clicked);
            }
        });
        // Views with no click handler are looked up and cast in one expression, with no listener
        // attached.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.imageNogoods = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_nogoods, "field 'imageNogoods'"), R.id.image_nogoods, "field 'imageNogoods'");
        target.textNoneData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textNoneData, "field 'textNoneData'"), R.id.textNoneData, "field 'textNoneData'");
        target.tvAdd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'"), R.id.tv_add, "field 'tvAdd'");
        // The local view variable is reused for each clickable view. The listeners capture only
        // the final target, so reassigning view does not change earlier listeners.
        view = (View) finder.findRequiredView(source, R.id.btn_goto, "field 'btnGoto' and method 'onClick'");
        target.btnGoto = (Button) finder.castView(view, R.id.btn_goto, "field 'btnGoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.pullToRefreshAdapterView = (PullToRefreshHeadableGridView) finder.castView((View) finder.findRequiredView(source, R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshAdapterView'"), R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshAdapterView'");
        view = (View) finder.findRequiredView(source, R.id.scroll_top_iv, "field 'scrollTopIv' and method 'onClick'");
        target.scrollTopIv = (ImageView) finder.castView(view, R.id.scroll_top_iv, "field 'scrollTopIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.fullCutActivityTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_full_cut_activity_title, "field 'fullCutActivityTitle'"), R.id.activity_full_cut_activity_title, "field 'fullCutActivityTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shopping_cart_iv, "field 'shoppingCartIv' and method 'onClick'");
        target.shoppingCartIv = (ImageView) finder.castView(view, R.id.shopping_cart_iv, "field 'shoppingCartIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the field references are cleared. The listeners set in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.ibtBack = null;
        target.tvTitle = null;
        target.imageNogoods = null;
        target.textNoneData = null;
        target.tvAdd = null;
        target.btnGoto = null;
        target.pullToRefreshAdapterView = null;
        target.scrollTopIv = null;
        target.fullCutActivityTitle = null;
        target.ivShare = null;
        target.shoppingCartIv = null;
    }
}
