/*
 * Lists the customers enrolled in one offline activity, in pages. initData reads the activity id
 * and loads the first page. Pull-to-refresh sets mPageIndex back to 1, and load-more increments
 * it, and both then call getData. getData wraps the EasySupportApi callback in an RxJava
 * Observable. On the main thread, the subscriber either passes the list to setData or, on error,
 * rolls the page back. The mPageIndex, total and mAdapter fields are shared by these paths.
 */
package app.zalletix.client.view.offlineActivities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.offlineActivities.OffLineCustomBean;
import app.zalletix.client.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OfflineActivityEnrollListActivity extends RealBaseActivity {

    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.swipe_refresh)
    WelreVioSwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private OfflineEnrollAdapter mAdapter;

    /**
     * Pages start at 1, and page 1 tells setData to replace the list rather than append to it.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    private String mActivityId;
    /**
     * The total count reported by the latest response. setData compares it with the adapter's item
     * count to decide whether more pages exist.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_offline_enrolllist, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding here fills the @Bind fields before the lines below use them.
        ButterKnife.bind(this);

        recy.setHasFixedSize(true);
        recy.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText("已报名人员");
        refreshLayout.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes setData replace the current rows instead of appending
                // to them.
                mPageIndex = 1;
                getData();
            }
        });
        mAdapter = new OfflineEnrollAdapter(R.layout.item_enroll);

        recy.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; a failed page is rolled back, so the retry asks
                // for it again.
                mPageIndex++;
                getData();
            }
        }, recy);
    }

    private void getData() {

        Observable.create(new Observable.OnSubscribe<List<OffLineCustomBean>>() {
            @Override
            public void call(final Subscriber<? super List<OffLineCustomBean>> subscriber) {

                // The request reads mActivityId, mPageIndex and mPageSize at the time the
                // Observable is subscribed.
                EasySupportApi.getInstance().getBusinessActivityCustomerList(
                        "" + AppSession.session.getCustomerId(),
                        mActivityId, mPageIndex, mPageSize, new ResponseHandler(OfflineActivityEnrollListActivity.this, true, true) {
                            @Override
                            public void onFailure(int code) {
                                // The HTTP status code becomes the error message; the error
                                // consumer below ends the loading and does not show it.
                                subscriber.onError(new Exception(String.valueOf(code)));
                            }

                            @Override
                            public void onApiResponse(ApiResponse response) throws Exception {
                                List<OffLineCustomBean> list = new JsonHelper<OffLineCustomBean>().parseList(response.getString("customerList"), OffLineCustomBean.class);
                                // total is set before onNext, so setData compares against the
                                // count from this same response.
                                total = response.getTotal();
                                subscriber.onNext(list);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                subscriber.onError(new Exception(response.getMessage()));
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<OffLineCustomBean>>() {
                    @Override
                    public void call(List<OffLineCustomBean> offLineCustomBeen) {
                        setData(offLineCustomBeen);
                        stopLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only pages after the first are rolled back. A failed page 3 leaves
                        // mPageIndex at 2, while a failed refresh stays at 1.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                        // The error path does not know whether a refresh or a load-more started
                        // the request, so it ends both.
                        mAdapter.loadMoreFail();
                        refreshLayout.finishRefresh(false);
                        stopLoading();
                    }
                });

    }

    @Override
    public void initData() {
        super.initData();
        // This is read before getData because the request sends mActivityId.
        mActivityId = getIntent().getStringExtra("ActivityId");
        getData();
    }


    private void setData(List<OffLineCustomBean> list) {
        // Page 1, or an empty adapter, replaces the list, and any later page appends. Twenty rows
        // on page 2 after twenty on page 1 give 40.
        if (mAdapter.getItemCount() == 0 || mPageIndex == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }

        // With a total of 45 and pages of 20, page 2 leaves 40 rows, which is below 45, so
        // load-more stays on. Page 3 reaches 45, and loadMoreEnd stops further requests.
        if (mAdapter.getItemCount() < total) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        refreshLayout.finishRefresh(true);
    }


    @OnClick(R.id.ibt_back)
    public void onViewClicked() {
        finishAnimation();
    }
}
