/*
 * Connects WelcomeActivity's ad image and countdown text to their layout ids, storing each in the
 * target's field. Clicks on the image go to onAdClick and clicks on the countdown go to
 * onSkipAdClick, both through debouncing listeners. unbind clears both fields but leaves the click
 * listeners on the views.
 */
package app.zalletix.a15860.view.login;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field and method in this description, if the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.welcome_ad_iv, "field 'welcomeAdIv' and method 'onAdClick'");
    target.welcomeAdIv = finder.castView(view, R.id.welcome_ad_iv, "field 'welcomeAdIv'");
    // The debouncing listener suppresses rapid repeat clicks, so one burst of taps starts the ad
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_count_down_tv, "field 'adCountDownTv' and method 'onSkipAdClick'");
    target.adCountDownTv = finder.castView(view, R.id.ad_count_down_tv, "field 'adCountDownTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipAdClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.welcomeAdIv = null;
    target.adCountDownTv = null;
  }
}
