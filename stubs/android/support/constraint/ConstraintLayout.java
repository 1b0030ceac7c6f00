// Stand-in for ConstraintLayout (com.android.support.constraint:constraint-layout, not served): the app
// only finds it in its layout and shows or hides it; its children are placed as in a RelativeLayout, so a
// layout that uses it places them with RelativeLayout's rules.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
