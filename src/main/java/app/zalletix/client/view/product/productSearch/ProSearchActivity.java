/*
 * Runs the product search screen: before a search it shows the customer's saved search history or
 * the server's hot words, and after one it shows a paged goods grid loaded from the server.
 * initView wires the views and reads the keyword from the intent, and initData then either starts
 * a search or fetches hot words, and also requests the brand list. Every search path writes
 * keyWord or the search box text and asks for a refreshed load. onDataPrepare then builds the
 * request from the shared state: box text, orderType, orderTypeIndex, jsonBrandId, the category
 * ids and isShopGoodsSearch. Sort buttons, the brand drawer (rightEnter) and the category drawer
 * (SearchItem) change that state before reloading. The EventBus registration made in onCreate
 * lasts until onDestroy, so sticky cart events refresh the cart view meanwhile.
 */
package app.zalletix.client.view.product.productSearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.client.model.javabean.BaseBean;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15860.model.jsonanalyis.shop.BrandListParser;
import app.zalletix.client.view.product.productList.GoodsAdapter;
import app.zalletix.a15860.view.productList.FlowLayout;
import app.zalletix.a15860.view.productList.GoodsSecondDrawerLayoutView;
import app.zalletix.a15860.view.productList.SearchContentAdapter;
import app.zalletix.a15860.view.productList.TagAdapter;
import app.zalletix.a15860.view.productList.TagFlowLayout;
import app.zalletix.client.view.shoppingcart.CartEvent;
import app.zalletix.client.view.widgets.ShoppingCarView;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.customView.expandtabview.GoodsTypeModel;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.HeadableGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProSearchActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements View.OnClickListener, GoodsSecondDrawerLayoutView.AllBrandGoods {

    private SearchContentAdapter searchContentAdapter;//搜索内容adapter
    private String keyWord = "";//搜索关键字
    private DrawerLayout mDrawerLayout;
    private RelativeLayout relativeLayout;
    private ExpandableListView expandableListView;
    private TextView tvTypeName;
    private TagFlowLayout mFlowLayout;
    private LinearLayout searchLl;//热搜词条
    private HeadableGridView refreshView;
    private ExactlyListView searchLv;
    private View searchEmpty;
    private ScrollView searchScrollView;
    private LinearLayout sortTypeLl;
    private View sortTypeBorderView;
    private ClearEditText searchCet;//真关键字输入框
    private ClearEditText focusCet;//假关键字输入框
    private View lineV;
    private ImageView priceSortIv;//价格排序方式标识
    private LinearLayout llyt_brand_details_drawer;
    private TextView tvCancel;
    private LayoutInflater layoutInflater;
    private GoodsSecondDrawerLayoutView secondaryDrawerLayout;
    private String jsonBrandId;
    private ImageButton ibtBack;
    private ImageView ivShopCategory;
    private BrandListParser goodsAllBrandCallback;
    private TextView searchTagTv;
    private ShoppingCarView shoppingCarView;//购物车
    private View searchListFooterView;
    /**
     * Parallel to sortBtnIds: the button at index i sets orderType to orderTypes[i]. For example,
     * the price button is at index 3, so tapping it sets orderType to 1. onDataPrepare compares
     * against orderTypes[3] to decide whether a sort direction is sent.
     */
    private int[] orderTypes = {0, 2, 3, 1};//排序：综合、销量、人气、价格
    private int[] sortBtnIds = new int[]{R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_like_sort_btn, R.id.head_search_price_sort_btn};//排序按钮
    private int orderType = 0;//具体排序字段
    /**
     * Toggled between 0 and 1 only by the price button, and only sent to the server while
     * orderType is the price code; every other sort sends 0.
     */
    private int orderTypeIndex = 0;//排序方式（升序、降序）
    /**
     * Starts empty and is replaced by the intent's "goodsType" list in shop mode. Because this
     * field adapter is built on the original list, initCategoryListView builds a new adapter on
     * the current list.
     */
    private List<GoodsTypeModel> lst = Collections.synchronizedList(new ArrayList<GoodsTypeModel>());//左边分类一级数据
    private BrandItemCategoryAdapter categoryAdapter = new BrandItemCategoryAdapter(this, lst);
    /**
     * Chooses the request in onDataPrepare: 0 uses the brand-filtered search, and 1 uses the
     * business/category search. The editor action only starts a search while this is 0.
     */
    private int isShopGoodsSearch = 0;//商品搜索方式(区分门店搜索和全店搜索) 0:ALl 1:Shop
    private TextView searchHotTv;
    private int businessId = 0;
    /**
     * Most characters a hot-word tag may show before it is cut short; computed in initFlowLayout.
     */
    private int width;
    private int parentTypeId = 0;
    private int childTypeId = 0;
    private String typeName = "";
    private List<String> hotTitles = new ArrayList<>();
    private ImageView mScrollTopIv;

    /**
     * Shared by the sort buttons and the brand button. The clicked view turns red, every other id
     * in sortBtnIds returns to the normal colour, and the matching orderTypes entry becomes
     * orderType. A view whose id is not in sortBtnIds (the brand button) leaves orderType
     * unchanged and resets all four listed buttons.
     */
    private View.OnClickListener sortBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setFirstLoading(true);

            int tId = view.getId();
            TextView tv = (TextView) view;
            tv.setTextColor(Color.parseColor("#f94d4d"));
            for (int index = 0; index < sortBtnIds.length; index++) {
                if (tId == sortBtnIds[index]) {
                    orderType = orderTypes[index];
                } else {
                    TextView brotherTv = (TextView) findViewById(sortBtnIds[index]);
                    brotherTv.setTextColor(getResources().getColor(R.color.normal_text_color));
                }
            }

            // 更新价格排序箭头
            if (tId != R.id.head_search_price_sort_btn) {
                priceSortIv.setImageResource(R.drawable.btn_same);
            }

            // 重置排序方式
            if (tId == R.id.head_search_price_sort_btn) {
                // Each price tap flips the direction. From 0, the first tap gives 1 with the
                // ascending icon, and the second gives 0 with the falling icon.
                if (orderTypeIndex == 0) {
                    orderTypeIndex = 1;
                    priceSortIv.setImageResource(R.drawable.btn_ascending);
                } else {
                    orderTypeIndex = 0;
                    priceSortIv.setImageResource(R.drawable.btn_falling);
                }
            }
            getData(true);
        }
    };

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's overload that takes the layout, which is why the lint warning
        // about the super call is suppressed.
        super.onCreate(savedInstanceState, R.layout.activity_search, 0);

        // The subscriber is sticky, so the last posted CartEvent is delivered right after
        // registering. Unregistering happens in onDestroy.
        EventBus.getDefault().register(this);
        setFilter();
    }

    /**
     * Registers the brand-refresh action so the base class routes that broadcast to
     * onReceiveBroadCast.
     */
    private void setFilter() {
        // 商品品牌分类刷新广播
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("ACTION_REFRESH_GOODS_ALL_BRAND");
        setIntentFilter(iFilter);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        // Pushes the value returned by goodsAllBrandCallback.showErrorToast() into the brand
        // drawer. This relies on initData having created the parser and on initView having created
        // secondaryDrawerLayout.
        if ("ACTION_REFRESH_GOODS_ALL_BRAND".equals(intent.getAction())) {
            secondaryDrawerLayout.setData(goodsAllBrandCallback.showErrorToast());
        }
        super.onReceiveBroadCast(context, intent);
    }

    @Override
    public void initData() {
        // With a keyword from the intent, the search runs at once and the history/hot-word panels
        // are hidden. Otherwise hot words are fetched, so hotTitles stays empty whenever the
        // screen opens with a keyword.
        if (!StringUtils2.isEmpty(keyWord)) {
            startSearch(keyWord);
            allHide();
        } else {
            getHotWord();
        }

        // Kept in a field so the brand-refresh broadcast can read its parsed data later.
        goodsAllBrandCallback = new BrandListParser(this, null);
        EasySupportApi.getInstance().getAllBrandList(AppSession.session.getCustomerId() + "", "0", goodsAllBrandCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "商品搜索");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasySupportApi.getInstance().cancelRequest(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "商品搜索");
        MobclickAgent.onResume(this);
        // Rebuilds the session if it was lost, since searches, history and the cart all read
        // AppSession.session.
        if (AppSession.session == null) {
            AppSession.initSession(this);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        this.layoutInflater = LayoutInflater.from(this);
        findViewById(R.id.custom_empty_view).setBackgroundResource(R.color.white);

        // 初始化热搜词条
        initFlowLayout();

        // 获取关键字
        Intent intent = getIntent();
        // The keyword passed by the caller; initData decides from it whether to search
        // immediately.
        keyWord = intent.getStringExtra("keyWord");
        businessId = 0;
        ivShopCategory = (ImageView) findViewById(R.id.iv_shop_category);
        ivShopCategory.setOnClickListener(this);
        //当前分类
        tvTypeName = (TextView) findViewById(R.id.tv_type_name);

        ibtBack = (ImageButton) findViewById(R.id.ibt_back);
        ibtBack.setOnClickListener(this);
        findViewById(R.id.search_hide_rl).setOnClickListener(this);
        //取消
        tvCancel = (TextView) findViewById(R.id.title_search_cancel_tv);
        tvCancel.setOnClickListener(this);
        searchCet = (ClearEditText) findViewById(R.id.title_search_cet);
        focusCet = (ClearEditText) findViewById(R.id.title_search_focus_cet);

        searchCet.setOnEditorActionListener(onEditorActionListener);
        // 搜索框点击事件
        searchCet.setOnClickListener(this);
        // 搜索框焦点变化事件
        searchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                LogUtil.debug(TAG, "onFocusChange=" + view + ";=" + hasFocus);
                if (hasFocus) {
                    if (businessId > 0) {
                        tvCancel.setVisibility(View.VISIBLE);
                        ibtBack.setVisibility(View.GONE);
                        ivShopCategory.setVisibility(View.GONE);
                    } else {
                        showSearchContent();
                    }
                }
            }
        });


        if (!StringUtils2.isEmpty(keyWord)) {
            searchCet.setText(keyWord);
        }

        // A press shows the history panel again. Focusability is restored here because a tap on
        // search_hide_rl turns it off. Returning false lets the EditText still handle the touch.
        searchCet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtil.debug(TAG, "onFocusChange event if=" + event.getAction());
                    showSearchContent();
                }
                searchCet.setFocusableInTouchMode(true);
                LogUtil.debug(TAG, "onFocusChange event if---------------->=" + event.getAction());
                searchCet.setFocusable(true);
                return false;
            }
        });

        refreshView = pullToRefreshAdapterViewBase.getRefreshableView();
        searchEmpty = findViewById(R.id.search_empty);
        // The empty panel is drawn on top, and its touch listener consumes every touch so views
        // beneath it do not react.
        searchEmpty.bringToFront();
        searchEmpty.setClickable(false);
        searchEmpty.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        searchScrollView = (ScrollView) findViewById(R.id.search_scrollView);
        searchLv = (ExactlyListView) findViewById(R.id.activity_search_lv);
        // Footer row that clears all history; its click is handled in onClick under
        // ll_searchclear.
        searchListFooterView = layoutInflater.inflate(R.layout.item_searchclear, null);
        searchListFooterView.findViewById(R.id.ll_searchclear).setOnClickListener(this);
        searchLv.addFooterView(searchListFooterView);
        searchContentAdapter = new SearchContentAdapter(this);
        // History rows report clicks to onClickListener, which reads the row position from the
        // view tag.
        searchContentAdapter.setOnClickListener(onClickListener);
        searchLv.setAdapter(searchContentAdapter);


        searchLl = (LinearLayout) findViewById(R.id.activity_search_ll);
        lineV = findViewById(R.id.line);
        searchCet.requestFocus();

        // A 2dp blank header spaces the first grid row from the sort bar.
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(-1, DensityUtils.dip2px(this, 2.0f)));
        refreshView.addHeaderView(view);

        adapter = new GoodsAdapter(this);
        ((GoodsAdapter) adapter).setGoodsType(6);
        initAdapter(adapter);

        initEmptyView();
        initDrawerLayout();
        initSortButton();

        setFooterViewBgColor(R.color.background_color);
        // Shop mode reads the category filter and the category tree from the intent, switches to
        // the business search API, and shows the current category.
        if (businessId > 0) {
            // 获取分类
            parentTypeId = intent.getIntExtra("parentTypeId", 0);
            childTypeId = intent.getIntExtra("childTypeId", 0);
            typeName = intent.getStringExtra("typeName");
            lst = (List<GoodsTypeModel>) getIntent().getSerializableExtra("goodsType");
            isShopGoodsSearch = 1;
            ibtBack.setVisibility(View.VISIBLE);
            ivShopCategory.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(typeName)) {
                tvTypeName.setVisibility(View.VISIBLE);
                // The 5 equals the length of the prefix "当前分类：", so colouring starts at the
                // category name.
                tvTypeName.setText(SpanUtils.colorFrom("当前分类：" + typeName, "#f5463f", 5));
            }
            initCategoryListView();
        }
        mScrollTopIv = (ImageView) findViewById(R.id.scroll_top_iv);
        mScrollTopIv.setOnClickListener(this);
        // Lets the helper show mScrollTopIv while the list scrolls; the click itself is handled in
        // onClick.
        PageNavigator.bindListScrollTop(pullToRefreshAdapterViewBase, mScrollTopIv);

        //购物车
        shoppingCarView = (ShoppingCarView) findViewById(R.id.shop_cart_view);
    }

    private void initFlowLayout() {
        searchTagTv = (TextView) findViewById(R.id.search_tag_tv);
        searchHotTv = (TextView) findViewById(R.id.hot_tv);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.search_flow_layout);

        // 标签能容纳最多汉字长度
        width = (DensityUtils.getScreenWidth(this) - 30) / DensityUtils.dip2px(this, 13.0f);
    }

    private void setFlowLayoutData() {
        // With no hot words, the label, divider and tag layout are all hidden.
        if (hotTitles.size() > 0) {
            showFlowLayout();
            mFlowLayout.setAdapter(new TagAdapter<String>(hotTitles) {
                @Override
                public View getView(TagFlowLayout parent, int position, String t) {
                    String tag = (String) t;
                    LogUtil.debug(BaseActivity.TAG, "width=" + width);
                    // A tag at or over the limit keeps width - 1 characters plus "...". With width
                    // 26, a 30-character word shows 25 characters and the ellipsis.
                    if (tag.length() >= width) {
                        tag = tag.substring(0, width - 1) + "...";
                    }
                    TextView tv = (TextView) layoutInflater.inflate(R.layout.item_flow_layout, mFlowLayout, false);
                    ViewStyler.getInstance().applyInnerBorder(tv);
                    tv.setText(tag);
                    return tv;
                }
            });
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Reads the full word from hotTitles rather than the possibly shortened label,
                    // so the search uses the whole text. History is saved only when a session
                    // exists.
                    String tag = hotTitles.get(position);
                    if (AppSession.session != null) {
                        CacheDatabase.getInstance(ProSearchActivity.this).saveSearchText(tag, AppSession.session.getCustomerId());
                    }

                    setSearch(tag);
                    allHide();
                    return true;
                }
            });
        } else {
            hideFlowLayout();
        }
    }

    private void showFlowLayout() {
        searchHotTv.setVisibility(View.VISIBLE);
        lineV.setVisibility(View.VISIBLE);
        mFlowLayout.setVisibility(View.VISIBLE);
    }

    private void hideFlowLayout() {
        searchHotTv.setVisibility(View.GONE);
        lineV.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
    }

    private void initDrawerLayout() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        relativeLayout = (RelativeLayout) findViewById(R.id.activity_search_right_layout);
        secondaryDrawerLayout = new GoodsSecondDrawerLayoutView(this, relativeLayout, this);

        // Locked closed, so the user cannot swipe it open. Code can still open it through
        // showDrawerLayout or the category button.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    private void initEmptyView() {
        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_search);
        ((TextView) findViewById(R.id.empty_view_tv)).setText("没找到合适的商品，换个其他词试试吧～");
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
        // After the base handling, the custom empty view is shown exactly when the goods adapter
        // holds no items.
        findViewById(R.id.custom_empty_view).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void initSortButton() {
        sortTypeLl = (LinearLayout) findViewById(R.id.head_search_sort_type_ll);
        sortTypeBorderView = findViewById(R.id.head_search_sort_type_border_view);
        TextView ordinarySortTv = (TextView) findViewById(R.id.head_search_ordinary_sort_btn);
        TextView likeSortTv = (TextView) findViewById(R.id.head_search_like_sort_btn);
        TextView salingSortTv = (TextView) findViewById(R.id.head_search_saling_sort_btn);
        TextView priceSortTv = (TextView) findViewById(R.id.head_search_price_sort_btn);
        TextView brandSortTv = (TextView) findViewById(R.id.head_search_like_brand_btn);
        priceSortIv = (ImageView) findViewById(R.id.head_search_price_sort_drawable_iv);

        // Shop mode hides the popularity sort. The brand button below is wired to the sort
        // listener but kept hidden.
        if (businessId > 0) {
            likeSortTv.setVisibility(View.GONE);
        }
        ordinarySortTv.setOnClickListener(sortBtnClickListener);
        likeSortTv.setOnClickListener(sortBtnClickListener);
        salingSortTv.setOnClickListener(sortBtnClickListener);
        priceSortTv.setOnClickListener(sortBtnClickListener);
        brandSortTv.setOnClickListener(sortBtnClickListener);

        brandSortTv.setVisibility(View.GONE);
    }

    /**
     * Toggles the brand drawer; rightEnter uses it to close the drawer after confirming.
     */
    private void showDrawerLayout() {
        if (mDrawerLayout.isDrawerOpen(relativeLayout)) {
            mDrawerLayout.closeDrawer(relativeLayout);
        } else {
            mDrawerLayout.openDrawer(relativeLayout);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 点击搜索记录
            int position = (Integer) view.getTag(R.id.tag_position);
            BaseBean model = (BaseBean) searchContentAdapter.getItem(position);
            if (model != null) {
                String words = model.getContent();

                if (AppSession.session != null) {
                    CacheDatabase.getInstance(ProSearchActivity.this).saveSearchText(words, AppSession.session.getCustomerId());
                }

                setSearch(words);
            }

            allHide();
        }
    };

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            LogUtil.debug(TAG, "onFocusChange onEditorAction1:" + actionId + ";tv=" + v.getId() + ";tag" + v.getTag());

            // Reacts to the IME send action or an Enter key event. For IME actions the event can
            // be null, hence the check.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchCet.setFocusable(true);
                searchCet.requestFocus();

                // Only all-store mode searches here. In shop mode the key press still hides the
                // panels but loads nothing.
                if (!StringUtils2.isEmpty(searchCet.getText().toString()) && isShopGoodsSearch == 0) {
                    String stWords = searchCet.getText().toString().trim();
                    startSearch(stWords);
                }
            }
            // Runs for every editor action, matched or not. Returning false leaves the default IME
            // handling in place.
            allHide();
            return false;
        }
    };

    /**
     * Unlike startSearch, this neither saves history (callers do that) nor clears the category
     * filter. The text must be put in the box because onDataPrepare reads the keyword from there.
     */
    private void setSearch(String words) {
        keyWord = words;
        searchCet.setText(keyWord);
        // Moving focus to the hidden box takes it off the real one, so its focus listener won't
        // reopen the history panel.
        focusCet.requestFocus();

        setFirstLoading(true);
        getData(true);
    }


    /**
     * 获取热搜词汇
     */
    private void getHotWord() {
        // Appends each returned word to hotTitles, then fills the tag layout and refreshes the
        // panel. Errors are ignored, so the panel then behaves as if there were no hot words.
        EasySupportApi.getInstance().getHotSearchWordList(AppSession.session.getCustomerId(), new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse ar) throws Exception {
                LogUtil.debug(BaseActivity.TAG, "Hot baseAnalysis=" + ar);
                // 获取热搜词汇
                String title;
                // Expects {"hotSearchWordList":[{"hotSearchWord":...}, ...]}. A missing key throws
                // out of onApiResponse before any word is shown.
                JSONArray ajson = ar.toJsonObject().getJSONArray("hotSearchWordList");
                for (int index = 0; index < ajson.length(); ++index) {
                    JSONObject obj = (JSONObject) ajson.get(index);
                    title = obj.getString("hotSearchWord");
                    hotTitles.add(title);
                }
                setFlowLayoutData();

                // 显示搜索内容
                showSearchContent();
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * Returns no view, since the grid uses GoodsAdapter to build its items.
     */
    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // Every load first hides the history panel and the keyboard.
        hideSearchContent();

        // No request is made unless logged in, so nothing is loaded or cleared for a guest.
        if (AppSession.isLogin()) {
            int finalOrderTypeIndex = 0;
            // The direction is sent only for the price sort. For example, orderType 1 with
            // orderTypeIndex 1 sends 1, while orderType 2 sends 0 whatever orderTypeIndex holds.
            if (orderType == orderTypes[3]) {
                finalOrderTypeIndex = orderTypeIndex;
            }
            LogUtil.debug(TAG, "orderType:" + orderType + " -- finalOrderTypeIndex:" + finalOrderTypeIndex);

            // The box text is the source of truth for the keyword, so any value set in keyWord
            // alone is overwritten here.
            keyWord = searchCet.getText().toString();

            ResponseHandler data = new ResponseHandler(this) {
                @Override
                public void onApiResponse(ApiResponse ar) {

                    JsonHelper parser = new JsonHelper<>();
                    try {
                        String localItems = ar.getString("localItems");
                        // Only "1" shows the cart. A missing or non-numeric value falls back to
                        // the default 0 and hides it.
                        boolean showShoppingCart = 1 == NumberUtils.toIntOrDefault(0, ar.getString("isShowShoppingCart"));//1：显示购物车，0：隐藏购物车

                        // 显示购物车
                        ((GoodsAdapter)adapter).setShowShoppingCart(showShoppingCart);
                        if(showShoppingCart) {
                            shoppingCarView.setVisibility(View.VISIBLE);
                        } else {
                            shoppingCarView.setVisibility(View.GONE);
                        }

                        List<GoodsBean> goodsList = parser.parseList(localItems, GoodsBean.class);
                        // The server total is handed over with the page so paging can tell whether
                        // more items remain.
                        executeOnLoadDataSuccess(goodsList, ar.getTotal(), isRefresh);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    // Ends the pull-to-refresh spinner so the list does not stay in its loading
                    // state.
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                }
            };

            // Pages hold 20 items at indexPage. The brand filter is sent only in all-store mode,
            // and the category ids only in shop mode.
            if (isShopGoodsSearch == 0) {
                EasySupportApi.getInstance().getNewSearchProductListWithBrand(
                        AppSession.session.getCustomerId() + "", AppSession.session.getGuideBean().getGuiderId(),
                        keyWord, indexPage, 20, orderType, finalOrderTypeIndex, jsonBrandId, "", 0, data);
            } else {
                EasySupportApi.getInstance().getUpdateSearchProductListByKeyword(
                        AppSession.session.getCustomerId() + "", businessId, keyWord, indexPage, 20, orderType, finalOrderTypeIndex, parentTypeId, childTypeId, data);
            }
        }
    }


    /**
     * Saves the word to history and clears any category filter before reloading, so a typed search
     * always covers all categories.
     */
    private void startSearch(String words) {

        if (AppSession.session != null) {
            CacheDatabase.getInstance(ProSearchActivity.this).saveSearchText(words, AppSession.session.getCustomerId());
        }
        keyWord = words;
        parentTypeId = 0;
        childTypeId = 0;
        typeName = "";
        tvTypeName.setVisibility(View.GONE);
        setFirstLoading(true);
        getData(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the keyboard after the base back handling.
        hideSoftInputFromWindow();
    }

    private void keyBoradHandler(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) searchCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is made only while an input method is active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Reloads history from the database each time. Non-empty history shows the list with its clear
     * footer and label. With no history, the empty panel shows when there are no hot words, and
     * the hot-word tags show otherwise.
     */
    private void showSearchContent() {
        searchScrollView.setVisibility(View.VISIBLE);
        searchLv.setVisibility(View.VISIBLE);
        searchLl.setVisibility(View.GONE);

        if (AppSession.session != null) {
            ArrayList<BaseBean> data = CacheDatabase.getInstance(this).getSearchHistory(AppSession.session.getCustomerId());
            searchContentAdapter.setData(data);
        }

        if (searchContentAdapter.getData() != null && searchContentAdapter.getData().size() > 0) {
            searchListFooterView.setVisibility(View.VISIBLE);
            searchEmpty.setVisibility(View.GONE);
            searchTagTv.setVisibility(View.VISIBLE);
        } else {
            searchTagTv.setVisibility(View.GONE);
            searchListFooterView.setVisibility(View.GONE);
            if (hotTitles.size() == 0) {
                showEmpty();
                hideFlowLayout();
            } else {
                hideEmpty();
                showFlowLayout();
            }
        }
    }

    private void hideSearchContent() {
        searchLv.setVisibility(View.GONE);
        searchLl.setVisibility(View.VISIBLE);
        hideSoftInputFromWindow();
    }

    private void showEmpty() {
        searchLl.setVisibility(View.VISIBLE);
        searchEmpty.setVisibility(View.VISIBLE);
        searchScrollView.setVisibility(View.GONE);
    }

    private void hideEmpty() {
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏所有
     */
    private void allHide() {
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scroll_top_iv:
                // Starts a smooth scroll, then setSelection jumps straight to the top, and the
                // button hides until the helper shows it again.
                refreshView.smoothScrollToPosition(0);
                refreshView.setSelection(0);
                mScrollTopIv.setVisibility(View.GONE);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;

            case R.id.iv_shop_category:
                hideSoftInputFromWindow();
                // Opens the left category drawer, which initCategoryListView fills in shop mode.
                if (mDrawerLayout != null)
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.title_search_cancel_tv:
                // In shop mode Cancel returns the title bar to back and category and drops focus
                // from the box; otherwise it leaves the screen.
                if (businessId > 0) {
                    tvCancel.setVisibility(View.GONE);
                    ivShopCategory.setVisibility(View.VISIBLE);
                    ibtBack.setVisibility(View.VISIBLE);
                    hideSoftInputFromWindow();
                    searchCet.clearFocus();
                } else {
                    finishAnimation();
                }

                break;
            case R.id.search_hide_rl:
                // Turns off focus; the touch listener on searchCet turns it back on at the next
                // touch.
                searchCet.setFocusable(false);
                break;
            case R.id.ll_searchclear:
                // Clears the shown list and the stored history, then re-runs showSearchContent,
                // which now shows hot words or the empty panel.
                searchContentAdapter.clear();
                if (AppSession.session != null) {
                    CacheDatabase.getInstance(this).clearHistoryByCustomer(AppSession.session.getCustomerId());
                }
                showSearchContent();
                break;
        }
    }

    /**
     * Group and child clicks both go to SearchItem, with -1 marking a group click. Returning false
     * keeps the list's own expand and collapse.
     */
    private void initCategoryListView() {
        try {
            expandableListView = (ExpandableListView) findViewById(R.id.left_drawer);
            llyt_brand_details_drawer = (LinearLayout) findViewById(R.id.llyt_brand_details_drawer);

            expandableListView.setGroupIndicator(null); // 去掉默认带的箭头
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View view,
                                            int firstIndex, int secondIndex, long id) {
                    SearchItem(firstIndex, secondIndex);
                    return false;
                }

            });

            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View view,
                                            int firstIndex, long id) {
                    SearchItem(firstIndex, -1);
                    return false;
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built on the current lst, which in shop mode is the list from the intent.
        categoryAdapter = new BrandItemCategoryAdapter(this, lst);
        expandableListView.setAdapter(categoryAdapter);
    }

    /**
     * Group ids and child ids are parsed as integers. A group click on a group with children only
     * records parentTypeId and typeName without reloading, leaving the user to pick a child.
     */
    private void SearchItem(int firstIndex, int secondIndex) {
        if (firstIndex > -1) {
            GoodsTypeModel gtm = lst.get(firstIndex);
            if (gtm != null) {
                parentTypeId = Integer.parseInt(gtm.getId());
                typeName = gtm.getName();
                if (secondIndex > -1 && gtm.getSubGoodsTypes() != null && gtm.getSubGoodsTypes().size() > 0) {
                    GoodsTypeModel.SubGoodsTypeModel s = (GoodsTypeModel.SubGoodsTypeModel) gtm.getSubGoodsTypes().get(secondIndex);
                    childTypeId = Integer.parseInt(s.getId());
                    // A child named "全部" keeps the parent's name in the label, while childTypeId
                    // still takes that child's id.
                    if (!s.getName().equals("全部"))
                        typeName = s.getName();
                    tvTypeName.setVisibility(View.VISIBLE);
                    tvTypeName.setText(SpanUtils.colorFrom("当前分类：" + typeName, "#f5463f", 5));
                    getData(true);
                } else {
                    // A group whose total is 0 or less is treated as having no children, so a
                    // group click alone reloads with that category.
                    if (gtm.getTotal() <= 0) {//没有二级分类时执行
                        tvTypeName.setVisibility(View.VISIBLE);
                        tvTypeName.setText(SpanUtils.colorFrom("当前分类：" + typeName, "#f5463f", 5));
                        getData(true);
                    }
                }
            }
        }

    }

    /**
     * Confirming the brand drawer sends an empty filter when all brands are selected, or the JSON
     * list otherwise. It then closes the drawer and calls onDataPrepare directly with refresh set.
     */
    @Override
    public void rightEnter() {
        if (secondaryDrawerLayout.getAllSelected()) {
            jsonBrandId = "";
        } else {
            jsonBrandId = createString();
        }
        LogUtil.debug(TAG, "rightEnter jsonBrandId==>" + jsonBrandId);
        showDrawerLayout();
        onDataPrepare(true);
    }

    /**
     * Builds the brand filter from the checked drawer items. For brands 7 and 9, the buffer
     * becomes {"BrandId":"7"},{"BrandId":"9"}, and its last comma is replaced with "]}". The
     * result is {"BrandInfo": [{"BrandId":"7"},{"BrandId":"9"}]}. With nothing checked there is no
     * comma, and the filter is "".
     */
    private String createString() {
        //右面2级品牌类别
        String secondaryBuffer = "";
        if (!secondaryDrawerLayout.getAllSelected()) {
            StringBuffer sb = new StringBuffer();
            GoodsSecondDrawerLayoutView.SpinnerAdapter spinnerAdapter = secondaryDrawerLayout.getAdapter();
            if (spinnerAdapter != null) {
                int count = spinnerAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    GoodsAllBrandBean goodsAllBrandBean = (GoodsAllBrandBean) spinnerAdapter.getItem(i);
                    if (secondaryDrawerLayout.getAllSelected()) {
                        goodsAllBrandBean.setChecked(true);
                    }
                    if (goodsAllBrandBean.isChecked()) {
                        sb.append("{\"BrandId\":\"" + goodsAllBrandBean.getBrandId() + "\"},");
                    }
                    if (secondaryDrawerLayout.getAllSelected()) {
                        goodsAllBrandBean.setChecked(false);
                    }
                }
            }

            int i = sb.lastIndexOf(",");
            if (-1 != i) {
                sb.replace(i, i + 1, "]}");
                secondaryBuffer = "{\"BrandInfo\": [" + sb.toString();
            } else {
                secondaryBuffer = "";
            }
            LogUtil.debug(TAG, "secondaryBuffer={\"BrandInfo\": [" + sb.toString());
        }
        return secondaryBuffer;
    }

    /**
     * Delivered on the main thread and re-delivered on registration because it is sticky. Event
     * types 21 and 23 reload the cart view, and other types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent event) {
        if(event.getData() != null) {
            int type = (Integer) event.getData().get("eventType");
            switch (type){
                case 21:
                case 23:
                    if(shoppingCarView != null) {
                        shoppingCarView.getShopingCar(this);
                    }
                    break;
            }
        }
    }
}
