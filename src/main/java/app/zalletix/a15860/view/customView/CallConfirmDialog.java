/*
 * Builds a cancelable confirmation dialog with a title and two buttons, 255 dip wide and as tall
 * as its content. Callers set the title, button texts and click listeners through setters that
 * write straight to the looked-up views. onClick does nothing, so the buttons react only to
 * listeners a caller installs.
 */
package app.zalletix.a15860.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.widget.BaseDialog;

public class CallConfirmDialog extends BaseDialog {
	
	private View customView;
	private Button confirmBtn;
	private Button keepBtn;
	private TextView titleTv;
	
	public CallConfirmDialog(Activity activity) {
		super(activity);
		this.setCancelable(true); //可点击屏幕取消
		customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_call_confirm, null);
		setContentView(customView);
		
		// These lookups must follow setContentView, and the casts assume the layout holds a
		// TextView and two Buttons with these ids.
		titleTv = (TextView) customView.findViewById(R.id.titleTv);
		confirmBtn = (Button) customView.findViewById(R.id.confirmBtn);
		keepBtn = (Button) customView.findViewById(R.id.keepBtn);
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// dip2px scales 255 dip to pixels for this activity's screen density.
		lp.width = DensityUtils.dip2px(activity, 255.0F);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public View getCustomView() {
		return customView;
	}
	
	public void setCustomTitle(String title){
		titleTv.setText(title);
	}
	
	public void setConfirmText(String confirmText){
		confirmBtn.setText(confirmText);
	}
	
	public void setKeepText(String keepText){
		keepBtn.setText(keepText);
	}
	
	/**
	 * Setting a listener replaces any earlier one on the same button, since a view keeps only one.
	 */
	public void setConfirmListener(View.OnClickListener listener){
		confirmBtn.setOnClickListener(listener);
	}
	
	public void setKeepListener(View.OnClickListener listener){
		keepBtn.setOnClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		
	}
}
