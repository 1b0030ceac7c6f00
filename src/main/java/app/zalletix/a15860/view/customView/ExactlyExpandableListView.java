/*
 * An ExpandableListView that measures to the combined height of all its rows instead of a bounded
 * scrolling height.
 */
package app.zalletix.a15860.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.dodola.rocoo.Hack;

/**
 * 不可滚动的 可展开的ListView
 */

public class ExactlyExpandableListView extends ExpandableListView {
    public ExactlyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    public ExactlyExpandableListView(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits; with
        // AT_MOST, the list measures every row and takes their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
