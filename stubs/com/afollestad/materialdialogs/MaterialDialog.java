// Stand-in for material-dialogs' MaterialDialog (com.afollestad.material-dialogs; see DialogAction): the
// platform alert dialog, built by a Builder from a title, a message, a list (a RecyclerView with the given
// adapter and layout manager) or a text input, and positive and negative buttons. The positive button
// hands the typed text to the input callback and calls the positive callback; any button closes the dialog.
// An input dialog with no positive text gets an OK button.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The dialog is a platform AlertDialog with the platform's alert layout and styling, unlike
 * material-dialogs, whose MaterialDialog extends Dialog through its DialogBase and inflates the
 * library's own Material layouts.
 */
public class MaterialDialog extends android.app.AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private EditText mInput;

    protected MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mContent;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private SingleButtonCallback mOnPositive;
        private RecyclerView.Adapter<?> mAdapter;
        private RecyclerView.LayoutManager mLayoutManager;
        private InputCallback mInputCallback;
        private CharSequence mInputHint;
        private CharSequence mInputPrefill;
        private int mInputType = -1;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder content(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            mPositiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            mNegativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            mOnPositive = callback;
            return this;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            mAdapter = adapter;
            mLayoutManager = layoutManager;
            return this;
        }

        public Builder inputType(int type) {
            mInputType = type;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            mInputHint = hint;
            mInputPrefill = prefill;
            mInputCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            final MaterialDialog dialog = new MaterialDialog(mContext);
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mContent != null) {
                dialog.setMessage(mContent);
            }
            if (mAdapter != null) {
                RecyclerView list = new RecyclerView(mContext);
                list.setLayoutManager(mLayoutManager);
                list.setAdapter(mAdapter);
                list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.setView(list);
            } else if (mInputCallback != null) {
                EditText input = new EditText(mContext);
                input.setHint(mInputHint);
                input.setText(mInputPrefill);
                if (mInputType != -1) {
                    input.setInputType(mInputType);
                }
                dialog.mInput = input;
                dialog.setView(input);
                if (mPositiveText == null) {
                    mPositiveText = mContext.getText(android.R.string.ok);
                }
            }
            if (mPositiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, mPositiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The input callback runs only on a positive click in this stub;
                        // material-dialogs can also call it on each text change when the Builder's
                        // alwaysCallInputCallback is set, which this Builder lacks.
                        if (mInputCallback != null && dialog.mInput != null) {
                            mInputCallback.onInput(dialog, dialog.mInput.getText());
                        }
                        if (mOnPositive != null) {
                            mOnPositive.onClick(dialog, DialogAction.POSITIVE);
                        }
                    }
                });
            }
            if (mNegativeText != null) {
                // The negative button only closes the dialog here, because this Builder has no
                // onNegative, unlike material-dialogs' Builder, which can attach a callback to it.
                dialog.setButton(BUTTON_NEGATIVE, mNegativeText, (DialogInterface.OnClickListener) null);
            }
            return dialog;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
