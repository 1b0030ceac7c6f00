/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager taken from the
 * given context.
 */
package com.sylarix.androidframe.common.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    /**
     * 显示软键盘
     */
    public static void showKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // Runs after showSoftInput. It asks the manager to show input forcibly and to hide only
        // input that was shown implicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager inputmanger = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides by the EditText's window token with no flags, so the view should be attached to a
        // window.
        inputmanger.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
