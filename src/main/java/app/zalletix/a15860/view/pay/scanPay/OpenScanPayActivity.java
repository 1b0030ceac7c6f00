/*
 * Lets the user enter a verification code to turn on scan-code payment. initData fetches the
 * expected code into checkCode. NumberInputView hands each finished entry to startCheck. A
 * matching entry is sent to the server with the device id, OS release and model. Success reports
 * RESULT_OK, hides the keyboard and closes the screen, while a mismatch or a failed request clears
 * the input for another try.
 */
package app.zalletix.a15860.view.pay.scanPay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.App;
import app.zalletix.client.view.customizedView.NumberInputView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

public class OpenScanPayActivity extends BaseActivity {
	@Bind(R.id.nav_title)
	TextView            titleTv;
	@Bind(R.id.nav_back)
	TextView            backTv;
	@Bind(R.id.number_input_view)
	NumberInputView numberInputView;
	/**
	 * Stays null until the verification-code request succeeds. Until then, String.equals(null) is
	 * false, so every entry is treated as a mismatch.
	 */
	private String checkCode;

	public OpenScanPayActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 onCreate(savedInstanceState, R.layout.activity_open_scan_pay, 0);
	}

	@Override
	public void initView() {
		ButterKnife.bind(this);
		titleTv.setText("");
		numberInputView.setListener(new NumberInputView.onKeyBoardListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void startCheck(String numberString) {
				// The comparison is local; the server is contacted only when the entry equals the
				// fetched code.
				if(numberString.equals(checkCode)){
					EasySupportApi.getInstance().submitOpenScanCodePay(numberString, App.getContext().deviceUniqueIndentify, android.os.Build.VERSION.RELEASE, android.os.Build.MODEL, new ResponseHandler(OpenScanPayActivity.this, true) {
						{
							if (Boolean.FALSE) {
								System.out.println(Hack.class);
							}
						}

						@Override
						public void onApiResponse(ApiResponse response) throws Exception {
							if(response.isSuccess()){
								// Tells the starting screen that scan payment was turned on.
								setResult(RESULT_OK);
								ToastUtils.show(OpenScanPayActivity.this, "");
								// The soft keyboard is hidden before finishing so it does not stay
								// open over the previous screen.
								InputMethodManager imm = (InputMethodManager) getSystemService(
										Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(numberInputView.getWindowToken(), 0);
								finishAnimation();
							}
						}

						@Override
						public void onFailure(int errorCode) {
							// A failed submit clears the digits so the same code can be typed
							// again.
							numberInputView.setCurrentNumber("");
						}
					});
				}else{
					ToastUtils.show(OpenScanPayActivity.this, "");
					numberInputView.setCurrentNumber("");
				}
			}
		});
	}

	@Override
	public void initData() {
		// The argument 1 is passed through unchanged. The reply's "checkCode" field becomes the
		// code every entry is compared with.
		EasySupportApi.getInstance().getScanCodePayVerifyCode(1, new ResponseHandler(this, true) {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onApiResponse(ApiResponse response) throws Exception {
				checkCode = response.getString("checkCode");
			}

			// On failure checkCode keeps its old value, null on first load, and entries keep being
			// rejected.
			@Override
			public void onFailure(int errorCode) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	/**
	 * Also reached through the binder's listener on nav_back. It hides the keyboard before
	 * leaving, the same way the success path does.
	 */
	@OnClick(R.id.nav_back)
	public void back(View view){
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(numberInputView.getWindowToken(), 0);
		finishAnimation();
	}
}
