/*
 * TextView subclass that keeps a useSystemDefault flag, true by default, which setUseSystemDefault
 * changes.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示含表情文字的TextView。表情由系统字体画出，这里没有自带的表情图片，
 * 所以useSystemDefault只是记下调用者的选择。
 */
public class EmojiconTextView extends TextView {
    private boolean useSystemDefault = true;

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }
}
