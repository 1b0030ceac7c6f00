/*
 * Builds in code a full-width dialog at the bottom of the screen: a bar with cancel, title and
 * confirm, above a one-column NumberPicker. setDatas maps the list to picker values 0..size-1 with
 * the strings as labels, so the picker value is the list index. Confirm passes datas.get(value) to
 * the listener and closes; cancel or a touch outside just closes. The title, confirm button and
 * picker are exposed so callers can style them.
 */
package com.sylarix.androidframe.customView.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的单列滚轮选择框：取消、标题、确定，下面一列选项；点确定把选中的文字交给监听。
 */
public class SinglePickerDialog extends Dialog {
    private final TextView titleTv;
    private final Button confirmBtn;
    private final PickerView pickerView;
    /**
     * setDatas keeps this in step with the picker. With the empty default, confirm only closes the
     * dialog.
     */
    private List<String> datas = new ArrayList<>();
    private OnSinglePickedListener onSinglePickedListener;

    public SinglePickerDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancelBtn = new Button(context);
        cancelBtn.setText("取消");
        cancelBtn.setBackgroundColor(Color.TRANSPARENT);
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextColor(Color.parseColor("#333333"));
        confirmBtn = new Button(context);
        confirmBtn.setText("确定");
        confirmBtn.setBackgroundColor(Color.TRANSPARENT);
        bar.addView(cancelBtn);
        // Width 0 with weight 1 lets the title take all the space between the two buttons and
        // center in it.
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmBtn);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pickerView = new PickerView(context);
        // Blocks focus on the picker's inner text field, so a tap does not open the keyboard.
        pickerView.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Scrolling stops at the first and last item instead of wrapping around.
        pickerView.setWrapSelectorWheel(false);
        // Converts 16dp to pixels for this screen, e.g. 32 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        root.setPadding(0, 0, 0, padding);
        root.addView(pickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // With the width set to match parent below, the dialog is a full-width strip at the
        // bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSinglePickedListener != null && !datas.isEmpty()) {
                    // The picker value is the list index. E.g. with ["A","B","C"] and the middle
                    // row chosen, getValue() is 1 and "B" is passed.
                    onSinglePickedListener.onPicked(datas.get(pickerView.getValue()));
                }
                dismiss();
            }
        });
    }

    /**
     * datas must not be null; it is stored as given and later read by the confirm handler.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
        // Old labels are cleared first, so an old label array that is shorter than the new range
        // is never paired with it.
        pickerView.setDisplayedValues(null);
        pickerView.setMinValue(0);
        // Max is the last index. An empty list still gives the single value 0, which is why the
        // confirm handler checks isEmpty.
        pickerView.setMaxValue(Math.max(0, datas.size() - 1));
        if (!datas.isEmpty()) {
            // Labels are set only after the range, because their count must cover min..max.
            pickerView.setDisplayedValues(datas.toArray(new String[datas.size()]));
        }
        // Every new list starts at its first item.
        pickerView.setValue(0);
    }

    public void setOnSinglePickedListener(OnSinglePickedListener listener) {
        onSinglePickedListener = listener;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public Button getConfirmBtn() {
        return confirmBtn;
    }

    public PickerView getPickerView() {
        return pickerView;
    }

    public interface OnSinglePickedListener {
        void onPicked(String data);
    }

    /**
     * 滚轮，可按位置选中
     */
    public static class PickerView extends NumberPicker {
        public PickerView(Context context) {
            super(context);
        }

        /**
         * An int overload, separate from View.setSelected(boolean). It chooses the row by index,
         * which is also the index into datas.
         */
        public void setSelected(int index) {
            setValue(index);
        }
    }
}
