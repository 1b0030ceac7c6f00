/*
 * Check box with an optional label, built by inflating custom_checkbox_view into this FrameLayout.
 * A click anywhere on the inner linear layout flips the box and then passes the new state to the
 * listener. setCheck changes the state without calling the listener.
 */
package app.zalletix.client.view.shoppingcart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;

/**
 * 购物车界面自定义复选框View
 */
public class CustomCheckBoxView extends FrameLayout {
    private TextView mCbText;
    private CheckBox mCbIcon;
    private LinearLayout mCbLl;
    /**
     * Optional; while it is null, clicks only toggle the box.
     */
    private OnCheckChangeListener mListener;

    public CustomCheckBoxView(Context context) {
        super(context);
        // Both constructors call init, so the child views exist before any setter runs.
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CustomCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Inflating with a null parent drops the layout root's layout_ attributes; addView then
        // gives it default FrameLayout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_checkbox_view, null);
        mCbText = view.findViewById(R.id.cb_text);
        mCbIcon = view.findViewById(R.id.cb_icon);
        mCbLl = view.findViewById(R.id.cb_ll);
        addView(view);
        // Only registers the click handler; it does not change the checked state.
        toggleCheck();
    }

    private void toggleCheck() {
        mCbLl.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The listener receives the state after the flip; for example, an unchecked box
                // reports true.
                mCbIcon.setChecked(!mCbIcon.isChecked());//触发选择
                if (mListener != null) mListener.checkChange(mCbIcon.isChecked());
            }
        });
    }

    /**
     * 设置text文字
     *
     * @param text
     */
    public void setText(CharSequence text) {
        // Null or empty text hides the label with GONE, so it takes no space; any other text shows
        // it.
        if (!TextUtils.isEmpty(text)) {
            mCbText.setText(text);
            mCbText.setVisibility(View.VISIBLE);
        } else mCbText.setVisibility(View.GONE);
    }

    /**
     * 设置复选框check
     *
     * @param check
     */
    public void setCheck(boolean check) {
        // Does not notify mListener, so setting the state in code raises no callback.
        mCbIcon.setChecked(check);
    }

    /**
     * 返回TextView
     */
    public TextView getCbText() {
        return mCbText;
    }

    /**
     * 返回CheckBox
     */
    public CheckBox getCbIcon() {
        return mCbIcon;
    }

    public LinearLayout getCbLl() {
        return mCbLl;
    }

    /**
     * 设置内部布局的内边距
     */
    public void setLayoutPadding(int left, int top, int right, int bottom) {
        // Pads the inner layout, which is also the click target, so padding enlarges the tappable
        // area.
        mCbLl.setPadding(left, top, right, bottom);
    }

    /**
     * 复选框的点击事件回调接口
     */
    public interface OnCheckChangeListener {
        void checkChange(boolean isChecked);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.mListener = listener;
    }
}
