/*
 * Runs the take-away goods search screen: a search box, a history list and hot-word tags before a
 * search, and a paged goods list after one. A keyword passed in the intent starts a search at
 * once; otherwise the search history from CacheDatabase is shown. startSearch saves the term, puts
 * it in the box and calls getData(true). The overridden onDataPrepare builds a
 * TakeAwaySearchConfigBean from the box text and the session, calls the API and hands the parsed
 * items to executeOnLoadDataSuccess. Sticky cart events from EventBus refresh the cart badge.
 */
package app.zalletix.client.view.product.productSearch;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.client.model.javabean.BaseBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.a15860.model.modelWork.MessageCountUpdater;
import app.zalletix.client.view.product.productMenu.takeAwayProduce.TakeAwayCartPresenter;
import app.zalletix.client.view.product.productMenu.takeAwayProduce.TakeAwayGoodsAdapter;
import app.zalletix.a15860.view.productList.FlowLayout;
import app.zalletix.a15860.view.productList.SearchContentAdapter;
import app.zalletix.a15860.view.productList.TagAdapter;
import app.zalletix.a15860.view.productList.TagFlowLayout;
import app.zalletix.client.view.shoppingcart.CartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.common.JsonHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class TakeAwayGoodsSearchActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    @Bind(R.id.title_search_focus_cet)
    ClearEditText titleSearchFocusCet;
    @Bind(R.id.title_search_cet)
    ClearEditText searchCet;//搜索
    @Bind(R.id.iv_shop_category)
    ImageView ivShopCategory;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;
    @Bind(R.id.activity_search_ll)
    LinearLayout searchLl;
    @Bind(R.id.search_scrollView)
    ScrollView searchScrollView;//默认搜索
    @Bind(R.id.search_flow_layout)
    TagFlowLayout mFlowLayout;//搜索标签布局
    @Bind(R.id.activity_search_lv)
    ExactlyListView searchLv;
    @Bind(R.id.hot_tv)
    TextView searchHotTv;
    @Bind(R.id.line)
    View lineV;
    /**
     * Footer with the clear-history control, visible only while the history list has entries.
     */
    private View searchListFooterView;
    private SearchContentAdapter searchContentAdapter;


    /**
     * Filled from the hot-word response; the tag click listener indexes it by tag position, so it
     * must keep the order the TagAdapter received.
     */
    private List<String> hotTitles = new ArrayList<>();
    /**
     * onDataPrepare overwrites this from the box text, so the box, not this field, decides what is
     * queried.
     */
    private String keyWord = "";
    private TakeAwayCartPresenter takeAwayBuyingView;
    private boolean isFirstLoading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isFirstLoading = true;
        onCreate(savedInstanceState, R.layout.activity_takeaway_goods_search, 0);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Registers for cart events once the views are bound, since a sticky event is delivered
        // at once; onDestroy unregisters, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        // Sets the empty-state image and text up front; onDataPrepare later shows or hides
        // custom_empty_view.
        initEmptyView();
        initListener();
        setFirstLoading(false);

        // initData starts a search at once only when this is non-empty by StringUtils2.isEmpty.
        keyWord = getIntent().getStringExtra("keyWord");
        searchListFooterView = getLayoutInflater().inflate(R.layout.item_searchclear, null);
        // The footer's ll_searchclear routes to this activity's onClick, which clears the history.
        searchListFooterView.findViewById(R.id.ll_searchclear).setOnClickListener(this);
        searchLv.addFooterView(searchListFooterView);


        searchContentAdapter = new SearchContentAdapter(this);
        // History rows report taps to onClickListener below, which reads the row position from the
        // view tag.
        searchContentAdapter.setOnClickListener(onClickListener);
        searchLv.setAdapter(searchContentAdapter);

        TakeAwayGoodsAdapter adapter = new TakeAwayGoodsAdapter(this);
        initAdapter(adapter);
        // Dereferences AppSession.session and its guide bean, so both must be set before this
        // screen opens.
        takeAwayBuyingView = new TakeAwayCartPresenter(this, adapter, AppSession.session.getGuideBean().getStoreId());
        takeAwayBuyingView.bindListener();

        // Hot words load asynchronously, and the tags appear when the response arrives, whatever
        // initData chose to show.
        getHotWord();
    }

    @Override
    public void initData() {
        // With a keyword from the intent, both panes stay hidden until the search succeeds and
        // hideSearchContent shows the results pane.
        if (!StringUtils2.isEmpty(keyWord)) {
            startSearch(keyWord);
            allHide();
        }else {
            showSearchContent();
        }
    }

    private void getHotWord(){
        EasySupportApi.getInstance().getHotSearchWordList(AppSession.session.getCustomerId(),new ResponseHandler(this){
            @Override
            public void onApiResponse(ApiResponse baseAnalysis) throws Exception {
                LogUtil.debug(BaseActivity.TAG, "Hot baseAnalysis=" + baseAnalysis);

                JSONObject jsonObj = baseAnalysis.toJsonObject();
                // Expects a hotSearchWordList array of objects that each carry hotSearchWord; a
                // missing key throws a JSONException from here.
                JSONArray array = jsonObj.getJSONArray("hotSearchWordList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = (JSONObject) array.get(i);
                    String hotSearchWord = item.getString("hotSearchWord");
                    hotTitles.add(hotSearchWord);
                }

                setFlowLayoutData();
            }

            @Override
            public void onFailure(int rc) {

            }
        });
    }

    private void setFlowLayoutData(){
        // With no hot words, the heading, the divider and the tags are all hidden together.
        if (hotTitles.size() > 0) {
            showFlowLayout();
            mFlowLayout.setAdapter(new TagAdapter<String>(hotTitles) {
                @Override
                public View getView(TagFlowLayout parent, int position, String o) {
                    String str = (String) o;
                    LogUtil.debug(BaseActivity.TAG, "width=16843097");
                    if (str.length() >= 16843097) {
                        str = str.substring(0, android.R.attr.ems) + "...";
                    }
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout,
                            mFlowLayout, false);
                    ViewStyler.getInstance().applyInnerBorder(tv);
                    tv.setText(str);

                    return tv;
                }
            });
            //点击监听事件
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // position indexes hotTitles, the same list given to the TagAdapter, so the
                    // tapped tag and the searched word match.
                    String title = hotTitles.get(position);
                    hideSoftInputFromWindow();
                    startSearch(title);
                    return true;
                }
            });
        } else {
            hideFlowLayout();
        }
    }

    /**
     * Hides both the history pane and the results pane while a search is loading.
     */
    private void allHide(){
        searchLl.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.GONE);
    }

    private void showSearchContent() {
        searchScrollView.setVisibility(View.VISIBLE);
        searchLl.setVisibility(View.GONE);

        // History is reloaded from CacheDatabase each time, so a term saved by startSearch appears
        // the next time the box gains focus.
        if(null != AppSession.session){
            ArrayList<BaseBean> data = CacheDatabase.getInstance(this).getSearchHistory(AppSession.session.getCustomerId());
            searchContentAdapter.setData(data);
        }
        // The footer follows the adapter's data; with no session the adapter keeps whatever it
        // already held.
        if (null != searchContentAdapter.getData() && searchContentAdapter.getData().size() > 0) {
            searchListFooterView.setVisibility(View.VISIBLE);
        } else {
            searchListFooterView.setVisibility(View.GONE);
        }
    }

    private void hideSearchContent() {
        searchScrollView.setVisibility(View.GONE);
        searchLl.setVisibility(View.VISIBLE);

        hideSoftInputFromWindow();
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) searchCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
        }
    }

    private void showFlowLayout(){
        searchHotTv.setVisibility(View.VISIBLE);
        lineV.setVisibility(View.VISIBLE);
        mFlowLayout.setVisibility(View.VISIBLE);
    }

    private void hideFlowLayout(){
        searchHotTv.setVisibility(View.GONE);
        lineV.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
    }

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Reacts to the send action or to any Enter key event; an empty box starts no search.
            // Returning false lets the default editor handling run as well.
            if (actionId == EditorInfo.IME_ACTION_SEND || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                if (!StringUtils2.isEmpty(searchCet.getText().toString())) {
                    startSearch(searchCet.getText().toString().trim());
                }
            }
            return false;
        }
    };

    private void initListener() {
        // requestFocus runs before the focus listener is set, so this first focus does not call
        // showSearchContent; initData picks the first pane.
        searchCet.requestFocus();
        searchCet.setOnEditorActionListener(onEditorActionListener);
        searchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.debug(BaseActivity.TAG, "onFocusChange=" + v + ";=" + hasFocus);
                // Each time the box regains focus, for example after startSearch moved focus to
                // titleSearchFocusCet, the history pane returns.
                if (hasFocus) {
                    showSearchContent();
                }
            }
        });
        searchCet.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Re-enables touch focus on the box and returns false so the touch still reaches
                // the text field.
                searchCet.setFocusableInTouchMode(true);
                searchCet.setFocusable(true);
                return false;
            }
        });

    }

    private void initEmptyView() {
        ImageView view = (ImageView) findViewById(R.id.image_nogoods);
        view.setImageResource(R.drawable.empty_image_search);

        TextView textView = (TextView) findViewById(R.id.textNoneData);
        textView.setText("没找到合适的商品，换个其他词试试吧～");
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        allHide();
        // The term comes from the box, which startSearch filled, so a later page request reuses
        // the term on screen.
        keyWord = searchCet.getText().toString();
        TakeAwaySearchConfigBean searchBean = new TakeAwaySearchConfigBean();
        searchBean.setCustomerId(AppSession.session.getCustomerId()+"");
        searchBean.setKeyword(keyWord);
        // Page index and size come from the base class, so the same request serves both a refresh
        // and a next-page load.
        searchBean.setPageIndex(getIndexPage());
        searchBean.setPageSize(getPageSize());
        searchBean.setStoreId(AppSession.session.getGuideBean().getStoreId());
        ResponseHandler handler = new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse baseAnalysis) throws Exception {
                // A successful response switches to the results pane and hides the keyboard.
                hideSearchContent();
                JsonHelper dataModels = new JsonHelper();
                List<TakeAwayGoodsBean> data = dataModels.parseList(baseAnalysis.getString("takeAwayItemList"), TakeAwayGoodsBean.class);

                TakeAwayGoodsSearchActivity.this.executeOnLoadDataSuccess(data, baseAnalysis.getTotal(), isRefresh);
                // Checked on the adapter's models after executeOnLoadDataSuccess has run, not on
                // this response's list.
                if (getAdapter().getModels().size() <= 0) {
                    findViewById(R.id.custom_empty_view).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.custom_empty_view).setVisibility(View.GONE);
                }
                // Cleared on both success and failure, so a failed request does not leave it set.
                isFirstLoading = false;
            }
            @Override
            public void onFailure(int statusCode) {
                isFirstLoading = false;
            }


        };

        EasySupportApi.getInstance().getTakeAwayFormItemListByKeyWord(searchBean, handler);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    private void startSearch(String keyWord) {
        if(null != AppSession.session){
            // The term is saved before the search starts, so it shows in the history list later.
            CacheDatabase.getInstance(this).saveSearchText(keyWord, AppSession.session.getCustomerId());
        }
        this.keyWord = keyWord;
        searchCet.setText(keyWord);

        // Moving focus to titleSearchFocusCet takes it off searchCet, so a later tap on the box
        // fires its focus listener and brings history back.
        titleSearchFocusCet.setFocusable(true);
        titleSearchFocusCet.requestFocus();
        setFirstLoading(true);
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ibt_back, R.id.iv_shop_category})
    public void click(View view) {
        // Both bound views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_shop_category:
                PageNavigator.openShoppingCart(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_searchclear:
                // Clears both the adapter and the stored history; showSearchContent then reloads
                // the now empty history and hides the footer.
                searchContentAdapter.clear();
                if(null != AppSession.session){
                    CacheDatabase.getInstance(this).clearHistoryType1(AppSession.session.getCustomerId());
                }
                showSearchContent();
                break;
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter must set tag_position to an Integer on each row; a missing tag makes the
            // unboxing throw a NullPointerException.
            int position = (Integer) v.getTag(R.id.tag_position);
            BaseBean content = (BaseBean) searchContentAdapter.getItem(position);
            if (null != content) {
                String keyWord = content.getContent();

                TakeAwayGoodsSearchActivity.this.startSearch(keyWord);
            }
        }
    };

    /**
     * Being sticky, the last CartEvent posted before registration is delivered when this activity
     * registers; MAIN runs it on the UI thread so the badge can be updated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent event) {
        if(event.getData() != null) {
            // eventType must be an Integer; types 21 and 23 refresh the cart count badge, and any
            // other type is ignored.
            switch ((Integer) event.getData().get("eventType")) {
                case 23:
                case 21:
                    MessageCountUpdater.updateCount(this, tvCartProCount);
                    break;
            }
        }
    }
}
