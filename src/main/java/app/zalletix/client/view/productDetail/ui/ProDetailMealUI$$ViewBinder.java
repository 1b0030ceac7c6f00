/*
 * Binds the views of ProDetailMealUI and connects four of them to its click handlers. Each id is
 * looked up as a required view and cast into the matching field. The two images and the
 * `meal_pro_rl` container forward clicks to `onClick(View)`, while the top bar forwards to the
 * no-argument `onClick`. Every listener is a DebouncingOnClickListener, which drops rapid repeat
 * clicks. `unbind` nulls all eleven fields.
 */
package app.zalletix.client.view.productDetail.ui;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailMealUI$$ViewBinder<T extends ProDetailMealUI> implements ButterKnife.ViewBinder<T> {
  @Override  
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a field-only binding with no listener; a missing id fails with the quoted
    // description.
    target.totalMealsTv = finder.castView((View) finder.findRequiredView(source, R.id.total_meals_tv, "field 'totalMealsTv'"), R.id.total_meals_tv, "field 'totalMealsTv'");
    view = finder.findRequiredView(source, R.id.meal_pro_one_iv, "field 'mealProOneIv' and method 'onClick'");
    target.mealProOneIv = finder.castView(view, R.id.meal_pro_one_iv, "field 'mealProOneIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.meal_pro_two_iv, "field 'mealProTwoIv' and method 'onClick'");
    target.mealProTwoIv = finder.castView(view, R.id.meal_pro_two_iv, "field 'mealProTwoIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    // The third image is bound without a listener, unlike the first two, so a tap on it is not
    // routed to `onClick(View)`.
    target.mealProThreeIv = finder.castView((View) finder.findRequiredView(source, R.id.meal_pro_three_iv, "field 'mealProThreeIv'"), R.id.meal_pro_three_iv, "field 'mealProThreeIv'");
    target.totalMealProTv = finder.castView((View) finder.findRequiredView(source, R.id.total_meal_pro_tv, "field 'totalMealProTv'"), R.id.total_meal_pro_tv, "field 'totalMealProTv'");
    view = finder.findRequiredView(source, R.id.meal_pro_rl, "field 'mealProRl' and method 'onClick'");
    target.mealProRl = finder.castView(view, R.id.meal_pro_rl, "field 'mealProRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    target.mealSaveMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.meal_save_money_tv, "field 'mealSaveMoneyTv'"), R.id.meal_save_money_tv, "field 'mealSaveMoneyTv'");
    target.mealNameTv = finder.castView((View) finder.findRequiredView(source, R.id.meal_name_tv, "field 'mealNameTv'"), R.id.meal_name_tv, "field 'mealNameTv'");
    // The top bar both fills `proMealTopRl` and triggers the no-argument `onClick`, which opens
    // the package page directly.
    view = finder.findRequiredView(source, R.id.pro_meal_top_rl, "field 'proMealTopRl' and method 'onClick'");
    target.proMealTopRl = finder.castView(view, R.id.pro_meal_top_rl, "field 'proMealTopRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick();
      }
    });
    target.mealMoreLl = finder.castView((View) finder.findRequiredView(source, R.id.meal_more_ll, "field 'mealMoreLl'"), R.id.meal_more_ll, "field 'mealMoreLl'");
    target.mealAddiconOneIv = finder.castView((View) finder.findRequiredView(source, R.id.meal_addicon_one_iv, "field 'mealAddiconOneIv'"), R.id.meal_addicon_one_iv, "field 'mealAddiconOneIv'");
  }

  @Override  
  public void unbind(T target) {
    target.totalMealsTv = null;
    target.mealProOneIv = null;
    target.mealProTwoIv = null;
    target.mealProThreeIv = null;
    target.totalMealProTv = null;
    target.mealProRl = null;
    target.mealSaveMoneyTv = null;
    target.mealNameTv = null;
    target.proMealTopRl = null;
    target.mealMoreLl = null;
    target.mealAddiconOneIv = null;
  }
}
