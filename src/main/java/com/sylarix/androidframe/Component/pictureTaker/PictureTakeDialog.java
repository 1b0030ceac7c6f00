/*
 * Bottom sheet of three full-width buttons built in code: "take photo" and "pick from album" each
 * dismiss the dialog and call the matching PictureTaker method, and "cancel" dismisses and calls
 * an optional listener.
 */
package com.sylarix.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 底部弹出的“拍照 / 从相册选择 / 取消”，选了就交给PictureTaker
 */
public class PictureTakeDialog extends Dialog {
    private View.OnClickListener onCancelListener;

    public PictureTakeDialog(Activity activity, final PictureTaker pictureTaker) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(button(activity, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, before PictureTaker starts another activity for a result.
                dismiss();
                pictureTaker.takePhoto();
            }
        }));
        root.addView(button(activity, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                pictureTaker.pickPhoto();
            }
        }));
        root.addView(button(activity, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only the cancel button reaches this listener; closing by touching outside the
                // sheet does not.
                if (onCancelListener != null) {
                    onCancelListener.onClick(v);
                }
            }
        }));
        setContentView(root);
        // Gravity and width are applied after setContentView so the window spans the screen at its
        // bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Builds one white, full-width button bound to the given listener.
     */
    private static Button button(Activity activity, String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setBackgroundColor(Color.WHITE);
        button.setOnClickListener(listener);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** 点“取消”时调用 */
    public void setOnCancelListener(View.OnClickListener listener) {
        // An overload, not an override, of Dialog's setOnCancelListener, since the parameter type
        // differs; the DialogInterface cancel listener stays separate.
        onCancelListener = listener;
    }
}
