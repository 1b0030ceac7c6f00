/*
 * Builds a cancelable two-choice dialog whose title starts empty. Its left (cancel) and right
 * (confirm) text views are exposed through getters and listener setters. Width defaults to 255 dip
 * converted to pixels, or takes any pixel width given, and height wraps content. onClick is empty,
 * so all behaviour comes from listeners a caller sets.
 */
package app.zalletix.a15860.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.widget.BaseDialog;

public class ConfirmDialog extends BaseDialog {
	
	private View customView;
	private TextView titleTv, cancelTv, confirmTv;

	public ConfirmDialog(Activity activity) {
		this(activity, DensityUtils.dip2px(activity, 255.0F));
	}

	/**
	 *
	 * @param width 自定义宽度
	 */
	public ConfirmDialog(Activity activity, int width) {
		super(activity);
		this.setCancelable(true); //可点击屏幕取消
		customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);
		setContentView(customView);
		titleTv = (TextView) customView.findViewById(R.id.dialog_confirm_title);
		// Cleared so the title shows nothing until a caller sets it through getTitleView.
		titleTv.setText("");//清空内容
		cancelTv = (TextView) customView.findViewById(R.id.dialog_confirm_cancel_tv);
		confirmTv = (TextView) customView.findViewById(R.id.dialog_confirm_tv);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// width is used as pixels directly; only the one-argument constructor converts from dip.
		lp.width = width;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public View getCustomView() {
		return customView;
	}

	public TextView getLeftButton(){
		return cancelTv;
	}

	public TextView getRightButton(){
		return confirmTv;
	}

	public TextView getTitleView(){
		return titleTv;
	}

	
	public void setLeftButtonListener(View.OnClickListener listener){
		cancelTv.setOnClickListener(listener);
	}
	
	public void setRightButtonListener(View.OnClickListener listener){
		confirmTv.setOnClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		
	}
}
