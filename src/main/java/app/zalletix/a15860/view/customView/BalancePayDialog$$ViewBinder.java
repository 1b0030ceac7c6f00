/*
 * Connects a BalancePayDialog to its inflated views. bind looks up each required view id in source
 * and casts it into the matching field of the target. For the five clickable views it also
 * installs a debouncing listener that forwards to target.onClick. unbind clears all thirteen field
 * references. The description string passed with each lookup only labels the field or method in
 * the error raised when a view is missing.
 */
package app.zalletix.a15860.view.customView;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;

public class BalancePayDialog$$ViewBinder<T extends BalancePayDialog> implements ButterKnife.ViewBinder<T> {
  public BalancePayDialog$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * target is final because each anonymous listener below captures it. The same view variable is
   * reused for every lookup, so each listener must be attached before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if close_iv is not in source, so a layout lacking any of these ids
    // fails at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClick'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    // DebouncingOnClickListener drops rapid repeat clicks and calls doClick for the accepted one.
    // Here that click is routed to the dialog's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The use-password and SMS-code toggles forward to the same onClick, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.balance_pay_use_password_tv, "field 'balancePayUsePasswordTv' and method 'onClick'");
    target.balancePayUsePasswordTv = finder.castView(view, R.id.balance_pay_use_password_tv, "field 'balancePayUsePasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_pay_verfiycode_tv, "field 'balancePayVerfiycodeTv' and method 'onClick'");
    target.balancePayVerfiycodeTv = finder.castView(view, R.id.balance_pay_verfiycode_tv, "field 'balancePayVerfiycodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout containers and text views from here on are bound without listeners, so they only
    // receive field references.
    view = finder.findRequiredView(source, R.id.balance_pay_title_rl, "field 'balancePayTitleRl'");
    target.balancePayTitleRl = finder.castView(view, R.id.balance_pay_title_rl, "field 'balancePayTitleRl'");
    view = finder.findRequiredView(source, R.id.balance_payment_tv, "field 'balancePaymentTv'");
    target.balancePaymentTv = finder.castView(view, R.id.balance_payment_tv, "field 'balancePaymentTv'");
    view = finder.findRequiredView(source, R.id.activity_modify_pwd_verify_et, "field 'activityModifyPwdVerifyEt'");
    target.activityModifyPwdVerifyEt = finder.castView(view, R.id.activity_modify_pwd_verify_et, "field 'activityModifyPwdVerifyEt'");
    view = finder.findRequiredView(source, R.id.balance_pay_verfiycode_ll, "field 'balancePayVerfiycodeLl'");
    target.balancePayVerfiycodeLl = finder.castView(view, R.id.balance_pay_verfiycode_ll, "field 'balancePayVerfiycodeLl'");
    view = finder.findRequiredView(source, R.id.balance_pay_verfiycode_tip_tv, "field 'balancePayVerfiycodeTipTv'");
    target.balancePayVerfiycodeTipTv = finder.castView(view, R.id.balance_pay_verfiycode_tip_tv, "field 'balancePayVerfiycodeTipTv'");
    // btn_pay gets a forwarding listener like the others, but
    // BalancePayDialog.setPayButtonListener replaces it, since a view keeps only one click
    // listener. After that, pay clicks no longer reach target.onClick.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_pay_verfiycode_rl, "field 'balancePayVerfiycodeRl'");
    target.balancePayVerfiycodeRl = finder.castView(view, R.id.balance_pay_verfiycode_rl, "field 'balancePayVerfiycodeRl'");
    view = finder.findRequiredView(source, R.id.balance_pay_password_view, "field 'balancePayPasswordView'");
    target.balancePayPasswordView = finder.castView(view, R.id.balance_pay_password_view, "field 'balancePayPasswordView'");
    // The forget-password view also forwards to onClick, where it falls to the default branch and
    // does nothing.
    view = finder.findRequiredView(source, R.id.balance_pay_forget_password_tv, "field 'balancePayForgetPasswordTv' and method 'onClick'");
    target.balancePayForgetPasswordTv = finder.castView(view, R.id.balance_pay_forget_password_tv, "field 'balancePayForgetPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_pay_use_password_rl, "field 'balancePayUsePasswordRl'");
    target.balancePayUsePasswordRl = finder.castView(view, R.id.balance_pay_use_password_rl, "field 'balancePayUsePasswordRl'");
  }

  /**
   * Only the field references are nulled. The listeners stay attached to the views and keep a
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.closeIv = null;
    target.balancePayUsePasswordTv = null;
    target.balancePayVerfiycodeTv = null;
    target.balancePayTitleRl = null;
    target.balancePaymentTv = null;
    target.activityModifyPwdVerifyEt = null;
    target.balancePayVerfiycodeLl = null;
    target.balancePayVerfiycodeTipTv = null;
    target.btnPay = null;
    target.balancePayVerfiycodeRl = null;
    target.balancePayPasswordView = null;
    target.balancePayForgetPasswordTv = null;
    target.balancePayUsePasswordRl = null;
  }
}
