/*
 * A cancellable dialog shell with a content slot between a cancel button and a confirm button. It
 * is 310dp wide and as tall as its content. Callers fill the slot and wire both buttons through
 * the setters. The buttons do nothing until listeners are set, because the class's own onClick is
 * empty.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.widget.BaseDialog;

/**
 * <p>
 * 封装了基本的Dialog布局
 * <p>
 * 包含一个取消按钮，内容布局，一个确认按钮。
 *
 */
public class BaseConfirmDialog extends BaseDialog {
    private Button cancelBtn;

    private Button confirmBtn;

    private FrameLayout contentFl;

    public BaseConfirmDialog(Activity activity) {
        super(activity);

        setCancelable(true);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base_confirm, null);

        setContentView(view);

        contentFl = (FrameLayout) view.findViewById(R.id.dialog_base_confirm_content_fl);
        cancelBtn = (Button) view.findViewById(R.id.dialog_base_cancel_btn);
        confirmBtn = (Button) view.findViewById(R.id.dialog_base_confirm_btn);

        // The 310dp width is converted to pixels for the screen density, for example 930px on a 3x
        // display, so the dialog keeps the same physical size across devices.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils.dip2px(activity, 310.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);
    }

    /**
     * Removes anything already in the slot before adding the new view.
     */
    public void setBaseDialogContentView(View contentView) {
        contentFl.removeAllViews();
        contentFl.addView(contentView);
    }

    /**
     * Unlike the View overload, inflating into the slot appends, so earlier content stays in
     * place.
     */
    public void setBaseDialogContentView(int resId) {
        LayoutInflater.from(getContext()).inflate(resId, contentFl);
    }

    /**
     * TextView.setTextSize(float) takes the value in sp.
     */
    public void setButtonTextSize(float sp) {
        cancelBtn.setTextSize(sp);
        confirmBtn.setTextSize(sp);
    }

    public void setConfirmTextColor(int color) {
        confirmBtn.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelBtn.setTextColor(color);
    }

    public void setConfirmText(String text) {
        confirmBtn.setText(text);
    }

    public void setCancelText(String text) {
        cancelBtn.setText(text);
    }

    /**
     * Neither button dismisses the dialog by itself, so the listener must do so if that is wanted.
     */
    public void setConfirmListener(View.OnClickListener confirmClickListener) {
        confirmBtn.setOnClickListener(confirmClickListener);
    }

    public void setCancelListener(View.OnClickListener cancelClickListener) {
        cancelBtn.setOnClickListener(cancelClickListener);
    }

    @Override
    public void onClick(View view) {

    }
}
