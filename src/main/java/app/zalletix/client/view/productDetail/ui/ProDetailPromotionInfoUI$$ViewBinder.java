/*
 * Wires the views of ProDetailPromotionInfoUI to its fields and routes clicks on three of them to
 * its onClick. bind looks up twelve views by resource id under source, casts each to its field's
 * type and stores it on target. The three RelativeLayout containers also get a debounced click
 * listener that passes the clicked view on. unbind sets the same twelve fields back to null, so
 * bind must run before any field is read.
 */
package app.zalletix.client.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.view.productDetail.MultiLineTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;

public class ProDetailPromotionInfoUI$$ViewBinder<T extends ProDetailPromotionInfoUI> implements ButterKnife.ViewBinder<T> {
  /**
   * The branch never runs, since Boolean.FALSE unboxes to false; it only leaves a reference to
   * Hack.class, and each anonymous listener's initializer repeats the same pattern.
   */
  public ProDetailPromotionInfoUI$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * findRequiredView throws when an id is missing under source, and castView throws when the view
   * has another type; the quoted text names the field in that error. A layout change that drops or
   * retypes a view therefore fails here rather than later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toGetCouponTv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.to_get_coupon_tv, "field 'toGetCouponTv'"), R.id.to_get_coupon_tv, "field 'toGetCouponTv'");
    target.proCouponGetTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pro_coupon_get_tip, "field 'proCouponGetTip'"), R.id.pro_coupon_get_tip, "field 'proCouponGetTip'");
    target.topProCouponLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_pro_coupon_ll, "field 'topProCouponLl'"), R.id.top_pro_coupon_ll, "field 'topProCouponLl'");
    // Lookup and cast are split because the found view is used twice, stored in the field and
    // given the listener; the description names both so a missing id reports the click method too.
    view = (View) finder.findRequiredView(source, R.id.get_pro_coupon_rl, "field 'getProCouponRl' and method 'onClick'");
    target.getProCouponRl = (RelativeLayout) finder.castView(view, R.id.get_pro_coupon_rl, "field 'getProCouponRl'");
    // doClick is the debounced callback; it hands the view to target.onClick, which tells the
    // three containers apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.proInfoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pro_info_tv, "field 'proInfoTv'"), R.id.pro_info_tv, "field 'proInfoTv'");
    target.promotionLabelContainLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.promotion_label_contain_ll, "field 'promotionLabelContainLl'"), R.id.promotion_label_contain_ll, "field 'promotionLabelContainLl'");
    target.proInfoIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.pro_info_iv, "field 'proInfoIv'"), R.id.pro_info_iv, "field 'proInfoIv'");
    view = (View) finder.findRequiredView(source, R.id.promotion_label_main_rl, "field 'promotionLabelMainRl' and method 'onClick'");
    target.promotionLabelMainRl = (RelativeLayout) finder.castView(view, R.id.promotion_label_main_rl, "field 'promotionLabelMainRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.couponPromotionLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.coupon_promotion_ll, "field 'couponPromotionLl'"), R.id.coupon_promotion_ll, "field 'couponPromotionLl'");
    target.explainTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.explain_tips_tv, "field 'explainTipsTv'"), R.id.explain_tips_tv, "field 'explainTipsTv'");
    target.promotionLabelInfoView = (MultiLineTextView) finder.castView((View) finder.findRequiredView(source, R.id.promotion_label_info_view, "field 'promotionLabelInfoView'"), R.id.promotion_label_info_view, "field 'promotionLabelInfoView'");
    view = (View) finder.findRequiredView(source, R.id.promotion_explain_rl, "field 'promotionExplainRl' and method 'onClick'");
    target.promotionExplainRl = (RelativeLayout) finder.castView(view, R.id.promotion_explain_rl, "field 'promotionExplainRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toGetCouponTv = null;
    target.proCouponGetTip = null;
    target.topProCouponLl = null;
    target.getProCouponRl = null;
    target.proInfoTv = null;
    target.promotionLabelContainLl = null;
    target.proInfoIv = null;
    target.promotionLabelMainRl = null;
    target.couponPromotionLl = null;
    target.explainTipsTv = null;
    target.promotionLabelInfoView = null;
    target.promotionExplainRl = null;
  }
}
