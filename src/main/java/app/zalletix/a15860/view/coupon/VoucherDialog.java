/*
 * A centered, screen-wide coupon dialog with a content text, a count text and a confirm button.
 * The constructor sizes the window and then calls init(). initView caches the text views and
 * routes the confirm button and close icon to onClick. Confirm calls the OnVoucherDialogClick
 * listener, and both buttons broadcast ACTION_REFRESH_VOUCHERS and then dismiss the dialog.
 */
package app.zalletix.a15860.view.coupon;

import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.widget.BaseDialog;

/**
 * 描述：券弹框
 */

public class VoucherDialog extends BaseDialog{

	private TextView contentTv;
	private TextView numTv;
	private Button confirmBtn;

	private OnVoucherDialogClick mListener;
	public VoucherDialog(BaseActivity activity) {
		super(activity, R.layout.dialog_voucher, R.style.dialog_common);
		getWindow().setGravity(Gravity.CENTER);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
		// The dialog takes the full display width in pixels; the height is left as the layout sets
		// it.
		p.width = display.getWidth(); //宽度设置为屏幕
		getWindow().setAttributes(p);
		// setContentText, setNumText and setConfirmText write to views cached in initView, so they
		// can only be used once those fields are set.
		init();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	@Override
	public void initView() {
		super.initView();
		findViewById(R.id.btn_yes_diavoucher).setOnClickListener(this);
		findViewById(R.id.img_close_diavoucher).setOnClickListener(this);
		contentTv = (TextView)findViewById(R.id.tv_content_diavoucher);
		numTv = (TextView)findViewById(R.id.dialog_voucher_num_tv);
		confirmBtn = (Button)findViewById(R.id.btn_yes_diavoucher);
	}

	public void setContentText(CharSequence text){
		contentTv.setText(text);
	}

	public void setNumText(CharSequence text){
		numTv.setText(text);
	}
	public void setConfirmText(CharSequence text){
		confirmBtn.setText(text);
	}

	@Override
	public void setListener() {
		super.setListener();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.btn_yes_diavoucher:
				// setOnVoucherDialogListener must have been called before confirm is tapped, since
				// mListener is used here without a check.
				mListener.toVouchers(this);
				context.sendBroadcast(new Intent("ACTION_REFRESH_VOUCHERS"));
				this.dismiss();
				break;
			case R.id.img_close_diavoucher:
				// Closing skips the listener but still sends the refresh broadcast, so receivers
				// reload vouchers either way.
				context.sendBroadcast(new Intent("ACTION_REFRESH_VOUCHERS"));
				this.dismiss();
				break;
		}

	}

	/**
	 * Called on confirm with the dialog itself, before the dialog dismisses itself.
	 */
	public interface OnVoucherDialogClick{
		void toVouchers(VoucherDialog dialog);
	}

	public void setOnVoucherDialogListener(OnVoucherDialogClick listener){
		mListener = listener;
	}
}
