/*
 * Shows a paged two-column grid of goods for the logged-in customer, filtered by a two-level
 * category popup and a five-way sort popup in an expandable tab bar. initView builds the grid,
 * header and both popups; initData then either fetches the category tree and the first goods page,
 * or, when offline, replays the last cached pair of responses. onDataPrepare turns the popup
 * selections, or the remembered ids when nothing was picked, into request parameters and saves
 * them in an app-wide map that getSelect reads back on the next creation. Each response fills its
 * own widget and sets a loaded flag, and the pair is cached only once both flags are set.
 */
package app.zalletix.client.view.product.productMenu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.client.model.javabean.login.GuideBean;
import app.zalletix.client.view.BannerAdapter;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.product.GoodsRcyAdapter;
import app.zalletix.client.view.product.productSearch.ProSearchActivity;
import app.zalletix.a15860.view.productList.GoodsFooterLayout;
import app.zalletix.a15860.view.productList.GoodsRcyDevideDecoration;
import app.zalletix.a15860.view.productList.WrapAdapter;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.androidframe.customView.expandtabview.DefaultExpandPopWindow;
import com.sylarix.androidframe.customView.expandtabview.ExpandTabView;
import com.sylarix.androidframe.customView.expandtabview.GoodsTypeModel;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class GoodsFragment extends BaseFragment implements View.OnClickListener,ExpandTabView.IRefreshCallBack{
    /**
     * Log tag used by every LogUtil call in this class.
     */
    private static final String TAG = "GoodsRcyFragment";

    /**
     * Set in onPause and cleared in onResume, so a favourites broadcast can tell whether this page
     * is hidden.
     */
    private boolean isPause = false;
    /** 记录选中的商品分类信息*/
    public int selectPosition = -1;
    /**
     * Remembered category ids. onDataPrepare falls back to them when the popup has no usable
     * selection, and resets both to 0 when no parent category applies.
     */
    public int selectParentId = 0;
    public int selectChildId = 0;
    public String selectTypeName = "";
    /**
     * Set by the main-refresh broadcast so the next onDataPrepare ignores the popup's current
     * selection once, then cleared there.
     */
    public boolean isRefreshMain = false;

    private ExpandTabView expandTabView;
    private DefaultExpandPopWindow categaryPopWindow;
    private DefaultExpandPopWindow orderPopWindow;

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private GoodsRcyAdapter mAdapter;
    private GridLayoutManager gridLayoutManager;
    private WrapAdapter mWrapAdapter;
    ImageView mScrollTopIv;

    private View headView;
    private BannerViewPager bannerVp;
    private BannerAdapter bannerAdapter;
    private RelativeLayout bannerRl;
    private CirclePageIndicator circlePageIndicator;
    private LayoutInflater inflaters;
    private ToggleButton orderTab;
    /**数据加载完成标志*/
    private boolean isGoodsLoad = false;
    /**
     * Each flag is set when its response arrives. onRefresh needs at least one set, and
     * cacheGoodsFragment needs both.
     */
    private boolean isGoodsTypeLoad = false;
    /**
     * True while an initial or full reload is in progress; onRefresh does nothing until a goods or
     * type response clears it.
     */
    private boolean isFirstLoading = true;

    /**
     * Last raw goods and category responses, kept so cacheGoodsFragment can store them together.
     */
    private JSONObject goods = null;
    private JSONObject goodsType = null;
    private HashMap<String,String> selectedGoods = null;
    /**
     * 1-based page number sent with the goods request. It is reset to 1 on every refresh.
     */
    private int indexPage = 1;
    /**
     * Used only in the pull-up check against total; the request itself sends just indexPage.
     */
    private int pageSize = 20;
    /**
     * Total item count from the last goods response, used for the pull-up check and to decide when
     * the end-of-list footer shows.
     */
    private int total;
    /** 默认排序 最受收藏 销量优先 价格由高到低 价格由低到高*/
    private int[] orders = { 0, 1, 2, 3, 4 };

    /**底部提示*/
    private View emptyV;
    /**
     * Empty-state and end-of-list views. Both live in rootLayout, which is inflated once and added
     * as the adapter footer.
     */
    private View footerV;
    /**
     * Header height from the last load, subtracted from the screen height to size the empty view.
     */
    private int height;
    private View rootLayout;
    /** 根视图第一次加载*/
    private boolean isRootFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment must receive the filter before super.onCreateView so it can deliver
        // these two actions to onReceiveBroadCast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_FAVOR_NUM");
        intentFilter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(intentFilter);
        return super.onCreateView(inflater, container, R.layout.fragment_goods, false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        StatService.onPageStart(getActivity(), "商品列表");
    }
    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        StatService.onPageEnd(getActivity(), "商品列表");
    }
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        String action = intent.getAction();
        // Assumes the host activity is MainActivity; any other host makes this cast throw.
        int currentTab = ((MainActivity)getActivity()).getCurrentTab();
        // A favourites change reloads the list only when the goods tab (index 1) is not showing or
        // this fragment is paused. The condition reduces to currentTab != 1 || isPause.
        if ("ACTION_REFRESH_FAVOR_NUM".equals(action) && (currentTab != 1
                || currentTab == 1 && isPause)) {
            onDataPrepare(true);
        } else if (intent.getAction().equals("ACTION_REFRESH_MAINACTIVITY")) {
            // A main refresh clears every category choice and sets the sort back to index 0. It
            // then reloads the category tree and the first page, and isRefreshMain makes
            // onDataPrepare skip the popup selection.
            isRefreshMain = true;
            selectPosition = -1;
            selectParentId = 0;
            selectChildId = 0;
            orderPopWindow.getFirstMenuAdapter().setSelectedId(0);
            orderTab.setText("默认排序");
            LogUtil.error(TAG, "GetBrandItemList onReceiveBroadCast3 selectPosition=" + selectPosition);
            getGoodsType();
            onDataPrepare(true);
        }
    }


    @Override
    public void initView() {
        super.initView();
        // Selection must be restored before the popups are built, because
        // initCategaryExpandTabView uses selectTypeName as the tab title.
        getSelect();
        findViewById(R.id.title_search_btn).setOnClickListener(this);
        //RecyclerView
        initRecyclerView();
        //添加头视图
        initHeadView();
        //TOP
        expandTabView = (ExpandTabView) findViewById(R.id.fragment_goods_etv);
        // Both popups must exist before initData runs, because onDataPrepare reads their adapters
        // without null checks.
        initCategaryExpandTabView();
        initOrderExpandTabView();
        expandTabView.windowTouchIntercepte();
    }

    private void initRecyclerView() {
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView)findViewById(R.id.pull_to_refresh_recycler_view);
        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(getContext()));

        // Two columns. The same manager is handed to the scroll-to-top helper and used by
        // bindEvent to jump to position 0.
        gridLayoutManager = new GridLayoutManager(getContext(),2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        mPullToRefreshRecyclerView.setScrollingWhileRefreshingEnabled(false);
        recyclerView.addItemDecoration(new GoodsRcyDevideDecoration(getActivity(), R.drawable.recycle_devide_line, false));

        mAdapter = new GoodsRcyAdapter(getContext(),0);
        mAdapter.setGoodsType(5);

        // The goods adapter is wrapped so that the footer added in initEmptyView can sit after the
        // items. The inner adapter keeps a reference back to the wrapper.
        mWrapAdapter = new WrapAdapter(mAdapter);
        mWrapAdapter.adjustSpanSize(recyclerView);
        mAdapter.addWrapAdapter(mWrapAdapter);
        recyclerView.setAdapter(mWrapAdapter);

        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.debug(TAG,"GetBrandItemList onPullUpToRefresh 下拉刷新");
                // Pull-down behaves like a first load and fetches page 1 again, replacing the
                // adapter contents.
                isFirstLoading = true;
                indexPage = 1;
                onDataPrepare(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Another page is requested only while the rows already covered are fewer than
                // total. With pageSize 20 and total 45, pages 2 and 3 load (20 < 45, 40 < 45),
                // then 60 < 45 stops.
                if (indexPage * pageSize < total) {
                    indexPage ++;
                    onDataPrepare(false);
                }
                // Called on every pull-up, so the loading footer closes even when there is no
                // further page.
                mPullToRefreshRecyclerView.onRefreshComplete();
                LogUtil.debug(TAG,"GetBrandItemList onPullUpToRefresh 上拉加载"+ "indexPage=" + indexPage +";total="+total );
            }
        });
        mScrollTopIv = (ImageView) findViewById(R.id.scroll_top_iv);
        PageNavigator.bindRecyclerScrollTop(recyclerView,mScrollTopIv,gridLayoutManager);
        bindEvent();
    }

    /**点击图标回到首部*/
    private void bindEvent() {
        // throttleFirst keeps only the first tap in each one-second window, so rapid taps scroll
        // to the top once.
        RxView.clicks(mScrollTopIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                gridLayoutManager.scrollToPosition(0);
                mScrollTopIv.setVisibility(View.GONE);
            }
        });
    }

    private void initHeadView() {
        inflaters = LayoutInflater.from(getActivity());
        // Banner header holding a pager with a circle indicator. It starts with an empty banner
        // list, and loadGoods later sets the list and shows or hides the container.
        headView = inflaters.inflate(R.layout.head_goods, null);
        //设置轮播图
        bannerVp = (BannerViewPager)headView.findViewById(R.id.head_goods_fragment_banner_bvp);
        circlePageIndicator = (CirclePageIndicator)headView.findViewById(R.id.head_goods_fragment_indicator);
        ArrayList<BaseModel> banners = new ArrayList<>();
        bannerAdapter = new BannerAdapter(getActivity(), banners);
        bannerVp.setAdapter(bannerAdapter);
        circlePageIndicator.setViewPager(bannerVp);
        bannerRl = (RelativeLayout)headView.findViewById(R.id.head_goods_fragment_banner_rl);
    }

    @Override
    public void initData() {
        super.initData();
        // Offline: report the error, stop the spinner and fill both widgets from the local cache.
        // Online: request the categories and the first page together.
        if (!NetworkUtils.isNetworkAvailable(getActivity())){
            ToastUtils.showNetworkError(getActivity());
            stopLoading();
            getCache();
        } else {
            isFirstLoading = true;
            LogUtil.error(TAG,"GetBrandItemList initData4 selectPosition=" + selectPosition);
            getGoodsType();
            onDataPrepare(true);
        }

    }

    /**
     * Builds the goods request from the popup state. isRefresh chooses between replacing the list
     * from page 1 and appending the page already set in indexPage.
     */
    protected void onDataPrepare(final boolean isRefresh) {
        startLoading();
        height = 0;
        if (isRefresh) {
            indexPage = 1;
        }
        // The selected items come from the category popup adapters and may be null before anything
        // has been chosen.
        GoodsTypeModel curFirstMenu = (GoodsTypeModel)categaryPopWindow.getFirstMenuAdapter().getSelectedItem();
        GoodsTypeModel.SubGoodsTypeModel curSecondMenu = (GoodsTypeModel.SubGoodsTypeModel)categaryPopWindow.getSecondMenuAdapter().getSelectedItem();
        if (isRefreshMain) {
            isRefreshMain = false;
            curFirstMenu = null;
            curSecondMenu = null;
        }

        boolean isItemOnClick = categaryPopWindow.getFirstMenuAdapter().getIsItemOnClick();
        String oneTypeId = "";
        String num = "";
        String typeName = "";
        String childTypeId = "";

        // A first-level item is used when its id is positive or the user has just clicked it, so
        // an explicit click on an id-0 entry still counts. Otherwise the remembered parent id is
        // sent. Ids must be numeric strings, or parseInt throws.
        if ((curFirstMenu != null && Integer.parseInt(curFirstMenu.getId()) > 0) || (curFirstMenu != null && isItemOnClick)) {
            oneTypeId = curFirstMenu.getId();
            selectParentId = Integer.parseInt(oneTypeId);
            typeName = curFirstMenu.getName();
        } else {
            oneTypeId = "" + selectParentId;
        }
        // A second-level item is used when its id is 0 or more. Otherwise the remembered child id
        // is sent.
        if (curSecondMenu != null && Integer.parseInt(curSecondMenu.getId()) >= 0) {
            childTypeId = curSecondMenu.getId();
            selectChildId = Integer.parseInt(childTypeId);
            num = curSecondMenu.getName();
        } else {
            childTypeId = "" + selectChildId;
        }
        // The title is the second-level name, unless that is empty or 全部 ("all"); then the
        // first-level name is used.
        if ("全部".equals(num) || StringUtils.isEmpty(num)) {
            selectTypeName = typeName;
        } else {
            selectTypeName = num;
        }
        // With no parent category the position and child are reset to 0.
        if (selectParentId == 0) {
            selectPosition = 0;
            selectChildId = 0;
        }

        // The selection is saved app-wide under four fixed keys. getSelect reads exactly these
        // keys, so they must stay in step.
        App.getContext().selectedGoods.clear();
        if (selectedGoods == null) {
            selectedGoods = new HashMap<>();
        }
        selectedGoods.clear();
        selectedGoods.put("GOODS_TYPE_SELECT_POSITION", "" + selectPosition);
        selectedGoods.put("GOODS_TYPE_SELECT_PARENTID", "" + selectParentId);
        selectedGoods.put("GOODS_TYPE_SELECT_CHILDID", "" + selectChildId);
        selectedGoods.put("GOODS_TYPE_SELECT_TYPENAME", selectTypeName);
        App.getContext().setSelectedGoods(selectedGoods);
        // A request with no parent category always sends child "0" as well.
        if ("0".equals(oneTypeId)) { childTypeId = "0"; }

        // The selected sort index picks from orders, whose five entries match the five sort
        // labels. Index 3, for example, sends orderBy 3 (price high to low).
        int orderBy = orders[orderPopWindow.getFirstMenuAdapter().getSelectedId()];
        // Treated as a search unless both category ids are "0".
        boolean isSearch = "0".equals(oneTypeId) && "0".equals(childTypeId) ? false : true;
        // A request is sent only for a logged-in session with a guide bean, which supplies the
        // business id.
        if (AppSession.isLogin()) {
            GuideBean guideBean = AppSession.session.getGuideBean();
            isGoodsLoad = false;
            final boolean searchFlag = isSearch;
            ResponseHandler handler = new ResponseHandler(this) {
                @Override
                public void onApiResponse(ApiResponse response) throws JSONException {
                    // The total is stored before loadGoods so that initEmptyView compares against
                    // the new count.
                    total = response.getTotal();
                    if(1 == response.getInt("isShowShoppingCart")){
                    }
                    mAdapter.setShowShoppingCart(true);
                    isGoodsLoad = true;
                    mPullToRefreshRecyclerView.onRefreshComplete();
                    loadGoods(response.getJson(), searchFlag, isRefresh);
                    isFirstLoading = false;
                    // Clearing the click flag means later refreshes fall back to the stored ids
                    // until the user clicks a first-level item again.
                    categaryPopWindow.getFirstMenuAdapter().setIsItemOnClick(false);
                }

                @Override
                public void onFailure(int error) {
                    // On failure the list is kept and the empty or footer state is recomputed with
                    // the last header height.
                    initEmptyView(height);
                    mPullToRefreshRecyclerView.onRefreshComplete();
                }

            };
            LogUtil.error(TAG, "GetBrandItemList indexPage=" + indexPage + ";isSearch=" + isSearch + "一级分类" + oneTypeId + "; 二级分类" + childTypeId + "; 排序" + orderBy);
            EasySupportApi.getInstance().getNewCustomerProductList("" + AppSession.session.getCustomerId(),
                    indexPage, oneTypeId, childTypeId,guideBean.getBusinessId(), orderBy, handler);
        }
    }

    private void loadGoods(JSONObject json, boolean isSearch, boolean isRefresh) {
        JsonHelper jh = new JsonHelper();
        try {
            goods = json;
            // Result is read as a string and parsed again, so it may arrive as a nested object or
            // as JSON text. The goods array is its items field.
            List<GoodsBean> list = jh.parseList(new JSONObject(json.getString("Result")).getString("items"), GoodsBean.class);
            ArrayList<BaseModel> banners = new ArrayList<>();
            isGoodsLoad = true;
            LogUtil.error("记录总数"+ list.size());
            // Header height is captured here for the empty-view size computed a few lines below.
            height = headView.getHeight();
            // A refresh replaces the rows and a page load appends them. The wrapper is notified
            // because it is the adapter attached to the RecyclerView.
            if (isRefresh) {
                mAdapter.clearData();
            }
            mAdapter.addData(list);
            mWrapAdapter.notifyDataSetChanged();
            initEmptyView(height);

            if (banners.size() > 0) {
                if (banners.size() == 1) {
                    circlePageIndicator.setVisibility(View.GONE);
                } else {
                    circlePageIndicator.setVisibility(View.VISIBLE);
                }
                bannerAdapter.setBanners(banners);
                bannerVp.setAdapter(bannerAdapter);
                bannerRl.setVisibility(View.VISIBLE);
            } else {
                bannerRl.setVisibility(View.GONE);
            }

            // Writes the cache only if the category response has also arrived.
            cacheGoodsFragment();
            categaryPopWindow.getFirstMenuAdapter().setIsItemOnClick(false);
        } catch (JSONException e) {
            mPullToRefreshRecyclerView.onRefreshComplete();
            initEmptyView(height);
            e.printStackTrace();
        }
    }

    /**
     * Fetches the category tree for the current customer and business. A failure is ignored, which
     * leaves isGoodsTypeLoad false.
     */
    private void getGoodsType() {
        if (AppSession.isLogin()) {
            isGoodsTypeLoad = false;
            ResponseHandler handler = new ResponseHandler(this) {
                @Override
                public void onApiResponse(ApiResponse response) {
                    isGoodsTypeLoad = true;
                    LogUtil.error(TAG, "GetBrandItemList getGoodsType2 selectPosition=" + selectPosition);
                    loadGoodsType(response.getJson());
                }

                @Override
                public void onFailure(int error) {
                }

            };
            EasySupportApi.getInstance().getCustomerProTypeList("" + AppSession.session.getCustomerId(),
                    AppSession.session.getGuideBean().getBusinessId(), handler);
        }
    }

    private void loadGoodsType(JSONObject json) {
        goodsType = json;
        JsonHelper jh = new JsonHelper();
        try {
            // The first-level categories are the oneTypes array inside Result. optString yields an
            // empty string when Result is absent, so parsing then throws and is caught below.
            List<GoodsTypeModel> gBeans = jh.parseList(new JSONObject(json.optString("Result")).getString("oneTypes"), GoodsTypeModel.class);

            categaryPopWindow.setFirstMenuItems(gBeans,selectTypeName);
            categaryPopWindow.getFirstMenuAdapter().notifyDataSetChanged();
            cacheGoodsFragment();

            LogUtil.error(TAG,"GetBrandItemList loadGoodsType1 selectPosition=" + selectPosition);
            // A remembered position of 0 or more re-highlights that first-level row; -1 means
            // nothing is remembered.
            if (selectPosition >= 0) {
                categaryPopWindow.getFirstMenuAdapter().setSelection(selectPosition);
            }
            // A type response also ends the first-load state, so onRefresh can work even if the
            // goods request failed.
            isFirstLoading = false;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void cacheGoodsFragment() {
        // Both responses must be present so the cache always holds a matching goods and category
        // pair, read back by getCache as indices 0 and 1.
        if(isGoodsLoad && isGoodsTypeLoad){
            CacheDatabase.getInstance(getActivity()).cacheGoodsFragment(goods,goodsType);
        }
    }

    /**
     * 记住选择菜单
     */
    public void getSelect() {
        // The map is empty or null until onDataPrepare has saved a selection. When present, all
        // four keys must exist and the three numeric ones must parse.
        selectedGoods = App.getContext().getSelectedGoods();
        if (selectedGoods != null && selectedGoods.size() > 0) {
            selectPosition = Integer.parseInt(selectedGoods.get("GOODS_TYPE_SELECT_POSITION"));
            selectParentId = Integer.parseInt(selectedGoods.get("GOODS_TYPE_SELECT_PARENTID"));
            selectChildId = Integer.parseInt(selectedGoods.get("GOODS_TYPE_SELECT_CHILDID"));
            selectTypeName = selectedGoods.get("GOODS_TYPE_SELECT_TYPENAME");
        } else {
            selectPosition = -1;
            selectParentId = 0;
            selectChildId = 0;
            selectTypeName="";
        }
    }

    /**
     * 处理分类TOP栏
     */
    private void initCategaryExpandTabView(){
        // The tab shows the remembered category name, or 全部分类 ("all categories") when none is
        // stored.
        String headerTitle = (!StringUtils.isEmpty(selectTypeName))?selectTypeName:"全部分类";
        ToggleButton categaryTab = expandTabView.newTab(R.layout.expandtab_toggle_button,headerTitle);
        categaryTab.setBackgroundResource(R.drawable.expand_tab_left_selector);

        categaryPopWindow = new DefaultExpandPopWindow(getActivity(),categaryTab){
            /**选择后回调的数据*/
            @Override
            public String onGetFirstMenuItemText(int firstPosition) {
                // Records the picked first-level row as selectPosition only when its id is above
                // 0, so picking row 0 keeps the previous position.
                int whichPosition = GoodsFragment.this.categaryPopWindow.getFirstMenuAdapter().getSelectedId();
                if (whichPosition > 0) {
                    GoodsFragment.this.selectPosition = whichPosition;
                }
                GoodsTypeModel category = (GoodsTypeModel)getFirstMenuAdapter().getItem(firstPosition);
                return category.getName();
            }
            @Override
            public String onGetSecondMenuItemText(int secondPosition) {
                GoodsTypeModel.SubGoodsTypeModel subCategary = (GoodsTypeModel.SubGoodsTypeModel) getSecondMenuAdapter().getItem(secondPosition);
                return subCategary.getName();
            }
            @Override
            public List getSecondMenuItems(Object firstMenuItem) {
                GoodsTypeModel category = (GoodsTypeModel) firstMenuItem;
                // Second-level rows are the sub types of the chosen first-level category.
                return category.getSubGoodsTypes();
            }
            @Override
            public void refresh() {
                // Closing the popup after a choice goes through onRefresh, which ignores the
                // choice while a first load is still running.
                GoodsFragment.this.onRefresh();
            }
        };
        categaryPopWindow.setSecondMenuEnable(true);
        categaryPopWindow.setContentBackgroundColor(getResources().getColor(R.color.over_lay_color));
        expandTabView.addTab(categaryTab, categaryPopWindow,true,this);
    }

    /**
     * 处理排序TOP栏
     */
    private void initOrderExpandTabView() {
        // The sort tab starts with an empty title. The main-refresh broadcast sets it to 默认排序
        // ("default order").
        orderTab = expandTabView.newTab(R.layout.expandtab_toggle_button, "");
        orderTab.setBackgroundResource(R.drawable.expand_tab_right_selector);
        orderPopWindow = new DefaultExpandPopWindow(getActivity(), orderTab) {
            @Override
            public String onGetFirstMenuItemText(int firstPosition) {
                return (String) getFirstMenuAdapter().getItem(firstPosition);
            }

            @Override
            public void refresh() {
                MobclickAgent.onEvent(GoodsFragment.this.getActivity(), "goodsSortEvent");
                GoodsFragment.this.onRefresh();
            }
        };
        orderPopWindow.setSecondMenuEnable(false);
        // Label order must match the orders array, because onDataPrepare indexes orders by the
        // selected row.
        List<String> items = Arrays.asList("默认排序","最受收藏","销量优先","价格由高到低","价格由低到高");
        orderPopWindow.setFirstMenuItems(items,"");
        orderPopWindow.setContentBackgroundColor(getResources().getColor(R.color.over_lay_color));
        expandTabView.addTab(orderTab, orderPopWindow,false,null);
    }

    /**页尾提示信息*/
    private void initEmptyView(int height) {
        // The footer layout is inflated once and its two child views are looked up once. Later
        // calls only resize and show or hide them.
        if( rootLayout == null) {
            rootLayout = inflaters.inflate(R.layout.brand_all_layout,null);
        }
        if(emptyV == null){
            emptyV = rootLayout.findViewById(R.id.bran_empty_in);
        }
        if(footerV == null){
            footerV = rootLayout.findViewById(R.id.brand_footer_in);
        }

        // The empty view fills the screen below the header. With a 1920 px screen and a 400 px
        // header it is 1520 px tall.
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.getScreenHeight(getContext()) - height);
        emptyV.setLayoutParams(layParams);
        emptyV.setBackgroundColor(Color.WHITE);

        ImageView ivEmptyImg = (ImageView) emptyV.findViewById(R.id.empty_view_iv);
        ivEmptyImg.setImageResource(R.drawable.empty_image_product_list);
        TextView tvEmpty = (TextView) emptyV.findViewById(R.id.empty_view_tv);
        tvEmpty.setText("暂无相关商品,先去别的地方逛逛吧~");
        tvEmpty.setTextSize(12);
        tvEmpty.setTextColor(getResources().getColor(R.color.light_text_color));

        TextView footerTv = (TextView)footerV.findViewById(R.id.none_data_tv);
        footerTv.setText(getString(R.string.loading_end));
        // isRootFirst makes sure the footer is added to the wrapper just once.
        if(isRootFirst){
            isRootFirst = false;
            mWrapAdapter.addFooterView(rootLayout);
        }
        // No items shows the empty view. Otherwise the end-of-list footer shows once the loaded
        // count reaches total, for example 45 of 45, and both views stay hidden while more pages
        // remain.
        if(mAdapter != null && mAdapter.getItemCount() == 0){
            footerV.setVisibility(View.GONE);
            emptyV.setVisibility(View.VISIBLE);

        } else {
            footerV.setVisibility(View.GONE);
            emptyV.setVisibility(View.GONE);
            if (mAdapter != null && mAdapter.getItemCount() >= total){
                footerV.setVisibility(View.VISIBLE);
                emptyV.setVisibility(View.GONE);
            }
        }
        mAdapter.notifyDataSetChanged();
        mWrapAdapter.notifyDataSetChanged();
    }

    private void getCache() {
        // Offline path: slot 0 holds the goods response, loaded as a page-1 refresh, and slot 1
        // holds the categories.
        SparseArray<JSONObject> cache = CacheDatabase.getInstance(App.getContext()).getGoodsFragment();
        if(cache != null){
            JSONObject goods = cache.get(0);
            JSONObject goodsType = cache.get(1);
            if(goods!=null){
                LogUtil.debug(TAG,"getCache:"+goods.toString());
                loadGoods(goods,false,true);
            }
            if(goodsType!=null){
                LogUtil.debug(TAG,"getCache:"+goodsType.toString());
                LogUtil.error(TAG,"GetBrandItemList getCache3 selectPosition=" + selectPosition);
                loadGoodsType(goodsType);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Ignored during a first load, and until at least one response has arrived, so popup
        // callbacks cannot start a reload before initial data exists.
        if (!isFirstLoading && (isGoodsLoad || isGoodsTypeLoad)) {
            onDataPrepare(true);
        }
    }
    @Override
    public void refreshData() {
        // Marks a first load so that onRefresh stays ignored until the new category response
        // clears the flag. Only the category tree is fetched again.
        isFirstLoading = true;
        LogUtil.debug(TAG,"GetBrandItemList onResult9 refreshData=" + selectPosition + ";isFirstLoading" + isFirstLoading);
        getGoodsType();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The search button opens ProSearchActivity and logs a goodsSearchEvent.
            case R.id.title_search_btn:
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");
                startActivity(new Intent(getActivity(),ProSearchActivity.class),false);
                break;
            default:
                break;
        }
    }
}
