/*
 * Binds U1CityWebViewActivity's views by id. The layout view and the five title views are stored
 * in fields. The share, back, close and store controls are wired to the activity's click methods.
 * unbind clears only the two fields.
 */
package app.zalletix.client.view.H5;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;

public class U1CityWebViewActivity$$ViewBinder<T extends U1CityWebViewActivity> implements ButterKnife.ViewBinder<T> {
    public U1CityWebViewActivity$$ViewBinder() {
        // Boolean.FALSE unboxes to false, so nothing is ever printed; the block only leaves a
        // reference to Hack in the code.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description if the id is missing from the layout.
        target.articleGoodsLayout = (View)finder.findRequiredView(source, R.id.activity_webview_article_goods_layout, "field 'articleGoodsLayout'");
        ((View)finder.findRequiredView(source, R.id.iv_head_share, "method 'shareData'")).setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }

            }

            // DebouncingOnClickListener ignores quick repeat taps, so each handler runs once per
            // tap.
            @Override
            public void doClick(View view) {
                target.shareData(view);
            }
        });
        ((View)finder.findRequiredView(source, R.id.tv_back, "method 'onBackClick'")).setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }

            }

            @Override
            public void doClick(View view) {
                target.onBackClick(view);
            }
        });
        ((View)finder.findRequiredView(source, R.id.tv_close, "method 'onCloseClick'")).setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }

            }

            @Override
            public void doClick(View view) {
                target.onCloseClick(view);
            }
        });
        ((View)finder.findRequiredView(source, R.id.iv_head_store, "method 'onStoreClick'")).setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }

            }

            @Override
            public void doClick(View view) {
                target.onStoreClick(view);
            }
        });
        // The list order matches the activity's @Bind order: index 0 is tv_title, which the
        // activity uses as the popup anchor.
        target.titleViews = ButterKnife.Finder.listOf(new View[]{(View)finder.findRequiredView(source, R.id.tv_title, "field 'titleViews'"), (View)finder.findRequiredView(source, R.id.tv_close, "field 'titleViews'"), (View)finder.findRequiredView(source, R.id.iv_head_store, "field 'titleViews'"), (View)finder.findRequiredView(source, R.id.iv_head_share, "field 'titleViews'"), (View)finder.findRequiredView(source, R.id.activity_webview_title_layout, "field 'titleViews'")});
    }

    @Override
    public void unbind(T target) {
        // Click listeners set in bind stay on the views; only the field references are cleared.
        target.articleGoodsLayout = null;
        target.titleViews = null;
    }
}
