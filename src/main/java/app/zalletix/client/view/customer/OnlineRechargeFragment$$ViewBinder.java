/*
 * Looks up the six views the online recharge fragment needs by resource id and stores each one in
 * the matching package-visible field of the target. unbind clears those fields again.
 * ButterKnife.bind in the fragment's initView drives bind, and ButterKnife.unbind in onDestroyView
 * drives unbind, so the fields hold views only between those two calls.
 */
package app.zalletix.client.view.customer;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class OnlineRechargeFragment$$ViewBinder<T extends OnlineRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the
    // inflated layout, so every one of these ids must exist. castView then casts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.recharge_amount_et, "field 'mRechargeAmountEt'");
    target.mRechargeAmountEt = finder.castView(view, R.id.recharge_amount_et, "field 'mRechargeAmountEt'");
    view = finder.findRequiredView(source, R.id.third_party_pay_elv, "field 'mThirdPartyPayElv'");
    target.mThirdPartyPayElv = finder.castView(view, R.id.third_party_pay_elv, "field 'mThirdPartyPayElv'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
    view = finder.findRequiredView(source, R.id.get_amount_tips_tv, "field 'mGetAmountTipsTv'");
    target.mGetAmountTipsTv = finder.castView(view, R.id.get_amount_tips_tv, "field 'mGetAmountTipsTv'");
    view = finder.findRequiredView(source, R.id.get_amount_tips_ll, "field 'mGetAmountTipsLl'");
    target.mGetAmountTipsLl = finder.castView(view, R.id.get_amount_tips_ll, "field 'mGetAmountTipsLl'");
    view = finder.findRequiredView(source, R.id.recharge_result_vs, "field 'mRechargeResultVs'");
    target.mRechargeResultVs = finder.castView(view, R.id.recharge_result_vs, "field 'mRechargeResultVs'");
  }

  /**
   * Nulling every field stops the fragment from keeping references to views after its view
   * hierarchy is destroyed.
   */
  @Override public void unbind(T target) {
    target.mRechargeAmountEt = null;
    target.mThirdPartyPayElv = null;
    target.mPayBtn = null;
    target.mGetAmountTipsTv = null;
    target.mGetAmountTipsLl = null;
    target.mRechargeResultVs = null;
  }
}
