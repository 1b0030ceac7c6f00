/*
 * Runs a goods search screen with a keyword box, a saved-history list, hot-word tags, three sort
 * tabs, a pull-to-refresh result list and a cart count badge. A typed query, a history tap or a
 * tag tap sets keyWord, resets indexPage to 1 and calls getData. getData closes the history panel
 * and asks SpeedinessPresenter for one page using the current sort fields and a fixed category
 * JSON. Results come back through loadDataCommon, which stores total and passes the items to
 * SpeedinessGoodsView. Pull-down reloads page 1, and pull-up asks for the next page only while
 * rows remain. History is kept in CacheDatabase per customer under type 2, and only while a
 * session exists.
 */
package app.zalletix.client.view.product.productSearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.AppConstants;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.client.model.javabean.BaseBean;
import app.zalletix.a15860.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15860.presenter.productList.brand.SpeedinessPresenter;
import app.zalletix.a15860.view.product.productArea.speedinesss.SpeedinessGoodsView;
import app.zalletix.a15860.view.productList.FlowLayout;
import app.zalletix.a15860.view.productList.GoodsFooterLayout;
import app.zalletix.a15860.view.productList.IBaseView;
import app.zalletix.a15860.view.productList.SearchContentAdapter;
import app.zalletix.a15860.view.productList.TagAdapter;
import app.zalletix.a15860.view.productList.TagFlowLayout;
import app.zalletix.client.view.shoppingcart.CartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.BadgeView;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SpeedinessSearchActivity extends BaseActivity implements IBaseView<SpeedinessBean> {
    /**
     * Intent extra key for a boolean. initView reads it with a default of true into isDefault, and
     * onCarClick forwards that value when opening the cart.
     */
    public static final String ADDRESSTYPE = "addressType";
    private boolean isDefault;
    /**
     * Inner RecyclerView taken from the pull-to-refresh wrapper; SpeedinessGoodsView draws the
     * goods into it.
     */
    private RecyclerView refreshableView;
    @Bind(R.id.pull_to_refresh_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    /**
     * Set by every getData call and handed to goodsView.updateGoods with the next response. true
     * marks a page-1 load (new search, sort change, pull-down), and false marks a following page
     * from pull-up.
     */
    private boolean isDown;
    @Bind(R.id.custom_no_store)
    View noStoreView;
    @Bind(R.id.activity_search_ll)
    LinearLayout searchLl;
    @Bind(R.id.search_scrollView)
    ScrollView searchScrollView;
    @Bind(R.id.hot_tv)
    TextView searchHotTv;
    @Bind(R.id.search_flow_layout)
    TagFlowLayout mFlowLayout;
    @Bind(R.id.search_tag_tv)
    TextView searchTagTv;
    @Bind(R.id.activity_search_lv)
    ExactlyListView searchLv;
    @Bind(R.id.search_empty)
    View searchEmpty;
    @Bind(R.id.title_search_cet)
    ClearEditText searchCet;
    @Bind(R.id.title_search_focus_cet)
    ClearEditText focusCet;
    private SearchContentAdapter searchContentAdapter;
    /**
     * Hot search words from the server. The response handler appends to this list without clearing
     * it, and tag clicks index into it by position.
     */
    private List<String> hotTitles = new ArrayList<String>();
    private SpeedinessPresenter presenter;
    /**
     * Read from the intent extra "CityDelivery" before initRcyView runs, because initRcyView
     * passes it to goodsView.
     */
    private SpeedinessBean.CityDelivery cityDelivery;
    private SpeedinessGoodsView goodsView;
    private String keyWord;
    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    @Bind(R.id.title_search_cancel_tv)
    TextView tvCancel;
    // 重要。存放所有按钮的ids
    private int[] orderTypes = new int[]{0, 1, 3};
    private int[] sortBtnIds = {R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn,
            R.id.head_search_price_sort_btn};
//排序标识

    /**
     * 0 默认 、1 销量 、3 价格
     */
    private int orderType = 0;
    /**
     * 价格排序方向：默认0（降序），1 升序
     */
    private int orderTypeIndex = 0;
    /**
     * Built once in initView by getJsonItemCategoryId and sent unchanged with every list request.
     */
    private String jsonItemCategoryId = "";
    @Bind(R.id.head_search_ordinary_sort_btn)
    TextView defaulText;
    @Bind(R.id.head_search_price_sort_btn)
    TextView priceText;
    @Bind(R.id.line)
    View lineV;
    @Bind(R.id.head_search_price_sort_drawable_iv)
    ImageView priceSortIv;
    @Bind(R.id.head_search_saling_sort_btn)
    TextView salingText;
    /**
     * 1-based number of the last requested page; it is reset to 1 before each replace load.
     */
    private int indexPage = 1;
    private static final int pageSize = 20;
    /**
     * Row count reported by the last response. Pull-up loads another page only while indexPage *
     * pageSize is below it.
     */
    private int total = 0;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;
    @Bind(R.id.iv_shopping_rl)
    RelativeLayout shoppingLayout;
    /**
     * Clear-history row appended under the history list. It is shown only when there is at least
     * one history entry.
     */
    private View searchListFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_speediness_search, 0);
    }

    @Override
    public void initView() {
        // Order matters here. ButterKnife.bind must run before any bound field is touched, the
        // intent is read before initRcyView so cityDelivery reaches goodsView, and the presenter
        // must exist before any search calls getData. The EventBus registration is undone in
        // onDestroy.
        super.initView();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // setSearch, startSearch and onTabClick set this back to true before their loads.
        setFirstLoading(false);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to true when the extra is absent.
            isDefault = intent.getBooleanExtra(ADDRESSTYPE, true);
            cityDelivery = (SpeedinessBean.CityDelivery) (intent.getExtras().get("CityDelivery"));
        }
        initSearchBar();
        initRcyView();
        // Created only once, so a repeated initView keeps the same presenter.
        if (presenter == null) presenter = new SpeedinessPresenter(this, this);
        jsonItemCategoryId = getJsonItemCategoryId();
        tvCancel.setVisibility(View.GONE);
        ibtBack.setVisibility(View.VISIBLE);
        searchCet.setOnEditorActionListener(onEditorActionListener);
        searchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                LogUtil.debug(TAG, "onFocusChange=" + view + ";=" + b);
                // Gaining focus opens the history panel; losing focus leaves the panel as it is.
                if (b) {
                    showSearchContent();
                }
            }
        });
        searchCet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch on a box that already has focus raises no focus change, so ACTION_DOWN
                // opens the history panel directly.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {//获取焦点
                    LogUtil.debug(TAG, "onFocusChange event if=" + motionEvent.getAction());
                    showSearchContent();
                }
                searchCet.setFocusableInTouchMode(true);
                LogUtil.debug(TAG, "onFocusChange event if---------------->=" + motionEvent.getAction());
                searchCet.setFocusable(true);
                // Returning false lets the EditText still handle the touch itself, placing the
                // cursor and bringing up the keyboard.
                return false;
            }
        });
        // Focusing the box at start-up lets the focus listener above open the history panel.
        searchCet.requestFocus();
    }

    private void initSearchBar() {
        // The footer is added before setAdapter, as older ListView versions require. Its click
        // empties the adapter and deletes this customer's type 2 history; showSearchContent then
        // hides the footer and the history label.
        searchListFooterView = getLayoutInflater().inflate(R.layout.item_searchclear, null);
        searchListFooterView.findViewById(R.id.ll_searchclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchContentAdapter.clear();
                if (AppSession.session != null) {
                    CacheDatabase.getInstance(SpeedinessSearchActivity.this).clearHistoryType2(AppSession.session.getCustomerId());
                }
                showSearchContent();
            }
        });
        searchLv.addFooterView(searchListFooterView);
        searchContentAdapter = new SearchContentAdapter(this);
        searchContentAdapter.setOnClickListener(onClickListener);
        searchLv.setAdapter(searchContentAdapter);

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Relies on the adapter tagging each row view with its position under
            // R.id.tag_position; the Integer unboxing needs that tag to be set.
            int position = (Integer) view.getTag(R.id.tag_position);

            BaseBean data = (BaseBean) searchContentAdapter.getItem(position);
            if (data != null) {
                String string = data.getContent();
                if (AppSession.session != null) {
                    // Saves the tapped entry again under history type 2, the type this screen
                    // reads and clears.
                    CacheDatabase.getInstance(SpeedinessSearchActivity.this).saveSearchHistory(string, AppSession.session.getCustomerId(), 2);
                }
                setSearch(string);
            }
            // Runs even when the row has no data, so the history panel closes either way.
            allHide();
        }
    };

    /**
     * Shared by history taps and hot-word tags. It does not save history, so each caller saves
     * first. It puts the word into the box and moves focus to focusCet, so searchCet loses focus
     * and a later tap on it raises the focus listener again.
     */
    private void setSearch(String string) {
        keyWord = string;
        searchCet.setText(keyWord);
        focusCet.requestFocus();
        setFirstLoading(true);
        // true starts a fresh first-page load, so paging restarts from page 1.
        indexPage = 1;
        getData(true);
    }

    /**
     * Used for typed queries: saves the keyword, then loads page 1 without touching the box's text
     * or focus.
     */
    private void startSearch(String keyword) {
        if (AppSession.session != null) {
            CacheDatabase.getInstance(SpeedinessSearchActivity.this).saveSearchHistory(keyword, AppSession.session.getCustomerId(), 2);
        }
        keyWord = keyword;
        setFirstLoading(true);
        indexPage = 1;
        getData(true);
    }

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            LogUtil.debug(TAG, "onFocusChange onEditorAction1:" + actionId + ";tv=" + v.getId() + ";tag" + v.getTag());
            // Handles the keyboard's send action and, for any other action, a hardware Enter key
            // event. Blank text starts no search, but allHide still closes the history panel.
            // Returning false leaves the editor's default handling in place.
            switch (actionId) {

                case EditorInfo.IME_ACTION_SEND:
                    searchCet.setFocusable(true);
                    searchCet.requestFocus();
                    if (!StringUtils2.isEmpty(searchCet.getText().toString())) {
                        startSearch(searchCet.getText().toString().trim());
                    }
                    break;
                default:
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        searchCet.setFocusable(true);
                        searchCet.requestFocus();
                        if (!StringUtils2.isEmpty(searchCet.getText().toString())) {
                            startSearch(searchCet.getText().toString().trim());
                        }
                    }
            }
            allHide();
            return false;
        }
    };


    @Override
    public void initData() {
        super.initData();
        setShopCarNum();

    }

    private void setShopCarNum() {
        // Failures are ignored, so the badge keeps whatever it last showed.
        EasySupportApi.getInstance().getQuickDeliveryStatistics(new ResponseHandler(SpeedinessSearchActivity.this, false, false) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                // Counts above AppConstants.BADGE_MAX show BADGE_MAX_TEXT instead of the number. A
                // count of zero or less makes tvCartProCount INVISIBLE, which keeps its layout
                // space. A new BadgeView is attached on every positive count.
                int quantity = response.getInt("shopCartNum");
                if (quantity > 0) {
                    BadgeView carNumBadgeView = new BadgeView(tvCartProCount, SpeedinessSearchActivity.this);
                    tvCartProCount.setVisibility(View.VISIBLE);
                    if (quantity > AppConstants.BADGE_MAX) {
                        carNumBadgeView.showBadge(AppConstants.BADGE_MAX_TEXT, 11, 3);
                        tvCartProCount.setText(AppConstants.BADGE_MAX_TEXT);
                    } else {
                        carNumBadgeView.showBadge("" + quantity, 12, 3);
                        tvCartProCount.setText("" + quantity);
                    }
                } else {
                    tvCartProCount.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * Because it is sticky, this also receives a CartEvent.SelectedFlag posted before initView
     * registered the activity. MAIN mode lets it touch views. Only events with selected true
     * refresh the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CartEvent.SelectedFlag event) {
        if (event.selected) {
            setShopCarNum();
        }
    }

    private void getHotWord() {
        EasySupportApi.getInstance().getHotSearchWordList(AppSession.session.getCustomerId(), new ResponseHandler(SpeedinessSearchActivity.this) {

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                LogUtil.debug(TAG, "Hot " + "baseAnalysis=" + response);
                // Each entry's hotSearchWord is appended to hotTitles, so a second call adds the
                // words again. The tag layout and history panel are refreshed afterwards.
                JSONArray jsonArray = response.toJsonObject().getJSONArray("hotSearchWordList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = (JSONObject) jsonArray.get(i);
                    String s = o.getString("hotSearchWord");
                    hotTitles.add(s);
                }
                setFlowLayoutData();
                showSearchContent();
            }

            @Override
            public void onFailure(int recode) {

            }
        });
    }

    private void initRcyView() {
        refreshableView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
        goodsView = new SpeedinessGoodsView(this, null, refreshableView, "1");
        goodsView.setCityDelivery(cityDelivery);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.debug(TAG, "GetQuickDeliveryItemList 下拉刷新");
                indexPage = 1;
                getData(true);
                // onRefreshComplete is called right after the request is sent, not when it
                // returns; loadDataCommon calls it again when a response arrives.
                mPullToRefreshRecyclerView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example with total 45: page 1 gives 20 < 45 and loads page 2, then 40 < 45 loads
                // page 3, then 60 is not below 45, so no more requests follow. With total 40 the
                // check stops after page 2, since 40 < 40 is false.
                if (indexPage * pageSize < total) {
                    indexPage++;
                    getData(false);
                }
                mPullToRefreshRecyclerView.onRefreshComplete();
                LogUtil.debug(TAG, "GetQuickDeliveryItemList 上拉加载" + "indexPage=" + indexPage + ";total=" + total);
            }
        });

    }

    private String getJsonItemCategoryId() {

        // Produces the constant
        // {"CategoryInfo":[{"FirstCategoryId":"0","SecondCategoryId":"0","ThirdCategoryId":"0"}]};
        // nothing in it depends on state.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{").append("\"CategoryInfo\":[{").append("\"FirstCategoryId\":")
                .append("\"" + "0" + "\"").append(",").append("\"SecondCategoryId\":")
                .append("\"" + "0" + "\"").append(",").append("\"ThirdCategoryId\":")
                .append("\"" + "0" + "\"").append("}]}");
        LogUtil.debug(TAG, "GetNewSearchProductListByKeyword stringBuffer=" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    private void getData(boolean b) {
        // Closing the history panel and keyboard first means every load, including pulls and sort
        // changes, returns the user to the goods list.
        hideSearchContent();
        isDown = b;
        LogUtil.debug(TAG, "GetQuickDeliveryItemList indexPage ==>" + indexPage + ";orderType=" + orderType + ";orderTypeIndex=" + orderTypeIndex + ";jsonItemCategoryId=" + jsonItemCategoryId);
        // Numbers travel as strings, e.g. "1", "20", "3", "1" for page 1 sorted by price
        // ascending. keyWord is still null if a sort tab or a pull is used before any search.
        presenter.loadSpeedinessList("" + indexPage, "" + pageSize, "" + orderType, "" + orderTypeIndex, jsonItemCategoryId, keyWord);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Toasts, progress and errors produce no change on this screen, so a failed request leaves the
     * list as it was.
     */
    @Override
    public void toast(String msg, int flag) {

    }

    @Override
    public void showProgress(int type) {

    }

    @Override
    public void hideProgress(int type) {

    }

    @Override
    public void loadDataError(Throwable e, int type) {

    }

    /**
     * The parameter holds the page response. A null response changes nothing beyond showing the
     * list, and a null item list only updates total. An empty list shows noStoreView in place of
     * the goods. Otherwise the items go to goodsView, and isDown decides how they are applied.
     */
    @Override
    public void loadDataCommon(SpeedinessBean JsonItemCategoryId) {
        noStoreView.setVisibility(View.GONE);
        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        LogUtil.debug(TAG, "GetQuickDeliveryItemList JsonItemCategoryId value=" + JsonItemCategoryId);
        if (JsonItemCategoryId != null) {
            total = JsonItemCategoryId.getTotal();
            List<TakeAwayGoodsBean> goodsEntities = JsonItemCategoryId.getItemList();
            LogUtil.debug(TAG, "GetQuickDeliveryItemList GetTakeAwayFormItemList= >" + (goodsEntities == null ? 0 : goodsEntities.size()));
            if (goodsEntities != null) {
                if (goodsEntities.size() > 0) {
                    mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                    goodsView.updateGoods(goodsEntities, isDown, total);
                } else {
                    noStoreView.setVisibility(View.VISIBLE);
                    mPullToRefreshRecyclerView.setVisibility(View.GONE);
                }

            }

            mPullToRefreshRecyclerView.onRefreshComplete();
        }
    }

    @OnClick({R.id.ibt_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    private void keyBoradHandler(View view) {

        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);

    }

    private void hideSoftInputFromWindow() {
        // Uses searchCet's window token and hides the keyboard only when the input method is
        // active. hideSearchContent calls this on every load.
        InputMethodManager localInputMethodManager = (InputMethodManager) searchCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (localInputMethodManager.isActive()) {
            localInputMethodManager.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
        }
    }


    /**
     * 显示搜索联想
     */
    private void showSearchContent() {
        // History is reloaded from CacheDatabase on each call, so new saves and clears appear.
        // Without a session the adapter keeps its previous data.
        searchScrollView.setVisibility(View.VISIBLE);
        searchLv.setVisibility(View.VISIBLE);
        searchLl.setVisibility(View.GONE);
        if (AppSession.session != null) {
            ArrayList<BaseBean> baseBeen = CacheDatabase.getInstance(SpeedinessSearchActivity.this).getSearchHistoryByType(AppSession.session.getCustomerId(), 2);
            searchContentAdapter.setData(baseBeen);
        }

        // The clear row and history label appear only when there is at least one entry.
        // searchEmpty is hidden in that case and left as it is otherwise.
        if (searchContentAdapter.getData() != null && searchContentAdapter.getData().size() > 0) {
            searchListFooterView.setVisibility(View.VISIBLE);
            searchEmpty.setVisibility(View.GONE);
            searchTagTv.setVisibility(View.VISIBLE);

        } else {
            searchTagTv.setVisibility(View.GONE);
            searchListFooterView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏搜索联想
     */
    private void hideSearchContent() {
        // Leaves searchScrollView's visibility untouched; allHide hides it.
        searchLv.setVisibility(View.GONE);
        searchLl.setVisibility(View.VISIBLE);
        hideSoftInputFromWindow();
    }

    /**
     * 显示搜索空
     */
    private void showEmpty() {
        searchLl.setVisibility(View.VISIBLE);
        searchEmpty.setVisibility(View.VISIBLE);
        searchScrollView.setVisibility(View.GONE);
    }

    /**
     * 隐藏搜索空
     */
    private void hideEmpty() {
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏所有
     */
    private void allHide() {
        // Unlike hideSearchContent, this leaves searchLv and the keyboard as they are.
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.GONE);
    }

    private void setFlowLayoutData() {
        if (hotTitles.size() > 0) {
            showFlowLayout();
            mFlowLayout.setAdapter(new TagAdapter<String>(hotTitles) {

                @Override
                public View getView(TagFlowLayout parent, int position, String item) {
                    String name = (String) item;
                    int width = 16843097;
                    LogUtil.debug(TAG, "width=" + width);
                    if (name.length() >= width) {
                        name = name.substring(0, android.R.attr.ems) + "...";

                    }
                    ;

                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout, mFlowLayout, false);
                    ViewStyler.getInstance().applyInnerBorder(tv);
                    tv.setText(name);
                    return tv;
                }
            });
            // A tag tap saves the word, runs the search and closes the panel. position indexes
            // hotTitles, and returning true marks the tap as handled.
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    String s = hotTitles.get(position);
                    if (AppSession.session != null) {
                        CacheDatabase.getInstance(SpeedinessSearchActivity.this).saveSearchHistory(s, AppSession.session.getCustomerId(), 2);
                    }
                    setSearch(s);
                    allHide();
                    return true;
                }
            });
        } else {
            hideFlowLayout();

        }
    }

    private void hideFlowLayout() {
        searchHotTv.setVisibility(View.GONE);
        lineV.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
    }

    private void showFlowLayout() {
        searchHotTv.setVisibility(View.GONE);
        lineV.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_price_sort_btn})
    public void onTabClick(View v) {
        setFirstLoading(true);
        int cid = v.getId();
        TextView currentBtn = (TextView) v;
        currentBtn.setTextColor(Color.parseColor("#f94d4d"));
        for (int i = 0; i < sortBtnIds.length; i++) {
            if (cid == sortBtnIds[i]) {
                orderType = orderTypes[i];
            } else {
                ((TextView) findViewById(sortBtnIds[i])).setTextColor(getResources().getColor(R.color.normal_text_color));
            }
        }
        // Leaving the price tab resets its arrow but keeps orderTypeIndex, which is sent with
        // every request. Example: tapping price turns 0 into 1 (ascending), then sales, then price
        // again turns 1 into 0 (falling).
        if (cid != R.id.head_search_price_sort_btn) {
            priceSortIv.setImageResource(R.drawable.btn_same);
        }
        if (cid == R.id.head_search_price_sort_btn) {
            priceSortIv.setVisibility(View.VISIBLE);
            if (orderTypeIndex == 0) {
                orderTypeIndex = 1;
                priceSortIv.setImageResource(R.drawable.btn_ascending);
            } else {
                orderTypeIndex = 0;
                priceSortIv.setImageResource(R.drawable.btn_falling);
            }
        }

        // Any sort change reloads as a replace load from page 1.
        indexPage = 1;
        getData(true);
    }

    @OnClick(R.id.iv_shopping_rl)
    void onCarClick(View view) {
        // isDefault, read from the ADDRESSTYPE extra, is passed on to the cart page.
        PageNavigator.openShoppingCartWithOptions(this, isDefault, true, 1);
    }
}
