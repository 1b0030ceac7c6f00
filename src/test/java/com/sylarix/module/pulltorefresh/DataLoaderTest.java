/*
 * Wires DataLoader to a PullToRefreshListView and a U1CityAdapter inside an activity and drives
 * them with synthetic drags. The data source only records each request with the loader's page
 * index, and the test answers each request by calling loadData with rows and a total. A pull down
 * asks for page 1, and its result replaces the rows. A pull up asks for the next page and appends
 * its rows, and it stops asking once the adapter holds the total.
 */
package com.sylarix.module.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pull down refreshes from page 1, pull up loads the next page until the total is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // The first move goes 20 pixels in the drag's direction, and the second jumps straight to
        // toY.
        float step = fromY < toY ? 20 : -20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, fromY + step, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, toY, 0));
        // Runs whatever the gesture posted to the main looper before the caller checks requests.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pullsRefreshAndLoadPagesUntilTheTotal() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView ptr = new PullToRefreshListView(activity);
        // A fixed 400-pixel height gives the list a real size for the drags to act on.
        activity.setContentView(ptr, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        final U1CityAdapter<String> adapter = new U1CityAdapter<String>(activity);
        adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
            @Override
            public View onGetView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(activity);
                row.setText(adapter.getItem(position));
                row.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return row;
            }
        });
        final DataLoader loader = new DataLoader(activity, ptr);
        loader.setAdapter(adapter);
        final List<String> requests = new ArrayList<>();
        loader.setDataSource(new DataLoader.DataSource() {
            @Override
            public void onDataPrepare(boolean isDrawDown) {
                requests.add((isDrawDown ? "refresh@" : "more@") + loader.getPageIndex());
            }
        });
        ShadowLooper.idleMainLooper();

        // Dragging down 300 pixels from near the top starts a refresh and requests page 1.
        drag(ptr, 50, 350);
        assertEquals("[refresh@1]", requests.toString());
        assertTrue(ptr.isRefreshing());
        // Three rows out of a total of five, and passing isRefresh marks this as the refresh
        // answer, which ends the refreshing state.
        loader.loadData(new ArrayList<>(Arrays.asList("a", "b", "c")), 5, loader.isRefresh());
        assertFalse(ptr.isRefreshing());
        ShadowLooper.idleMainLooper();

        // Dragging up 300 pixels asks for the next page, page 2.
        drag(ptr, 300, 0);
        assertEquals("[refresh@1, more@2]", requests.toString());
        // This is not a refresh, so d and e are appended after a, b and c.
        loader.loadData(Arrays.asList("d", "e"), 5, loader.isRefresh());
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), adapter.getModels());
        ShadowLooper.idleMainLooper();

        drag(ptr, 300, 0);
        assertEquals("all 5 loaded: no more pages", 2, requests.size());
        // A pull down still works after the last page and resets the page index to 1.
        drag(ptr, 50, 350);
        assertEquals("refresh@1", requests.get(2));
        // The refresh result replaces all five rows with the single new one.
        loader.loadData(new ArrayList<>(Arrays.asList("x")), 1, loader.isRefresh());
        assertEquals(Arrays.asList("x"), adapter.getModels());
    }
}
