// Stand-in for appcompat-v7's Toolbar (com.android.support:appcompat-v7, not served): the platform Toolbar,
// which AppCompatActivity.setSupportActionBar makes the activity's action bar.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike appcompat's Toolbar, which extends ViewGroup directly, this stub is a platform Toolbar.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
