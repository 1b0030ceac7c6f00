// Stand-in for the support library's ViewCompat (com.android.support:support-v4; the served r7 jar's has
// no nested-scrolling switch): hands the call on to the platform View, which has it on every SDK here.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static void setNestedScrollingEnabled(View view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
    }
}
