/*
 * Fills the account-change screen's view fields for ButterKnife. bind looks up seven required
 * views by id in source, including both ClearEditText inputs, both action buttons and the title
 * bar's back button and title. It casts each view into the matching field of target. unbind nulls
 * those seven fields again, so the activity must not touch them after unbinding.
 */
package app.zalletix.a15860.view.settings;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;

public class ModifyAccountActivity$$ViewBinder<T extends app.zalletix.a15860.view.settings.ModifyAccountActivity> implements butterknife.ButterKnife.ViewBinder<T> {

	public ModifyAccountActivity$$ViewBinder() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails when an id is absent from the layout the activity inflated,
		// quoting the field description in its error. Each id below must therefore exist in the
		// content layout or the title layout.
		target.modifyAccountTv = finder.castView(
				finder.findRequiredView(source, R.id.activity_modify_account_tv, "field 'modifyAccountTv'"),
				R.id.activity_modify_account_tv, "field 'modifyAccountTv'");
		target.oldAccountEt = finder.castView(
				finder.findRequiredView(source, R.id.activity_old_account_et, "field 'oldAccountEt'"),
				R.id.activity_old_account_et, "field 'oldAccountEt'");
		target.modifyAccountVerifyBtn = finder.castView(finder.findRequiredView(source,
				R.id.activity_modify_account_verify_btn, "field 'modifyAccountVerifyBtn'"),
				R.id.activity_modify_account_verify_btn, "field 'modifyAccountVerifyBtn'");
		target.modifyAccountVerifyEt = finder.castView(finder.findRequiredView(source,
				R.id.activity_modify_account_verify_et, "field 'modifyAccountVerifyEt'"),
				R.id.activity_modify_account_verify_et, "field 'modifyAccountVerifyEt'");
		target.modifyAccountConfirmBtn = finder.castView(finder.findRequiredView(source,
				R.id.activity_modify_account_confirm_btn, "field 'modifyAccountConfirmBtn'"),
				R.id.activity_modify_account_confirm_btn, "field 'modifyAccountConfirmBtn'");
		target.backBtn = finder.castView(finder.findRequiredView(source, R.id.ibt_back, "field 'backBtn'"),
				R.id.ibt_back, "field 'backBtn'");
		target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'"),
				R.id.tv_title, "field 'titleTv'");
	}

	/**
	 * Clears exactly the fields that bind set, so a field added to bind needs a matching line
	 * here.
	 */
	@Override
	public void unbind(T target) {
		target.modifyAccountTv = null;
		target.oldAccountEt = null;
		target.modifyAccountVerifyBtn = null;
		target.modifyAccountVerifyEt = null;
		target.modifyAccountConfirmBtn = null;
		target.backBtn = null;
		target.titleTv = null;
	}



}
