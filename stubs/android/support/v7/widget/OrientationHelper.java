// Stand-in for recyclerview-v7's OrientationHelper (com.android.support:recyclerview-v7, not served): the
// app takes only its two orientation constants from it.
package android.support.v7.widget;

import android.widget.LinearLayout;

public abstract class OrientationHelper {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
}
