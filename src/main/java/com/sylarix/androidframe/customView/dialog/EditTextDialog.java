/*
 * Shows an AlertDialog with a text field and a confirm button, then reports the entered text to an
 * OnOkClickListener. showEditDialog must run first, because it creates the dialog and finds the
 * views that setInputText and the click handler use.
 */
package com.sylarix.androidframe.customView.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 可以编辑的dialog
 */
public class EditTextDialog {
    private AlertDialog dialog;

    private EditText editText;

    private TextView confirmTv;
    /**
     * 确定点击事件
     */
    public OnOkClickListener okClickListener;

    public void showEditDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        // show() comes before setContentView so the custom layout replaces the one AlertDialog
        // sets up when it is first shown.
        dialog.show();
        dialog.setContentView(R.layout.dialog_edittext);
        // Clearing this flag lets the soft keyboard appear for the EditText.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        editText = (EditText) dialog.getWindow().findViewById(R.id.edit_text);
        confirmTv = (TextView) dialog.getWindow().findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editString = editText.getText().toString();
                // Empty text and exactly "0" are rejected, so "0" calls onErrorClick while "00" or
                // "5" goes to onOkClick. A listener must be set before the tap.
                if (StringUtils2.isEmpty(editString) || "0".equals(editString)) {
                    okClickListener.onErrorClick();
                } else {
                    okClickListener.onOkClick(editString);
                }

                // The dialog closes after either outcome.
                dismissEditDialog();
            }
        });
    }

    public void setInputText(String inputString) {
        editText.setText(inputString);
    }

    public void dismissEditDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void setOkClickListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public interface OnOkClickListener {
        void onOkClick(String value);

        void onErrorClick();
    }
}
