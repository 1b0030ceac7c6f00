/*
 * Holds the 26 drawable ids of the loading animation in play order, as a constant that
 * implementing classes read directly.
 */
package com.sylarix.androidframe.customView.loading;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.R;

public interface PictureInterface {
    /**
     * Interface fields are implicitly public static final, but the array contents can still be
     * changed, and every user shares them.
     */
    int[] srcId = {R.drawable.load01, R.drawable.load02, R.drawable.load03, R.drawable.load04, R.drawable.load05, R.drawable.load06,
    								R.drawable.load07, R.drawable.load08, R.drawable.load09, R.drawable.load10, R.drawable.load11, R.drawable.load12, R.drawable.load13,
    								R.drawable.load14, R.drawable.load15, R.drawable.load16, R.drawable.load17, R.drawable.load18, R.drawable.load19,
    								R.drawable.load20,R.drawable.load21,R.drawable.load22,R.drawable.load23,R.drawable.load24,R.drawable.load25,
    								R.drawable.load26};
    /**
     * checkHack returns true, so this is true.
     */
    boolean hackReady = checkHack();

    static boolean checkHack() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        return true;
    }
}
