/*
 * A RecyclerView that tracks its current adapter as a BaseRecyclerAdapter and lays out vertically
 * once data arrives. The vertical LinearLayoutManager is built in the constructors but attached
 * only on the first setData, which then passes the list to the tracked adapter.
 */
package app.zalletix.client.view.homepage.customadapter.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewEx extends RecyclerView {
    private BaseRecyclerAdapter myAdapter;
    private LinearLayoutManager layoutManager;
    private List<? extends BaseDataBean> baseBeans = new ArrayList<>();

    public RecyclerViewEx(Context context) {
        super(context);
        init(context);
    }

    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Created but not attached; until setData runs, the view has no layout manager of this
        // kind.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }


    /**
     * myAdapter is assigned through setAdapter, so this call fails with a null adapter unless a
     * BaseRecyclerAdapter has been set first.
     */
    public void setData(List<? extends BaseDataBean> list) {
        // Set again on every call; the same manager instance is attached each time.
        setLayoutManager(layoutManager);
        myAdapter.setData(list);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Any adapter that is not a BaseRecyclerAdapter, including null, leaves myAdapter null
        // while still being attached.
        myAdapter = adapter instanceof BaseRecyclerAdapter ? (BaseRecyclerAdapter) adapter : null;
        super.setAdapter(adapter);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return myAdapter;
    }
}
