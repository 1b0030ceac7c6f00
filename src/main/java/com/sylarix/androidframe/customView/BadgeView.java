/*
 * Restyles a given TextView as a badge on each showBadge call: a fresh red rounded background,
 * white centred text, the given size and side padding, then the text and visibility.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 把目标TextView显示成红底白字的圆角角标（数量）
 */
public class BadgeView {
    private final TextView target;
    private final Context context;

    public BadgeView(View target, Context context) {
        // The view must be a TextView; any other view throws ClassCastException here.
        this.target = (TextView) target;
        this.context = context;
    }

    /**
     * @param textSize 字号(sp)
     * @param padding  左右内边距(dp)
     */
    public void showBadge(String text, int textSize, int padding) {
        // dp is converted to pixels and truncated, so padding 4 at density 2.0 becomes 8 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.getResources().getDisplayMetrics());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#ff5252"));
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
        target.setBackgroundDrawable(background);
        target.setTextColor(Color.WHITE);
        target.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        target.setGravity(Gravity.CENTER);
        target.setPadding(px, 0, px, 0);
        target.setText(text);
        // The badge is made visible even for empty text; hiding it is left to the caller.
        target.setVisibility(View.VISIBLE);
    }
}
