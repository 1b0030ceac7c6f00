// Stand-in for appcompat-v7's AppCompatCheckedTextView (com.android.support:appcompat-v7, not served): the
// platform CheckedTextView, which does what the app asks of it (text and a checked state).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * No tinting and no three-argument constructor, unlike appcompat's class.
 */
public class AppCompatCheckedTextView extends CheckedTextView {
    public AppCompatCheckedTextView(Context context) {
        super(context);
    }

    public AppCompatCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
