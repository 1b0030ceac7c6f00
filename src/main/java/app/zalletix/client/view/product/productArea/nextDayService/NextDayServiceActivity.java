/*
 * Lists next-day-delivery goods page by page for a chosen delivery region, with in-row cart
 * controls handled by SpeedinessGoodsView. Every load goes through getData, which records in
 * isDown whether it is a first-page load and asks NextDayServicePresenter for pageIndex. The
 * presenter replies through loadDataCommon or loadDataError, which read isDown and total to decide
 * how to update the list. A fresh first page loads on pull-down, after a region is picked in
 * NextDayServiceAddressActivity, and on resume after setRefresh(true).
 */
package app.zalletix.client.view.product.productArea.nextDayService;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15860.presenter.productList.brand.NextDayServicePresenter;
import app.zalletix.a15860.view.product.productArea.speedinesss.SpeedinessGoodsView;
import app.zalletix.a15860.view.productList.GoodsFooterLayout;
import app.zalletix.a15860.view.productList.IBaseView;
import app.zalletix.client.view.product.productSearch.NextDayServicesSearchActivity;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 次日达商品：配送区域（regionCode，点地址栏在 NextDayServiceAddressActivity 里选）内的商品，分页列出，
 * 行内加减购物车；从商品详情回来时（setRefresh(true)）重新加载第一页
 */
public class NextDayServiceActivity extends BaseActivity implements IBaseView<NextDayServiceBean>, View.OnClickListener {
    private static final int PAGE_SIZE = 20;
    /**
     * Request code that matches the region picker's result in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 100;
    /**
     * Category filter JSON, sent unchanged with every goods request.
     */
    private static final String ALL_CATEGORY = "{\"CategoryInfo\":[{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}";
    private PullToRefreshRecyclerView refreshView;
    private TextView addressTv;
    private View emptyView;
    private SpeedinessGoodsView goodsView;
    private NextDayServicePresenter presenter;
    /**
     * Starts empty, so requests carry no region until the user picks one.
     */
    private String regionCode = "";//配送区域号
    private int pageIndex = 1;
    /**
     * Total item count from the latest response. Pull-up compares it with the number of items the
     * loaded pages cover.
     */
    private int total;
    /**
     * True when the latest request is a first-page load. loadDataCommon uses it to replace the
     * list instead of adding to it, and to decide whether to show the empty view.
     */
    private boolean isDown = true;
    /**
     * Set from outside through setRefresh; onResume uses it once and clears it.
     */
    private boolean refresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_speediness, 0);
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.speediness_title_tv)).setText("次日达");
        findViewById(R.id.speediness_back_ib).setOnClickListener(this);
        findViewById(R.id.speediness_search_tv).setOnClickListener(this);
        addressTv = (TextView) findViewById(R.id.speediness_address_tv);
        addressTv.setVisibility(View.VISIBLE);
        addressTv.setText("选择配送区域");
        addressTv.setOnClickListener(this);
        emptyView = findViewById(R.id.speediness_empty_tv);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.speediness_rcy);
        refreshView.setFooterLayout(new GoodsFooterLayout(this));
        goodsView = new SpeedinessGoodsView(this, null, refreshView.getRefreshableView(), "2",
                (ImageView) findViewById(R.id.speediness_cart_iv));
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> view) {
                pageIndex = 1;
                getData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> view) {
                // Example: with total 45 and page 2 loaded, 40 < 45, so page 3 is requested. After
                // page 3, 60 is not below 45, so the pull just ends.
                if (pageIndex * PAGE_SIZE < total) {
                    pageIndex++;
                    getData(false);
                } else {
                    // No request is made here, so the indicator has to be stopped directly.
                    refreshView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new NextDayServicePresenter(this, this);
        getData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag first means each setRefresh(true) causes one reload. The resume that
        // follows the first create does nothing, because the flag starts false.
        if (refresh) {
            refresh = false;
            pageIndex = 1;
            getData(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: any returned data with a non-empty region code is
        // applied.
        if (requestCode == REQUEST_ADDRESS && data != null
                && !StringUtils2.isEmpty(data.getStringExtra(NextDayServiceAddressActivity.REGION_CODE))) {
            regionCode = data.getStringExtra(NextDayServiceAddressActivity.REGION_CODE);
            // The goods view is given the new region code as its source flag before the reload.
            goodsView.setSourceFlag(regionCode);
            pageIndex = 1;
            getData(true);
        }
    }

    private void getData(boolean down) {
        isDown = down;
        // The page number and page size are sent as strings. The region code is whatever was last
        // picked, or empty.
        presenter.requestNextDayService("" + pageIndex, "" + PAGE_SIZE, "0", "0", ALL_CATEGORY, "", regionCode);
    }

    @Override
    public void loadDataCommon(NextDayServiceBean data) {
        // The indicator is stopped first, so it also ends when the data is null.
        refreshView.onRefreshComplete();
        if (data == null) {
            return;
        }
        total = data.getTotal();
        // The address bar keeps "选择配送区域" until a response carries a non-empty region name.
        if (!StringUtils2.isEmpty(data.getNextDayRegionName())) {
            addressTv.setText(data.getNextDayCityName() + data.getNextDayRegionName());
        }
        List<TakeAwayGoodsBean> items = data.getItemList();
        if (items != null) {
            goodsView.updateGoods(items, isDown, PAGE_SIZE);
        }
        // The empty hint shows only when a first-page load returns no items. A later page, even an
        // empty one, hides it.
        emptyView.setVisibility(isDown && (items == null || items.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadDataError(Throwable error, int requestTag) {
        refreshView.onRefreshComplete();
        // A failed load-more rolls pageIndex back, so the next pull-up asks for the same page
        // again. A failed first-page load stays on page 1.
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
                Intent intent = new Intent(this, NextDayServicesSearchActivity.class);
                // The search screen gets the current region code, which may still be empty.
                intent.putExtra("regionCode", regionCode);
                startActivity(intent, false);
                break;
            case R.id.speediness_address_tv:
                startActivityForResult(new Intent(this, NextDayServiceAddressActivity.class), REQUEST_ADDRESS, false);
                break;
        }
    }
}
