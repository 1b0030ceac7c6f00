/*
 * Wraps another RecyclerView adapter so the list shows fixed header views first, the wrapped
 * adapter's rows in the middle, and fixed footer views last. Every position is split using the
 * current header count and the inner item count. getItemViewType gives each header and footer its
 * own negative type, and onCreateViewHolder turns that type back into a list index. All other
 * positions go to the wrapped adapter, shifted down by the header count. adjustSpanSize reads the
 * layout manager when it is called, so it has to run after the RecyclerView has its
 * GridLayoutManager.
 */
package app.zalletix.a15860.view.productList;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给 RecyclerView 的适配器加头部和尾部：头部在前、被包的适配器的行居中、尾部在后；
 * 网格布局下头尾各占一整行（adjustSpanSize）
 */
public class WrapAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each header gets TYPE_HEADER minus its index and each footer gets TYPE_FOOTER minus its
     * index, so header 2 is -1002 and footer 0 is -2000. onCreateViewHolder relies on header types
     * staying above -2000.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    private final T adapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    public WrapAdapter(T adapter) {
        this.adapter = adapter;
    }

    /**
     * A full refresh is issued because every later position shifts by one.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    /**
     * 网格布局时，头部和尾部占满一行
     */
    public void adjustSpanSize(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 2 headers, 10 inner items and 3 spans, positions 0, 1 and 12
                    // onward take 3 spans, and positions 2 to 11 take 1.
                    return isHeaderOrFooter(position) ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    private boolean isHeaderOrFooter(int position) {
        // Footers start at header count plus inner count, read live on each call, so a change in
        // the inner adapter's size moves the boundary.
        return position < headerViews.size() || position >= headerViews.size() + adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + adapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerViews.size();
        if (position < headers) {
            return TYPE_HEADER - position;
        }
        // Index within the wrapped adapter; past its end, whatever remains is the footer index.
        int inner = position - headers;
        if (inner < adapter.getItemCount()) {
            return adapter.getItemViewType(inner);
        }
        return TYPE_FOOTER - (inner - adapter.getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types run from -1000 down to -1999, so a type in that band maps back to header
        // index -1000 minus type, for example -1002 to header 2.
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new FixedViewHolder(detach(headerViews.get(TYPE_HEADER - viewType)));
        }
        if (viewType <= TYPE_FOOTER) {
            return new FixedViewHolder(detach(footerViews.get(TYPE_FOOTER - viewType)));
        }
        // Any other type came from the wrapped adapter and is created by it.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders carry ready-made views and need no binding; inner rows are
        // bound at their position minus the header count.
        if (!(holder instanceof FixedViewHolder)) {
            adapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    private static View detach(View view) {
        // A view can have only one parent, so it is removed from any earlier parent before a new
        // holder takes it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Holder for header and footer views; its class alone tells onBindViewHolder to skip binding.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
