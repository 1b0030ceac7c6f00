/*
 * A quantity stepper without bounds or clamping. Each button click reads the text field, treats
 * blank as 0, steps mCurrentNum by one and passes the new value to the listener. It never writes
 * the stepped value back to the field, so the listener has to update the text, for example through
 * setText or the EditText it receives. Button styling is left to callers through
 * setReduceBtnEnableStyle and setIncreaseBtnEnableStyle.
 */
package app.zalletix.a15860.view.customView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * EditText 里面输入商品数量
 *  包括 左边减法按钮 和右边加法按钮
 */

public class EditNumEditText2 extends FrameLayout {

    private Context mContext;

    private ImageButton mIncreaseBtn;
    private ImageButton mReduceBtn;
    private EditText mEditNumEt;

    private int mCurrentNum = 0;
    private int mMaxNum = 0;
    private int mMinNum = 0;


    private OnEditNumChangeListener mListener;


    public EditNumEditText2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EditNumEditText2(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    public void init() {
        View tv = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_num_edittext, this);
        mIncreaseBtn = (ImageButton) tv.findViewById(R.id.jia_num_btn);
        mReduceBtn = (ImageButton) tv.findViewById(R.id.jian_num_btn);
        mEditNumEt = (EditText) tv.findViewById(R.id.edit_num_et);

        // Only the first click in each one-second window is handled, and the handler runs on the
        // Android main thread, where it can touch views.
        RxView.clicks(mIncreaseBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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
                        // The text is re-parsed on every click, so values typed by hand are used
                        // as the starting point.
                        mCurrentNum = NumberUtils.toInt(editNum);

                        // There is no cap or floor here, so the listener must enforce any limits
                        // itself.
                        mCurrentNum++;
                        if (mListener != null) {
                            // With no listener set, a click changes mCurrentNum but nothing on
                            // screen changes.
                            mListener.onIncreaseNumClick(mEditNumEt, mCurrentNum);
                        }
                    }
                });

        RxView.clicks(mReduceBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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
                        mCurrentNum = NumberUtils.toInt(editNum);

                        // Can go below zero; text "0" becomes -1 in the callback.
                        mCurrentNum--;
                        if (mListener != null) {
                            mListener.onReduceNumClick(mEditNumEt, mCurrentNum);
                        }
                    }
                });
    }


    /**
     * 设置是否可点
     *
     * @param enable true 可以减
     */
    public void setReduceBtnEnableStyle(boolean enable) {
        // Only the drawable changes; the button stays clickable, and the click handlers ignore
        // this state.
        mReduceBtn.setBackgroundResource(enable ? R.drawable.ic_jian_true : R.drawable.ic_jian_false);
    }

    /**
     * 设置是否可点
     *
     * @param enable true 可以加
     */
    public void setIncreaseBtnEnableStyle(boolean enable) {
        mIncreaseBtn.setBackgroundResource(enable ? R.drawable.ic_jia_true : R.drawable.ic_jia_false);
    }


    public void setOnEditNumChangeListener(OnEditNumChangeListener in) {
        mListener = in;
    }

    public void setText(String num) {
        // Empty input is ignored, leaving both the text and mCurrentNum unchanged.
        if(StringUtils2.isEmpty(num)){
            return;
        }
        mEditNumEt.setText(num);
        mCurrentNum = NumberUtils.toInt(num);
    }

    public EditText getEditNumEt() {
        return mEditNumEt;
    }


    /**
     * Each callback passes the EditText so the receiver can write the new value into it.
     */
    public interface OnEditNumChangeListener {
        void onIncreaseNumClick(EditText editNum, int currentNum);

        void onReduceNumClick(EditText editNum, int currentNum);

    }

}
