/*
 * Finds the title TextView once at construction; each adjust then shortens the text to the view's
 * width minus horizontal padding, measured with the view's own paint.
 */
package com.sylarix.androidframe.common.text;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 标题太长时按标题控件的宽度截短，末尾加省略号；控件还没有宽度时原样返回
 */
public class TextAdjuster {
    private final TextView textView;

    public TextAdjuster(ViewGroup parent, int textViewId) {
        this.textView = (TextView) parent.findViewById(textViewId);
    }

    public String adjust(String text) {
        int width = textView == null ? 0 : textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Before layout getWidth is 0, and a missing view also gives 0, so in both cases the text
        // is returned unchanged.
        if (text == null || width <= 0) {
            return text;
        }
        return TextUtils.ellipsize(text, textView.getPaint(), width, TextUtils.TruncateAt.END).toString();
    }
}
