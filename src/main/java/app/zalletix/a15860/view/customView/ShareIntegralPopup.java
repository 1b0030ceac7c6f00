/*
 * A wrap-content popup whose content is inflated afresh on each show call and closes when the tip
 * view is tapped.
 */
package app.zalletix.a15860.view.customView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.zalletix.client.R;

/**
 * 分享得积分的提示气泡：显示在分享按钮下方，点一下就收起
 */
public class ShareIntegralPopup extends PopupWindow {

    public ShareIntegralPopup() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    /**
     * 在分享按钮下方显示；按钮还没挂到窗口上时不显示
     */
    public void show(View anchor) {
        // Each call replaces any earlier content with a new view.
        View tipView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_share_integral, null);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(tipView);
        // Without a window token showAsDropDown would fail, so the call is skipped quietly.
        if (anchor.getWindowToken() != null) {
            showAsDropDown(anchor);
        }
    }
}
