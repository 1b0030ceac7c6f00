/*
 * A RecyclerView that configures itself in its constructors with a FastScrollManger, a shared view
 * pool and a BaseRecyclerAdapter over an initially empty list. Callers push data through setData,
 * which reaches whichever BaseRecyclerAdapter is held in myAdapter. A second adapter type,
 * TempSubbranchAdapter, can be attached in its place; getAdapter keeps returning the myAdapter
 * field either way.
 */
package app.zalletix.client.view.homepage.customadapter.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.zalletix.a15860.view.found.TempSubbranchAdapter;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshRecycleViewEx extends RecyclerView {


    /**
     * Points to this view itself once init runs, so every call made through it configures this
     * RecyclerView.
     */
    protected RecyclerView recyclerView;
    private BaseRecyclerAdapter myAdapter;
    private FastScrollManger layoutManager;
    private TempSubbranchAdapter tempSubbranchAdapter;

    /**
     * Empty placeholder list handed to the first adapter, so it starts with zero items.
     */
    private List<? extends BaseDataBean> baseBeans = new ArrayList<>();

    public PullToRefreshRecycleViewEx(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshRecycleViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        myAdapter = new BaseRecyclerAdapter(baseBeans, context);
        layoutManager = new FastScrollManger(context, LinearLayoutManager.VERTICAL, false);
        recyclerView = this;
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Only view type 300 gets a recycled-view cap of 20; other view types keep the pool's
        // default cap.
        pool.setMaxRecycledViews(300, 20);
        recyclerView.setRecycledViewPool(pool);
        recyclerView.setAdapter(myAdapter);
        // Tells the RecyclerView that adapter content changes do not alter its own size, letting
        // it skip a full re-measure.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(layoutManager);

    }


    /**
     * 为自己需要，设置新的adapter
     */
    public void setMyAdapter(BaseRecyclerAdapter myAdapter) {
        // Replacing the field as well as the attached adapter makes later setData and getAdapter
        // calls go to the new adapter.
        this.myAdapter = myAdapter;
        recyclerView.setAdapter(myAdapter);

    }

    /**
     * Always forwards to myAdapter, even while a TempSubbranchAdapter is the attached adapter.
     */
    public void setData(List<? extends BaseDataBean> list) {
        myAdapter.setData(list);
    }

    /**
     * Returns the myAdapter field rather than the attached adapter, so after
     * setTempSubbranchAdapter the two differ.
     */
    @Override
    public BaseRecyclerAdapter getAdapter() {
        return myAdapter;
    }

    public BaseRecyclerAdapter getNearAdapter() {
        return myAdapter;
    }

    public TempSubbranchAdapter getSuAdapter() {
        return tempSubbranchAdapter;
    }

    /**
     * Attaches the new adapter but leaves myAdapter untouched.
     */
    public void setTempSubbranchAdapter(TempSubbranchAdapter tempSubbranchAdapter) {
        this.tempSubbranchAdapter = tempSubbranchAdapter;
        this.setAdapter(tempSubbranchAdapter);
    }

    /**
     * Returns the manager created in init, typed as FastScrollManger so callers reach its
     * smoothScrollToPosition without a cast.
     */
    @Override
    public FastScrollManger getLayoutManager() {
        return layoutManager;
    }
}
