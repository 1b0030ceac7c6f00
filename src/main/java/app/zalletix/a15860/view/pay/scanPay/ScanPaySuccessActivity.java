/*
 * Shows a payment-success screen with the amount passed in the "payment" extra. Back and OK both
 * report RESULT_OK and close the screen.
 */
package app.zalletix.a15860.view.pay.scanPay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.module.base.BaseActivity;

public class ScanPaySuccessActivity extends BaseActivity {
	/**
	 * Intent extra key the caller must use for the amount string.
	 */
	public static final String PAYMENT = "payment";
	@Bind(R.id.tv_payment)
	TextView paymentTv;
	@Bind(R.id.tv_title)
	TextView titleTv;
	private String payment;

	public ScanPaySuccessActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onCreate(savedInstanceState, R.layout.activity_scan_pay_succcess, R.layout.title_default);
	}

	@Override
	public void initView() {
		ButterKnife.bind(this);
		payment = getIntent().getStringExtra(PAYMENT);
		titleTv.setText("");
		// Concatenating with an empty string turns an absent extra into the text "null".
		paymentTv.setText("" + payment);
	}

	@Override
	public void initData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	@OnClick({R.id.ibt_back, R.id.tv_ok})
	public void click(View view){
		// Back and OK give the same result, so the caller cannot tell which one was pressed.
		setResult(RESULT_OK);
		finishAnimation();
	}
}
