/*
 * Six-digit code entry: six boxes are created in the given row, and a three-column keypad is
 * attached to the bottom of the activity's content frame, hidden until showKeyboard. Key taps edit
 * one shared StringBuilder, and the boxes are redrawn from it. The listener hears every change,
 * plus each time the length reaches six.
 */
package com.sylarix.androidframe.customView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入6位数字码的小键盘：在inputLayout里放6个格子，屏幕底部放数字键盘，
 * 每输入或删除一位回调inputIng，填满时回调inputHasOver。
 */
public class KeyboardUtil {
    private static final int CODE_LENGTH = 6;
    private static final String DELETE = "删除";
    /**
     * Twelve keys laid out in rows of three give four rows; the empty entry becomes a disabled
     * blank key to the left of 0.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final LinearLayout keyboard;
    private final InputListener listener;
    /**
     * Typed digits, at most CODE_LENGTH long; the boxes only mirror this.
     */
    private final StringBuilder input = new StringBuilder();

    public KeyboardUtil(Activity activity, LinearLayout inputLayout, InputListener listener) {
        this.listener = listener;
        float density = activity.getResources().getDisplayMetrics().density;
        // Existing children are removed so the row holds exactly the six boxes created here.
        inputLayout.removeAllViews();
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(activity);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke((int) density, Color.parseColor("#cccccc"));
            box.setBackgroundDrawable(border);
            // Zero width with weight 1 splits the row evenly among the six boxes; heights and
            // margins are dp values scaled by density.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            inputLayout.addView(box, lp);
            boxes[i] = box;
        }

        keyboard = new LinearLayout(activity);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#d2d5db"));
        keyboard.setVisibility(View.GONE);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at indexes 0, 3, 6 and 9, so row is set before the first button is
            // added.
            if (i % 3 == 0) {
                row = new LinearLayout(activity);
                keyboard.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * density)));
            }
            final String key = KEYS[i];
            Button button = new Button(activity);
            button.setText(key);
            button.setEnabled(key.length() > 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // The cast relies on android.R.id.content being a FrameLayout, where gravity BOTTOM pins
        // the keypad over the bottom of the content.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        content.addView(keyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void showKeyboard() {
        keyboard.setVisibility(View.VISIBLE);
    }

    public String getInputText() {
        return input.toString();
    }

    public void resetInput() {
        input.setLength(0);
        showInput();
    }

    /** 直接放入一个码（如扫码所得），不回调 */
    public void setInputText(String text) {
        input.setLength(0);
        // Longer text is cut to six characters, e.g. "12345678" becomes "123456"; the listener is
        // not told.
        input.append(text.length() > CODE_LENGTH ? text.substring(0, CODE_LENGTH) : text);
        showInput();
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            // Delete on empty input and a seventh digit are both ignored without any callback.
            if (input.length() == 0) {
                return;
            }
            input.deleteCharAt(input.length() - 1);
        } else {
            if (input.length() >= CODE_LENGTH) {
                return;
            }
            input.append(key);
        }
        showInput();
        listener.inputIng(input.toString());
        // Fires on every edit that leaves six digits, so deleting one and typing again fires it a
        // second time.
        if (input.length() == CODE_LENGTH) {
            listener.inputHasOver(input.toString());
        }
    }

    private void showInput() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the input length are cleared, which is what makes a deletion visible.
            boxes[i].setText(i < input.length() ? String.valueOf(input.charAt(i)) : "");
        }
    }

    public interface InputListener {
        /** 每输入或删除一位 */
        void inputIng(String codeInput);

        /** 6位输满 */
        void inputHasOver(String codeInput);
    }
}
