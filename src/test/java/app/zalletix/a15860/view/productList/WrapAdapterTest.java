/*
 * Wraps a three-row adapter with one header and one footer on a two-column grid, then checks the
 * item count, the view types, how positions map to the inner adapter and the span sizes.
 */
package app.zalletix.a15860.view.productList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WrapAdapterTest {

    /** Three rows of the wrapped adapter, bound with their own positions. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The anonymous subclass is empty because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    @Test
    public void headersComeFirstAndFootersLastEachTakingAWholeGridRow() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        GridLayoutManager grid = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(grid);
        WrapAdapter<Rows> wrap = new WrapAdapter<>(new Rows());
        View header = new View(context);
        View footer = new View(context);
        wrap.addHeaderView(header);
        wrap.addFooterView(footer);
        // adjustSpanSize runs after both views are added, and the span checks below read the
        // lookup it leaves on the grid.
        wrap.adjustSpanSize(recyclerView);

        // Three wrapped rows plus one header and one footer give 5 positions: 0 is the header, 1
        // to 3 are the rows and 4 is the footer.
        assertEquals(5, wrap.getItemCount());
        assertSame(header, wrap.onCreateViewHolder(recyclerView, wrap.getItemViewType(0)).itemView);
        assertSame(footer, wrap.onCreateViewHolder(recyclerView, wrap.getItemViewType(4)).itemView);
        RecyclerView.ViewHolder second = wrap.onCreateViewHolder(recyclerView, wrap.getItemViewType(2));
        // Wrapped position 2 binds as the inner adapter's position 1, because the one header is
        // subtracted first.
        wrap.onBindViewHolder(second, 2);
        assertEquals("row 1", ((TextView) second.itemView).getText().toString());

        // Header and footer span both columns; the wrapped rows one each.
        GridLayoutManager.SpanSizeLookup spans = spanSizeLookup(grid);
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        // Position 3, the last wrapped row, still takes a single column, so only the footer at 4
        // spans both.
        assertEquals(1, spans.getSpanSize(3));
        assertEquals(2, spans.getSpanSize(4));
    }

    /**
     * The lookup is read through GridLayoutManager's private field by reflection, so the test
     * depends on that field name, and a missing field fails as an AssertionError.
     */
    private static GridLayoutManager.SpanSizeLookup spanSizeLookup(GridLayoutManager grid) {
        try {
            java.lang.reflect.Field field = GridLayoutManager.class.getDeclaredField("mSpanSizeLookup");
            field.setAccessible(true);
            return (GridLayoutManager.SpanSizeLookup) field.get(grid);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
