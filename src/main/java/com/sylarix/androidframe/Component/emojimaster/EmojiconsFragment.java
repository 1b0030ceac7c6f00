/*
 * Emoji panel fragment plus two static helpers that edit an EditText. onCreateView stacks a
 * container, which takes all spare height, above a backspace button, and places an
 * EmojiconGridFragment in the container. Emoji and backspace taps go to the host activity, while
 * input and backspace apply such a tap to a given field.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

/**
 * 表情面板：表情格子和删除键；删除键交给实现了OnEmojiconBackspaceClickedListener的activity。
 * input/backspace把表情放进或删出输入框。
 */
public class EmojiconsFragment extends Fragment {
    private static final String USE_SYSTEM_DEFAULT = "useSystemDefaults";

    /**
     * Stores the flag in the arguments bundle, so it survives fragment recreation.
     */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putBoolean(USE_SYSTEM_DEFAULT, useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout gridContainer = new FrameLayout(getContext());
        // A generated id is needed because the child transaction below finds its container by id.
        gridContainer.setId(View.generateViewId());
        // Height 0 with weight 1 gives the grid all the height left after the button.
        root.addView(gridContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button backspace = new Button(getContext());
        backspace.setText("删除");
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
                    ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
                }
            }
        });
        root.addView(backspace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The grid is a child fragment, so this fragment's child manager owns it.
        getChildFragmentManager().beginTransaction().replace(gridContainer.getId(), new EmojiconGridFragment()).commit();
        return root;
    }

    /** 用表情替换输入框中选中的文字（没选中时插在光标处） */
    public static void input(EditText editText, Emojicon emojicon) {
        // No selection reads as -1 and is clamped to 0, which puts the emoji at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // min and max cover a backwards selection: start 5 and end 2 replace characters 2 to 5.
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /** 删除选中的文字，没选中时删光标前一个字符（表情算一个） */
    public static void backspace(EditText editText) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (start == end) {
            // With the cursor at the start there is nothing to delete.
            if (end == 0) {
                return;
            }
            // Steps back one code point, not one char: for "a" followed by one emoji with the
            // cursor at 3, start becomes 1, so both chars of the surrogate pair go.
            start = editText.getText().toString().offsetByCodePoints(end, -1);
        }
        editText.getText().delete(Math.min(start, end), Math.max(start, end));
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
