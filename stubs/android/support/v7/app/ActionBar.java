// Stand-in for appcompat-v7's ActionBar (com.android.support:appcompat-v7, not served): the activity's
// action bar as AppCompatActivity hands it out, passing the display switches on to the platform bar.
package android.support.v7.app;

/**
 * appcompat's ActionBar is abstract; this one only wraps the platform bar.
 */
public class ActionBar {
    final android.app.ActionBar mBar;

    ActionBar(android.app.ActionBar bar) {
        mBar = bar;
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        mBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        mBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
