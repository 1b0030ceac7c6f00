// Stand-in for the design library's CollapsingToolbarLayout (com.android.support:design, not served): the
// app only finds it in its layout; it holds the collapsing part of an AppBarLayout as a FrameLayout does.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
