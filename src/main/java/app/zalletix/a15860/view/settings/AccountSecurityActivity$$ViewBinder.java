/*
 * Fills the security screen's view fields for ButterKnife. bind looks up five required views by id
 * in source and casts each into the matching target field. unbind sets the same five fields back
 * to null, after which the activity must not use them.
 */
package app.zalletix.a15860.view.settings;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;

public class AccountSecurityActivity$$ViewBinder<T extends app.zalletix.a15860.view.settings.AccountSecurityActivity> implements butterknife.ButterKnife.ViewBinder<T> {

	public AccountSecurityActivity$$ViewBinder() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails when the id is absent from the inflated layout and quotes the
		// field description in its error, so every id here must exist there.
		target.backBtn = finder.castView(finder.findRequiredView(source, R.id.ibt_back, "field 'backBtn'"),
				R.id.ibt_back, "field 'backBtn'");
		target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'"),
				R.id.tv_title, "field 'titleTv'");
		target.rlModifyPwd = finder.castView(
				finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'rlModifyPwd'"),
				R.id.rl_modify_pwd, "field 'rlModifyPwd'");
		target.mySettingModifyAccount = finder.castView(
				finder.findRequiredView(source, R.id.my_setting_modify_account, "field 'mySettingModifyAccount'"),
				R.id.my_setting_modify_account, "field 'mySettingModifyAccount'");
		target.rlAccount = finder.castView(
				finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'"), R.id.rl_account,
				"field 'rlAccount'");
	}

	@Override
	public void unbind(T target) {
		target.backBtn = null;
		target.titleTv = null;
		target.rlModifyPwd = null;
		target.mySettingModifyAccount = null;
		target.rlAccount = null;
	}



}
