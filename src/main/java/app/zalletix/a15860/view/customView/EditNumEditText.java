/*
 * A quantity stepper with an EditText between a decrease button and an increase button, plus
 * optional bounds maxNum and minNum where -1 means unset. Each click reads the current text,
 * counting blank as 0, and checks the bound. It then tells the listener whether the step is
 * blocked, and only if it is not does it change mCurrentNum, rewrite the text and report the new
 * value. setButtonStyle swaps each button's drawable when mCurrentNum sits exactly on a bound, and
 * setMaxNum and setMinNum refresh that styling. The greyed look is only visual; the bound checks
 * inside the click handlers do the actual blocking.
 */
package app.zalletix.a15860.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * EditText 里面输入商品数量
 *  包括 左边减法按钮 和右边加法按钮
 */

public class EditNumEditText extends LinearLayout {

    private Context mContext;

    private ImageButton increaseBtn;
    private ImageButton reduceBtn;
    private EditText mEditNumEt;

    /**
     * Last value parsed from or written to the field; each click handler re-reads the text first,
     * so values typed by hand are picked up.
     */
    private int mCurrentNum = 0;

    /**
     * -1 means no limit; a max only applies when it is above 0, and a min only applies when it is
     * 0 or more.
     */
    private int maxNum = -1;
    private int minNum = -1;

    private OnEditNumChangeListener mListener;

    private boolean isDisIncrease, isDisReduce;

    public EditNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EditNumEditText(Context context) {
        super(context);
        mContext = context;
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void init() {
        View tv = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_num_edittext, this);
        increaseBtn = (ImageButton) tv.findViewById(R.id.jia_num_btn);
        reduceBtn = (ImageButton) tv.findViewById(R.id.jian_num_btn);
        mEditNumEt = (EditText) tv.findViewById(R.id.edit_num_et);

        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so rapid taps step only once per second.
        RxView.clicks(increaseBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Void aVoid) {
                        String editNum = mEditNumEt.getText().toString().trim();
                        // Blank text is treated as 0 before parsing.
                        editNum = StringUtils2.isEmpty(editNum) ? "0" : editNum;
                        LogUtil.debug("editNum", "maxNum:" + maxNum);
                        mCurrentNum = NumberUtils.toInt(editNum);
                        boolean isMaxNumDisable = false;
                        // A value at or above the cap blocks the step, so a typed value past
                        // maxNum cannot be increased further.
                        if (maxNum != -1 && maxNum > 0) {
                            // A value at or above maxNum blocks the increase, including a typed
                            // value above maxNum.
                            if (mCurrentNum >= maxNum) {
                                isMaxNumDisable = true;
                            }
                        }
                        if (mListener != null) {
                            // Called on every accepted click, with false when the step goes ahead,
                            // and before any value changes.
                            mListener.onDisInCrease(isMaxNumDisable);
                        }

                        if (!isMaxNumDisable) {
                            mCurrentNum++;
                            // Example with maxNum 5 and text "4": 4 < 5, so the value becomes 5,
                            // setButtonStyle greys the increase drawable, and the next click reads
                            // 5 >= 5 and is blocked.
                            setButtonStyle();
                            mEditNumEt.setText(mCurrentNum + "");
                            if (mListener != null) {
                                mListener.onIncreaseNumClick(mEditNumEt, mCurrentNum);
                            }
                        }
                    }
                });
        RxView.clicks(reduceBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Void aVoid) {
                        String editNum = mEditNumEt.getText().toString().trim();
                        editNum = StringUtils2.isEmpty(editNum) ? "0" : editNum;
                        LogUtil.debug("editNum", "minNum:" + minNum);
                        mCurrentNum = NumberUtils.toInt(editNum);
                        boolean isMinDisable = false;
                        // Unlike the max check, only exact equality blocks here; with minNum 1 and
                        // a typed "0", the click still steps down to -1, which is then clamped to
                        // 0.
                        if (minNum > -1) {
                            if (mCurrentNum == minNum) {
                                isMinDisable = true;
                            }
                        }
                        if (mListener != null) {
                            mListener.onDisReduce(isMinDisable);
                        }
                        if (!isMinDisable) {
                            mCurrentNum--;
                            // Styling runs before the clamp below, so it sees the unclamped value;
                            // stepping down from 0 styles against -1.
                            setButtonStyle();
                            // Keeps the shown count from going negative.
                            if (mCurrentNum < 0) {
                                mCurrentNum = 0;
                            }
                            mEditNumEt.setText(mCurrentNum + "");
                            if (mListener != null) {
                                mListener.onReduceNumClick(mEditNumEt, mCurrentNum);
                            }

                        }
                    }
                });
    }

    /**
     * Bounds are matched by exact equality only, so a value past a bound leaves that button drawn
     * as enabled.
     */
    private void setButtonStyle() {
        boolean isMinNumDisable = false;
        boolean isMaxNumDisable = false;

        if (minNum > -1) {
            if (mCurrentNum == minNum) {
                isMinNumDisable = true;
            }
        }
        if (maxNum != -1 && maxNum > 0) {
            if (mCurrentNum == maxNum) {
                isMaxNumDisable = true;
            }
        }
        setReduceEnableStyle(!isMinNumDisable);
        setIncreaseEnableStyle(!isMaxNumDisable);
    }


    public void setOnEditNumChangeListener(OnEditNumChangeListener in) {
        mListener = in;
    }

    /**
     * Sets the text and mCurrentNum without restyling the buttons or calling the listener.
     */
    public void setText(String num) {
        mEditNumEt.setText(num);
        mCurrentNum = NumberUtils.toInt(num);
    }

    public EditText getEditNumEt() {
        return mEditNumEt;
    }


    /**
     * onDisInCrease and onDisReduce fire on every accepted click, reporting whether the step was
     * blocked; the two click callbacks fire only when the value actually changed.
     */
    public interface OnEditNumChangeListener {
        void onIncreaseNumClick(EditText editNum, int currentNum);

        void onReduceNumClick(EditText editNum, int currentNum);

        void onDisReduce(boolean isReduce);

        void onDisInCrease(boolean isInCrease);
    }


    public int getMaxNum() {
        return maxNum;
    }

    /**
     * 设置 最大输入限制
     *
     * @param maxNum
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        // Clamps a current value that is above the new cap and rewrites the field; for example, a
        // current value of 8 becomes 5 after setMaxNum(5).
        if (mCurrentNum > maxNum) {
            mCurrentNum = maxNum;
            mEditNumEt.setText("" + mCurrentNum);
        }
        setButtonStyle();
    }

    public int getMinNum() {
        return minNum;
    }

    /**
     * 设置 最小输入
     *
     * @param minNum
     */
    public void setMinNum(int minNum) {
        this.minNum = minNum;
        setButtonStyle();
    }

    /**
     * 设置是否可以 减去
     *
     * @param enable true 可以减去
     */
    public void setReduceEnableStyle(boolean enable) {
        // Records the state and swaps the drawable; the button itself stays clickable.
        isDisReduce = !enable;
        reduceBtn.setBackgroundResource(enable ? R.drawable.ic_jian_true : R.drawable.ic_jian_false);

    }

    /**
     * 设置是否可以增加
     *
     * @param enable true 可以增加
     */
    public void setIncreaseEnableStyle(boolean enable) {
        isDisIncrease = !enable;
        increaseBtn.setBackgroundResource(enable ? R.drawable.ic_jia_true : R.drawable.ic_jia_false);
    }
}
