/*
 * A single-line TextView whose width can be capped at runtime in pixels, so longer text is cut off
 * at that width.
 */
package app.zalletix.a15860.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dodola.rocoo.Hack;

/**
 * 单行文字，超出给定像素宽度时按 ellipsize 截断（如拼团成员名）。
 */
public class U1TextView extends TextView {

    public U1TextView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public U1TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor delegates here, so both paths end up single-line.
        setSingleLine(true);
    }

    /**
     * 最大宽度（像素），包含右侧图标
     */
    public void setMaxPxLength(int maxPx) {
        setMaxWidth(maxPx);
    }
}
