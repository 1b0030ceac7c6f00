/*
 * Cleans an EditText as the user types by stripping every character outside ASCII letters and
 * digits, then moving the cursor to the end and showing a toast. The watcher must be attached to
 * the same EditText passed to its constructor, since it writes the cleaned text back there. Length
 * rules live only in isValidPassword, which a caller checks separately.
 */
package com.sylarix.androidframe.common.password;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 密码和账号输入框：只留字母和数字，输入了别的字符时去掉并提示
 */
public class PasswordTextWatcher implements TextWatcher {
    /**
     * Anchored, so the whole string must be 6 to 16 ASCII letters or digits; the five-character
     * "abc12" fails.
     */
    private static final Pattern VALID_PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    private static final Pattern INVALID_CHARS = Pattern.compile("[^A-Za-z0-9]");

    private final EditText editText;
    private final Context context;

    public PasswordTextWatcher(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    /**
     * 6到16位字母或数字
     */
    public static boolean isValidPassword(String password) {
        return password != null && VALID_PASSWORD.matcher(password).matches();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String cleaned = INVALID_CHARS.matcher(text).replaceAll("");
        // Example: typing "ab#1" gives "ab1", which differs from the text, so the text is replaced
        // and the toast shown.
        if (!cleaned.equals(text)) {
            // setText 会再次回调本方法，那时已没有要去掉的字符
            editText.setText(cleaned);
            // Places the cursor after the last kept character so typing continues at the end.
            editText.setSelection(cleaned.length());
            Toast.makeText(context, "只能输入字母或数字", Toast.LENGTH_SHORT).show();
        }
    }
}
