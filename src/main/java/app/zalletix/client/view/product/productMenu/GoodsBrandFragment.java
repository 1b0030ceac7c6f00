/*
 * Shows brand classes as a four-column grid: a fixed header links to the full brand list, then
 * each class adds a full-width title row followed by its brand cells. initView wires the adapter,
 * paging, span sizes, pull-to-refresh and clicks. initData fetches page indexPage, and pauseData
 * flattens the response on an io thread, then replaces or extends displayList on the main thread.
 * The load-more listener, the refresh listener and the response handler share the paging state
 * (indexPage, totalSize, total). indexPage must be set before initData runs, because the request
 * reads it.
 */
package app.zalletix.client.view.product.productMenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productList.GoodsBrandEntity;
import app.zalletix.a15860.model.javabean.productList.GoodsBrandResponse;
import app.zalletix.client.view.homepage.customadapter.view.CustomLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import app.zalletix.a15860.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.a15860.view.product.productArea.brand.GoodsBrandAllActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @类名称 品牌详细
 */
public class GoodsBrandFragment extends BaseFragment {

    @Bind(R.id.base_recycle_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    WelreVioSwipeRefreshLayout refreshLayout;

    private GoodsBrandAdapter mAdapter;
    /**
     * One-based page to request. It is reset to 1 on refresh, raised before a load-more request
     * and lowered again if that request fails.
     */
    private int indexPage = 1;
    private int pageSize = 6;
    /**
     * Number of brand classes received so far across pages. It is compared with total to decide
     * whether more pages remain.
     */
    private int totalSize;
    /**
     * Total reported by the most recent parsed response.
     */
    private int total;
    /**
     * Copied from the latest response and passed to the adapter before each display update.
     */
    private boolean isShowBrandName;
    private View headerView;

    /**
     * The adapter holds this same list. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<GoodsBrandEntity> displayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, R.layout.activity_base_recycleview, false, false);
    }

    @Override
    public void initView() {
        // The header has to exist before addHeaderView below, and initHeaderView only inflates it.
        ButterKnife.bind(this, view);
        initHeaderView();

        mAdapter = new GoodsBrandAdapter(displayList);
        mAdapter.openLoadAnimation();
        recyclerView.setHasFixedSize(true);
        // Four spans per row. The span lookup below gives brand cells one span each, so four
        // brands fit per row, and gives class titles and any type not listed there the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        LoadMoreView loadMoreView = new CustomLoadMoreView();
        mAdapter.addHeaderView(headerView);
        mAdapter.setLoadMoreView(loadMoreView);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging stops once the received class count reaches the reported total. For
                // example, with total 10, a first page of 6 classes gives 6 < 10, so page 2 is
                // requested; 4 more classes give 10 ≥ 10, so the list ends.
                if (totalSize >= total) {
                    mAdapter.loadMoreEnd();
                } else {
                    indexPage++;
                    initData();
                }
            }
        }, recyclerView);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                switch (type) {
                    case GoodsBrandAdapter.TYPE_HEADER:
                        return 4;

                    case GoodsBrandAdapter.TYPE_DATA:
                        return 1;

                    default:
                        return 4;

                }
            }
        });

        refreshLayout.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so the next successful response clears displayList
                // instead of appending to it.
                indexPage = 1;
                initData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the data list, so getItem returns an entity rather than the
                // added header view.
                GoodsBrandEntity entity = (GoodsBrandEntity) adapter.getItem(position);

                // Class title rows ignore clicks.
                if (entity.getItemType() != GoodsBrandAdapter.TYPE_DATA) {
                    return;
                }

                // A "more" cell opens the full list for its brand class. A normal cell opens that
                // brand's page, with the brand id and the current store id parsed to ints by
                // NumberUtils.toInt.
                if (entity.isMore()) {
                    Intent intent = new Intent(getActivity(), GoodsBrandAllActivity.class);
                    intent.putExtra("BrandClassId", entity.getBrandClassId());
                    intent.putExtra("BrandName", entity.getBrandClassName());
                    startActivity(intent, false);
                } else {
                    Intent intent = new Intent(getActivity(), BrandPrefectureRcyActivity.class);
                    intent.putExtra("isBrand", "brand");
                    intent.putExtra("CURRENT_BRAND_ID", NumberUtils.toInt(entity.getBrandId()));
                    intent.putExtra("CURRENT_BRAND_STOREID", NumberUtils.toInt(AppSession.session.getGuideBean().getStoreId()));
                    startActivity(intent, false);
                }

            }
        });
    }

    private void initHeaderView() {
        // Inflated with no parent. Its click target opens the full brand list without a class id,
        // unlike the per-class "more" cell.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_goods_category, null);
        headerView.findViewById(R.id.fragment_goods_new_all_brand_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GoodsBrandAllActivity.class), false);
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initData() {
        super.initData();

        // On success the result is parsed and handed to pauseData before the refresh spinner and
        // the loading state are ended.
        ResponseHandler responseHandler = new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                GoodsBrandResponse goodsBrandResponse = new JsonHelper<GoodsBrandResponse>().fromJson(response.getResult(), GoodsBrandResponse.class);
                pauseData(goodsBrandResponse);
                refreshLayout.finishRefresh(true);
                stopLoading();
            }

            @Override
            public void onFailure(int errorCode) {
                refreshLayout.finishRefresh(false);
                // A failed load-more rolls indexPage back so the next attempt asks for the same
                // page again. A failed first page only stops the refresh.
                if (indexPage > 1) {
                    indexPage--;
                    mAdapter.loadMoreFail();
                }
            }
        };

        // Customer id, page and size are sent as strings. The value of indexPage at call time
        // decides which page is fetched.
        EasySupportApi.getInstance().getBrandClassList("" + AppSession.session.getCustomerId(), "" + indexPage, "" + pageSize, responseHandler);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void pauseData(final GoodsBrandResponse response) {

        // A null parse result leaves the list, total and the load-more state unchanged.
        if (response == null) {
            return;
        }

        // total is set on the calling thread. totalSize and isShowBrandName are written inside the
        // io-thread block and read back on the main thread.
        total = response.getTotal();
        final List<GoodsBrandEntity> brandList = new ArrayList<GoodsBrandEntity>();
        Observable.create(new Observable.OnSubscribe<List<GoodsBrandEntity>>() {
            @Override
            public void call(Subscriber<? super List<GoodsBrandEntity>> subscriber) {
                isShowBrandName = response.getIsShowBrandName();
                // Page 1 resets the count and later pages add to it. For example, pages of 6 and
                // then 4 classes give 10.
                if (indexPage == 1) {
                    totalSize = response.getBrandClassList().size();
                } else {
                    totalSize = totalSize + response.getBrandClassList().size();
                }

                for (GoodsBrandResponse.GoodsBrandTagBean brandTagBean : response.getBrandClassList()) {
                    String className = brandTagBean.getBrandClassName();
                    String classId = brandTagBean.getBrandClassId();
                    boolean showMore = brandTagBean.getIsShowMore();
                    // A class with no brands adds no rows, not even a title, but its class still
                    // counts toward totalSize above.
                    if (brandTagBean.getBrandList().size() > 0) {
                        GoodsBrandEntity entity = null;
                        //title
                        entity = new GoodsBrandEntity();
                        entity.setItemType(GoodsBrandAdapter.TYPE_HEADER);
                        entity.setBrandClassName(className);
                        brandList.add(entity);

                        //data
                        for (GoodsBrandEntity goodsBrandEntity : brandTagBean.getBrandList()) {
                            // Server entities are added as they are, so their own item type
                            // decides whether the adapter and grid treat them as cells.
                            entity = goodsBrandEntity;
                            brandList.add(entity);
                        }

                        //more
                        if (showMore) {
                            // When showMore is set, the class's last brand is swapped for a "more"
                            // cell carrying the class id and name, so the cell count stays the
                            // same. For example, 8 brands become 7 brands plus "more".
                            brandList.remove(brandList.size() - 1);
                            entity = new GoodsBrandEntity();
                            entity.setMore(true);
                            entity.setBrandClassName(className);
                            entity.setBrandClassId(classId);
                            brandList.add(entity);
                        }
                    }
                }
                subscriber.onNext(brandList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GoodsBrandEntity>>() {
                    @Override
                    public void call(List<GoodsBrandEntity> brandEntities) {
                        // The flag is applied before notifyDataSetChanged so that rebound cells
                        // use the new value.
                        mAdapter.setShowBrandName(isShowBrandName);
                        if (brandEntities != null) {
                            // indexPage is read here, on the main thread: page 1 replaces the list
                            // and later pages append to it.
                            if (indexPage == 1) {
                                displayList.clear();
                            }
                            displayList.addAll(brandEntities);
                            mAdapter.notifyDataSetChanged();
                        }
                        // loadMoreEnd shows the end-of-list state. loadMoreComplete lets the next
                        // scroll to the bottom request another page.
                        if (totalSize >= total) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                });

    }

    private void setEmptyView() {
        recyclerView.setVisibility(View.GONE);
        (findViewById(R.id.goods_category_empty_bt)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.goods_category_empty_tv)).setText("暂无品牌");
    }

}
