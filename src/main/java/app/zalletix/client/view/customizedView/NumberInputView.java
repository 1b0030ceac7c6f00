/*
 * An EditText made into a six-digit password box. The number-password input type and a length
 * filter are set in the constructor. A text watcher checks after every change and passes the text
 * to the listener whenever it holds exactly six characters. setCurrentNumber replaces the text and
 * moves the cursor to the end.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 六位数字密码输入框：输满六位时把输入交给 onKeyBoardListener.startCheck；
 * setCurrentNumber 改写当前输入（如校验失败后清空）。
 */
public class NumberInputView extends EditText {

    private static final int LENGTH = 6;

    public interface onKeyBoardListener {
        void startCheck(String numberString);
    }

    private onKeyBoardListener listener;

    public NumberInputView(Context context) {
        this(context, null);
    }

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps input at 6 characters, so the watcher never sees a longer text.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on any change that leaves six characters, including a six-digit
                // setCurrentNumber. Without a listener, a full entry is simply ignored.
                if (s.length() == LENGTH && listener != null) {
                    listener.startCheck(s.toString());
                }
            }
        });
    }

    public void setListener(onKeyBoardListener listener) {
        this.listener = listener;
    }

    public void setCurrentNumber(String number) {
        setText(number);
        // Putting the cursor at the end makes the next typed digit append rather than insert.
        setSelection(length());
    }
}
