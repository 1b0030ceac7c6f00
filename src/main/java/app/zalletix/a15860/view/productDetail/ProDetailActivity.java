/*
 * Shows one product's detail page. It reads the item, store, stock mode, package and live
 * identifiers from the launching intent, and requests detail, live, evaluation, coupon and SKU
 * data through ProductPresenter and ProSkuInfoPresenter. Each result is spread over the bound
 * section views, and the detail result also decides the footer buttons, banner pictures, collect
 * state and description web page. Footer taps open ProDetailSkuDialog, whose buy or add-to-cart
 * choice returns through SkuOperationListener and is sent on together with the identifiers kept in
 * this activity's fields. EventBus subscriptions, registered in initView and removed in onDestroy,
 * refresh the cart badge, unread badge and details, or close the page.
 */
package app.zalletix.a15860.view.productDetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.AddressCenter;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15860.model.javabean.customer.EventRefreshBean;
import app.zalletix.client.model.javabean.liveShow.LiveEventBean;
import app.zalletix.client.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15860.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15860.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;
import app.zalletix.a15860.presenter.productDetail.ProSkuContract;
import app.zalletix.a15860.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.a15860.presenter.productDetail.ProSkuInfoPresenter;
import app.zalletix.a15860.presenter.productDetail.ProductDetailContract;
import app.zalletix.a15860.presenter.productDetail.ProductPresenter;
import app.zalletix.a15860.sdk.IM.CustomerSession;
import app.zalletix.a15860.sdk.IM.IMChatLauncher;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.a15860.sdk.IM.IMMessageConverter;
import app.zalletix.a15860.sdk.IM.IMUnReadView;
import app.zalletix.a15860.sdk.IM.UnreadState;
import app.zalletix.a15860.sdk.share.integral.IntegralShareTask;
import app.zalletix.client.view.BannerAdapter;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.groupOn.GroupTipsDialog;
import app.zalletix.client.view.productDetail.ui.ProDetailBrandInfoUI;
import app.zalletix.client.view.productDetail.ui.ProDetailCountDownUI;
import app.zalletix.client.view.productDetail.ui.ProDetailDeliveryModeUI;
import app.zalletix.client.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.client.view.productDetail.ui.ProDetailGroupInfoUI;
import app.zalletix.client.view.productDetail.ui.ProDetailLiveInfoUI;
import app.zalletix.client.view.productDetail.ui.ProDetailMealUI;
import app.zalletix.client.view.productDetail.ui.ProDetailPriceUI;
import app.zalletix.client.view.productDetail.ui.ProDetailPromotionInfoUI;
import app.zalletix.client.view.productDetail.ui.ProDetailShopInfoUI;
import app.zalletix.client.view.productDetail.ui.ProDetailTitleInfoUI;
import app.zalletix.a15860.view.productDetail.widget.ScrollViewContainer;
import app.zalletix.client.view.shoppingcart.CartEvent;
import app.zalletix.client.view.shoppingcart.ShoppingCartActivity;
import app.zalletix.a15860.view.customView.ShareIntegralPopup;
import app.zalletix.client.utils.AppCache;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareEngineConfig;
import welrevio.umengcenter.share.view.ShareIntegralView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * PackageListListener delivers the package data requested in showProDetailData to
 * packageItemInfoCallback. SkuOperationListener lets the SKU dialog hand buy and add-to-cart
 * choices back to buyNow and addCart.
 */
public class ProDetailActivity extends RealBaseActivity implements ProductPresenter.PackageListListener, ProDetailSkuDialog.SkuOperationListener {

    /**
     * This view's scroll position drives the title bar's fade and collapse in proTopListener.
     */
    @Bind(R.id.pro_detail_scroll_view)
    NestedScrollView proDetailScrollView;
    @Bind(R.id.activity_pro_detail_new)
    LinearLayout activityProDetailNew;
    @Bind(R.id.pro_detail_price_view)
    ProDetailPriceUI proDetailPriceView;
    @Bind(R.id.pro_detail_title_info_view)
    ProDetailTitleInfoUI proDetailTitleInfoView;
    @Bind(R.id.pro_detail_count_down_view)
    ProDetailCountDownUI proDetailCountDownView;
    @Bind(R.id.pro_detail_promotion_info_view)
    ProDetailPromotionInfoUI proDetailPromotionInfoView;
    @Bind(R.id.pro_detail_group_info_view)
    ProDetailGroupInfoUI proDetailGroupInfoView;
    @Bind(R.id.pro_detail_brand_info_view)
    ProDetailBrandInfoUI proDetailBrandInfoView;
    @Bind(R.id.pro_detail_live_info_view)
    ProDetailLiveInfoUI proDetailLiveInfoView;
    @Bind(R.id.pro_detail_evaluate_info_view)
    ProDetailEvaluateInfoUI proDetailEvaluateInfoView;
    @Bind(R.id.pro_detail_shop_info_view)
    ProDetailShopInfoUI proDetailShopInfoView;
    @Bind(R.id.pro_detail_delivery_mode_view)
    ProDetailDeliveryModeUI proDetailDeliveryModeView;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    /**
     * Consult badge, updated by the UnreadState subscriber.
     */
    @Bind(R.id.product_detail_im_notice_tv)
    IMUnReadView productDetailImNoticeTv;
    @Bind(R.id.collect_tv)
    TextView collectTv;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;
    @Bind(R.id.sell_out_btn)
    Button sellOutBtn;
    @Bind(R.id.buy_now_btn)
    Button buyNowBtn;
    @Bind(R.id.add_cart_btn)
    Button addCartBtn;
    @Bind(R.id.buy_btn)
    Button buyBtn;
    @Bind(R.id.add_cart_buy_ll)
    LinearLayout addCartBuyLl;
    @Bind(R.id.group_buy_ll)
    LinearLayout groupBuyLl;
    @Bind(R.id.pro_detail_img_vp)
    ViewPager proDetailImgVp;
    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;
    @Bind(R.id.contact_guider_rl)
    RelativeLayout contactGuiderRl;
    @Bind(R.id.collect_rl)
    RelativeLayout collectRl;
    @Bind(R.id.cart_tv)
    TextView cartTv;
    @Bind(R.id.cart_rl)
    RelativeLayout cartRl;
    @Bind(R.id.group_buy_now_btn)
    Button groupBuyNowBtn;
    @Bind(R.id.open_group_btn)
    Button openGroupBtn;
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.pro_empty_ll)
    LinearLayout proEmptyLl;
    @Bind(R.id.pro_detail_banner_rl)
    RelativeLayout proDetailBannerRl;
    /**
     * Shows the H5 description page at detailURL once a detail result arrives.
     */
    @Bind(R.id.pro_detail_web_view)
    TouchWebView proDetailWebView;
    @Bind(R.id.scroll_view_container)
    ScrollViewContainer scrollViewContainer;
    @Bind(R.id.pro_detail_footer_ll)
    LinearLayout proDetailFooterLl;
    @Bind(R.id.meal_view)
    ProDetailMealUI mealView;
    @Bind(R.id.pro_back_iv)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    /**
     * Its background alpha follows the scroll offset while expanded, and it is replaced by a solid
     * colour when collapsed.
     */
    @Bind(R.id.rlTitle)
    RelativeLayout rlTitle;

    /**
     * Taken from the intent, or from the session guide's store when missing. Sent with the cart
     * count, detail, coupon, collect and purchase requests.
     */
    private String storeId;
    private String proId;
    /**
     * 1 means collected and 0 means not. Set from each detail result and flipped by the collect
     * callback.
     */
    private int hasCollect = 0;
    private ProductPresenter productPresenter;
    private ProSkuInfoPresenter proSkuPresenter;
    private BannerAdapter bannerAdapter;
    /**
     * Null until the first detail result, or an off-shelf "002" error carrying a bean, arrives.
     * The cart badge, cart button, coupon display and share all check it first.
     */
    private ProDetailBean proDetailBean;
    private String detailURL;
    private String proType;

    /**
     * Kept whenever coupons arrive, so that showProDetailData can still apply them if they come
     * back before the detail.
     */
    private List<CashCouponBean> availableCouponList;
    private List<CashCouponBean> inAvailableCouponList;
    /**
     * Null until SKU info loads. The buy, buy-now, add-cart and direct-buy taps do nothing until
     * it is set.
     */
    private ProSkuInfoBean proSkuInfoBean;
    private ProDetailSkuDialog skuDialog;
    /**
     * Defaults to "0". A value of "1" or "2" skips the stored region lookup in initData and hides
     * buyBtn for in-stock items.
     */
    private String stockType = "0";
    private String packageId; //套餐id
    private String liveId; //直播id
    private String liveType; //直播类型

    /**
     * Kept non-null. It is filled from the intent, or in initData from the locally stored SKU row.
     * A non-empty value, together with delivery type 4, turns the sold-out footer back into buy
     * buttons.
     */
    private String regionCode = "";
    private SpeedinessBean.CityDelivery cityDelivery;
    private Menu menu;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's three-argument overload with the layout id. The MissingSuperCall
        // suppression is needed because super.onCreate(Bundle) itself is not called.
        super.onCreate(savedInstanceState, R.layout.activity_pro_detail_new, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadState state) {
        // Updates the consult badge. The field is checked because it is null whenever the views
        // are not bound.
        LogUtil.debug("IMPush", "ProDetail count:" + state.getCount());
        if (productDetailImNoticeTv != null) {
            IMManager.getInstance().updateUnreadView(state, productDetailImNoticeTv, false);
        }
    }

    private int menuState = 0;

    private View shareView;

    /**
     * 设置右上角购物车数量
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent.SelectedFlag selectedFlag) {
        // The subscription is sticky, so the last flag posted is also delivered at registration.
        // At that point proDetailBean is still null and setShopCarNum does nothing; the badge is
        // fetched after the detail loads instead.
        if (selectedFlag.selected) {
            setShopCarNum();//更新购物车数量
        }
    }

    /**
     * 关闭当前页面
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseProductDetailEvent closeEvent) {
        // Sticky as well, so a close event already held by the bus finishes this page as soon as
        // it registers.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Receives every String posted on the bus and ignores all but the refresh action. That
        // action reloads detail, live, evaluation and coupon data, but not SKU info.
        switch (msg) {
            case "ACTION_REFRESH_PRODETAILINFO":
                getDetailData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the app-indexing manager reports this launch as finished, the page closes with
        // finish() instead of the default back handling.
        if (App.getContext().getAppIndexingManager().isIndexingFinish(this, getIntent())) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void setShopCarNum() {
        // Skipped until a detail bean exists. The response's "num" becomes the cart badge text,
        // for example 3 shows "3". A failure leaves the badge as it was.
        if (proDetailBean != null) {
            EasySupportApi.getInstance().getShopCartCount("" + AppSession.session.getCustomerId(), storeId, "1", "", "", new ResponseHandler(this, true, false) {
                @Override
                public void onApiResponse(ApiResponse response) throws Exception {
                    int num = response.getInt("num");
                    PageNavigator.setBadgeText(tvCartProCount, "" + num);
                }

                @Override
                public void onFailure(int code) {

                }
            });
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void initView() {
        super.initView();
        // Registration comes before binding. Sticky events delivered during register therefore run
        // with unbound views, which the shown handlers tolerate.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // Must follow the bind, since it pushes the stock type and city delivery into two bound
        // section views.
        dealWithIntentParams();

        proTopListener();
        proDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so selecting the second of four images shows "2/4".
                // bannerAdapter is set before any page can be selected, because the pager only
                // pages once showBannerPager gives it an adapter.
                proImgPageTv.setText((position + 1) + "/" + bannerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When neither customer service nor guider chat is open, the label shows the cached guider
        // alias; otherwise it shows a generic service label.
        if (!CustomerSession.isServiceOpen() && !CustomerSession.isGuiderOpen()) {
            this.guiderAliasTv.setText("联系" + AppCache.getGuiderAlias(this));
        } else {
            this.guiderAliasTv.setText("客服");
        }
        // Offline, the empty layout replaces the content, and initData skips every request.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showErrorInfo(false, null);
        } else {
            showErrorInfo(true, "当前网络连接不可用");
        }
        // Created here because the SKU contract in initData writes each SKU result into this
        // dialog.
        skuDialog = new ProDetailSkuDialog(this);
        skuDialog.setSkuOperationListener(this);
        initShareView();


        // Sets the banner height to the screen width, so the banner is square, for example 1080 by
        // 1080 pixels on a 1080-pixel-wide screen.
        ViewGroup.LayoutParams layoutParams = proDetailBannerRl.getLayoutParams();
        layoutParams.height = DensityUtils.getScreenWidth(this);
        proDetailBannerRl.setLayoutParams(layoutParams);

    }

    /**
     * Chooses white icons for the expanded bar (menuState 0) and dark icons for the collapsed bar
     * (menuState 1), with the integral variant of the share icon when sharing earns points. It
     * runs on every scroll change.
     */
    private void initShareView() {
        ivShare.setVisibility(View.VISIBLE);
        if (menuState == 0) {
            if (AppCache.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
                ivShare.setBackgroundResource(R.drawable.ic_share_get_integral_w);
            } else {
                ivShare.setBackgroundResource(R.drawable.ic_share_white);
            }
            ivBack.setImageResource(R.drawable.ic_back_white);
        } else {
            if (AppCache.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
                ivShare.setBackgroundResource(R.drawable.ic_share_get_integral_b);
            } else {
                ivShare.setBackgroundResource(R.drawable.ic_share);
            }
            ivBack.setImageResource(R.drawable.ic_back);
        }

    }

    private void dealWithIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // A launch from app indexing uses the session guide's store, item type "1", stock type
            // "0" and no package, and leaves regionCode empty.
            if (App.getContext().getAppIndexingManager().isIndexingIntent(intent)) {
                AppSession.initSession(this);
                storeId = AppSession.session.getGuideBean().getStoreId();
                proId = intent.getStringExtra("itemId");
                proType = "1";
                liveId = intent.getStringExtra("liveId");
                liveType = intent.getStringExtra("liveType");
                /****谷歌索引商品至默认购物模式***/
                stockType = "0";
                packageId = "0";
                cityDelivery = (SpeedinessBean.CityDelivery) intent.getSerializableExtra("CityDelivery");
            } else {
                // Ordinary launches read each extra and fall back to a default whenever
                // StringUtils2.isEmpty reports it empty: session store, type "1", stock "0",
                // package "0", region "".
                storeId = intent.getStringExtra("storeId");
                if (StringUtils2.isEmpty(storeId)) {
                    storeId = AppSession.session.getGuideBean().getStoreId();
                }
                proId = intent.getStringExtra("itemId");
                proType = intent.getStringExtra("ItemType");
                if (StringUtils2.isEmpty(proType)){
                    proType = "1";
                }
                liveId = intent.getStringExtra("liveId");
                liveType = intent.getStringExtra("liveType");
                stockType = intent.getStringExtra("StockType");
                if (StringUtils2.isEmpty(stockType)) {
                    stockType = "0";
                }


                packageId = intent.getStringExtra("packageId");
                if (StringUtils2.isEmpty(packageId)) {
                    packageId = "0"; //是否是套餐商品
                }

                regionCode = intent.getStringExtra("RegionCode");

                if (StringUtils2.isEmpty(regionCode)) {
                    regionCode = "";
                }

                cityDelivery = (SpeedinessBean.CityDelivery) intent.getSerializableExtra("CityDelivery");
            }
            // Reached only when an intent exists; without one, these two views never receive a
            // stock type or city delivery.
            proDetailPromotionInfoView.setStockType(stockType);
            proDetailDeliveryModeView.setCityDelivery(cityDelivery);
        }
    }

    @Override
    public void initData() {
        super.initData();
        productPresenter = new ProductPresenter(this);
        proSkuPresenter = new ProSkuInfoPresenter(this);
        productPresenter.setPackageListener(this);

        // For stock types other than 1 and 2, the region code comes from the first locally stored
        // ProSkuInfoBean whose localItemId equals proId. For example, with stock type "0" and a
        // stored row, that row's region replaces the intent's value; with "2" the intent's value
        // is kept.
        if (NumberUtils.toInt(stockType) != 1 && NumberUtils.toInt(stockType) != 2) {
            List<ProSkuInfoBean> regionCodes = DataSupport.where("localItemId = ?", proId).find(ProSkuInfoBean.class);
            if (regionCodes != null && regionCodes.size() != 0) {
                regionCode = regionCodes.get(0).getRegionCode();
            }

        }

        productPresenter.setProductDetailView(new ProductDetailContract() {
            @Override
            public void getProductDetailBean(ProDetailBean proDetailBean) {
                // Order matters. showProDetailData stores the bean that setShopCarNum needs and
                // builds the detailURL loaded next.
                showProDetailData(proDetailBean, 0);
                setShopCarNum();//更新购物车数量
                proDetailWebView.loadUrl(detailURL);

                // Runs again on every detail result, so each reload can show the integral tip
                // again.
                initShareGetIntegralTipsPopupWindow();
                //【咨询】角标
                IMManager.getInstance().getTotalUnreadCount();

            }

            @Override
            public void itemLiveInfo(List<LiveInfoBean> data) {
                proDetailLiveInfoView.setLiveInfo(liveId, data);
            }

            @Override
            public void itemEvaluationInfo(ProEvaluationInfoBean proEvaluationInfoBean) {
                if (proEvaluationInfoBean != null) {
                    proDetailEvaluateInfoView.setEvaluateData(proEvaluationInfoBean, proId);
                }
            }

            @Override
            public void itemCouponList(List<CashCouponBean> availableCouponList, List<CashCouponBean> inAvailableCouponList) {
                // Stored even when empty. A non-empty result arriving before the detail is applied
                // later by showProDetailData.
                ProDetailActivity.this.availableCouponList = availableCouponList;
                ProDetailActivity.this.inAvailableCouponList = inAvailableCouponList;
                if (CollectionUtils.isEmpty(availableCouponList) && CollectionUtils.isEmpty(inAvailableCouponList)) {

                } else {
                    if (proDetailBean == null) {
                        return;
                    }
                    proDetailPromotionInfoView.setPromotionInfoData(proDetailBean, availableCouponList, inAvailableCouponList);
                }

            }

            @Override
            public void error(ApiResponse errorCode) {
                switch (errorCode.getCode()) {
                    // "002" carries the off-shelf product in its result; it is parsed into the
                    // bean and shown with footer mode 1, which disables buying.
                    case "002": //商品已下架
                        JsonHelper jsonHelper = new JsonHelper();
                        ProDetailActivity.this.proDetailBean = (ProDetailBean) jsonHelper.fromJson(errorCode.getResult(), ProDetailBean.class);
                        showProDetailData(proDetailBean, 1);
                        break;
                    case "003":
                        showErrorInfo(true, errorCode.getMessage());
                        break;
                    case "006":
                        showErrorInfo(true, errorCode.getMessage());
                        break;
                    case "009"://拼团详情获取失败
                        // Needs the empty layout's first child to be an ImageView, whose picture
                        // is swapped before the group failure message shows.
                        ImageView imageView = ((ImageView) proEmptyLl.getChildAt(0));
                        imageView.setImageResource(R.drawable.emty_image_message);
                        showErrorInfo(true, "~获取商品拼团信息失败~");
                        break;
                    default:
                        showErrorInfo(true, "获取商品信息错误");
                        break;
                }
            }
        });
        productPresenter.setCollectListener(new ProductPresenter.CollectCallbackListener() {
            @Override
            public void requestSuccess() {
                // Flips relative to the current state on any success. The requested state is not
                // passed back, so one success after collecting shows not collected again.
                if (hasCollect == 0) {
                    //已收藏
                    changeCollectState(1);
                } else {
                    changeCollectState(0);
                }
            }
        });//返回收藏是否成功
        productPresenter.setSkuDialogView(new ProSkuDialogContract() {
            @Override
            public void addCartSuccess(int proCount) {

                ToastUtils.show(ProDetailActivity.this, "添加购物车成功");

                // Refreshes the shared cart count, notifies cart listeners and live pages, then
                // reloads SKU info so the dialog's stock reflects the addition.
                AddressCenter.getInstance().refreshCartCount();
                AddressCenter.getInstance().postCartRefresh();
                EventBus.getDefault().post(new LiveEventBean(0, "LIVE_ADD_CART"));

                getSkuInfo();


            }

            @Override
            public void takeAwayCartResult(String proId, int skuId, int proCount) {

            }

            @Override
            public void buyResult(String proSkuInfo) {
                // Opens the H5 order document built from the returned SKU info, then reloads SKU
                // info for a later purchase.
                MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailBuyEvent");
                PageNavigator.openH5Document(ProDetailActivity.this, proSkuInfo);

                getSkuInfo();
            }

            @Override
            public void contractError(int operationType, ApiResponse response, String tipsMessage) {
                // Only operation type 1 is handled. Codes 001 and 004 reload the detail and toast
                // the server message. Codes 005, 006, 007 and 008 open GroupTipsDialog with modes
                // 0, 2, 1 and 3 respectively. Any other code or type is ignored.
                switch (operationType) {
                    case 1:
                        String errorCode = response.getCode();
                        switch (errorCode) {
                            case "001":
                            case "004":
                                getDetailData();
                                ToastUtils.show(ProDetailActivity.this, response.optField("Message"));
                                break;
                            case "005":
                                new GroupTipsDialog(ProDetailActivity.this).setProData(proDetailBean, 0, tipsMessage, response.getResult());
                                break;
                            case "006":
                                new GroupTipsDialog(ProDetailActivity.this).setProData(proDetailBean, 2, tipsMessage, response.getResult());
                                break;
                            case "007":
                                new GroupTipsDialog(ProDetailActivity.this).setProData(proDetailBean, 1, tipsMessage, response.getResult());
                                break;
                            case "008":
                                new GroupTipsDialog(ProDetailActivity.this).setProData(proDetailBean, 3, tipsMessage, response.getResult());
                                break;
                        }
                        break;
                }
            }

        });

        proSkuPresenter.setContract(new ProSkuContract() {
            @Override
            public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
                ProDetailActivity.this.proSkuInfoBean = proSkuInfoBean;
                // Each SKU result refreshes the dialog in place, with the same package and stock
                // type that requested it.
                skuDialog.setProDetailBean(proSkuInfoBean, proId, packageId, 0, stockType);

            }
        });

        // Set before any load, since the promotion view needs the store once coupons are shown.
        proDetailPromotionInfoView.setStoreId(storeId);

        if (NetworkUtils.isNetworkAvailable(this)) {
            getDetailData();
            getSkuInfo();
        }
    }

    private void getSkuInfo() {
        Map<String, Object> param = new HashMap<>();
        // Example: packageId "0" or null sends PackageId "", and a null regionCode sends
        // RegionCode "".
        param.put("CustomerId", AppSession.session.getCustomerId());
        param.put("ItemId", proId);
        param.put("StockType", stockType);
        param.put("RegionCode", StringUtils2.isEmpty(regionCode) ? "" : regionCode);
        param.put("PackageId", (packageId == null || "0".equals(packageId)) ? "" : packageId);
        proSkuPresenter.loadSkuInfo(param);
    }


    private void initShareGetIntegralTipsPopupWindow() {
        ViewTreeObserver observer = ivShare.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first, so each call shows the popup at most once. Waiting for layout
                    // gives the popup a measured share icon to anchor to.
                    ivShare.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (AppCache.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
                        ShareIntegralPopup shareIntegralPopup = new ShareIntegralPopup();
                        shareIntegralPopup.show(ivShare);
                    }
                }
            });
        }
    }

    /**
     * 获取商品相关信息加载与相关UI中
     */
    private void getDetailData() {
        if (productPresenter != null) {
            // Guarded by the null check; reached after initData has created the presenter.
            productPresenter.loadProductDetail("" + AppSession.session.getCustomerId(), proId, App.getContext().customerLng, App.getContext().customerLat, storeId, stockType, StringUtils2.isEmpty(regionCode) ? "" : regionCode);
        }
        // Live info is requested only when the page was not opened with a liveId.
        if (StringUtils2.isEmpty(liveId)) {
            productPresenter.loadLiveInfo(AppSession.session.getCustomerId(), proId);
        }
        productPresenter.loadEvaluation(AppSession.session.getCustomerId(), proId);
        productPresenter.loadCoupons("" + AppSession.session.getCustomerId(), proId, storeId);
    }

    private void showProDetailData(ProDetailBean proDetailBean, int groupBuyType) {
        // Caches the bean for the footer, badge, share and click handlers before any section view
        // is filled.
        this.proDetailBean = proDetailBean;
        hasCollect = proDetailBean.getHasLike();

        changeCollectState(hasCollect);

        // Example: item 42 of type 1 gives "<H5 base>/pageDetail?itemId=42&itemType=1".
        detailURL = String.format("%s/pageDetail?itemId=%s&itemType=%s",
                AppSession.getH5Url(), proDetailBean.getLocalItemId(), proDetailBean.getItemType());
        changeFooterBtn(proDetailBean, groupBuyType);

        showBannerPager();

        // A promotion that hides its time hides the countdown; every other product shows it.
        if (proDetailBean.getIsPromotion() == 1 && proDetailBean.getIsShowPromotionTime() == 0) {
            proDetailCountDownView.setVisibility(View.GONE);
        } else {
            proDetailCountDownView.setCountDownData(proDetailBean);
        }

        proDetailPriceView.setUIData(proDetailBean);
        proDetailTitleInfoView.setProDataInfo(proDetailBean);
        proDetailDeliveryModeView.setDeliveryModeData(proDetailBean);
        // Coupons that arrived first are applied now. Both lists must be non-null, which
        // itemCouponList guarantees whenever it runs.
        if (availableCouponList != null && inAvailableCouponList != null) {
            proDetailPromotionInfoView.setPromotionInfoData(proDetailBean, availableCouponList, inAvailableCouponList);
        }
        proDetailGroupInfoView.setGroupInfoData(proDetailBean);
        proDetailBrandInfoView.setBrandInfo(proDetailBean, storeId);
        proDetailShopInfoView.setShopInfoData(proDetailBean);
        //套餐商品
        if (proDetailBean.getIsShowPackageItem() == 1) {
            // The result returns through packageItemInfoCallback.
            productPresenter.loadPackageInfo(proId);
        }

    }


    private void showBannerPager() {
        // The main picture always comes first, followed by gallery entries that differ from it.
        // For example, main "a" with gallery [a, b, c] gives three pages, a, b and c, not four.
        String[] picsPathList = proDetailBean.getPicsPathList();
        ArrayList<BaseModel> proImgList = new ArrayList<>();
        BaseModel baseModelHead = new BaseModel();
        baseModelHead.setPicUrl(proDetailBean.getPicUrl());
        proImgList.add(baseModelHead);
        if (picsPathList != null && picsPathList.length > 0) {
            for (int i = 0; i < picsPathList.length; i++) { //去掉头部多余图片
                if (!StringUtils2.isEqual(picsPathList[i], proDetailBean.getPicUrl())) {
                    BaseModel baseModel = new BaseModel();
                    baseModel.setPicUrl(picsPathList[i]);
                    proImgList.add(baseModel);
                }
            }
        }

        int screenWidth = DensityUtils.getScreenWidth(this);
        // A new adapter per detail result resets the page label to "1/n".
        bannerAdapter = new BannerAdapter(this, proImgList, screenWidth, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg);
        proDetailImgVp.setAdapter(bannerAdapter);
        proImgPageTv.setText("1/" + bannerAdapter.getCount());
    }

    private void changeFooterBtn(ProDetailBean proDetailBean, int groupAction) {
        // Mode 0 is a normal load and mode 1 is the off-shelf error; any other value leaves the
        // footer untouched.
        switch (groupAction) {
            case 0:
                if (StringUtils2.isEmpty(proDetailBean.getGroupActivityId())) { //非拼团
                    groupBuyLl.setVisibility(View.GONE);

                    // Out of stock: only the sold-out button shows. Outside stock type "0", its
                    // text depends on whether the product has any delivery types.
                    if (proDetailBean.getStoreCount() <= 0) {
                        sellOutBtn.setVisibility(View.VISIBLE);
                        addCartBuyLl.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        if (!stockType.equals("0")) {
                            if (CollectionUtils.isEmpty(proDetailBean.getDeliveryTypeList())) {
                                sellOutBtn.setText("暂不支持线上销售");
                            } else {
                                sellOutBtn.setText("暂不支持购买");
                            }
                        } else {
                            List<DeliveryTypeBean> deliveryTypeList = proDetailBean.getDeliveryTypeList();
                            if (deliveryTypeList != null)
                            for (DeliveryTypeBean deliveryTypeBean : deliveryTypeList) {
                                // With stock type "0", delivery type 4 plus a known region brings
                                // the buy buttons back. The sold-out text is still set afterwards
                                // on the now hidden button.
                                if (deliveryTypeBean.getDeliveryTypeId() == 4 && !StringUtils2.isEmpty(regionCode)) {
                                    sellOutBtn.setVisibility(View.GONE);
                                    addCartBuyLl.setVisibility(View.VISIBLE);
                                    buyNowBtn.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                            sellOutBtn.setText("商品补货中");
                        }

                    } else {
                        addCartBuyLl.setVisibility(View.VISIBLE);
                        // Stock types "1" and "2" hide the buy button but keep the add-to-cart
                        // row.
                        switch (stockType) {
                            case "1":
                                buyBtn.setVisibility(View.GONE);
                                break;
                            case "2":
                                buyBtn.setVisibility(View.GONE);
                                break;
                            default:
                                List<DeliveryTypeBean> deliveryTypeList = proDetailBean.getDeliveryTypeList();
                                boolean isOnlineSale = false; //是否有线上销售配送方式
                                // Unlike the sold-out branch, this loop has no null check, so the
                                // bean must carry a delivery type list here. Business type "1" or
                                // "3" counts as online sale.
                                for (DeliveryTypeBean deliveryTypeBean : deliveryTypeList) {
                                    String type = deliveryTypeBean.getDeliveryBusinessType();
                                    if (type.equalsIgnoreCase("1") || type.equalsIgnoreCase("3")) {
                                        isOnlineSale = true;
                                        break;
                                    }
                                }
                                if (isOnlineSale) {
                                    buyBtn.setVisibility(View.VISIBLE);
                                } else {
                                    buyBtn.setVisibility(View.GONE);
                                }

                                // Presale hides add-to-cart. Not started disables buyBtn with a
                                // fixed colour; ended disables whichever button fits the sale
                                // mode.
                                if (proDetailBean.getIsPreSale() == 1) { //处理预售情况
                                    addCartBtn.setVisibility(View.GONE);  //隐藏加入购物车
                                    switch (proDetailBean.getPreSaleStatus()) {
                                        case 1: //未开始
                                            buyBtn.setText("敬请期待");
                                            buyBtn.setEnabled(false);
                                            buyBtn.setBackgroundColor(Color.parseColor("#38a4ee"));
                                            break;
                                        case 2: //进行中
                                            buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                            break;
                                        case 3: //已结束
                                            if (isOnlineSale) {
                                                buyBtn.setText("预售结束");
                                                buyBtn.setEnabled(false);
                                                buyBtn.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                                            } else {
                                                buyNowBtn.setText("预售结束");
                                                buyNowBtn.setEnabled(false);
                                                buyNowBtn.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                                            }
                                            break;
                                    }
                                } else {
                                    addCartBtn.setVisibility(View.VISIBLE);
                                    buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                }
                                break;
                        }

                    }
                } else { //拼团
                    addCartBuyLl.setVisibility(View.GONE);
                    // A group product counts as sold out only at exactly zero stock, whereas the
                    // normal branch also treats negative stock as sold out.
                    if (proDetailBean.getStoreCount() == 0) {
                        groupBuyLl.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        sellOutBtn.setVisibility(View.VISIBLE);
                        sellOutBtn.setText("商品补货中");
                    }

                    // Group status 1 relabels the two group buttons for viewing one's own group
                    // and inviting friends; onClick uses the same status to choose the action.
                    if (proDetailBean.getGroupStauts() == 1) {
                        groupBuyNowBtn.setText("查看我的团");
                        openGroupBtn.setText("邀请好友");
                    } else {
                        groupBuyNowBtn.setText("直接购买");
                        openGroupBtn.setText("立即开团");
                    }
                }
                break;
            case 1: //商品已下架
                sellOutBtn.setVisibility(View.GONE);
                addCartBuyLl.setVisibility(View.GONE);
                groupBuyLl.setVisibility(View.GONE);
                buyNowBtn.setVisibility(View.VISIBLE);
                buyNowBtn.setText("商品已下架");
                buyNowBtn.setEnabled(false);
                break;
        }


    }

    private void proTopListener() {

        proDetailScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The 255 threshold matches the alpha range. For example, scrollY 128 gives a
                // roughly half-transparent bar, while 300 collapses it to a solid bar with a
                // title.
                if (scrollY > 255) {
                    setCollapsedState();
                } else {
                    setExpandedState();
                    // mutate() keeps the alpha change from spreading to other views that share the
                    // same drawable state.
                    rlTitle.getBackground().mutate().setAlpha(scrollY);
                }
            }
        });

    }

    private void share() {
        // Sharing needs a loaded bean with a title.
        if (proDetailBean != null && !StringUtils2.isEmpty(proDetailBean.getTitle())) {
            MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailShareEvent");
            String shareTitle = proDetailBean.getTitle();
            String shareDes = proDetailBean.getBusinessName();
            // The link carries the item, the current customer as sharing agent and the store,
            // before AgentUrlHelper appends its own share parameters.
            String shareLink = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s",
                    AppSession.getH5Url(), proDetailBean.getLocalItemId(), proDetailBean.getItemType(), AppSession.session.getCustomerId(), storeId);
            String sharePhoto = !StringUtils2.isEmpty(proDetailBean.getPicUrl()) ? proDetailBean.getPicUrl() : "";
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(shareTitle);
            shareContent.setContent(shareDes);
            shareContent.setImageUrl(sharePhoto);
            ShareEngineConfig config = new ShareEngineConfig();
            config.setScanTip("扫码查看更多商品信息");
            shareContent.setEngineConfig(config);
            // A product from the guide's own business is shared as is; one from another business
            // gets "&fromFound=1" appended.
            if (proDetailBean.getBusinessId() == NumberUtils.toInt(AppSession.session.getGuideBean().getBusinessId())) {
                shareContent.setUrl(AgentUrlHelper.appendShareParams(shareLink));
            } else {
                shareContent.setUrl(AgentUrlHelper.appendShareParams(shareLink + "&fromFound=1"));

            }

            Platform[] platforms = ShareHelper.getPlatforms(shareContent);
            ShareBusinessConfigBean bean = AppCache.getShareBusinessConfig();
            // When sharing earns points, the share sheet gets an integral view with the per-share
            // and maximum amounts, and a share task of type 1 for this item.
            if (bean.isOpenShareItemSendIntegral()) {
                IntegralShareTask task = new IntegralShareTask(this);
                task.setShareType(1);
                task.setTargetId(proDetailBean.getLocalItemId());
                ShareIntegralView shareIntegralView = new ShareIntegralView(this);
                shareIntegralView.setIntegralInfo(bean.getShareItemIntegralNum(), bean.getMaxItemIntegralNum(), 1);
                ShareManager.getInstance().share(this, shareContent, platforms, shareIntegralView, task);
            } else {
                ShareManager.getInstance().share(this, shareContent, platforms, null, null);
            }
        }
    }

    private void setExpandedState() {
        tvTitle.setText("");
        // menuState must be set before initShareView, which reads it to choose icons.
        menuState = 0;
        initShareView();
    }

    private void setCollapsedState() {
        menuState = 1;
        tvTitle.setText("商品详情");
        rlTitle.setBackgroundColor(getResources().getColor(R.color.background_color));

        initShareView();
    }

    private void showErrorInfo(boolean isError, String errorInfo) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            proDetailFooterLl.setVisibility(View.GONE);
        }
        // Error mode hides the banner, content and footer and shows the empty layout with the
        // message. The success path shows them again.
        if (isError) {
            proEmptyLl.setVisibility(View.VISIBLE);
            proDetailBannerRl.setVisibility(View.GONE);
            scrollViewContainer.setVisibility(View.GONE);
            proDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(errorInfo);
        } else {
            proDetailFooterLl.setVisibility(View.VISIBLE);
            proEmptyLl.setVisibility(View.GONE);
            proDetailBannerRl.setVisibility(View.VISIBLE);
            scrollViewContainer.setVisibility(View.VISIBLE);
        }
    }

    private void changeCollectState(int collectState) {
        hasCollect = collectState;
        Drawable drawable;
        // 1 shows the collected icon and text; any other value shows the plain state.
        if (hasCollect == 1) {
            drawable = getResources().getDrawable(R.drawable.ic_collect_sel);
            collectTv.setText("已收藏");
        } else {
            //重置图片
            drawable = getResources().getDrawable(R.drawable.ic_collect_nor);
            collectTv.setText("收藏");

        }

        collectTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        // Posted on every call, including the initial one from a detail load, so listeners refresh
        // their collection lists each time.
        EventRefreshBean eventRefreshBean = new EventRefreshBean();
        eventRefreshBean.setRefreshGoodsCollection(true);
        EventBus.getDefault().post(eventRefreshBean);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Reverses initView's registration and binding. After unbind, every bound field is null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.buy_btn, R.id.contact_guider_rl, R.id.collect_rl, R.id.cart_rl, R.id.buy_now_btn, R.id.group_buy_now_btn, R.id.open_group_btn, R.id.add_cart_btn, R.id.sell_out_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_btn:
                // Buy and buy-now open the same dialog in buy mode, but only once SKU info exists.
                if (skuDialog != null) {
                    if (proSkuInfoBean != null) {
                        skuDialog.setOperationType(ProDetailSkuDialog.OPERATION_TYPE_TO_BUY);
                        skuDialog.show();
                    }
                }
                break;
            case R.id.contact_guider_rl:
                // Queues a product message, built from the current bean, to be sent when the chat
                // opens.
                IMChatLauncher.setPendingMessage(IMMessageConverter.fromProductDetail(proDetailBean));
                IMChatLauncher.setSendPending(true);
                MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailContactEvent");
                IMManager.getInstance().openConversation(this);
                break;

            case R.id.collect_rl:
                // Requests the opposite of the current state; the icon changes only in the collect
                // callback on success.
                int collectState = hasCollect == 0 ? 1 : 0;
                productPresenter.collectProduct(AppSession.session.getCustomerId(), NumberUtils.toInt(proType), proId, collectState, storeId);
                break;
            case R.id.cart_rl:
                if (proDetailBean == null) break;
                MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailCartEvent");
                Intent cartIntent = new Intent();
                cartIntent.setClass(this, ShoppingCartActivity.class);
                cartIntent.putExtra("businessId", String.valueOf(proDetailBean.getBusinessId()));
                cartIntent.putExtra("storeId", storeId);
                cartIntent.putExtra("sortType", 0);//排序
                startActivity(cartIntent, false);
                break;
            case R.id.buy_now_btn:
                if (skuDialog != null) {
                    if (proSkuInfoBean != null) {
                        skuDialog.setOperationType(ProDetailSkuDialog.OPERATION_TYPE_TO_BUY);
                        skuDialog.show();
                    }
                }
                break;
            case R.id.group_buy_now_btn:
                // Status 1 opens the group detail by its detail id, falling back to the activity
                // id when that is empty. Otherwise it opens the dialog for a direct buy.
                if (proDetailBean.getGroupStauts() == 1) {
                    PageNavigator.openGroupOnDetailByType(this,
                            StringUtils2.isEmpty(proDetailBean.getGroupDetailId()
                            ) ? proDetailBean.getGroupActivityId()
                                    : proDetailBean.getGroupDetailId(), proDetailBean.getGroupStauts());
                } else {
                    if (skuDialog != null) {
                        if (proSkuInfoBean != null) {
                            skuDialog.setOperationType(ProDetailSkuDialog.OPERATION_TYPE_DIRECT_BUY);
                            skuDialog.show();
                        }
                    }
                }
                break;
            case R.id.open_group_btn:
                // The operation type is set before either path, because buyNow and paramMap read
                // it from the dialog.
                if (skuDialog != null) {
                    if (proSkuInfoBean != null) {
                        skuDialog.setOperationType(ProDetailSkuDialog.OPERATION_TYPE_OPEN_GROUP);
                    }
                }


                if (proDetailBean.getGroupStauts() == 1) {
                    PageNavigator.shareGroupOn(ProDetailActivity.this, proDetailBean.getGroupDetailId(), "" + proDetailBean.getSurplusNum(), "", AppSession.session.getGuideBean().getStoreId(), proDetailBean.getTitle(), proDetailBean.getPicUrl());
                } else {
                    // A group with no SKUs and a limit of one skips the dialog and submits one
                    // unit of the dialog's current selection.
                    if (proDetailBean.getIsHasSku() == 0 && proDetailBean.getGroupLimitQuantity() == 1) { //是否是不多sku拼团
                        buyNow(limitOneNoSku(), openGroupBtn);
                    } else
                        skuDialog.show();
                }
                break;
            case R.id.add_cart_btn:
                if (skuDialog != null) {
                    if (proSkuInfoBean != null) {
                        skuDialog.setOperationType(ProDetailSkuDialog.OPERATION_TYPE_ADD_CART);
                        skuDialog.show();
                    }
                }
                break;
        }
    }


    @Override
    public void buyNow(Map<String, Object> param, Button buyBtn) {
        if (param.containsKey("SkuId")) {
            // Logging only. A missing SkuId logs a fixed placeholder, and the request still goes
            // out, with a null SkuId from paramMap.
            LogUtil.info("" + param.get("SkuId"));
        } else {
            LogUtil.info("0000");
        }
        // The dialog's operation type tells submitBuy whether this is a normal, direct or group
        // purchase.
        productPresenter.submitBuy(buyBtn, proDetailBean, skuDialog.getOperationType(), paramMap(param));
    }

    @Override
    public void addCart(Map<String, Object> param, Button addCartBtn) {
        productPresenter.addToCart(addCartBtn, paramMap(param));
    }

    private Map<String, String> paramMap(Map<String, Object> param) {
        // Only ItemCount and SkuId come from the dialog's map, and both must be Strings for these
        // casts. Everything else comes from this page's fields, so LiveId and LiveType are null
        // unless the intent supplied them.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("ItemId", proId);
        paramMap.put("ItemType", proType);
        paramMap.put("ItemCount", (String) param.get("ItemCount"));
        paramMap.put("SkuId", (String) param.get("SkuId"));
        paramMap.put("StoreId", storeId);
        paramMap.put("StockType", stockType);
        paramMap.put("CustomerId", "" + AppSession.session.getCustomerId());
        paramMap.put("LiveId", liveId);
        paramMap.put("LiveType", liveType);

        // Operation type 3 asks the server to check for an existing group order and adds the group
        // activity; other types send "0".
        switch (skuDialog.getOperationType()) {
            case 3:
                paramMap.put("IsVerifyExistGroupOrder", "1");
                paramMap.put("GroupActivityId", proDetailBean.getGroupActivityId());

                break;
            default:
                paramMap.put("IsVerifyExistGroupOrder", "0");
                break;
        }
        return paramMap;
    }

    /**
     * Count is fixed at 1 and the SKU is whatever the dialog currently has selected.
     */
    private Map<String, Object> limitOneNoSku() {
        Map<String, Object> params = new HashMap<>();
        params.put("ItemCount", "1");
        params.put("SkuId", skuDialog.getSelectValue().get("SkuId"));
        params.put("GroupActivityId", proDetailBean.getGroupActivityId());
        params.put("", String.valueOf(proDetailBean.getIsPromotion()));
        return params;
    }

    @Override
    public void packageItemInfoCallback(ProDetailPackageInfoBean proDetailPackageInfoBean) {
        // Filled from the package request made in showProDetailData, keyed by the numeric product
        // id.
        mealView.setTotalPackNum(proDetailPackageInfoBean.getPackageNum());
        mealView.setData(proDetailPackageInfoBean, NumberUtils.toInt(proId));
    }

    @OnClick({R.id.rlBack, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back goes through onBackPressed so the app-indexing check applies.
            case R.id.rlBack:
                //退出当前商品列表
                onBackPressed();
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }
}
