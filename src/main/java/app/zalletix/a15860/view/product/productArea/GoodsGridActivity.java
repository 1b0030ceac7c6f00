/*
 * Base for paged two-column goods grids. A subclass supplies the title, the page request and the
 * list field name, and may replace the adapter. loadPage sends a request; its handler records the
 * page and total, toggles the cart, replaces items for page 1 or appends later pages, and shows
 * the empty view when nothing is loaded. Pulling down reloads page 1, and pulling up loads the
 * next page only while loaded pages cover fewer than total items. pageIndex changes only when a
 * response arrives.
 */
package app.zalletix.a15860.view.product.productArea;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.client.view.product.GoodsRcyAdapter;
import app.zalletix.client.view.widgets.ShoppingCarView;
import app.zalletix.a15860.view.productList.GoodsFooterLayout;
import app.zalletix.a15860.view.productList.GoodsRcyDevideDecoration;
import app.zalletix.a15860.view.productList.WrapAdapter;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 商品网格页（分类、供应商专区）：两列商品，下拉刷新第一页，上拉加载下一页（还有未加载的商品时）；
 * 子类给出标题和请求，服务器回的 listKey 列表、total、isShowShoppingCart 在这里显示
 */
public abstract class GoodsGridActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Items per page, used both in requests and in deciding whether more pages remain.
     */
    protected static final int PAGE_SIZE = 20;
    protected GoodsRcyAdapter adapter;
    /**
     * Last page loaded successfully, starting at 1; it is updated in the response handler, not
     * when the request is sent.
     */
    protected int pageIndex = 1;
    /**
     * Item count reported by the last response; 0 until the first one arrives, so a pull-up before
     * then loads nothing.
     */
    private int total;
    private WrapAdapter<GoodsRcyAdapter> wrapAdapter;
    private PullToRefreshRecyclerView refreshView;
    private View emptyView;
    private ShoppingCarView shoppingCarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_goods_grid, 0);
    }

    /**
     * 页面标题
     */
    protected abstract String getPageTitle();

    /**
     * 请求第 pageIndex 页
     */
    protected abstract void requestPage(int pageIndex, ResponseHandler handler);

    /**
     * 回应里商品列表的字段名
     */
    protected abstract String getListKey();

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.goods_grid_title_tv)).setText(getPageTitle());
        findViewById(R.id.goods_grid_back_ib).setOnClickListener(this);
        emptyView = findViewById(R.id.goods_grid_empty_tv);
        shoppingCarView = (ShoppingCarView) findViewById(R.id.goods_grid_cart_view);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.goods_grid_rcy);
        refreshView.setFooterLayout(new GoodsFooterLayout(this));
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GoodsRcyDevideDecoration(this, R.drawable.recycle_devide_line, false));
        adapter = createAdapter();
        // The RecyclerView shows the wrapper, so data changes are announced on it rather than on
        // the inner adapter.
        wrapAdapter = new WrapAdapter<>(adapter);
        wrapAdapter.adjustSpanSize(recyclerView);
        adapter.addWrapAdapter(wrapAdapter);
        recyclerView.setAdapter(wrapAdapter);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> view) {
                loadPage(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> view) {
                // E.g. with total 45: after page 2, 2*20=40 < 45, so page 3 loads; after page 3,
                // 60 >= 45, so the pull just ends.
                if (pageIndex * PAGE_SIZE < total) {
                    loadPage(pageIndex + 1);
                } else {
                    // Even with nothing left to load, the pull indicator must still be stopped.
                    refreshView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Default adapter for store 0 and goods type 5; SupplierZoneActivity overrides it.
     */
    protected GoodsRcyAdapter createAdapter() {
        GoodsRcyAdapter goodsAdapter = new GoodsRcyAdapter(this, 0);
        goodsAdapter.setGoodsType(5);
        return goodsAdapter;
    }

    @Override
    public void initData() {
        super.initData();
        loadPage(1);
    }

    protected void loadPage(final int page) {
        requestPage(page, new ResponseHandler(this, false, false) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                pageIndex = page;
                total = response.getInt("total");
                // The cart shows only when the field is the string "1"; any other or absent value
                // hides it, and each page response can change this.
                boolean showCart = "1".equals(response.optField("isShowShoppingCart"));
                adapter.setShowShoppingCart(showCart);
                shoppingCarView.setVisibility(showCart ? View.VISIBLE : View.GONE);
                if (showCart) {
                    shoppingCarView.getShopingCar(GoodsGridActivity.this);
                }
                List<GoodsBean> goods = new JsonHelper<GoodsBean>().parseList(response.getString(getListKey()), GoodsBean.class);
                // Page 1 replaces the items, so a pull-down refresh does not duplicate them; later
                // pages append.
                if (page == 1) {
                    adapter.clearData();
                }
                adapter.addData(goods);
                wrapAdapter.notifyDataSetChanged();
                // Counted after adding, so the empty view shows only when no items are loaded at
                // all.
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                refreshView.onRefreshComplete();
            }

            @Override
            public void onFailure(int errorType) {
                // On failure pageIndex and the items stay as they were, so the next pull asks for
                // the same page again.
                refreshView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goods_grid_back_ib) {
            finishAnimation();
        }
    }
}
