/*
 * Shows one brand's product grid with a brand header, sort buttons and a category drawer, and
 * supports pull-to-refresh and paging. initView builds the views in a fixed order: intent extras
 * and bound views, then title, then grid and adapters, then drawer, then header. After that,
 * initData loads categories and the first page. onDataPrepare is the single loader: sort buttons,
 * drawer selections, pull-down and pull-up all set shared state (orderType, orderTypeIndex,
 * jsonItemCategoryId, indexPage) and then call it. Its response handler fills the header on
 * refreshes, appends goods and updates the empty or end footer. The favourite button flips the
 * brand's favourite state through a separate request and broadcasts the change on EventBus.
 */
package app.zalletix.a15860.view.product.productArea.brand;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15860.presenter.productList.brand.CategoryPresenter;
import app.zalletix.client.view.product.GoodsRcyAdapter;
import app.zalletix.a15860.view.productList.GoodsFooterLayout;
import app.zalletix.a15860.view.productList.GoodsRcyDevideDecoration;
import app.zalletix.a15860.view.productList.WrapAdapter;
import app.zalletix.a15860.view.productList.brand.CategoryView;
import app.zalletix.a15860.view.productList.brand.CategoryViewImpl;
import app.zalletix.client.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.a15860.model.modelWork.productList.produceArea.category.CustomerCategoryModel;
import app.zalletix.a15860.presenter.productList.brand.BrandCategoryPresenter;
import app.zalletix.client.view.shoppingcart.CartEvent;

/**
 * 品牌专区
 */
public class BrandPrefectureRcyActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private GoodsRcyAdapter mAdapter;
    private WrapAdapter mWrapAdapter;
    /**
     * Parallel to sortBtnIds: the button at index i selects orderTypes[i], so the price button
     * (index 3) maps to 3 and the category button (index 4) maps to 4.
     */
    private int[] orderTypes = new int[]{0, 1, 2, 3, 4};
    private int[] sortBtnIds = new int[]{R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_like_sort_btn, R.id.head_search_price_sort_btn, R.id.head_search_category_sort_btn};
    private int orderType = orderTypes[0];
    /**
     * Price direction flag, toggled between 0 and 1 on each price tap; it is only sent while the
     * price sort is active.
     */
    private int orderTypeIndex = 0;
    /**
     * Brand id from the launching intent, used for the item list and category requests.
     */
    private int brandId = 0;
    private TextView tvBrandName, tvBrandIntro, tvGoodsTotal, tvLikeBran;
    /**
     * Brand id as returned in the list response; the favourite request uses this one, not the
     * intent value.
     */
    private int brandIds;
    private int storeId;
    private ImageView ivBrandAd, rivBrandPic, ivArrowDown, ivBrandBg, priceSortIv;
    private String introduce;
    /**
     * One-based page number of the last requested page.
     */
    private int indexPage = 1;
    private int pageSize = 20;
    private LinearLayout llytArrowDown;
    private View emptyV, footerV;
    private LayoutInflater inflaters;
    private View headView;
    /**
     * True while the brand introduction is collapsed to two lines.
     */
    private boolean isDown = true;
    /**
     * Total number of goods reported by the server, used to stop paging and to decide when to show
     * the end footer.
     */
    private int total;
    private GridLayoutManager gridLayoutManager;

    //抽屉菜单相关
    private DrawerLayout drawerLayout;
    private RelativeLayout relativeLayout;
    private CategoryView mCategoryView;
    private CategoryPresenter mCategoryPresenter;
    private View rootLayout;
    /**
     * Character-count threshold for the introduction; longer texts get the expandable two-line
     * treatment.
     */
    private int width;
    /**
     * 13dp converted to pixels, used as an approximate character width.
     */
    private int sp;
    /**
     * Category filter chosen in the drawer; it stays null until a selection is made and becomes ""
     * when an empty selection arrives.
     */
    private String jsonItemCategoryId;
    /**
     * Ensures the shared footer layout is added to the wrap adapter only once.
     */
    private boolean isRootFirst = true;
    /**
     * Header height at the time of the last response, subtracted from the screen height when
     * sizing the empty view.
     */
    private int height;
    /**
     * Favourite state as a string; "0" means not favourited, and any other value is treated as
     * favourited.
     */
    private String isFavorBrand;

    @Bind(R.id.shop_cart_view)
    ShoppingCarView shoppingCarView;
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the content layout and the title bar layout to the base activity.
        super.onCreate(savedInstanceState, R.layout.activity_brand_prefecture_rcy, R.layout.title_last_point);
        // Registration pairs with the unregister in onDestroy; because the CartEvent subscriber is
        // sticky, the last posted CartEvent is delivered right away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        // initOther must run first: it binds the ButterKnife fields that bindEvent uses and reads
        // storeId, which initRecyclerView passes to the adapter.
        initOther();
        initTitle();
        initRecyclerView();
        initDrawerLayout();
        addHeaderView();
    }

    private void bindEvent() {
        // throttleFirst ignores further taps on the scroll-to-top button for one second after the
        // first.
        RxView.clicks(mScrollTopIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Jumps without animation to the first position and hides the button until
                // PageNavigator's scroll binding shows it again.
                gridLayoutManager.scrollToPosition(0);
                mScrollTopIv.setVisibility(View.GONE);
            }
        });
    }

    private void initRecyclerView() {
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_recycler_view);
        RecyclerView mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));

        // Goods are laid out two per row.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Blocks scrolling while a refresh is running, so the list cannot be moved during a load.
        mPullToRefreshRecyclerView.setScrollingWhileRefreshingEnabled(false);

        mRecyclerView.addItemDecoration(new GoodsRcyDevideDecoration(this, R.drawable.recycle_devide_line, true));

        // storeId must already be set by initOther; otherwise the adapter receives 0.
        mAdapter = new GoodsRcyAdapter(this, storeId);
        mAdapter.setIsBrandPrefecture(true);
        // The wrapper adds header and footer views around the goods adapter, and the goods adapter
        // keeps a reference back to the wrapper.
        mWrapAdapter = new WrapAdapter<>(mAdapter);
        mWrapAdapter.adjustSpanSize(mRecyclerView);
        mAdapter.addWrapAdapter(mWrapAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);

        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.debug(BaseActivity.TAG, "GetBrandItemList onPullUpToRefresh 下拉刷新");
                indexPage = 1;
                onDataPrepare(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                // Loads another page only if more items remain. With total 45 and pageSize 20,
                // page 2 satisfies 2*20 < 45 and page 3 is requested; on page 3, 60 is not < 45,
                // so nothing is requested.
                if (indexPage * pageSize < total) {
                    indexPage++;
                    onDataPrepare(false);
                }
                // Called at once so the pull footer is released even when no request is sent; the
                // response handlers call it again when a request does finish.
                mPullToRefreshRecyclerView.onRefreshComplete();
                LogUtil.debug(BaseActivity.TAG, "GetBrandItemList onPullUpToRefresh 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });
        PageNavigator.bindRecyclerScrollTop(mRecyclerView, mScrollTopIv, gridLayoutManager);

        bindEvent();
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    private void initOther() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both extras default to 0 when the intent does not carry them.
        brandId = intent.getIntExtra("CURRENT_BRAND_ID", 0);
        storeId = intent.getIntExtra("CURRENT_BRAND_STOREID", 0);

        int screenW = DensityUtils.getScreenWidth(BrandPrefectureRcyActivity.this);
        sp = DensityUtils.dip2px(this, 13);
        int screenWh = screenW - 30;
        // Integer math. For example, a 1080-pixel screen with sp of 39 gives (1050 / 39) * 2 = 26
        // * 2 = 52 characters.
        width = screenWh / sp * 2;
    }

    private void initDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_brand_prefecture_drawer_layout);
        relativeLayout = (RelativeLayout) findViewById(R.id.activity_brand_prefecture_right_layout);
        // The drawer cannot be swiped open until the category sort button unlocks it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Presenter and view hold references to each other, so both setters are needed before
        // categories are requested in initData.
        mCategoryPresenter = new BrandCategoryPresenter(new CustomerCategoryModel());
        mCategoryView = new CategoryViewImpl();
        mCategoryView.setCategoryPresenter(mCategoryPresenter);
        mCategoryView.onCreateView(this, relativeLayout);
        mCategoryPresenter.setCategoryView(mCategoryView);
        mCategoryPresenter.setOnCategorySelectListener(new CategoryPresenter.OnCategorySelectListener() {
            @Override
            public void onSelect(String JsonItemCategoryId) {
                // A category pick from the drawer closes the drawer and reloads with the new
                // filter.
                getSelectValue(JsonItemCategoryId);
            }

            @Override
            public void onTabChange(String previousId, String tabId, String secondTabId) {

            }
        });
    }

    /**
     * 添加头部
     */
    private void addHeaderView() {

        inflaters = LayoutInflater.from(this);
        // The header is inflated without a parent and handed to the wrap adapter below;
        // mWrapAdapter must already exist, which initRecyclerView ensures.
        headView = inflaters.inflate(R.layout.head_brand_prefecture, null);
        ivBrandBg = (ImageView) headView.findViewById(R.id.iv_brand_bg);
        ivBrandAd = (ImageView) headView.findViewById(R.id.iv_brand_ad);
        rivBrandPic = (ImageView) headView.findViewById(R.id.iv_brand_pic);
        tvBrandName = (TextView) headView.findViewById(R.id.tv_brand_name);
        tvBrandIntro = (TextView) headView.findViewById(R.id.tv_brand_intro);
        tvLikeBran = (TextView) headView.findViewById(R.id.tv_bran_like);
        tvLikeBran.setOnClickListener(this);
        LinearLayout llytBrandDetails = (LinearLayout) headView.findViewById(R.id.rlyt_brand_details_top);
        tvGoodsTotal = (TextView) headView.findViewById(R.id.tv_goods_total);
        llytArrowDown = (LinearLayout) headView.findViewById(R.id.llyt_arrow_down);
        ivArrowDown = (ImageView) headView.findViewById(R.id.iv_arrow_down);

        //sort
        final TextView ordinaryTv = (TextView) headView.findViewById(R.id.head_search_ordinary_sort_btn);
        final TextView likeTv = (TextView) headView.findViewById(R.id.head_search_like_sort_btn);
        final TextView salingTv = (TextView) headView.findViewById(R.id.head_search_saling_sort_btn);
        TextView priceTv = (TextView) headView.findViewById(R.id.head_search_price_sort_btn);
        final TextView categoryTv = (TextView) headView.findViewById(R.id.head_search_category_sort_btn);
        priceSortIv = (ImageView) headView.findViewById(R.id.head_search_price_sort_drawable_iv);

        ordinaryTv.setOnClickListener(sortBtnClickListener);
        likeTv.setOnClickListener(sortBtnClickListener);
        salingTv.setOnClickListener(sortBtnClickListener);
        priceTv.setOnClickListener(sortBtnClickListener);
        categoryTv.setOnClickListener(sortBtnClickListener);

        // Adding the header here places the brand details and sort row above the goods in the
        // grid.
        mWrapAdapter.addHeaderView(headView);

    }

    private View.OnClickListener sortBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setFirstLoading(true);

            int vId = v.getId();
            ((TextView) v).setTextColor(Color.parseColor("#f94d4d"));
            for (int i = 0, end = sortBtnIds.length; i < end; i++) {
                if (vId == sortBtnIds[i]) {
                    orderType = orderTypes[i];
                } else {
                    ((TextView) findViewById(sortBtnIds[i])).setTextColor(getResources().getColor(R.color.normal_text_color));
                }
            }

            // Any sort other than price resets the price arrow to its neutral icon, although
            // orderTypeIndex keeps its value.
            if (vId != R.id.head_search_price_sort_btn) {
                priceSortIv.setImageResource(R.drawable.btn_same);
            }

            // Each price tap flips the direction: the first tap sets 1 with the ascending icon,
            // the next sets 0 with the falling icon, and so on.
            if (vId == R.id.head_search_price_sort_btn) {
                if (orderTypeIndex == 0) {
                    orderTypeIndex = 1;
                    priceSortIv.setImageResource(R.drawable.btn_ascending);
                } else {
                    orderTypeIndex = 0;
                    priceSortIv.setImageResource(R.drawable.btn_falling);
                }
            }

            // The category button only unlocks and toggles the drawer; every other sort locks the
            // drawer closed and reloads from page 1.
            if (vId == R.id.head_search_category_sort_btn) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showDrawerLayout();
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                onDataPrepare(true);
            }

        }
    };

    private void getSelectValue(String JsonItemCategoryId) {
        // Called from the drawer while it is open, so this toggle closes it.
        showDrawerLayout();
        LogUtil.debug(TAG, "GetBrandItemList JsonItemCategoryId value=" + JsonItemCategoryId);
        // An empty selection clears the filter but does not reload; the next load then sends "".
        if (!StringUtils2.isEmpty(JsonItemCategoryId)) {
            this.jsonItemCategoryId = JsonItemCategoryId;
            onDataPrepare(true);
        } else {
            this.jsonItemCategoryId = "";
        }
    }

    /**
     * 主动打开或者关闭抽屉
     */
    private void showDrawerLayout() {
        // Toggles the right-hand drawer: closes it if open, otherwise opens it.
        if (drawerLayout.isDrawerOpen(relativeLayout)) {
            drawerLayout.closeDrawer(relativeLayout);
        } else {
            drawerLayout.openDrawer(relativeLayout);

        }
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the brand's category list for the drawer, then the first page of goods.
        mCategoryPresenter.requestCategoryList(this, brandId, "", 0);//品牌分类列表
        onDataPrepare(true);
    }

    protected void onDataPrepare(final boolean isRefresh) {
        // Reset so a failure before a successful response sizes the empty view to the full screen
        // height.
        height = 0;
        if (isRefresh) {
            indexPage = 1;
        }
        // Nothing is requested when no user is logged in, so the list stays as it is.
        if (AppSession.isLogin()) {

            // orderTypes[length - 2] is 3, the price sort, so the direction is sent only for
            // price; every other sort sends 0.
            int finalOrderTypeIndex = orderType == orderTypes[orderTypes.length - 2] ? orderTypeIndex : 0;// orderTypeIndex目前只对价格起作用

            ResponseHandler o1 = new ResponseHandler(this, false, false) {
                @Override
                public void onApiResponse(ApiResponse response) {

                    if (response != null) {
                        // total is refreshed from every successful response and drives paging and
                        // the end footer.
                        total = response.getTotal();
                    }

                    JsonHelper jsonHelper = new JsonHelper();
                    try {
                        // Brand header fields are filled only on a refresh; appended pages reuse
                        // what is already shown.
                        if (isRefresh) {
                            String brandBannerUrl = response.getString("brandBannerUrl");      //品牌广告图
                            String brandLogo = response.getString("brandLogo");            //品牌Logo
                            isFavorBrand = response.getString("isFavorBrand");//是否收藏了品牌
                            String totalItemNum = response.getString("totalItemNum");          //商品总数
                            introduce = response.getString("brandIntroduce");           //简介
                            brandIds = response.getInt("brandId");
                            String brandName = response.getString("brandName");//品牌名称
                            String isShowShoppingCart = response.getString("isShowShoppingCart");//是否显示购物车
                            if (mAdapter != null) {
                                // The grid items and the floating cart view are both shown only
                                // when the server sends "1".
                                mAdapter.setShowShoppingCart("1".equals(isShowShoppingCart));
                            }
                            if ("1".equals(isShowShoppingCart)) {
                                shoppingCarView.setVisibility(View.VISIBLE);
                            } else {
                                shoppingCarView.setVisibility(View.GONE);
                            }

                            tvTitle.setText(brandName + "专区");

                            LogUtil.debug(BaseActivity.TAG, "isFavorBrand url=" + isFavorBrand);
                            // Only "0" shows the unfavourited style; any other value, including
                            // null, shows the favourited one.
                            if ("0".equals(isFavorBrand)) {
                                setLikeTvDrawable(tvLikeBran, "收藏", R.drawable.productlist_brand_collection_unselected_ic);
                            } else {
                                setLikeTvDrawable(tvLikeBran, "已收藏", R.drawable.productlist_brand_collection_selected_ic);
                            }

                            if (!StringUtils2.isEmpty(totalItemNum)) {
                                String str = "共" + totalItemNum + "件商品";
                                // Colours the number between "共" and "件商品". For "共45件商品", the
                                // range is 1 to 3, which covers "45".
                                CharSequence spanText = SpanUtils.color(str, getResources().getColor(R.color.main_color), 1, str.indexOf("件商品"));
                                tvGoodsTotal.setText(spanText);
                            }


                            // Without a banner URL, the banner is hidden and the header background
                            // falls back to a bundled drawable.
                            if (!StringUtils2.isEmpty(brandBannerUrl)) {
                                ivBrandAd.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(brandBannerUrl, R.drawable.ic_img_default, ivBrandAd);
                            } else {
                                ivBrandAd.setVisibility(View.GONE);
                                ivBrandBg.setImageResource(R.drawable.ic_brand_bg);
                            }

                            //设置品牌LOGO
                            ImageLoader.getInstance().displayImage(brandLogo, R.drawable.ic_no_picture, rivBrandPic);

                            //品牌名称
                            tvBrandName.setText(brandName);

                            //品牌简介
                            if (!StringUtils2.isEmpty(introduce)) {
                                tvBrandIntro.setVisibility(View.VISIBLE);
                                // Only introductions longer than the width threshold can be
                                // expanded, so only they get the arrow click listener.
                                if (introduce.length() > width) {
                                    setOnClickListener();
                                    tvBrandIntro.setText(introduce);
                                    ViewTreeObserver vto = tvBrandIntro.getViewTreeObserver();
                                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            // The listener removes itself first so the truncation
                                            // runs once, on the first layout after the text is
                                            // set.
                                            tvBrandIntro.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                            final int counts = tvBrandIntro.getLineCount();

                                            if (counts > 2) {
                                                ivArrowDown.setVisibility(View.VISIBLE);
                                                // getLineEnd(1) is the end index of the second line,
                                                // so the text is cut to two lines plus "...".
                                                int lineEndIndex = tvBrandIntro.getLayout().getLineEnd(1);

                                                CharSequence substring = tvBrandIntro.getText().subSequence(0, lineEndIndex);

                                                String substring1 = substring + "...";

                                                tvBrandIntro.setText(substring1);
                                            }
                                        }
                                    });
                                } else {
                                    ivArrowDown.setVisibility(View.GONE);
                                    tvBrandIntro.setText(introduce);
                                }
                            } else {
                                tvBrandIntro.setVisibility(View.GONE);
                            }
                        }

                        // itemList holds this page's goods; it is parsed on every response,
                        // refresh or not.
                        List<GoodsBean> lists = jsonHelper.parseList(response.getString("itemList"), GoodsBean.class);
                        // Read here, after the header has had a chance to lay out, so the empty
                        // view can fill the rest of the screen.
                        height = headView.getHeight();

                        // A refresh replaces the list; a page load appends to it.
                        if (isRefresh) {
                            mAdapter.clearData();
                        }
                        mAdapter.addData(lists);
                        mWrapAdapter.notifyDataSetChanged();

                        initEmptyView(height);

                        mPullToRefreshRecyclerView.onRefreshComplete();
                    } catch (JSONException e) {
                        mPullToRefreshRecyclerView.onRefreshComplete();
                        initEmptyView(height);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode) {
                    // Undoes the increment from onPullUpToRefresh so the same page is requested
                    // again next time.
                    if (!isRefresh) {
                        indexPage--;
                    }
                    initEmptyView(height);

                    mPullToRefreshRecyclerView.onRefreshComplete();

                }
            };


            LogUtil.debug(TAG, "GetBrandItemList JsonItemCategoryId=" + jsonItemCategoryId + ";brandId=" + brandId + ";storeId="+storeId+";orderType=" + orderType + ";finalOrderTypeIndex=" + finalOrderTypeIndex);
            // Page size is passed as 20, the same value as pageSize that the paging check uses.
            EasySupportApi.getInstance().getBrandItemList(brandId + "", storeId, AppSession.session.getCustomerId() + "",
                    indexPage, 20, orderType, finalOrderTypeIndex, jsonItemCategoryId, o1);
        }
    }

    public void setOnClickListener() {
        llytArrowDown.setOnClickListener(this);
    }

    /**
     * 数据为空时显示
     */
    private void initEmptyView(int H) {
        // The footer layout and its two child views are looked up once and then reused on every
        // call.
        if (rootLayout == null) {
            rootLayout = inflaters.inflate(R.layout.brand_all_layout, null);
        }

        if (emptyV == null) {
            emptyV = rootLayout.findViewById(R.id.bran_empty_in);
        }

        if (footerV == null) {
            footerV = rootLayout.findViewById(R.id.brand_footer_in);
        }

        //设置内容为空时布局的高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(BrandPrefectureRcyActivity.this) - H);
        emptyV.setLayoutParams(layoutParams);
        emptyV.setBackgroundColor(Color.WHITE);

        ImageView iv = (ImageView) emptyV.findViewById(R.id.empty_view_iv);
        iv.setImageResource(R.drawable.empty_image_product_list);

        TextView tv = (TextView) emptyV.findViewById(R.id.empty_view_tv);
        tv.setText("暂无相关商品,先去别的地方逛逛吧~");
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.light_text_color));

        TextView loadEndTv = (TextView) footerV.findViewById(R.id.none_data_tv);
        loadEndTv.setText(getString(R.string.load_end));
        // The footer is attached to the wrap adapter on the first call only, whether or not the
        // load succeeded.
        if (isRootFirst) {
            isRootFirst = false;
            mWrapAdapter.addFooterView(rootLayout);
        }

        // Three outcomes: no items shows the empty view; at least total items shows the
        // end-of-list footer; otherwise both are hidden.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            footerV.setVisibility(View.GONE);
            emptyV.setVisibility(View.VISIBLE);
        } else {
            footerV.setVisibility(View.GONE);
            emptyV.setVisibility(View.GONE);
            if (mAdapter != null && mAdapter.getItemCount() >= total) {
                footerV.setVisibility(View.VISIBLE);
                emptyV.setVisibility(View.GONE);
            }
        }

        mAdapter.notifyDataSetChanged();
        mWrapAdapter.notifyDataSetChanged();
    }

    /**
     * 设置收藏按钮的图标、文字和样式
     */
    private void setLikeTvDrawable(TextView tv, String str, int drawableId) {
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
        // minimum size first.
        Drawable drawable = getApplicationContext().getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
        tv.setCompoundDrawablePadding(5);
        // The style depends on the label: "收藏" gets the primary dashed border and colour, and any
        // other label gets the light one.
        if ("收藏".equals(str)) {
            tv.setTextColor(getResources().getColor(R.color.main_color));
            tv.setPadding(10, 3, 10, 3);
            ViewStyler.getInstance().applyPrimaryDashedBorder(tv);
        } else {
            tv.setTextColor(getResources().getColor(R.color.light_text_color));
            tv.setPadding(10, 3, 10, 3);
            ViewStyler.getInstance().applyLightTextDashedBorder(tv);
        }

        tv.setText(str);
    }

    /**
     * 设置品牌收藏的参数
     */
    private void setLikeSetting(String id, final String isFavorBrandState) {
        ResponseHandler o1 = new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) {
                LogUtil.debug(BaseActivity.TAG, "baseAnalysis==" + response);

                // The label is updated only after the server accepts the change; on failure, the
                // button and isFavorBrand stay unchanged.
                if ("0".equals(isFavorBrandState)) {
                    setLikeTvDrawable(tvLikeBran, "收藏", R.drawable.productlist_brand_collection_unselected_ic);
                } else {
                    setLikeTvDrawable(tvLikeBran, "已收藏", R.drawable.productlist_brand_collection_selected_ic);
                }

                // Stored so the next tap flips from the confirmed state.
                isFavorBrand = isFavorBrandState;
                EventRefreshBean event = new EventRefreshBean();
                event.setRefreshBrandCollection(true);
                // Tells EventBus subscribers that the brand collection changed.
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int statusCode) {

            }
        };

        // Sends the new state ("1" to favourite, "0" to remove) with the brand id taken from the
        // list response.
        EasySupportApi.getInstance().submitBrandFavor(AppSession.session.getCustomerId() + "", id, isFavorBrandState, o1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page end pairs with the page start in onResume under the same page name.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(BrandPrefectureRcyActivity.this, "品牌专区");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under this activity before the ButterKnife fields are
        // cleared and the EventBus subscription is dropped.
        EasySupportApi.getInstance().cancelRequest(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(BrandPrefectureRcyActivity.this, "品牌专区");
        MobclickAgent.onResume(this);
        // Restores the session when it is missing, because onDataPrepare and the favourite request
        // read the customer id from it.
        if (AppSession.session == null) {
            AppSession.initSession(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts, not auto-repeats; an open drawer is closed first
        // instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (drawerLayout.isDrawerOpen(relativeLayout)) {
                drawerLayout.closeDrawer(relativeLayout);
            } else {
                finishAnimation();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_bran_like:
                String isFavorBrandState;
                LogUtil.debug(TAG, "isFavorBrand=" + isFavorBrand);
                // Computes the opposite of the current state: "0" becomes "1", and anything else
                // becomes "0".
                if ("0".equals(isFavorBrand)) {//未收藏
                    isFavorBrandState = "1";
                } else {//已收藏
                    isFavorBrandState = "0";
                }
                LogUtil.debug(TAG, "isFavorBrand state=" + isFavorBrandState);

                setLikeSetting(brandIds + "", isFavorBrandState);
                break;

            case R.id.llyt_arrow_down:
                // Expands the introduction when collapsed and collapses it to two lines when
                // expanded, swapping the arrow icon each time.
                if (isDown) {
                    int rootHeight = 0;
                    // width is a multiple of 2, so when it is non-zero, width / 2 is at least 1
                    // and the division cannot divide by zero.
                    if (width != 0) {
                        int line = introduce.length() / (width / 2);
                        rootHeight = line * sp;
                    }
                    LogUtil.debug(TAG, "rootHeight=" + rootHeight);
                    isDown = false;
                    ivArrowDown.setImageResource(R.drawable.ic_arrow_up);
                    // 100 lines stands in for no limit, so the full introduction is shown without
                    // the "..." cut.
                    tvBrandIntro.setMaxLines(100);
                    tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                    tvBrandIntro.setText(introduce);

                } else {

                    isDown = true;
                    ivArrowDown.setImageResource(R.drawable.ic_arrow_down);
                    ivArrowDown.setVisibility(View.VISIBLE);
                    tvBrandIntro.setMaxLines(2);
                    tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                    tvBrandIntro.setText(introduce);

                }
                break;
            case R.id.head_search_category_sort_btn:
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showDrawerLayout();
                break;
            default:
                break;
        }
    }

    /**
     * Sticky delivery on the main thread lets cart events posted before registration refresh the
     * cart icon as soon as the screen opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CartEvent dataEvent) {
        if (dataEvent.getData() != null) {
            // Only event types 21 and 23 refresh the cart view; other types are ignored.
            switch ((Integer) dataEvent.getData().get("eventType")) {
                case 21:
                case 23:
                    if (shoppingCarView != null) {
                        shoppingCarView.getShopingCar(this);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
