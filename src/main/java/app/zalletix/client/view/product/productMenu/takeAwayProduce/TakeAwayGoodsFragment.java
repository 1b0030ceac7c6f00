/*
 * Shows a store's take-away goods in a list, with a category tree beside it, a grid of
 * sub-categories above it and three sort buttons. initData asks the presenter for categories, and
 * onClassLoad then creates the shared TakeAwayConfigBean query, selects the first category and
 * issues the first list load. After that, category clicks, grid clicks and sort buttons each
 * rewrite that same query and call startLoading and getData(true), while onDataPrepare stamps the
 * paging fields onto it and hands it to the presenter. Results come back through
 * onTakeAwayListLoad. When the app bar fully collapses, the grid is hidden and a one-line summary
 * of the current level and sort is shown instead.
 */
package app.zalletix.client.view.product.productMenu.takeAwayProduce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15860.presenter.productList.TakeAwayPresenter;
import app.zalletix.client.view.product.productSearch.TakeAwayGoodsSearchActivity;
import app.zalletix.a15860.view.productList.DrawableCenterTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 外卖-点餐页
 */
public class TakeAwayGoodsFragment extends BaseAbsFragment<PullToRefreshListView> implements TakeAwayListView {

    /**
     * Created in onCreateView with this fragment as both arguments; it serves both the category
     * load and the goods list loads.
     */
    private TakeAwayPresenter                           presenter;
    @Bind(R.id.activity_take_away_goods_class_elv)
    ExpandableListView                                  goodsClassElv;
    private TakeAwayGoodsClassAdapter                   takeAwayGoodsClassAdapter;

    /**
     * Null until onClassLoad builds it; onDataPrepare skips loading and the sort buttons do nothing
     * while it is null, but the category handlers dereference it directly.
     */
    private TakeAwayConfigBean                          takeAwayConfigBean;

    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout                             collapsingToolbarLayout;
    @Bind(R.id.fragment_take_away_tab_ll)
    AppBarLayout                                        tabLl;
    @Bind(R.id.fragment_take_away_third_class_egv)
    GridView                                            thirdClassEgv;
    private TakeAwayThirdClassAdapter                   takeAwayThirdClassAdapter;

    @Bind(R.id.fragment_take_away_third_class_ll)
    LinearLayout                                        thirdClassLl;
    /**
     * Holds one selection flag per grid position and is shared with TakeAwayThirdClassAdapter.
     * After resetArray only the chosen position is true, and positions that were never written
     * read as false.
     */
    private SparseBooleanArray                          checkThirdArray = new SparseBooleanArray();

    @Bind(R.id.fragment_take_away_order_by_price_tv)
    DrawableCenterTextView                              orderByPriceTv;
    @Bind(R.id.fragment_take_away_order_by_default_tv)
    TextView                                            fragmentTakeAwayOrderByDefaultTv;
    @Bind(R.id.fragment_take_away_order_by_sales_tv)
    DrawableCenterTextView                              fragmentTakeAwayOrderBySalesTv;

    /**
     * Written by the app bar offset listener each time the bar moves.
     */
    private int                                         verticalOffset;
    private int                                         height;
    /**
     * These two labels make up the summary text that updateCurrentLevelTips builds as level, then
     * " - ", then the sort name.
     */
    private String currentSortName = "综合排序";
    private String currentCheckLevel = "全部";
    @Bind(R.id.current_check_level_tv)
    DrawableCenterTextView currentCheckLevelTv;

    /**
     * Built in initView from the goods list adapter and the session's store id.
     */
    private TakeAwayCartPresenter takeAwayBuyingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_take_away_goods, null);
        // The fields must be bound before the presenter and init() run, because the setup code in
        // this class dereferences them.
        ButterKnife.bind(this, view);
        presenter = new TakeAwayPresenter(this, this);
        init();
        return view;
    }

    @Override
    public void initView() {
        super.initView();

        takeAwayGoodsClassAdapter = new TakeAwayGoodsClassAdapter(getActivity());
        takeAwayGoodsClassAdapter.setOnClassSelectedListener(new TakeAwayGoodsClassAdapter.OnClassSelectedListener() {
            @Override
            public void onLoadFirstClassGoods(GoodsClassBean.FirstLevelList firstLevelListItem, String firstLevelId) {
                takeAwayConfigBean.createJsonItemCategoryId(firstLevelId, "0", "0");
                orderByDefault(null);

                showTab();
                startLoading();
                getData(true);
                // The grid shows this class's second-level list only when the tree has no third
                // level and the item has children; otherwise it is hidden.
                if (!takeAwayGoodsClassAdapter.isHasThirdLevel() && firstLevelListItem.getChildrenCount() > 0) {
                    thirdClassLl.setVisibility(View.VISIBLE);
                    takeAwayThirdClassAdapter.setFirstLevelId(firstLevelId);
                    // A null second-level id switches TakeAwayThirdClassAdapter to treating its
                    // items as SecondLevelList in both getView and onClick.
                    takeAwayThirdClassAdapter.setSecondLevelId(null);
                    initThirdAdapterBySecondLevelList(firstLevelListItem.getSecondLevelList());
                    // Selects cell 0, which is the prepended catch-all entry with id "0", matching
                    // the "0" just written into the query.
                    takeAwayThirdClassAdapter.resetArray(0);
                } else {
                    thirdClassLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadSecondClassGoods(String firstLevelId, String secondLevelId) {
                // Narrows the query to this second level with the third level set to "0" and hides
                // the grid; showThirdClass can show it again for this level.
                takeAwayConfigBean.createJsonItemCategoryId(firstLevelId, secondLevelId, "0");
                orderByDefault(null);
                showTab();
                // This is set after orderByDefault has already refreshed the summary, so the new
                // label shows up at the next updateCurrentLevelTips call, such as the one in
                // onDataPrepare.
                currentCheckLevel = "全部";
                startLoading();
                getData(true);
                thirdClassLl.setVisibility(View.GONE);
            }

            @Override
            public void showThirdClass(String firstLevelId, String secondLevelId, List<GoodsClassBean.ThirdLevelList> thirdLevelList) {
                // Stores both ids so that a later grid tap builds a full three-level query; an
                // empty or null list hides the grid instead.
                if(thirdLevelList != null && thirdLevelList.size() !=0){
                    thirdClassLl.setVisibility(View.VISIBLE);
                    takeAwayThirdClassAdapter.setFirstLevelId(firstLevelId);
                    takeAwayThirdClassAdapter.setSecondLevelId(secondLevelId);
                    initThirdAdapterByThirdLevelList(secondLevelId, thirdLevelList);
                    takeAwayThirdClassAdapter.resetArray(0);
                }else{
                    thirdClassLl.setVisibility(View.GONE);
                }

            }
        });
        // The grid stays hidden until category data decides what it should show.
        thirdClassLl.setVisibility(View.GONE);
        goodsClassElv.setAdapter(takeAwayGoodsClassAdapter);
        // The class adapter itself handles both group and child clicks.
        goodsClassElv.setOnGroupClickListener(takeAwayGoodsClassAdapter);
        goodsClassElv.setOnChildClickListener(takeAwayGoodsClassAdapter);

        // Expanding any group collapses all the others, so one group stays open at a time. This
        // also runs for the expandGroup(0) call in onClassLoad.
        goodsClassElv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                currentCheckLevel = "全部";
                showTab();
                int count = goodsClassElv.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        goodsClassElv.collapseGroup(i);
                    }
                }
            }
        });

        // The grid adapter must exist before onClassLoad or the category callbacks use it.
        takeAwayThirdClassAdapter = new TakeAwayThirdClassAdapter(getActivity());
        thirdClassEgv.setAdapter(takeAwayThirdClassAdapter);

        TakeAwayGoodsAdapter adapter = new TakeAwayGoodsAdapter(getActivity());
        initAdapter(adapter);
        // The cart presenter works on the same adapter that initAdapter registers for the goods
        // list.
        takeAwayBuyingView = new TakeAwayCartPresenter(getActivity(), adapter, AppSession.session.getGuideBean().getStoreId());
        takeAwayBuyingView.bindListener();
        initTabLl();
        initEmptyView();

        setFooterViewBgColor(R.color.white);

        // Sets the summary to its starting labels before any data has arrived.
        updateCurrentLevelTips();

        // Tapping the collapsed summary expands the bar and shows the grid again.
        currentCheckLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showTab();
                currentCheckLevelTv.setVisibility(View.GONE);
            }
        });

        // Nested scrolling lets the list's scroll drive the collapsing app bar.
        ViewCompat.setNestedScrollingEnabled(pullToRefreshAdapterViewBase.getRefreshableView(), true);
        pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);
    }

    private void initEmptyView() {
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_product_list);
        ((TextView) findViewById(R.id.textNoneData)).setText("暂无相关商品,先去别的地方逛逛吧~");
    }

    /**
     * Expands the bar with animation, shows the grid, hides the summary and scrolls the list to
     * its top. Category changes, group expansion and a list scrolled to its top all call it.
     */
    private void showTab(){
        tabLl.setExpanded(true, true);
        thirdClassEgv.setVisibility(View.VISIBLE);
        currentCheckLevelTv.setVisibility(View.GONE);
        pullToRefreshAdapterViewBase.getRefreshableView().smoothScrollToPosition(0);
    }

    /**
     * 初始化顶部tab的折叠与显示
     */
    private void initTabLl() {
        thirdClassEgv.setFocusable(true);
        tabLl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar counts as fully collapsed only when the absolute offset equals the first
                // child's measured height. For example, with a height of 300, an offset of -300
                // hides the grid and shows the summary, while -150 shows the grid again.
                height = appBarLayout.getChildAt(0).getMeasuredHeight();
                TakeAwayGoodsFragment.this.verticalOffset = verticalOffset;
                if (Math.abs(verticalOffset) == height) {
                    thirdClassEgv.setVisibility(View.GONE);
                    currentCheckLevelTv.setVisibility(View.VISIBLE);
                } else {
                    thirdClassEgv.setVisibility(View.VISIBLE);
                    currentCheckLevelTv.setVisibility(View.GONE);
                }

                thirdClassEgv.setFocusableInTouchMode(true);

            }
        });

        pullToRefreshAdapterViewBase.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When the list is idle or being dragged while its first visible item is 0, the
                // bar is re-expanded.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (view.getFirstVisiblePosition() == 0) {
                        showTab();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        // Every finger lift on the list collapses the bar and hides the grid. Returning false
        // leaves the touch to the list's own handling.
        pullToRefreshAdapterViewBase.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        tabLl.setExpanded(false, true);
                        thirdClassEgv.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 跳转到搜索页面
     * @param view
     */
    public void onSearch(View view) {
        startActivity(new Intent(getActivity(), TakeAwayGoodsSearchActivity.class), false);
    }

    /**
     * 排序按钮与搜索按钮的点击
     * @param view
     */
    @OnClick({R.id.fragment_take_away_order_by_default_tv, R.id.fragment_take_away_order_by_sales_tv, R.id.fragment_take_away_order_by_price_tv,R.id.title_search_btn})
    public void onClick(View view) {
        // Sort taps are ignored until onClassLoad has created the query, but search works at any
        // time.
        if (takeAwayConfigBean == null && view.getId() != R.id.title_search_btn) {
            return;
        }
        switch (view.getId()) {
            // Each sort branch updates the query and then reloads from page one.
            case R.id.fragment_take_away_order_by_default_tv:
                orderByDefault(view);
                startLoading();
                getData(true);
                break;
            case R.id.fragment_take_away_order_by_sales_tv:
                orderBySales(view);
                startLoading();
                getData(true);
                break;
            case R.id.fragment_take_away_order_by_price_tv:
                orderByPrice(view);
                startLoading();
                getData(true);
                break;
            case R.id.title_search_btn:
                onSearch(view);
                break;
        }
    }

    /**
     * 综合排序
     * @param view
     */
    public void orderByDefault(View view) {
        fragmentTakeAwayOrderByDefaultTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        fragmentTakeAwayOrderBySalesTv.setTextColor(getResources().getColor(R.color.light_text_color));
        orderByPriceTv.setTextColor(getResources().getColor(R.color.light_text_color));
        currentSortName = "综合排序";
        // Order type 0 stands for the default sort; 1 and 2 are set by orderBySales and
        // orderByPrice, and the order type index picks the direction.
        takeAwayConfigBean.setOrderType(0);
        updateCurrentLevelTips();
    }

    /**
     * 销量排序
     *
     * @param view
     */
    public void orderBySales(View view) {
        fragmentTakeAwayOrderByDefaultTv.setTextColor(getResources().getColor(R.color.light_text_color));
        fragmentTakeAwayOrderBySalesTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        orderByPriceTv.setTextColor(getResources().getColor(R.color.light_text_color));
        currentSortName = "销量排序";
        // A repeated tap on the active sales sort flips the index between 0 and 1 and swaps the
        // arrow icon. A first tap sets type 1 and index 0 with the falling icon, so three taps in
        // a row give index 0, then 1, then 0.
        if (takeAwayConfigBean.getOrderType() == 1) {
            if (takeAwayConfigBean.getOrderTypeIndex() == 0) {
                takeAwayConfigBean.setOrderTypeIndex(1);
                fragmentTakeAwayOrderBySalesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_ascending, 0);
            } else {
                takeAwayConfigBean.setOrderTypeIndex(0);
                fragmentTakeAwayOrderBySalesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);
            }
        } else {
            takeAwayConfigBean.setOrderType(1);
            takeAwayConfigBean.setOrderTypeIndex(0);
            fragmentTakeAwayOrderBySalesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);
        }
        updateCurrentLevelTips();
    }

    /**
     * 价格排序
     *
     * @param view
     */
    public void orderByPrice(View view) {
        fragmentTakeAwayOrderByDefaultTv.setTextColor(getResources().getColor(R.color.light_text_color));
        fragmentTakeAwayOrderBySalesTv.setTextColor(getResources().getColor(R.color.light_text_color));
        orderByPriceTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        currentSortName = "价格排序";
        // This follows the same toggle rule as orderBySales, using type 2.
        if (takeAwayConfigBean.getOrderType() == 2) {
            if (takeAwayConfigBean.getOrderTypeIndex() == 0) {
                takeAwayConfigBean.setOrderTypeIndex(1);
                orderByPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_ascending, 0);
            } else {
                takeAwayConfigBean.setOrderTypeIndex(0);
                orderByPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);
            }
        } else {
            takeAwayConfigBean.setOrderType(2);
            takeAwayConfigBean.setOrderTypeIndex(0);
            orderByPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);
        }

        updateCurrentLevelTips();
    }

    private void updateCurrentLevelTips() {
        // Produces text such as the level name, " - ", and then the sort label.
        currentCheckLevelTv.setText(currentCheckLevel + " - " + currentSortName);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The category request is sent before the base class's own data setup runs.
        presenter.loadGoodsClasses();
        super.initData();
    }

    @Override
    protected void onDataPrepare(boolean isClean) {
        // Until categories have arrived there is no query, so loads requested before then do
        // nothing. Page size and index are copied from the base class on every load.
        if (takeAwayConfigBean != null) {
            takeAwayConfigBean.setPageSize(getPageSize());
            takeAwayConfigBean.setPageIndex(getIndexPage());
            presenter.loadTakeAwayList(takeAwayConfigBean);
            updateCurrentLevelTips();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int index, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void onTakeAwayListLoad(List<TakeAwayGoodsBean> takeAwayGoodsBeans, int pageSize) {
        executeOnLoadDataSuccess(takeAwayGoodsBeans, pageSize, isDrawDown());
    }

    /**
     * 初始化一级二级的目录
     * @param goodsClassBean
     */
    @Override
    public void onClassLoad(GoodsClassBean goodsClassBean) {
        // A store without first-level classes has nothing to expand or select.
        if (goodsClassBean.getFirstLevelList().isEmpty()) {
            return;
        }
        // Each category load replaces the query with a fresh one, which drops any earlier category
        // or sort choice.
        takeAwayConfigBean = new TakeAwayConfigBean();
        takeAwayGoodsClassAdapter.setData(goodsClassBean, false);
        // Expanding group 0 fires the expand listener, which resets the level label and expands
        // the bar.
        goodsClassElv.expandGroup(0);
        takeAwayGoodsClassAdapter.setGroupSelected(0, false);
        String firstId = goodsClassBean.getFirstLevelList().get(0).getFirstLevelId();
        takeAwayConfigBean.createJsonItemCategoryId(firstId, "0", "0");
        takeAwayConfigBean.setOrderType(0);
        takeAwayConfigBean.setOrderTypeIndex(0);
        takeAwayConfigBean.setCustomerId(AppSession.session.getCustomerId() + "");
        takeAwayConfigBean.setPageSize(getPageSize());
        takeAwayConfigBean.setPageIndex(getIndexPage());
        takeAwayConfigBean.setStoreId(AppSession.session.getGuideBean().getStoreId());

        // The first page is requested directly instead of through getData.
        presenter.loadTakeAwayList(takeAwayConfigBean);

        // With third levels present, the grid shows the third levels of the first second-level
        // class of the first class. Without them, it shows the first class's second levels with a
        // null second-level id.
        if (takeAwayGoodsClassAdapter.isHasThirdLevel()) {
            List<GoodsClassBean.ThirdLevelList> thirdLevelList = goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().get(0).getThirdLevelList();
            String secondId = goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().get(0).getSecondLevelId();
            takeAwayThirdClassAdapter.setFirstLevelId(firstId);
            takeAwayThirdClassAdapter.setSecondLevelId(secondId);
            initThirdAdapterByThirdLevelList(secondId, thirdLevelList);

        } else {
            List<GoodsClassBean.SecondLevelList> secondLevelList = goodsClassBean.getFirstLevelList().get(0).getSecondLevelList();
            if (secondLevelList != null && !secondLevelList.isEmpty()) {
                takeAwayThirdClassAdapter.setFirstLevelId(firstId);
                takeAwayThirdClassAdapter.setSecondLevelId(null);
                initThirdAdapterBySecondLevelList(secondLevelList);
            }
        }
        // Cell 0, the catch-all entry when one was added, is always selected after a category
        // load.
        takeAwayThirdClassAdapter.resetArray(0);
    }

    /**
     * 展示二级目录
     * @param secondLevelList
     */
    private void initThirdAdapterBySecondLevelList(List<GoodsClassBean.SecondLevelList> secondLevelList) {
        // The height is chosen from the count before the catch-all entry is added. Eight or more
        // entries get a fixed 135 dp; fewer wrap their content, so 7 entries plus the added one
        // make 8 cells that still wrap.
        ViewGroup.LayoutParams lp = thirdClassEgv.getLayoutParams();
        if (secondLevelList.size() >= 8) {
            lp.height = DensityUtils.dip2px(getActivity(), 135);
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        GoodsClassBean.SecondLevelList secondLevelListItem = new GoodsClassBean.SecondLevelList();
        secondLevelListItem.setSecondLevelId("0");
        secondLevelListItem.setSecondLevelName("全部");
        // The entry is added to the passed list itself. The name check stops a second one from
        // being added when the same list comes back on a later selection.
        if (!secondLevelList.get(0).getSecondLevelName().equals("全部")) {
            secondLevelList.add(0, secondLevelListItem);
        }

        takeAwayThirdClassAdapter.setModels(secondLevelList);
    }

    /**
     * 展示三级目录
     * @param thirdLevelList
     */
    private void initThirdAdapterByThirdLevelList(String secondId, List<GoodsClassBean.ThirdLevelList> thirdLevelList) {
        // A null or empty list leaves the grid's previous models and height untouched.
        if(thirdLevelList == null || thirdLevelList.size() ==0) {
            return;
        }
        ViewGroup.LayoutParams lp = thirdClassEgv.getLayoutParams();
        if (thirdLevelList.size() >= 8) {
            lp.height = DensityUtils.dip2px(getActivity(), 135);
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        GoodsClassBean.ThirdLevelList thirdLevelListItem = new GoodsClassBean.ThirdLevelList();
        thirdLevelListItem.setThirdLevelId("0");
        // The catch-all entry carries the second-level id, so tapping it queries that second level
        // with third level "0".
        thirdLevelListItem.setSecondLevelIds(secondId);
        thirdLevelListItem.setThirdLevelName("全部");
        if (!thirdLevelList.get(0).getThirdLevelName().equals("全部")) {
            thirdLevelList.add(0, thirdLevelListItem);
        }
        takeAwayThirdClassAdapter.setModels(thirdLevelList);

    }

    /**
     * 解除绑定
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields once the view is torn down.
        ButterKnife.unbind(this);
    }

    /**
     * 解除绑定
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 三级目录下的展开的表格适配器
     */
    public class TakeAwayThirdClassAdapter extends U1CityAdapter implements View.OnClickListener {

        /**
         * These are the ids that onClick combines with the tapped item. An empty second-level id
         * means the models are SecondLevelList items; otherwise they are ThirdLevelList items.
         */
        private String  firstLevelId;
        private String  secondLevelId;

        public TakeAwayThirdClassAdapter(Context context) {
            super(context);
            resetArray(0);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        /**
         * Marks only the given position as selected across the current count, then invalidates the
         * grid. For example, with 5 items and position 2, only index 2 is true.
         */
        public void resetArray(int position) {
            for (int i = 0; i < getCount(); i++) {
                if (position == i) {
                    checkThirdArray.put(i, true);
                } else {
                    checkThirdArray.put(i, false);
                }
            }
            notifyDataSetInvalidated();

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_take_away_goods_third_class, null);
            }
            TextView tv = ViewHelper.findView(convertView, R.id.third_class_name);
            // The models passed to setModels must match the second-level id mode, or the casts
            // here and in onClick fail.
            if (StringUtils2.isEmpty(secondLevelId)) {
                StringUtils2.setText(tv, ((GoodsClassBean.SecondLevelList) getItem(position)).getSecondLevelName());
            } else {
                StringUtils2.setText(tv, ((GoodsClassBean.ThirdLevelList) getItem(position)).getThirdLevelName());
            }
            // The position tag is what onClick reads back to find the tapped item.
            tv.setTag(position);
            if (checkThirdArray.get(position)) {
                ViewStyler.getInstance().applyPrimaryDashedBorder(tv);
                tv.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                ViewStyler.getInstance().applyInnerBorder(tv);
                tv.setTextColor(getResources().getColor(R.color.normal_text_color));
            }
            tv.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // Tapping the cell that is already selected does nothing. In second-level mode the
            // query becomes (first, tapped second, "0"); in third-level mode it becomes (first,
            // stored second, tapped third).
            if (!checkThirdArray.get(position)) {
                if (StringUtils2.isEmpty(secondLevelId)) {
                    GoodsClassBean.SecondLevelList secondLevelItem = (GoodsClassBean.SecondLevelList) getItem(position);
                    takeAwayConfigBean.createJsonItemCategoryId(firstLevelId, secondLevelItem.getSecondLevelId(), "0");
                    currentCheckLevel = secondLevelItem.getSecondLevelName();
                } else {
                    GoodsClassBean.ThirdLevelList thirdLevelItem = (GoodsClassBean.ThirdLevelList) getItem(position);
                    takeAwayConfigBean.createJsonItemCategoryId(firstLevelId, secondLevelId, thirdLevelItem.getThirdLevelId());
                    currentCheckLevel = thirdLevelItem.getThirdLevelName();
                }

                updateCurrentLevelTips();
                resetArray(position);
                notifyDataSetChanged();
                // The query's sort type goes back to 0 before the list reloads from page one.
                takeAwayConfigBean.setOrderType(0);
                startLoading();
                getData(true);
            }
        }
    }

}
