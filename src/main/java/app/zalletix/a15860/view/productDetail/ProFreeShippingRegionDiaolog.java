/*
 * Shows a bottom-anchored dialog that lists free-shipping region names. The constructor sizes the
 * window, then init binds the close button, list container and title, so setData and setTitle can
 * be called once construction returns. setData rebuilds the list from a string array, and tapping
 * the close icon dismisses the dialog.
 */
package app.zalletix.a15860.view.productDetail;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;
import com.sylarix.module.widget.BaseDialog;

public class ProFreeShippingRegionDiaolog extends BaseDialog implements
		View.OnClickListener {

	private LinearLayout llytFreeshippingRegionList;
	private TextView tvTitle;

	public ProFreeShippingRegionDiaolog(Activity context) {
		super(context, R.layout.dialog_pro_freeshippingregion,
				R.style.dialog_bottom);
		// Worked size: on a 1080×1920 display the window becomes 1080 wide and 1920*1/3 = 640
		// high, and it is pinned to the bottom edge.
		getWindow().setGravity(Gravity.BOTTOM);
		// setData reads this context field to build rows and look up colors, so it has to be set
		// before any rows are added.
		this.context = context;
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();

		p.width = (int) (d.getWidth()); // 宽度为屏幕宽度
		p.height = d.getHeight() * 1 / 3; // 高度为屏幕的 1/3
		getWindow().setAttributes(p);
		// init runs last, after the window attributes are set, so the views it looks up exist
		// before setData or setTitle use them.
		init();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/*
	 * 初始化控件
	 */
	@Override
	public void init() {

		super.init();
		// 关闭
		findViewById(R.id.iv_close).setOnClickListener(this);
		llytFreeshippingRegionList = (LinearLayout) findViewById(R.id.llytFreeshippingRegionList);
		tvTitle = (TextView) findViewById(R.id.tvTitle);

	}

	public void setData(String[] freeshippingregionNames) {
		// Clearing first makes each call replace the list rather than append to it; an empty array
		// leaves the list blank.
		llytFreeshippingRegionList.removeAllViews();
		for (int i = 0; i < freeshippingregionNames.length; i++) {
			TextView tvItem = new TextView(context);
			tvItem.setText(freeshippingregionNames[i]);
			tvItem.setTextColor(context.getResources().getColor(
					R.color.light_text_color));
			tvItem.setTextSize(14);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins takes raw pixels, so the 15 top gap between rows is not scaled by screen
			// density.
			params.setMargins(0, 15, 0, 0);
			tvItem.setLayoutParams(params);
			llytFreeshippingRegionList.addView(tvItem);
		}

	}

	public void setTitle(String title) {

		tvTitle.setText(title);

	}

	@Override
	public void onClick(View v) {
		// Only the close icon has this listener registered, so every other id falls through to the
		// no-op default.
		switch (v.getId()) {
		case R.id.iv_close:// 关闭
			dismiss();
			break;
		default:
			break;
		}
	}
}
