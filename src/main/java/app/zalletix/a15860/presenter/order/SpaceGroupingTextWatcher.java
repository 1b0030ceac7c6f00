/*
 * Formats card-number input into groups of four separated by spaces while keeping the cursor in
 * place. beforeTextChanged records the old length and space count and clears the buffer.
 * onTextChanged copies the new text into the buffer and decides whether to reformat, and
 * afterTextChanged rebuilds the spaced text and writes it back. The formatPending flag is shared
 * across the three callbacks, and it also stops the nested callbacks that setText triggers from
 * formatting again.
 */
package app.zalletix.a15860.presenter.order;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sylarix.module.common.LogUtil;

/**卡类用
 * 间隔4位输入框
 *
 */
public class SpaceGroupingTextWatcher implements TextWatcher {
    private char[] grouped;
    int previousLength = 0;
    int currentLength = 0;
    boolean formatPending = false;
    int cursorPosition = 0;
    private StringBuffer buffer = new StringBuffer();
    int spaceCount = 0;
    private EditText editText;

    public SpaceGroupingTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        // The buffer was emptied in beforeTextChanged, so after this it holds exactly the new
        // text.
        buffer.append(s.toString());
        // Reformats only when the length changed and exceeds 3. When setText re-enters this method
        // while formatPending is still true, the else branch clears the flag, so the nested
        // afterTextChanged does nothing.
        if (currentLength != previousLength && currentLength > 3
                && !formatPending) {
            formatPending = true;
            LogUtil.debug("TAG", "onTextChanged");
        } else {
            formatPending = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

        LogUtil.debug("beforeTextChanged", "onTextChanged");

        previousLength = s.length();

        if (buffer.length() > 0)
            buffer.delete(0, buffer.length());
        spaceCount = 0;
        // Spaces in the old text are counted so afterTextChanged can tell how many separators were
        // added.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ')
                spaceCount++;
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        LogUtil.debug("beforeTextChanged", "afterTextChanged");

        if (formatPending) {
            cursorPosition = editText.getSelectionEnd();

            // Strips every existing space first; i advances only when no character was removed, so
            // consecutive spaces are all caught.
            for (int i = 0; i < buffer.length(); ) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }

            int spacelength = 0;
            // A space is inserted wherever i % 5 == 4, and the buffer grows as the loop runs. For
            // example, "123456789" becomes "1234 5678 9", while "12345678" becomes "1234 5678"
            // with no trailing space, because the loop ends at the new length.
            for (int i = 0; i < buffer.length(); i++) {
                if (i % 5 == 4) {
                    buffer.insert(i, ' ');
                    spacelength++;
                }
            }
            // The cursor moves right only by the number of separators gained: going from 1 space
            // to 2 shifts it by 1, and deletions leave it where it was.
            if (spacelength > spaceCount) {// 说明字符增加了
                cursorPosition += spacelength - spaceCount;
            }
            grouped = new char[buffer.length()];//真实的数组长度，可以删除多个空格的
            buffer.getChars(0, buffer.length(), grouped, 0);
            String cop = buffer.toString();
            // The cursor is clamped to the new text so setSelection never gets an index past the
            // end or below 0.
            if (cursorPosition > cop.length()) {
                cursorPosition = cop.length();
            } else if (cursorPosition < 0) {
                cursorPosition = 0;
            }
            // setText fires this watcher again synchronously. formatPending is reset only
            // afterwards, which is what makes the nested pass skip formatting.
            editText.setText(cop);
            Selection.setSelection(editText.getText(), cursorPosition);
            formatPending = false;
        }
    }
}
