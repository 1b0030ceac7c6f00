/*
 * Connects the welcome screen's views to the activity. bind finds the ad image and the countdown
 * text, stores them in the target's fields, and gives each a debouncing click listener that calls
 * onAdClick or onSkipAdClick. unbind clears both fields so the activity drops its view references.
 */
package app.zalletix.a15860.view.login;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AppIndexingWelcomeActivity$$ViewBinder<T extends AppIndexingWelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.welcome_ad_iv, "field 'welcomeAdIv' and method 'onAdClick'");
    target.welcomeAdIv = finder.castView(view, R.id.welcome_ad_iv, "field 'welcomeAdIv'");
    // The debouncing listener drops rapid repeat taps, so the ad jump is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ad_count_down_tv, "field 'adCountDownTv' and method 'onSkipAdClick'");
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
