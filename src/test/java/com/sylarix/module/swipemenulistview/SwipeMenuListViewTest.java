/*
 * Builds a SwipeMenuListView in a Robolectric activity with a menu creator that adds one 90-pixel
 * item, then swipes the second row with hand-made touch events. It checks that the row's content
 * slides left by exactly the menu width, and that tapping the item reports row 1, item 0 and
 * slides the row back.
 */
package com.sylarix.module.swipemenulistview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

    @Test
    public void swipingARowOpensItsMenuAndAMenuTapReportsRowAndItem() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeMenuListView list = new SwipeMenuListView(activity);
        // The fixed 300 by 400 layout gives the list a real width, so the touch x values 250 and
        // 150 fall inside it.
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 400));
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem delete = new SwipeMenuItem(activity);
                delete.setBackground(new ColorDrawable(Color.RED));
                delete.setWidth(90);
                delete.setTitle("删除");
                delete.setTitleColor(Color.WHITE);
                menu.addMenuItem(delete);
            }
        });
        // Each tap is recorded as "position:index", so the final string shows both the row and the
        // item that were hit.
        final List<String> clicks = new ArrayList<>();
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                clicks.add(position + ":" + index);
                return false;
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"home", "office"}));
        // Runs the pending layout pass; until it runs, the list has no child rows to touch.
        ShadowLooper.idleMainLooper();

        // Child 1 is the row at position 1, which gives the expected "1:0".
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // All four events share the down time t, so the list treats them as one gesture. The drag
        // goes from x 250 to 150, 100 pixels left, which is more than the 90-pixel menu, yet the
        // content is expected to settle at -90.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 230, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 150, y, 0));
        // The assertions rely on the row's order: child 1 is the sliding content and child 0 holds
        // the menu items.
        View content = row.getChildAt(1);
        assertEquals(-90f, content.getTranslationX(), 0.01f);

        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("[1:0]", clicks.toString());
        // After the tap, the content is expected back at 0, so the row has closed again.
        assertEquals(0f, content.getTranslationX(), 0.01f);
    }
}
