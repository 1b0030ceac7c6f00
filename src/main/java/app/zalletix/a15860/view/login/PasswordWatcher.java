package app.zalletix.a15860.view.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ViewStyler;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class PasswordWatcher implements TextWatcher{
	private EditText passwordEdit;
	private Button loginButton;

	public PasswordWatcher(EditText ed, Button submitButton) {
		this.passwordEdit = ed;
		this.loginButton = submitButton;
		submitButton.setEnabled(false);
	}

	/**
	 * 加载watchers
	 */
	public void attachWatchers() {
		passwordEdit.addTextChangedListener(this);
		loginButton.setEnabled(false);
		ViewStyler.getInstance().applyStyledBorderAlt(loginButton, DensityUtils.dip2px(loginButton.getContext(), 3f),Color.parseColor(""));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String code = passwordEdit.getText().toString();
		boolean isLegal = true;
		//判断输入是否合法
		if (StringUtils2.isEmpty(code) || (!StringUtils2.isEmpty(code) && code.length() < 6)) {
			isLegal = false;
		}
		//只有当输入合法时才可以提交
		if (isLegal) {
			ViewStyler.getInstance().applyStyledFillBorder(loginButton, DensityUtils.dip2px(loginButton.getContext(), 3f), R.color.main_color);
		}else {
			ViewStyler.getInstance().applyStyledBorderAlt(loginButton, DensityUtils.dip2px(loginButton.getContext(), 3f),Color.parseColor(""));
		}
		loginButton.setEnabled(isLegal);
	}
}
