/*
 * Shows the home feed as a paged list with pull-to-refresh, drawing the cached page first and then
 * fetching fresh data. initData requests unread coupons and reads the cache; when online,
 * doRefreshFirst schedules one doRefresh 500 ms later. doRefresh asks the presenter which home
 * applies, and isNewHome then loads either paged custom data or nearby stores. Presenter answers
 * come back through requestCallback, requestSuccess and the two requestError methods. Those paths
 * share isPullRefresh, hasNext, pageIndex and total, which decide whether a page replaces or
 * extends the list and when the footer appears.
 */
package app.zalletix.client.view.homepage;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.a15860.presenter.homepage.HomeDataPresenter;
import app.zalletix.a15860.presenter.homepage.LocationPresenter;
import app.zalletix.a15860.presenter.homepage.MainContract;
import app.zalletix.a15860.presenter.homepage.MainDataContract;
import app.zalletix.a15860.presenter.homepage.MainPresenter;
import app.zalletix.client.utils.AppCache;
import app.zalletix.a15860.view.coupon.NewCouponActivity;
import app.zalletix.a15860.view.coupon.VoucherDetailNewActivity;
import app.zalletix.a15860.view.customView.GetCouponDialog;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.client.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.client.view.homepage.customadapter.presenter.CustomDataPresenter;
import app.zalletix.client.view.homepage.customadapter.view.CustomLoadMoreView;
import app.zalletix.client.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.handler.DelayHandler;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.LazyFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends LazyFragment implements MainContract.View, MainDataContract, CustomDataCallback {
    /**
     * Argument key under which newInstance stores the template id that onCreate reads back.
     */
    public static final String TEMPLATEID = "TEMPLATEID";
    /**
     * Template id from the arguments. It keys the cached page in AppCache and is sent with every
     * custom-data request.
     */
    private String mTemplateid;
    @Bind(R.id.main_ex)
    PullToRefreshRecycleViewEx mRecy;
    @Bind(R.id.main_layout)
    WelreVioSwipeRefreshLayout main;
    @Bind(R.id.floating_top_action_btn)
    ImageView floatingTopActionBtn;
    private HomeDataPresenter mMainDataPresenter;
    /**
     * pageIndex counts from 1. Load-more increments it, a failed load-more steps it back, and
     * doRefresh resets it to 1.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Lets doRefreshFirst schedule its delayed automatic refresh only once; requestError() also
     * clears it.
     */
    private boolean firstLoadingData = true;
    /**
     * Raw cached JSON for this template, parsed by onNetNotAvailable.
     */
    private String cacheNewHome;
    private CustomDataPresenter customDataManager;
    /**
     * Set by the first refresh response that reaches requestCallback. Until then, load-more ends
     * at once and every pull reloads.
     */
    private boolean isFirstRequestSuccess = false;
    /**
     * True for a refresh and false for load-more. It decides whether a response replaces the list
     * and is cached, and whether an error steps pageIndex back.
     */
    private boolean isPullRefresh = true;//是否刷新数据
    /**
     * False once a page comes back empty or the list reaches total; load-more then stops and the
     * footer is shown.
     */
    private boolean hasNext = true;
    /**
     * Set together with isFirstRequestSuccess, so onRefresh may read it whenever that flag is
     * true.
     */
    private Date lastRequestSuccessDate;
    /**
     * Minutes during which a repeated pull only closes the spinner. For example, 5 gives a window
     * of 300000 ms.
     */
    private int homeRefreshMin;
    /**
     * Footer shown after the last page. addFootView inflates it once and reuses it; onRefresh
     * hides it.
     */
    private View foot;
    private MainPresenter mPresenter;
    private double longitude;
    private double latitude;
    private String distance;
    private BaseRecyclerAdapter adapter;
    /**
     * Item count reported by the server or the cache. Load-more stops once the list holds this
     * many items.
     */
    private int total;
    /**
     * Running sum of vertical scroll deltas, compared with the screen height to show the top
     * button.
     */
    private int totalDy;
    /**
     * Delayed messages close the refresh spinner: what 1 means success, 2 means failure, and 3
     * means success plus a redraw of every item.
     */
    DelayHandler unLeakHandler;
    /**
     * Only 1 takes the custom-data path; load-more does nothing while this is 0.
     */
    private int isNewHome;

    /**
     * The only path shown that sets arguments, so onCreate can read the template id.
     */
    public static MainFragment newInstance(String templateId) {
        Bundle args = new Bundle();
        args.putString(TEMPLATEID, templateId);
        MainFragment mainFragment = new MainFragment();
        mainFragment.setArguments(args);
        return mainFragment;

    }

    /**
     * Empty list handed to the adapter in initView; responses later replace or extend the
     * adapter's data.
     */
    private List<? extends BaseDataBean> baseBeans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getId();
        // getArguments() is null when the fragment was built without newInstance. The exception is
        // caught and mTemplateid stays null.
        try {
            mTemplateid = getArguments().getString(TEMPLATEID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMainDataPresenter = new HomeDataPresenter(getActivity());
        mMainDataPresenter.setDataCallback(this);
        // Starts from the app's stored customer coordinates until the cache or a location callback
        // overwrites them.
        longitude = App.getContext().customerLng;
        latitude = App.getContext().customerLat;
        homeRefreshMin = AppCache.getHomeRefreshMin(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_VOUCHERS");
        filter.addAction("ACTION_REFRESH_CUSTOMER_HOME");
        filter.addAction("ACTION_REFRESH_FAVOR_NUM");
        filter.addAction("ACTION_IM_REINIT");
        filter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(filter);
        mPresenter = new MainPresenter(this);
        unLeakHandler = new DelayHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // ButterKnife.unbind nulls main in onDestroyView, so a message that arrives late
                // is dropped instead of touching a view that is gone.
                if (main == null) {
                    return false;
                }
                switch (msg.what) {
                    case 1:
                        main.finishRefresh(true);
                        break;
                    case 2:
                        main.finishRefresh(false);
                        break;
                    case 3:
                        main.finishRefresh(true);
                        // Redraws positions 0 to size-1, which is the whole current list.
                        adapter.notifyItemRangeChanged(0, adapter.getData().size());
                        break;
                }
                return false;
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getId();
        // Created before the layout because onNetNotAvailable and requestCallback use it.
        customDataManager = new CustomDataPresenter(getActivity(), this);
        return super.onCreateView(inflater, container, R.layout.fragment_main_new, false, true);
    }

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_main_new;
    }

    @Override
    public void initView() {
        // Binds first so that mRecy, main and floatingTopActionBtn are set before anything below
        // uses them.
        ButterKnife.bind(this, view);
        super.initView();
        mRecy.setHasFixedSize(true);//重要!!!
        adapter = new BaseRecyclerAdapter(baseBeans, getContext());
        mRecy.setMyAdapter(adapter);
        adapter.setPageType(0);
        CustomLoadMoreView b1 = new CustomLoadMoreView();
        adapter.setLoadMoreView(b1);
        // Checks run in order: offline marks the load as failed; before any refresh success, with
        // no next page, or with total reached, loading ends. For example, with total 25 and 20
        // items loaded, pageIndex goes from 2 to 3 and page 3 is requested.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(isNewHome!=0){
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        adapter.loadMoreFail();
                    } else if (!isFirstRequestSuccess) {//如果第一次请求失败
                        adapter.loadMoreEnd();
                    } else if (!hasNext) {//如果没有下一页
                        adapter.loadMoreEnd();
                    } else if (adapter.getData().size() >= total) {
                        adapter.loadMoreEnd();
                    } else {
                        isPullRefresh = false;
                        pageIndex++;
                        getMainData();
                    }
                }
            }
        }, mRecy);
        main.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                if (foot != null) {
                    foot.setVisibility(View.GONE);
                }
                // The refresh is throttled only on the new home. With homeRefreshMin 5 and a last
                // success 2 minutes ago, 120000 < 300000, so nothing is requested: the footer is
                // restored if the list is complete, and the spinner closes after 1 s.
                if (isFirstRequestSuccess && isNewHome ==1) {
                    Date currentDate = new Date();
                    long lastRequestTimeMillis = lastRequestSuccessDate.getTime();
                    long delayTime = currentDate.getTime() - lastRequestTimeMillis;
                    if (delayTime < 60 * 1000 * homeRefreshMin) {
                        if (!hasNext&& adapter.getData().size()>0) {
                            addFootView();
                        }
                        unLeakHandler.sendEmptyMessageDelayed(1,1000);
                    } else {
                        //进行刷新操作
                        doRefresh();
                    }
                } else {
                    doRefresh();
                }


            }
        });
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Upward scrolls give negative dy and lower the sum. For example, on a 1920 px
                // screen the button appears past 1920 px down and hides again on the way back.
                totalDy = totalDy + dy;
                if (totalDy > DensityUtils.getScreenHeight(getActivity())) {
                    floatingTopActionBtn.setVisibility(View.VISIBLE);
                } else {
                    floatingTopActionBtn.setVisibility(View.GONE);
                }
            }
        });
        mRecy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch while isPullRefresh is set. It stays true
                // from a refresh until the response or an error clears it.
                return isPullRefresh;//刷新时拦截触摸事件
            }
        });
    }

    /**
     * The footer is added only when total exceeds 6 and the adapter has no footer yet, so repeated
     * calls don't stack it. loadMoreEnd(true) runs in every case and hides the load-more view.
     * Tapping the footer broadcasts ACTION_TO_GOODS_FRAGMENT.
     */
    public void addFootView() {//加载完全部之后添加到底部
        if (total > 6) {
            if (foot == null) {
                foot = LayoutInflater.from(getActivity()).inflate(R.layout.layout_foot_newhome, null);
                foot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("ACTION_TO_GOODS_FRAGMENT");
                        getActivity().sendBroadcast(intent);
                    }
                });
            } else {
                foot.setVisibility(View.VISIBLE);
            }
            if (adapter.getFooterLayoutCount() == 0) {
                adapter.addFooterView(foot);
            }
        }
        adapter.loadMoreEnd(true);
    }

    private void doRefresh() {
        // Starts a new location fix. Its callback updates the coordinates that later requests
        // send.
        initLocation();
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showNetworkError(getActivity());
            stopLoading();
        } else {
            // Marks the request as a refresh of page 1 before getHomeData. Touches stay blocked
            // until a response or an error clears the flag.
            isPullRefresh = true;
            pageIndex =1;
            getHomeData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        initLocation();
        // Coupon request keyed by the session customer id as a string. The answer arrives in
        // showNoReadCouponListData.
        mPresenter.getNoReadCouponList(AppSession.session.getCustomerId() + "");
        doGetCache();

    }

    private void initLocation() {
        LocationPresenter.create(getActivity()).setCallBackAndLocate(new LocationPresenter.OnLocationCallBack() {
            @Override
            public void locationData(double Lng, double Lat) {
                latitude = Lat;
                longitude = Lng;
            }
        });
    }

    private void doGetCache() {
        cacheNewHome = AppCache.getCachedNewHome(mTemplateid);

        String location = AppCache.getCachedLocation();
        if (!StringUtils2.isEmpty(location)) {
            // The cached location is "latitude,longitude". For example, "31.2,121.5" gives
            // latitude 31.2 and longitude 121.5.
            longitude = NumberUtils.toDouble(location.split(",")[1]);
            latitude = NumberUtils.toDouble(location.split(",")[0]);
        }
        // Offline, only the cached page is drawn. Online, doRefreshFirst draws the cache and then
        // schedules a refresh.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showNetworkError(getActivity());
            stopLoading();
            onNetNotAvailable();
        } else {
            doRefreshFirst();
        }
    }

    private void doRefreshFirst() {
        onNetNotAvailable();
        if (firstLoadingData) {
            firstLoadingData = false;
            // Posts on the calling thread's looper, so the refresh runs 500 ms after the cached
            // page has been parsed.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.info("开始自动刷新");
                    doRefresh();
                }
            }, 500);
        }
    }

    /**
     * Draws the cache whether or not the network is up. Its "Result" key holds a JSON string
     * containing distance, total and homeDataList. A missing "Result" yields "", which makes the
     * JSONObject constructor throw. The exception is printed and the cache is skipped.
     */
    private void onNetNotAvailable() {
        if (!StringUtils2.isEmpty(cacheNewHome)) {
            try {
                String Result = new JSONObject(cacheNewHome).optString("Result");
                JSONObject object = new JSONObject(Result);
                distance = object.optString("distance");
                App.getContext().distance = distance;
                total = object.optInt("total");
                String homeDataList = object.optString("homeDataList");
                customDataManager.parseModules(homeDataList, "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    private void getHomeData() {
        // Runs only when a session exists; the answer comes back through isNewHome.
        if (AppSession.session!=null){
            mMainDataPresenter.loadIsNewHome(AppSession.session.getCustomerId());
        }
    }


    private void getMainData() {
        String appVersion = getString(R.string.APP_VERSION);
        mMainDataPresenter.loadCustomizedData(AppSession.session.getCustomerId(), mTemplateid, longitude, latitude, appVersion, pageIndex, pageSize);
    }

    private void getOldMainData() {
        // Empties the current list before requesting nearby stores.
        adapter.getData().clear();
        mMainDataPresenter.loadNearbyStores(AppSession.session.getCustomerId(), AppSession.session.getGuideBean().getBusinessId(), AppSession.session.getGuideBean().getGuiderId(), longitude, latitude);
    }

    @Override
    public void isNewHome(int isNewHome) {
        this.isNewHome = isNewHome;
        if (isNewHome == 1) {
            getMainData();
        } else {
            getOldMainData();
        }
    }

    @Override
    public void requestCallback(ApiResponse apiResponse, int pageType) {
        // Closes the spinner at once on every response, unlike the errors, which close it after 1
        // s.
        main.finishRefresh(true);
        // Only refresh responses are cached and timestamped. Load-more pages leave the cache and
        // lastRequestSuccessDate unchanged.
        if (isPullRefresh) {
            if (pageType == 1) {
                AppCache.cacheNewHome(apiResponse.getJson().toString(), mTemplateid);
            }
            isFirstRequestSuccess = true;
            lastRequestSuccessDate = new Date();
        }
        try {
            total = apiResponse.getInt("total");
            distance = apiResponse.getString("distance");
            App.getContext().distance = distance;
            // -1 shows store modules and then requests the home template for the same page. 0
            // replaces total with localItemsTotal and ends the refresh state. 1 parses
            // homeDataList through customDataManager, with the adapter's cache flag set. A
            // JSONException skips everything after it, including loadMoreComplete.
            switch (pageType) {
                case -1:
                    mRecy.getAdapter().setData(customDataManager.buildStoreModules(apiResponse));
                    mMainDataPresenter.loadHomeTemplate(AppSession.session.getCustomerId(), AppSession.session.getGuideBean().getBusinessId(), AppSession.session.getGuideBean().getGuiderId(), pageIndex, pageSize);
                    break;
                case 0:
                    total = apiResponse.getInt("localItemsTotal");
                    mRecy.getAdapter().setData(customDataManager.buildContentModules(apiResponse));
                    isPullRefresh = false;
                    break;
                case 1:
                    String homeDataList = apiResponse.getString("homeDataList");
                    adapter.setCache(true);
                    customDataManager.parseModules(homeDataList, "0");
                    break;
            }
            adapter.loadMoreComplete();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(ApiResponse apiResponse) {
        // A failed load-more steps pageIndex back, so the next attempt asks for the same page
        // again; page 3 failing returns it to 2. Clearing isPullRefresh releases touches, and
        // message 2 closes the spinner after 1 s.
        if (!isPullRefresh) {
            adapter.loadMoreFail();
            pageIndex--;
        }
        isPullRefresh = false;
        unLeakHandler.sendEmptyMessageDelayed(2,1000);
    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void onDestroyView() {
        getId();
        super.onDestroyView();
        // Nulls the bound views, which the handler callback checks before use.
        ButterKnife.unbind(this);
        if (adapter != null) {
            // Stops the adapter's timer when the views are destroyed.
            adapter.clearTimer();
        }
    }

    @OnClick({R.id.floating_top_action_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floating_top_action_btn:
                RecyclerView.State s = new RecyclerView.State();

                // Scrolls to the top through both the layout manager and the RecyclerView. The
                // scroll listener updates the button's visibility again as the list moves.
                mRecy.getLayoutManager().smoothScrollToPosition(mRecy, s, 0);
                mRecy.smoothScrollToPosition(0);
                floatingTopActionBtn.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void requestSuccess(List<BaseDataBean> baseBeans) {
        // A refresh clears the list, scrolls to the top and leaves refresh mode before the new
        // page is applied.
        if (isPullRefresh) {//刷新
            hasNext = true;
            mRecy.getAdapter().getData().clear();
            mRecy.smoothScrollToPosition(0);
            isPullRefresh = false;
        }
        //如果没有加载到数据 就没有下一页
        hasNext = !(baseBeans.size() == 0);
        mRecy.setVisibility(View.VISIBLE);
        // Page 1 replaces the data and later pages append. For example, with total 12 and pageSize
        // 10, page 1 gives 10 items and calls loadMoreComplete. Page 2 gives 2 items, the size
        // reaches 12 == total, and addFootView shows the footer because 12 > 6.
        if (pageIndex == 1) {
            mRecy.getAdapter().setNewData(baseBeans);
        } else {
            mRecy.getAdapter().addData(baseBeans);
        }
        if (mRecy.getAdapter().getData().size() == total) {
            hasNext = false;
        }
        if (hasNext) {
            adapter.loadMoreComplete();
        } else {
            addFootView();
        }
    }

    /**
     * Used when the parsed data is empty. Unlike the load-more error, it never steps pageIndex
     * back, and it also stops the automatic first refresh from being scheduled later.
     */
    @Override
    public void requestError() {
        LogUtil.error("解析数据为空");
        Log.e(TAG, "解析数据为空: ");
        firstLoadingData = false;
        isPullRefresh = false;
        unLeakHandler.sendEmptyMessageDelayed(2,1000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public BaseActivity getAppContext() {
        // Assumes the host activity extends BaseActivity; any other host throws
        // ClassCastException.
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void showNoReadCouponListData(NoReadCouponBean data) {
        LogUtil.error(String.valueOf(data));
        // The dialog opens only when the coupon list is non-empty. Tapping a coupon opens its
        // detail page, with the numeric string fields converted by NumberUtils.toInt. The dialog's
        // more action opens the full coupon list.
        if (data != null && !CollectionUtils.isEmpty(data.getCouponList())) {
            GetCouponDialog getCouponDialog = new GetCouponDialog();
            getCouponDialog.show(getActivity(), data);
            getCouponDialog.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NoReadCouponBean.NoReadCoupon noReadCoupon = (NoReadCouponBean.NoReadCoupon) adapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("CouponType", NumberUtils.toInt(noReadCoupon.getCouponType()));
                    intent.putExtra("recordId", noReadCoupon.getRecordId());
                    intent.putExtra("couponCode", noReadCoupon.getCouponCode());
                    intent.putExtra("useCouponTerminal", NumberUtils.toInt(noReadCoupon.getUseCouponTerminal()));
                    intent.putExtra("isHistoryCoupon", false);
                    intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                    startActivity(intent);
                }
            });
            getCouponDialog.setOnOkClickListener(new GetCouponDialog.OnOkClickListener() {
                @Override
                public void toMoreClick(View v) {
                    startActivity(new Intent(getActivity(), NewCouponActivity.class));
                }
            });
        }
    }
}
