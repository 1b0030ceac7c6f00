/*
 * Collects corner radius, fill and stroke settings through setters, then apply builds a new
 * GradientDrawable from them and sets it as the view's background. Each apply creates a fresh
 * drawable, so setter calls made after apply only show on the next apply.
 */
package com.sylarix.androidframe.common.javabean;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 圆角、填充色和描边，apply 时做成背景设给控件。颜色可给颜色值或颜色资源id，尺寸为像素。
 */
public class ShapeBean {
    private float cornerRadius;
    /**
     * Boxed so that null means no direct color was set; a set value wins over solidColorRes.
     */
    private Integer solidColor;
    private int solidColorRes;
    private int strokeColorRes;
    private int strokeWidth;

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
    }

    public void setSolidColorRes(int solidColorRes) {
        this.solidColorRes = solidColorRes;
    }

    public void setStrokeColorRes(int strokeColorRes) {
        this.strokeColorRes = strokeColorRes;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void apply(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        // A direct color takes priority and the resource id is read only when none was given; with
        // neither, the drawable has no fill.
        if (solidColor != null) {
            drawable.setColor(solidColor);
        } else if (solidColorRes != 0) {
            drawable.setColor(view.getResources().getColor(solidColorRes));
        }
        // The stroke is drawn only when a color resource is set, so a strokeWidth on its own has
        // no effect.
        if (strokeColorRes != 0) {
            drawable.setStroke(strokeWidth, view.getResources().getColor(strokeColorRes));
        }
        view.setBackgroundDrawable(drawable);
    }
}
