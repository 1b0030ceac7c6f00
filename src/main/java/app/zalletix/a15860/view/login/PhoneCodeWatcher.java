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

public class PhoneCodeWatcher implements TextWatcher{
	private EditText phoneEdit;
	private EditText codeEdit;
	private Button submitButton;

	public PhoneCodeWatcher(EditText ed1, EditText ed2, Button submitButton) {
		this.phoneEdit = ed1;
		this.codeEdit = ed2;
		this.submitButton = submitButton;
	}

	/**
	 * 加载watchers
	 */
	public void attachWatchers() {
		phoneEdit.addTextChangedListener(this);
		codeEdit.addTextChangedListener(this);
		submitButton.setEnabled(false);
		ViewStyler.getInstance().applyStyledBorderAlt(submitButton, DensityUtils.dip2px(submitButton.getContext(), 3f), Color.parseColor(""));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean isPhoneLegal = true;
		String phone = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		if (phone.isEmpty() || phone.length() != 11) {
			isPhoneLegal = false;
		}
		boolean isCodeLegal = true;
		if (StringUtils2.isEmpty(code) ||(!StringUtils2.isEmpty(code) && code.length() != 6)) {
			isCodeLegal = false;
		}
		//判断手机号与验证码是否同时合法
		if (isPhoneLegal && isCodeLegal) {
			ViewStyler.getInstance().applyStyledFillBorder(submitButton, DensityUtils.dip2px(phoneEdit.getContext(), 3f), R.color.main_color);
		}else {
			ViewStyler.getInstance().applyStyledBorderAlt(submitButton, DensityUtils.dip2px(phoneEdit.getContext(), 3f),Color.parseColor(""));
		}
		submitButton.setEnabled(isPhoneLegal && isCodeLegal);
	}
}
