/*
 * Connects the delivery-mode view's layout to its fields. bind looks up each required view by id
 * in the source, casts it and stores it on the target. It also gives the two clickable containers
 * debounced listeners that pass the clicked view to target.onClick(View). unbind nulls the same
 * five fields, so bind has to run again before the target uses them.
 */
package app.zalletix.client.view.productDetail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;

public class ProDetailDeliveryModeUI$$ViewBinder<T extends app.zalletix.client.view.productDetail.ui.ProDetailDeliveryModeUI> implements ButterKnife.ViewBinder<T> {
  public ProDetailDeliveryModeUI$$ViewBinder() {
    // Rocoo 热修复的占位引用，永不执行
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string is what ButterKnife puts in its error when the id is absent from the
    // source, so a layout without this id fails at bind time rather than later.
    target.deliveryModeContentTv = finder.castView((View) finder.findRequiredView(source, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'"), R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.delivery_mode_ll, "field 'deliveryModeLl' and method 'onClick'");
    target.deliveryModeLl = finder.castView(view, R.id.delivery_mode_ll, "field 'deliveryModeLl'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.quickDeliveryTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.quick_delivery_title_tv, "field 'quickDeliveryTitleTv'"), R.id.quick_delivery_title_tv, "field 'quickDeliveryTitleTv'");
    target.quickDeliverySubtitleTv = finder.castView((View) finder.findRequiredView(source, R.id.quick_delivery_subtitle_tv, "field 'quickDeliverySubtitleTv'"), R.id.quick_delivery_subtitle_tv, "field 'quickDeliverySubtitleTv'");
    view = (View) finder.findRequiredView(source, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl' and method 'onClick'");
    target.quickDeliveryEntryRl = finder.castView(view, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.deliveryModeContentTv = null;
    target.deliveryModeLl = null;
    target.quickDeliveryTitleTv = null;
    target.quickDeliverySubtitleTv = null;
    target.quickDeliveryEntryRl = null;
  }
}
