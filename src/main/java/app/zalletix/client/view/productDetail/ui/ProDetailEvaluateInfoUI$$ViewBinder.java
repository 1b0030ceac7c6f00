/*
 * Connects the evaluation view's layout to its twelve fields. bind finds each required view by id
 * in the source, casts it to the field's type and stores it on the target. Only the
 * total-evaluation row gets a listener: a debounced one that calls the target's no-argument
 * onClick, so the clicked view is not passed on. unbind nulls all twelve fields, so bind must run
 * again before any of them is used.
 */
package app.zalletix.client.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.customView.ExactlyGridView;

public class ProDetailEvaluateInfoUI$$ViewBinder<T extends app.zalletix.client.view.productDetail.ui.ProDetailEvaluateInfoUI> implements ButterKnife.ViewBinder<T> {
  public ProDetailEvaluateInfoUI$$ViewBinder() {
    // Rocoo 热修复的占位引用，永不执行
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.totalEvaluateNumTv = finder.castView((View) finder.findRequiredView(source, R.id.total_evaluate_num_tv, "field 'totalEvaluateNumTv'"), R.id.total_evaluate_num_tv, "field 'totalEvaluateNumTv'");
    View view;
    // One lookup serves both the field and the listener, and its description names both uses so a
    // missing id reports each of them.
    view = (View) finder.findRequiredView(source, R.id.total_evaluate_rl, "field 'totalEvaluateRl' and method 'onClick'");
    target.totalEvaluateRl = finder.castView(view, R.id.total_evaluate_rl, "field 'totalEvaluateRl'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.evaluateCustomerIv = finder.castView((View) finder.findRequiredView(source, R.id.evaluate_customer_iv, "field 'evaluateCustomerIv'"), R.id.evaluate_customer_iv, "field 'evaluateCustomerIv'");
    target.evaluateCustomerNameTv = finder.castView((View) finder.findRequiredView(source, R.id.evaluate_customer_name_tv, "field 'evaluateCustomerNameTv'"), R.id.evaluate_customer_name_tv, "field 'evaluateCustomerNameTv'");
    target.evaluateCustomerLevelTv = finder.castView((View) finder.findRequiredView(source, R.id.evaluate_customer_level_tv, "field 'evaluateCustomerLevelTv'"), R.id.evaluate_customer_level_tv, "field 'evaluateCustomerLevelTv'");
    target.evaluateTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.evaluate_time_tv, "field 'evaluateTimeTv'"), R.id.evaluate_time_tv, "field 'evaluateTimeTv'");
    target.evaluateContentTv = finder.castView((View) finder.findRequiredView(source, R.id.evaluate_content_tv, "field 'evaluateContentTv'"), R.id.evaluate_content_tv, "field 'evaluateContentTv'");
    // castView checks the found view against ExactlyGridView, so the layout must declare that
    // class or a subclass under this id.
    target.evaluatePicGridView = finder.castView((View) finder.findRequiredView(source, R.id.evaluate_pic_grid_view, "field 'evaluatePicGridView'"), R.id.evaluate_pic_grid_view, "field 'evaluatePicGridView'");
    target.evaluateSkuTv = finder.castView((View) finder.findRequiredView(source, R.id.evaluate_sku_tv, "field 'evaluateSkuTv'"), R.id.evaluate_sku_tv, "field 'evaluateSkuTv'");
    // hasEvaluateLl and noEvaluateRl are the two alternative panels that the target switches
    // between.
    target.hasEvaluateLl = finder.castView((View) finder.findRequiredView(source, R.id.has_evaluate_ll, "field 'hasEvaluateLl'"), R.id.has_evaluate_ll, "field 'hasEvaluateLl'");
    target.noEvaluateTipsTv = finder.castView((View) finder.findRequiredView(source, R.id.no_evaluate_tips_tv, "field 'noEvaluateTipsTv'"), R.id.no_evaluate_tips_tv, "field 'noEvaluateTipsTv'");
    target.noEvaluateRl = finder.castView((View) finder.findRequiredView(source, R.id.no_evaluate_rl, "field 'noEvaluateRl'"), R.id.no_evaluate_rl, "field 'noEvaluateRl'");
  }

  @Override
  public void unbind(T target) {
    // Listeners stay attached; only the target's references are cleared.
    target.totalEvaluateNumTv = null;
    target.totalEvaluateRl = null;
    target.evaluateCustomerIv = null;
    target.evaluateCustomerNameTv = null;
    target.evaluateCustomerLevelTv = null;
    target.evaluateTimeTv = null;
    target.evaluateContentTv = null;
    target.evaluatePicGridView = null;
    target.evaluateSkuTv = null;
    target.hasEvaluateLl = null;
    target.noEvaluateTipsTv = null;
    target.noEvaluateRl = null;
  }
}
