/*
 * Lays out three fixed-size tags in a TagFlowLayout exactly 100px wide, then checks how they wrap
 * and which position a tap reports.
 */
package app.zalletix.a15860.view.productList;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    @Test
    public void tagsWrapToTheNextLineWhenTheRowIsFullAndATapNamesItsPosition() {
        Context context = RuntimeEnvironment.getApplication();
        TagFlowLayout layout = new TagFlowLayout(context);
        layout.setAdapter(new TagAdapter<String>(Arrays.asList("龙井", "红茶", "核桃")) {
            @Override
            public View getView(TagFlowLayout parent, int position, String tag) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(tag);
                // Each tag is 40 by 20 px with no margins, so the row arithmetic below works out
                // exactly.
                tv.setLayoutParams(new ViewGroup.MarginLayoutParams(40, 20));
                return tv;
            }
        });
        // A one-element array lets the anonymous listener record the position; -1 means no tap
        // arrived.
        final int[] tapped = {-1};
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tapped[0] = position;
                return true;
            }
        });
        // Width is exact at 100 and height is unspecified, so the layout takes the height its rows
        // need.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());

        // Two 40px tags fit a 100px row; the third starts the second row.
        assertEquals(40, layout.getMeasuredHeight());
        // The second tag starts at 40, right after the first; the third would end at 120, past
        // 100, so it moves to x 0 on a row starting at 20, which gives two rows and a height of
        // 40.
        assertEquals(40, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(20, layout.getChildAt(2).getTop());
        layout.getChildAt(2).performClick();
        // The listener receives the adapter position of the tapped tag, 2 for the third.
        assertEquals(2, tapped[0]);
    }
}
