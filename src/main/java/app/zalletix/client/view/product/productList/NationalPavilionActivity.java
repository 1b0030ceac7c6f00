/*
 * Shows a paged grid of promoted goods in one of two modes, chosen by the storeId extra: with no
 * storeId it loads a module's items under a banner header, otherwise it loads a country pavilion's
 * items and can share the page. initView reads the intent extras once and sets up the title bar,
 * optional header, adapter, scroll-top button and empty view. onDataPrepare requests one page in
 * the chosen mode, and its handler fills the title, banner, cart visibility and list. Sticky cart
 * events arrive through EventBus from onCreate until onDestroy, which also unbinds the views and
 * cancels pending requests.
 */
package app.zalletix.client.view.product.productList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;
import app.zalletix.client.view.shoppingcart.CartEvent;
import app.zalletix.client.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dodola.rocoo.Hack;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.HeadableGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

/***
 *描述: 国家馆活动促销页
 */
public class NationalPavilionActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements View.OnClickListener {
    /**
     * Image inside the banner header; only initHeadView sets it, so it stays null in store mode.
     */
    private ImageView bannerImageView;

    @Bind(R.id.image_nogoods)
    ImageView imageNogoods;

    private static final String TAG = "NationalPavilionActivity";

    /*** 空数据视图 */
    @Bind(R.id.custom_empty_view)
    RelativeLayout listNone;
    /*** 购物车 */
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shoppingCarView;
    /*** 回到顶部 */
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;
    /*** 模块类型的 Intent 键 */
    public static final String MODULARTYOE = "modularType";
    /*** 模块ID */
    private int modularId;
    /*** 国家馆ID，分享时使用 */
    private String countryId;
    /*** 国家馆标题 */
    private String countryTitle;
    /*** 门店ID，为空时按模块加载 */
    private String storeId;
    /*** 模块类型 */
    private int modularType;
    /**
     * The grid inside the pull-to-refresh wrapper; the scroll-top click handler scrolls it.
     */
    HeadableGridView mHgv;

    @Bind(R.id.textNoneData)
    TextView textNoneData;

    public NationalPavilionActivity() {
        // Boolean.FALSE unboxes to false, so this print never runs; it only references Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the content layout and the title layout. It then registers for EventBus, and
        // because onEvent is sticky the last posted CartEvent is delivered as soon as registration
        // happens.
        super.onCreate(savedInstanceState, R.layout.activity_national_pavilion, R.layout.title_default);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends both page timers that onResume starts under the same two names.
        StatService.onPageEnd(this, "国家馆");
        StatService.onPageEnd(this, "商品列表");
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before the lines below that use listNone, imageNogoods, textNoneData and
        // mScrollTopIv.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing extras give -1 for the ids and type and null for the strings; a null or empty
        // storeId selects module mode for the whole life of the activity.
        modularId = intent.getIntExtra("ModularId", -1);
        countryId = intent.getStringExtra("CountryId");
        storeId = intent.getStringExtra("storeId");
        modularType = intent.getIntExtra(MODULARTYOE, -1);
        // Stored in the inherited adapter field, because onDataPrepare's handlers cast it back to
        // GoodsAdapter.
        adapter = new GoodsAdapter(this);

        initTitle();
        // Store mode uses goods type 2, while module mode keeps the adapter's default type and
        // gets the banner header instead.
        if (!StringUtils2.isEmpty(storeId)) {
            ((GoodsAdapter) adapter).setGoodsType(2);
        }
        if (StringUtils2.isEmpty(storeId)) {
            // bannerView and bannerImageView exist only when storeId is empty; setBanner is only
            // called from the module-mode handler, which has the same condition.
            initHeadView();
        }

        initAdapter(adapter);
        setFooterViewBgColor(R.color.white);
        mHgv = pullToRefreshAdapterViewBase.getRefreshableView();
        PageNavigator.bindListScrollTop(pullToRefreshAdapterViewBase, mScrollTopIv);
        bindEvent();
        listNone.setBackgroundColor(Color.WHITE);
        imageNogoods.setImageResource(R.drawable.empty_image_product_list);
        textNoneData.setTextSize(12);
        textNoneData.setText("暂无相关商品,先去别的地方逛逛吧~");

    }

    private void bindEvent() {
        // throttleFirst lets through the first click of each one-second window and drops the rest;
        // taps at 0.0 s, 0.4 s and 1.2 s run the handler for the first and third only.
        RxView.clicks(mScrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onScrollTopClick(aVoid);
                    }

                    public void onScrollTopClick(Void aVoid) {
                        // Starts a smooth scroll, then setSelection jumps straight to the first
                        // item, and the button is hidden.
                        mHgv.smoothScrollToPosition(0);
                        mHgv.setSelection(0);
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * height is the server's advertisementHeight, taken as measured against a 750-wide design. The
     * banner's height comes from the screen width minus side/2 = 20 dp, scaled by height/750.
     */
    private void setBanner(int height, String bannerImageUrl) {
        int bannerImageHeight = 0;
        int bannerWidth = 750;
        int side =40;
        // Multiplying before dividing keeps integer precision. Example: on a 1080 px screen at
        // density 3, 20 dp is 60 px, so with height 300 the result is (1080-60)*300/750 = 408 px.
        bannerImageHeight = (DensityUtils.getScreenWidth(this)-DensityUtils.dip2px(this,side/2)) * height / bannerWidth;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, bannerImageHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A computed height of 0 (for example a server height of 0) or an empty URL hides the
        // whole header.
        if (bannerImageHeight > 0 && !StringUtils2.isEmpty(bannerImageUrl)) {
            bannerImageView.setLayoutParams(layoutParams);
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
        // The image is requested whether or not the header is shown, with list_loading_goods2 as
        // the placeholder.
        ImageLoader.getInstance().displayImage(bannerImageUrl, R.drawable.list_loading_goods2, bannerImageView);
    }

    private View bannerView;

    private void initHeadView() {
        // Inflated with a null parent, so its root gets no layout params from the XML; setBanner
        // sets the image's params itself.
        bannerView = LayoutInflater.from(this).inflate(R.layout.header_national, null);
        bannerImageView = (ImageView) bannerView.findViewById(R.id.header_top_iv);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(bannerView);
    }

    /***
     * 初始化title
     */
    private void initTitle() {
        // The back button and the share icon both route to onClick.
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        // Only store-mode responses change the share icon's visibility.
        shareIv= (ImageView) findViewById(R.id.iv_share);
        shareIv.setImageResource(R.drawable.ic_black_share_it);
        shareIv.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        // Unbinding clears the @Bind fields, unregistering stops cart events, and cancelRequest
        // drops any request that was started with this activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        EasySupportApi.getInstance().cancelRequest(this);

    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "国家馆");
        StatService.onPageStart(this, "商品列表");
        MobclickAgent.onResume(this);
        // Rebuilds the session when it is gone, because onDataPrepare and startShare read
        // AppSession.session directly.
        if (null == AppSession.session) {
            AppSession.initSession(this);
        }
    }


    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // Without a login no request is sent and the list is left as it is.
        if (!AppSession.isLogin()) {
            return;
        }

        // A single parser instance, used by whichever handler below runs.
        final JsonHelper<GoodsBean> jsonHelper = new JsonHelper<GoodsBean>();
        if (StringUtils2.isEmpty(storeId)) {
            // Module mode sends the module type, customer id, module id, page index and page size,
            // the last four as strings.
            EasySupportApi.getInstance().getModularItemList(
                    modularType
                    , "" + AppSession.session.getCustomerId()
                    , "" + modularId
                    , "" + getIndexPage()
                    , "" + getPageSize()
                    , new ResponseHandler(NationalPavilionActivity.this) {
                        @Override
                        public void onApiResponse(ApiResponse response) {

                            List<GoodsBean> goodsBeans;
                            String title = "";
                            String bannerImageUrl = "";
                            int advertisementHeight = 0;
                            String goodsJason = "";

                            try {
                                // The banner and title are applied before the goods list. A
                                // JSONException on any key skips every later step, including
                                // executeOnLoadDataSuccess.
                                title = response.getString("modularTitle");
                                bannerImageUrl = response.getString("modularBannerUrl");
                                advertisementHeight = response.getInt("advertisementHeight");
                                setBanner(advertisementHeight, bannerImageUrl);
                                StringUtils2.setText(NationalPavilionActivity.this.titleTv, title);
                                goodsJason = response.getString("modularItemList");
                                // A value of 1 shows the cart, and any other value hides it.
                                boolean showCart = 1 == response.getInt("isShowShoppingCart");
                                // The adapter's cart flag is updated only on a refresh load, but
                                // the cart widget's visibility follows every page.
                                if (isRefresh) {
                                    ((GoodsAdapter) adapter).setShowShoppingCart(showCart);
                                }
                                if (showCart) {
                                    shoppingCarView.setVisibility(View.VISIBLE);
                                } else {
                                    shoppingCarView.setVisibility(View.GONE);
                                }
                                goodsBeans = jsonHelper.parseList(goodsJason, GoodsBean.class);
                                // Hands the parsed page and the server total to the base class.
                                executeOnLoadDataSuccess(goodsBeans, response.getTotal(), isRefresh);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        // On failure the refresh indicator is ended and nothing else changes.
                        @Override
                        public void onFailure(int statusCode) {
                            ((PullToRefreshHeadableGridView) pullToRefreshAdapterViewBase).onRefreshComplete();
                        }
                    });
        } else {
            // Store mode sends the customer id, country id, store id, page index and page size.
            EasySupportApi.getInstance().getCountryItemList("" + AppSession.session.getCustomerId()
                    , countryId
                    , storeId
                    , "" + getIndexPage()
                    , "" + getPageSize()
                    , new ResponseHandler(NationalPavilionActivity.this) {
                        @Override
                        public void onApiResponse(ApiResponse response) throws Exception {

                            List<GoodsBean> goodsBeans;
                            String goodsJason = "";

                            try {
                                // Kept in a field because startShare builds its title and text
                                // from it.
                                countryTitle = response.getString("countryTitle");
                                boolean showCart = 1 == response.getInt("isShowShoppingCart");
                                // Appends "馆" only when the title lacks it: "日本" becomes "日本馆",
                                // "日本馆" stays as it is, and an empty title is left untouched.
                                if (!StringUtils2.isEmpty(countryTitle)
                                        && !countryTitle.contains("馆")
                                        ) {
                                    countryTitle += "馆";
                                }
                                StringUtils2.setText(NationalPavilionActivity.this.titleTv, countryTitle);
                                goodsJason = response.getString("countryItemList");
                                goodsBeans = jsonHelper.parseList(goodsJason, GoodsBean.class);
                                executeOnLoadDataSuccess(goodsBeans, response.getTotal(), isRefresh);
                                if (isRefresh) {
                                    ((GoodsAdapter) adapter).setShowShoppingCart(showCart);
                                }
                                if (showCart) {
                                    shoppingCarView.setVisibility(View.VISIBLE);
                                } else {
                                    shoppingCarView.setVisibility(View.GONE);
                                }
                                // The share icon is shown only when the server reports at least
                                // one item.
                                if (response.getTotal() > 0) {
                                    shareIv.setVisibility(View.VISIBLE);
                                } else {
                                    shareIv.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onFailure(int statusCode) {
                            ((PullToRefreshHeadableGridView) pullToRefreshAdapterViewBase).onRefreshComplete();
                        }
                    });
        }

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    private TextView titleTv;

    @Override
    public void onClick(View view) {
        // Any other id is ignored.
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share:
                startShare(view);
                break;
        }
    }

    /***
     * 分享
     */
    private void startShare(View v) {
        // Sharing requires a login; otherwise the click does nothing.
        if (!AppSession.isLogin()) {
            return;
        }
        ShareContent shareContent = new ShareContent();
        // The share title is the business name immediately followed by the pavilion title.
        shareContent.setTitle(AppSession.session.getGuideBean().getBusinessName() + this.countryTitle);
        String shareIconUrl = AppSession.getShareImageUrl();
        // The share image is set only when the session provides a non-empty URL.
        if (!StringUtils2.isEmpty(shareIconUrl)) {
            shareContent.setImageUrl(shareIconUrl);
        }
        // Builds the H5 link from the base URL. For customer 42, store "s1" and country "c7" it
        // gives <base>/nationalPavilionList?shareAgentId=42&storeId=s1&countryId=c7&location=,
        // with location left empty.
        String findProRedBagSharedContent = AppSession.getH5Url()
                + "/nationalPavilionList?shareAgentId=" + AppSession.session.getCustomerId()
                + "&storeId=" + storeId
                + "&countryId=" + countryId
                + "&location=";


        // The link goes through appendShareParams before it is set on the content.
        shareContent.setUrl(AgentUrlHelper.appendShareParams(findProRedBagSharedContent));
        shareContent.setContent(AppSession.session.getGuideBean().getBusinessName() + countryTitle + "，更多好货等你来抢~");
        // The platform list is derived from the finished content, and the last two share arguments
        // are passed as null.
        Platform[] platforms = ShareHelper.getPlatforms(shareContent);
        ShareManager.getInstance().share(this, shareContent, platforms, null, null);
    }

    private ImageView shareIv;

    /**
     * Runs on the main thread and also receives the last sticky CartEvent as soon as the activity
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CartEvent event) {
        // Events with no data map are ignored.
        if (event.getData() == null) {
            return;
        }
        // Only event types 21 and 23 reload the cart widget, and every other type does nothing.
        switch ((Integer) event.getData().get("eventType")) {
            default:
                break;
            case 21:
            case 23:
                // Skips the reload when the view is not bound, since unbind sets this field to
                // null.
                if (shoppingCarView != null) {
                    shoppingCarView.getShopingCar(this);
                }
                break;
        }
    }



}
