/*
 * A menu item that also holds a checked flag, read with getChecked and written with setChecked;
 * the flag is false until it is set.
 */
package app.zalletix.a15860.presenter.productList.brand;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.customView.MenuItem;

public class CheckableView extends MenuItem {
    private boolean checked;

    public CheckableView() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked2) {
        this.checked = checked2;
    }
}
