/*
 * Pages through the speediness goods list 20 at a time, with pull-down refresh and pull-up
 * load-more, and hands each page to SpeedinessGoodsView, which renders the rows and the cart
 * controls. getData records in isDown whether the request is a refresh and then asks the
 * presenter. The reply arrives in loadDataCommon or loadDataError, which read isDown and pageIndex
 * to decide whether to replace or append and whether to roll back the page. The first city
 * delivery entry from a response is kept and passed on to the search screen.
 */
package app.zalletix.a15860.view.product.productArea.speedinesss;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15860.presenter.productList.brand.SpeedinessPresenter;
import app.zalletix.a15860.view.productList.GoodsFooterLayout;
import app.zalletix.a15860.view.productList.IBaseView;
import app.zalletix.client.view.product.productSearch.SpeedinessSearchActivity;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 闪电精品（门店快速配送商品）：分页列出商品，行内加减购物车；搜索框打开 SpeedinessSearchActivity
 */
public class SpeedinessActivity extends BaseActivity implements IBaseView<SpeedinessBean>, View.OnClickListener {
    /**
     * Sent as the page size, and used together with total to decide whether another page exists.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Category filter with all three levels set to 0; it has the same JSON shape that
     * GoodsCategoryLevelActivity builds from its extras.
     */
    private static final String ALL_CATEGORY = "{\"CategoryInfo\":[{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}";
    private PullToRefreshRecyclerView refreshView;
    private View emptyView;
    private SpeedinessGoodsView goodsView;
    private SpeedinessPresenter presenter;
    /**
     * Null until a response carrying a non-empty delivery list arrives; before that, the search
     * screen is opened with a null extra.
     */
    private SpeedinessBean.CityDelivery cityDelivery;
    /**
     * One-based: page 1 is the first page.
     */
    private int pageIndex = 1;
    /**
     * Total item count reported by the last response. It is 0 until a response arrives, so a
     * pull-up before the first reply only stops the spinner.
     */
    private int total;
    /**
     * True while the outstanding request is a refresh. The callbacks read it, so it must be set
     * before the request goes out.
     */
    private boolean isDown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_speediness, 0);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.speediness_title_tv)).setText("闪电精品");
        findViewById(R.id.speediness_back_ib).setOnClickListener(this);
        findViewById(R.id.speediness_search_tv).setOnClickListener(this);
        emptyView = findViewById(R.id.speediness_empty_tv);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.speediness_rcy);
        refreshView.setFooterLayout(new GoodsFooterLayout(this));
        goodsView = new SpeedinessGoodsView(this, null, refreshView.getRefreshableView(), "1",
                (ImageView) findViewById(R.id.speediness_cart_iv));
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> view) {
                pageIndex = 1;
                getData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> view) {
                // Example with total 45: on page 1, 20 < 45, so page 2 loads; on page 2, 40 < 45,
                // so page 3 loads; on page 3, 60 is not below 45, so the spinner simply stops.
                if (pageIndex * PAGE_SIZE < total) {
                    pageIndex++;
                    getData(false);
                } else {
                    refreshView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new SpeedinessPresenter(this, this);
        getData(true);
    }

    /**
     * The trailing filter arguments are fixed; only the page number changes between calls.
     */
    private void getData(boolean down) {
        isDown = down;
        presenter.loadSpeedinessList("" + pageIndex, "" + PAGE_SIZE, "0", "0", ALL_CATEGORY, "");
    }

    @Override
    public void loadDataCommon(SpeedinessBean data) {
        // The pull spinner is stopped first so that it ends even when the data is null.
        refreshView.onRefreshComplete();
        if (data == null) {
            return;
        }
        total = data.getTotal();
        if (data.getCityDeliveryList() != null && !data.getCityDeliveryList().isEmpty()) {
            cityDelivery = data.getCityDeliveryList().get(0);
            goodsView.setCityDelivery(cityDelivery);
        }
        List<TakeAwayGoodsBean> items = data.getItemList();
        if (items != null) {
            goodsView.updateGoods(items, isDown, PAGE_SIZE);
        }
        // The empty text shows only after a refresh returns no items; an empty later page leaves
        // the existing list visible.
        emptyView.setVisibility(isDown && (items == null || items.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadDataError(Throwable error, int requestTag) {
        refreshView.onRefreshComplete();
        // Undoes the increment made in onPullUpToRefresh, so the next pull-up asks for the same
        // page again. A failed refresh leaves pageIndex at 1.
        if (!isDown && pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void showProgress(int loadingPage) {
    }

    @Override
    public void hideProgress(int loadingPage) {
    }

    @Override
    public void toast(String msg, int requestTag) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.speediness_back_ib:
                finishAnimation();
                break;
            case R.id.speediness_search_tv:
                Intent intent = new Intent(this, SpeedinessSearchActivity.class);
                // This is null if no delivery info has been received yet.
                intent.putExtra("CityDelivery", cityDelivery);
                startActivity(intent, false);
                break;
        }
    }
}
