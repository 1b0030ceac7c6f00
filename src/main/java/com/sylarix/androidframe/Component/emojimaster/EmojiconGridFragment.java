/*
 * Builds, in code only, a seven-column grid of the face emoji in Emojicon.FACES and forwards the
 * tapped emoji to the host activity. The adapter and the click handler read the same array, so a
 * grid position maps straight to an Emojicon.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

/**
 * 表情格子，点一个表情交给实现了OnEmojiconClickedListener的activity
 */
public class EmojiconGridFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        // Resource id 0 is never inflated, because getView builds its own TextView.
        grid.setAdapter(new ArrayAdapter<Emojicon>(getContext(), 0, Emojicon.FACES) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled view when there is one, so scrolling does not create a new
                // TextView for every cell.
                TextView tv = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tv.setText(getItem(position).getEmoji());
                return tv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored when the host does not implement the listener or the fragment
                // has no activity.
                if (getActivity() instanceof OnEmojiconClickedListener) {
                    ((OnEmojiconClickedListener) getActivity()).onEmojiconClicked(Emojicon.FACES[position]);
                }
            }
        });
        return grid;
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
