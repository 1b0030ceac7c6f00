/*
 * Runs a search screen for next-day service goods. A typed keyword, a history pick or a hot-word
 * tag sets keyWord, resets indexPage to 1 and calls getData, which hides the history panel and
 * asks NextDayServicePresenter for one page. loadDataCommon, the IBaseView callback carrying a
 * NextDayServiceBean, stores the total and hands the items to SpeedinessGoodsView, or shows
 * noStoreView for an empty page. Sort tabs, pull-down and pull-up reuse getData through the shared
 * paging and ordering fields. The cart count is loaded from the statistics API at start and again
 * on sticky cart events.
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
import app.zalletix.a15860.center.AppConstants;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.client.model.javabean.BaseBean;
import app.zalletix.a15860.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15860.presenter.productList.brand.NextDayServicePresenter;
import app.zalletix.a15860.view.product.productArea.speedinesss.SpeedinessGoodsView;
import app.zalletix.a15860.view.productList.FlowLayout;
import app.zalletix.a15860.view.productList.GoodsFooterLayout;
import app.zalletix.a15860.view.productList.IBaseView;
import app.zalletix.a15860.view.productList.SearchContentAdapter;
import app.zalletix.a15860.view.productList.TagAdapter;
import app.zalletix.a15860.view.productList.TagFlowLayout;
import app.zalletix.client.view.shoppingcart.CartEvent;
import app.zalletix.client.view.shoppingcart.ShoppingCartActivity;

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

/**
 * Implementing IBaseView lets this activity be passed to NextDayServicePresenter in initView; of
 * its callbacks, only loadDataCommon does any work here.
 */
public class NextDayServicesSearchActivity extends BaseActivity implements IBaseView<NextDayServiceBean> {

    /**
     * These fields stay non-private because the generated binder in the same package assigns them
     * directly; they are set by ButterKnife.bind in initView and nulled in onDestroy.
     */
    @Bind(R.id.pull_to_refresh_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @Bind(R.id.custom_no_store)
    View   noStoreView;
    @Bind(R.id.activity_search_ll)
    LinearLayout searchLl;
    @Bind(R.id.search_scrollView)
    ScrollView   searchScrollView;
    @Bind(R.id.hot_tv)
    TextView       searchHotTv;
    @Bind(R.id.search_flow_layout)
    TagFlowLayout mFlowLayout;
    @Bind(R.id.search_tag_tv)
    TextView       searchTagTv;
    @Bind(R.id.activity_search_lv)
    ExactlyListView searchLv;
    @Bind(R.id.search_empty)
    View            searchEmpty;
    @Bind(R.id.title_search_cet)
    ClearEditText   searchCet;
    @Bind(R.id.title_search_focus_cet)
    ClearEditText   focusCet;
    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    @Bind(R.id.title_search_cancel_tv)
    TextView    tvCancel;
    @Bind(R.id.line)
    View        lineV;
    @Bind(R.id.head_search_price_sort_drawable_iv)
    ImageView   priceSortIv;
    @Bind(R.id.head_search_ordinary_sort_btn)
    TextView    defaulText;
    @Bind(R.id.head_search_saling_sort_btn)
    TextView    salingText;
    @Bind(R.id.head_search_price_sort_btn)
    TextView    priceText;
    @Bind(R.id.tv_cart_proCount)
    TextView       tvCartProCount;
    @Bind(R.id.iv_shopping_rl)
    RelativeLayout shoppingLayout;

    private SpeedinessGoodsView goodsView;
    private SearchContentAdapter searchContentAdapter;

    private NextDayServicePresenter presenter;

    private String keyWord;
    private List<String> hotTitles = new ArrayList<>();
    private RecyclerView refreshableView;
    /**
     * Set in getData just before each request and read back in loadDataCommon, so it always
     * describes the most recent request and is what goodsView.updateGoods receives.
     */
    private boolean isDown;//刷新状态，true 下拉，false 上拉加载
    /**
     * Sent with every request; together with total it decides whether a pull-up asks for another
     * page.
     */
    private static final int pageSize = 20;
    /**
     * Index i here pairs with index i in sortBtnIds, and onTabClick relies on both arrays having
     * the same length and order, so the sales button maps to 1 and the price button to 3.
     */
    private int[]    orderTypes   = {0, 1, 3};//排序方式，与排序按钮一一对应
    private int[]    sortBtnIds   = {R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_price_sort_btn};
    /**
     * A 1-based page number that pull-up advances by one.
     */
    private int indexPage = 1;
    /**
     * Stays 0 until the first response arrives, so a pull-up before then requests nothing, because
     * 1 × 20 < 0 is false.
     */
    private int total     = 0;

    private int     orderType      = 0;
    /**
     * The price direction flag, toggled between 0 and 1 only by clicks on the price tab but sent
     * with every request whichever tab is active.
     */
    private int     orderTypeIndex = 0;
    private String  jsonItemCategoryId     = "";
    /**
     * Starts empty, but initView replaces it with getStringExtra's result, which is null when the
     * intent lacks the extra; that value then reaches goodsView, the statistics call and every
     * request.
     */
    private String  regionCode     = "";//门店区域号
    private View    searchListFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_speediness_search, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come first, because initSearchBar, initRcyView and the listeners below all
        // use the bound views.
        ButterKnife.bind(this);
        // Because the subscriber is sticky, registering here delivers the last
        // CartEvent.SelectedFlag posted before this screen opened right away.
        EventBus.getDefault().register(this);
        setFirstLoading(false);
        // regionCode is read before initRcyView, because that method passes it to goodsView as the
        // source flag.
        Intent intent = getIntent();
        if (intent != null) {
            regionCode = intent.getStringExtra("regionCode");
        }
        initSearchBar();
        initRcyView();
        if (presenter == null)
            presenter = new NextDayServicePresenter(this, this);
        // The category filter is a fixed string built once here and sent unchanged with every
        // request.
        jsonItemCategoryId = getJsonItemCategoryId();
        tvCancel.setVisibility(View.GONE);
        ibtBack.setVisibility(View.VISIBLE);
        searchCet.setOnEditorActionListener(onEditorActionListener);
        // Gaining focus opens the history panel; losing focus, as when setSearch moves focus to
        // focusCet, does nothing here.
        searchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.debug(TAG, "onFocusChange=" + v + ";=" + hasFocus);
                if (hasFocus) {
                    showSearchContent();
                }
            }
        });

        searchCet.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN reopens the history panel even when the field already has focus and
                // so gets no focus change; returning false lets the EditText still handle the
                // touch itself.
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

        // Focusing the field at start fires the focus listener, if focus actually moves to it, so
        // the history panel is visible when the screen opens.
        searchCet.requestFocus();

    }

    //更多搜索历史
    private void initSearchBar() {
        // The footer row is a "clear history" button added under the history list, and its
        // visibility is later driven by showSearchContent according to whether any history exists.
        searchListFooterView = getLayoutInflater().inflate(R.layout.item_searchclear, null);
        searchListFooterView.findViewById(R.id.ll_searchclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory list is cleared first, then the stored history of type 3 for the
                // signed-in customer; showSearchContent then reloads an empty list and hides the
                // footer and history title.
                searchContentAdapter.clear();
                if (AppSession.session != null)
                    CacheDatabase.getInstance(NextDayServicesSearchActivity.this).clearHistoryType3(AppSession.session.getCustomerId());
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
        public void onClick(View v) {
            // Each row's position is read from its R.id.tag_position tag; unboxing to int throws
            // if a clicked view has no such tag.
            int position = (int) v.getTag(R.id.tag_position);
            BaseBean data = (BaseBean) searchContentAdapter.getItem(position);
            if (data != null) {
                String content = data.getContent();
                // setSearch, not startSearch, is used, so repeating a past search does not save it
                // to history again.
                setSearch(content);
            }
            allHide();
        }
    };

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            LogUtil.debug(TAG, "onFocusChange onEditorAction1:" + actionId + ";tv=" + view.getId() + ";tag" + view.getTag());
            // Precedence groups this as actionId == IME_ACTION_SEND || (event != null && Enter
            // key), so a null event only matters in the second half, and an Enter key event also
            // matches on key up.
            if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                searchCet.setFocusable(true);
                searchCet.requestFocus();
                if (!StringUtils2.isEmpty(searchCet.getText().toString()))
                    startSearch(searchCet.getText().toString().trim());
            }
            // This runs for every editor action, not only sends, so the history area closes on any
            // action; returning false leaves the default handling in place.
            allHide();
            return false;
        }
    };


    /**
     * Unlike startSearch, this writes the word into the field and saves no history; moving focus
     * to focusCet takes focus off searchCet, and getData then hides the keyboard.
     */
    private void setSearch(String searchWord) {
        keyWord = searchWord;
        searchCet.setText(keyWord);

        //隐藏键盘
        focusCet.requestFocus();
        setFirstLoading(true);
        indexPage = 1;
        getData(true);
    }

    /**
     * History is saved only when a session exists. The field already holds the typed text, so it
     * is not rewritten here.
     */
    private void startSearch(String searchWord) {
        if (AppSession.session != null)
            CacheDatabase.getInstance(this).saveSearchHistory(searchWord, AppSession.session.getCustomerId(), 3);
        keyWord = searchWord;
        setFirstLoading(true);
        indexPage = 1;
        getData(true);
    }

    @Override
    public void initData() {
        super.initData();
        setShopCarNum();
    }

    private void setShopCarNum() {
        // Failures are ignored, so if the request fails the count keeps whatever state it had
        // before.
        EasySupportApi.getInstance().getNextDayServiceStatistics(regionCode, new ResponseHandler(this, false, false) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                int shopCartNum = response.getInt("shopCartNum");
                // A count of 5 shows "5", while any count above AppConstants.BADGE_MAX shows
                // BADGE_MAX_TEXT instead. Zero or a negative count uses INVISIBLE, which keeps the
                // view's layout space.
                if (shopCartNum > 0) {
                    // A new BadgeView is created for each response with a positive count.
                    BadgeView badgeView = new BadgeView(tvCartProCount, NextDayServicesSearchActivity.this);
                    tvCartProCount.setVisibility(View.VISIBLE);
                    if (shopCartNum > AppConstants.BADGE_MAX) {
                        badgeView.showBadge(AppConstants.BADGE_MAX_TEXT, 11, 3);
                        tvCartProCount.setText(AppConstants.BADGE_MAX_TEXT);
                    } else {
                        badgeView.showBadge("" + shopCartNum, 12, 3);
                        tvCartProCount.setText(shopCartNum + "");
                    }
                } else
                    tvCartProCount.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(int resultCode) {

            }
        });
    }

    //添加状态粘性事件

    /**
     * 在主线程里执行
     * 成员方法 + @Subscribe注解
     * 该方法名字是自由的
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent.SelectedFlag selectedFlag) {
        // The statistics request is keyed by region, so the count is refreshed only when the
        // event's selected flag is set and a region code is known.
        if (selectedFlag.selected && !StringUtils2.isEmpty(regionCode))
            setShopCarNum();
    }

    private void getHotWord() {
        // AppSession.session is read here without a null check, so a session must exist before
        // this is called.
        EasySupportApi.getInstance().getHotSearchWordList(AppSession.session.getCustomerId(), new ResponseHandler(this) {

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                LogUtil.debug(TAG, "Hot baseAnalysis=" + response);
                JSONObject object = response.toJsonObject();
                JSONArray jsonArray = object.getJSONArray("hotSearchWordList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String replace = ((JSONObject) jsonArray.get(i)).getString("hotSearchWord");
                    // Words are appended without clearing hotTitles first, so each call adds to
                    // whatever the list already holds.
                    hotTitles.add(replace);
                }

                setFlowLayoutData();
                showSearchContent();
            }

            @Override
            public void onFailure(int resultCode) {

            }
        });
    }


    private void initRcyView() {
        refreshableView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
        // goodsView draws the results into the inner RecyclerView of the pull-to-refresh list, so
        // every page goes through it.
        goodsView = new SpeedinessGoodsView(this, null, refreshableView, "2");
        goodsView.setSourceFlag(regionCode);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.debug(TAG, "GetQuickDeliveryItemList 下拉刷新");
                // A pull-down starts again from page 1, as do the search and sort entry points.
                indexPage = 1;
                getData(true);
                mPullToRefreshRecyclerView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // With pageSize 20 and total 45, page 1 gives 20 < 45 and loads page 2, then 40 <
                // 45 loads page 3, and at page 3 the test 60 < 45 fails, so nothing more is
                // requested.
                if (indexPage * pageSize < total) {
                    indexPage += 1;
                    getData(false);
                }
                // This is called in both branches, so the pull gesture ends even when no page is
                // left to load.
                mPullToRefreshRecyclerView.onRefreshComplete();
                LogUtil.debug(TAG, "GetQuickDeliveryItemList 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });

    }

    private String getJsonItemCategoryId() {
        StringBuffer stringBuffer = new StringBuffer();
        // All three category IDs are "0", and the string does not depend on any field.
        stringBuffer.append("{\"CategoryInfo\":[{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}");
        LogUtil.debug(TAG, "GetNewSearchProductListByKeyword stringBuffer=" + stringBuffer.toString());

        return stringBuffer.toString();
    }

    /**
     * Every request first hides the history list and the keyboard, then stores the direction in
     * isDown for loadDataCommon. Paging, sort, category, keyword and region are all sent as
     * strings.
     */
    private void getData(boolean isDown) {
        hideSearchContent();
        this.isDown = isDown;
        LogUtil.debug(TAG, "GetQuickDeliveryItemList indexPage ==>" + indexPage + ";orderType=" + orderType + ";orderTypeIndex=" +
                orderTypeIndex + ";jsonItemCategoryId=" + jsonItemCategoryId);
        presenter.requestNextDayService("" + indexPage, "" + pageSize, "" + orderType, "" + orderTypeIndex, jsonItemCategoryId, keyWord, regionCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from EventBus stops cart events from reaching setShopCarNum once the views
        // have been nulled by unbind.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The toast, progress and error callbacks do nothing, so a failed request leaves the screen in
     * its previous state.
     */
    @Override
    public void toast(String s, int i) {

    }

    @Override
    public void showProgress(int view) {

    }

    @Override
    public void hideProgress(int view) {

    }

    @Override
    public void loadDataError(Throwable throwable, int view) {

    }

    @Override
    public void loadDataCommon(NextDayServiceBean data) {
        // The list is shown and noStoreView hidden before the null checks, so even a null bean
        // switches back to the list view.
        noStoreView.setVisibility(View.GONE);
        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        if (data != null) {
            // total is stored before the item list is checked, so even an empty page changes what
            // the next pull-up will request.
            total = data.getTotal();
            List dataList = data.getItemList();
            LogUtil.debug(TAG, "GetQuickDeliveryItemList GetTakeAwayFormItemList= >" + (dataList == null ? 0 : dataList.size()));
            if (dataList != null) {
                // A non-empty page, for example 20 items with total 45, goes to goodsView with the
                // isDown of the request that fetched it; an empty list shows noStoreView and hides
                // the list instead.
                if (dataList.size() > 0) {
                    mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                    goodsView.updateGoods(dataList, isDown, total);
                } else {
                    noStoreView.setVisibility(View.VISIBLE);
                    mPullToRefreshRecyclerView.setVisibility(View.GONE);
                }
            }
            // This sits inside the bean null check but outside the list checks, so a bean with a
            // null item list still ends the refresh without updating goodsView.
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
    }

    @OnClick({R.id.ibt_back})
    void onClick(View view) {
        // Only ibt_back is routed here; any other ID falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    private void keyBoradHandler(final View editText) {
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        m.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    //隐藏键盘
    private void hideSoftInputFromWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) searchCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() reports whether any view is active in the input method, and only then is the
        // keyboard hidden using searchCet's window token.
        boolean active = inputMethodManager.isActive();
        if (active)
            inputMethodManager.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
    }

    /**
     * Switches from results to history by showing the scroll view and the history list and hiding
     * searchLl.
     */
    private void showSearchContent() {
        searchScrollView.setVisibility(View.VISIBLE);
        searchLv.setVisibility(View.VISIBLE);
        searchLl.setVisibility(View.GONE);

        // Without a session the adapter keeps whatever data it already held.
        if (AppSession.session != null) {
            ArrayList<BaseBean> list = CacheDatabase.getInstance(this).getSearchHistoryByType(AppSession.session.getCustomerId(), 3);
            searchContentAdapter.setData(list);
        }
        // A non-empty history shows the clear footer and the history title and hides searchEmpty;
        // an empty one hides the title and the footer but leaves searchEmpty as it was.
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
     * Shows the results container and hides the history list; searchScrollView itself is hidden
     * separately by allHide.
     */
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
     * Callers run this after a search starts, hiding the scroll view and the empty-history view so
     * the results container below is visible.
     */
    private void allHide() {
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.GONE);
    }

    private void setFlowLayoutData() {
        if (hotTitles.size() > 0) {
            showFlowLayout();
            TagAdapter tagAdapter = new TagAdapter<String>(hotTitles) {
                @Override
                public View getView(TagFlowLayout parent, int position, String s) {
                    LogUtil.debug(TAG, "width=" + android.R.attr.width);
                    String string = s.length() >= android.R.attr.width ? s.substring(0, android.R.attr.ems) + "..." : s;
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout, mFlowLayout, false);
                    ViewStyler.getInstance().applyInnerBorder(tv);
                    tv.setText(string);
                    return tv;
                }
            };

            mFlowLayout.setAdapter(tagAdapter);
            // Unlike a history pick, a tag click saves the word as history before searching;
            // returning true marks the click as consumed.
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    String title = hotTitles.get(position);//获取点击的标签
                    if (AppSession.session != null)
                        CacheDatabase.getInstance(NextDayServicesSearchActivity.this).saveSearchHistory(title, AppSession.session.getCustomerId(), 3);
                    setSearch(title);
                    allHide();
                    return true;
                }
            });
        } else
            hideFlowLayout();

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
        int id = v.getId();
        ((TextView) v).setTextColor(Color.parseColor("#f94d4d"));
        for (int i = 0; i < sortBtnIds.length; i++) {
            if (id == sortBtnIds[i]) {
                orderType = orderTypes[i];
            } else {
                ((TextView) findViewById(sortBtnIds[i])).setTextColor(getResources().getColor(R.color.normal_text_color));
            }
        }
        // A non-price tab resets the arrow to btn_same but keeps orderTypeIndex, so the next price
        // click flips from the last direction used.
        if (id != R.id.head_search_price_sort_btn) {
            priceSortIv.setImageResource(R.drawable.btn_same);
        }
        if (id == R.id.head_search_price_sort_btn) {
            priceSortIv.setVisibility(View.VISIBLE);
            // Each price click toggles the direction: from 0 it becomes 1 with the ascending icon,
            // and from 1 it goes back to 0 with the falling icon, so the first price click sends
            // 1.
            if (orderTypeIndex == 0) {
                orderTypeIndex = 1;
                priceSortIv.setImageResource(R.drawable.btn_ascending);
            } else {
                orderTypeIndex = 0;
                priceSortIv.setImageResource(R.drawable.btn_falling);
            }
        }
        indexPage = 1;
        getData(true);
    }

    @OnClick(R.id.iv_shopping_rl)
    void onCarClick(View v){
        Intent intent = new Intent();
        intent.setClass(this, ShoppingCartActivity.class);
        // The extra tells the cart screen it was opened from this page; this two-argument
        // startActivity is BaseActivity's own method, not the platform one.
        intent.putExtra("isFromNextDayPage",true);
        startActivity(intent,false);
    }


}
