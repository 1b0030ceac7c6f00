/*
 * Connects a ProDetailBrandInfoUI to the views of its inflated layout. bind looks up each required
 * view by id inside source, casts it and stores it in the matching field of target. For the two
 * row layouts it also installs a click listener that forwards to target.onClick. unbind clears the
 * same seven fields. bind must run after the layout is inflated, because every lookup is required.
 */
package app.zalletix.client.view.productDetail.ui;

import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailBrandInfoUI$$ViewBinder<T extends ProDetailBrandInfoUI> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description is what the finder reports when the id is missing from source, so
        // a missing view fails at once instead of leaving a null field behind.
        target.brandLogoIv = finder.castView((View) finder.findRequiredView(source, R.id.brand_logo_iv, "field 'brandLogoIv'"), R.id.brand_logo_iv, "field 'brandLogoIv'");
        target.brandNameTv = finder.castView((View) finder.findRequiredView(source, R.id.brand_name_tv, "field 'brandNameTv'"), R.id.brand_name_tv, "field 'brandNameTv'");
        target.brandProCountTv = finder.castView((View) finder.findRequiredView(source, R.id.brand_pro_count_tv, "field 'brandProCountTv'"), R.id.brand_pro_count_tv, "field 'brandProCountTv'");
        // The view is held in a local so it can be both stored in the field and given a listener.
        // The debouncing listener suppresses rapid repeat taps before calling onClick.
        View view = (View) finder.findRequiredView(source, R.id.brand_info_rl, "field 'brandInfoRl' and method 'onClick'");
        target.brandInfoRl = (RelativeLayout) finder.castView(view, R.id.brand_info_rl, "field 'brandInfoRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.supplierIcon = finder.castView((View) finder.findRequiredView(source, R.id.supplier_icon, "field 'supplierIcon'"), R.id.supplier_icon, "field 'supplierIcon'");
        target.productProvideTv = finder.castView((View) finder.findRequiredView(source, R.id.product_provide_tv, "field 'productProvideTv'"), R.id.product_provide_tv, "field 'productProvideTv'");
        // The local is reused for the supplier row. That row gets its own listener that forwards
        // to the same onClick, where the view id decides the action.
        view = (View) finder.findRequiredView(source, R.id.product_supplier_rl, "field 'productSupplierRl' and method 'onClick'");
        target.productSupplierRl = (RelativeLayout) finder.castView(view, R.id.product_supplier_rl, "field 'productSupplierRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views themselves.
        target.brandLogoIv = null;
        target.brandNameTv = null;
        target.brandProCountTv = null;
        target.brandInfoRl = null;
        target.supplierIcon = null;
        target.productProvideTv = null;
        target.productSupplierRl = null;
    }
}
