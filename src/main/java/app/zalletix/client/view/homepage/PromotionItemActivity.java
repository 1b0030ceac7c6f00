/*
 * Shows one store's time-limited promotion as a paged pull-to-refresh list, using the promotion
 * and store ids read from the launching intent. Each page request goes through the shared
 * callback. It replaces promotionpListGoodsBean and promotionStatus, and those two fields then
 * drive the header, the share action, the cart badge and every row built in onGetView. While the
 * status is 2, a countdown built from server times requests the data again when it ends. The cart
 * badge is refreshed from sticky CartEvent posts and from a separate cart-count request.
 */
package app.zalletix.client.view.homepage;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.client.model.javabean.homepage.PromotionpListGoodsBean;
import app.zalletix.client.utils.TimerUtil;
import app.zalletix.client.view.MainActivity;
import app.zalletix.a15860.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15860.view.productDetail.widget.SkuDialogController;
import app.zalletix.client.view.shoppingcart.CartEvent;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;
import app.zalletix.cache.core.AppSession;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareEngineConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class PromotionItemActivity extends BaseAbsActivity<PullToRefreshListView> {

    /**
     * Holds the flag from the latest onDataPrepare, because the response arrives later in the
     * callback and has to pass the same flag to executeOnLoadDataSuccess.
     */
    private boolean isFirstLoading = true;

    private GoodsTagHelper goodsTagModelWork;
    private Button gotoHomeBtn;
    private ImageView icon,ivShare;
    private TextView noRecordTextView,title;
    ListView mLv;
    /**
     * Filled by the generated binder inside ButterKnife.bind in initView and set back to null by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;

    /**
     * Read from intent extras in initView and sent with every list request and share link; storeId
     * also goes with product detail and cart-count calls. An absent extra leaves it null.
     */
    private String promotionId;
    private String storeId;
    private TextView promotionStatusInfoTv;
    private TextView promotionTagTv;
    private TextView mLimitLevelTipsTv;//达到限购条件提示语
    private ImageView bannerIv;
    private RelativeLayout hotSaleRl;

    @Bind(R.id.shop_cart_iv)
    ImageView shopCartIv;
    /**
     * Non-null only while a countdown is running. showPromotionStatusInfo checks it so repeated
     * page loads never start a second timer.
     */
    private TimerUtil timerUtil;
    /**
     * End time minus server time, so the device clock plays no part. For example, an end of
     * 12:00:00 and a server time of 11:59:00 give 60000 ms.
     */
    private long endPromitionMillisecond;
    /**
     * Copied from each successful response before any row is rebuilt. Both the header and every
     * list row read it to choose their state.
     */
    private int promotionStatus;
    @Bind(R.id.tv_cart_pro_count)
    TextView tvCartProCount;
    private View headView;

    //购物车请求
    private ProDetailSkuDialog skuDialog;
    private SkuDialogController productListAddCarView;
    private int num;

    /**
     * Starts as an empty bean, so a share or buy tap before the first response finds no promotion
     * name and no cart flag of 1.
     */
    private PromotionpListGoodsBean promotionpListGoodsBean = new PromotionpListGoodsBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState, R.layout.activity_promotion, R.layout.title_default);
        // Registered after super.onCreate, so a sticky CartEvent posted earlier is delivered once
        // the views it touches exist. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    /*EventBus 获取从购物车返回的数量*/
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent cartEvent){
        // Only eventType 21, which carries a ready count, and 23, which asks the server again,
        // change the badge. Events without data and any other type are ignored.
        if (cartEvent.getData()==null)return;
        switch ((int)cartEvent.getData().get("eventType")){
            case 21:
                String cartNum = (String) cartEvent.getData().get("cartNum");
                PageNavigator.setBadgeText(tvCartProCount,cartNum);
                break;
            case 23:
                setShopCarNum();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();

        // This must run before bindListScrollTop and bindEvent, because it fills mScrollTopIv,
        // shopCartIv and tvCartProCount and attaches the cart click.
        ButterKnife.bind(this);

        goodsTagModelWork = new GoodsTagHelper(PromotionItemActivity.this);

        storeId = getIntent().getStringExtra("storeId");
        promotionId = getIntent().getStringExtra("promotionId");

        // Sets up the default empty state. The callback later replaces its text and icon for an
        // ended promotion or an error response.
        icon = (ImageView) findViewById(R.id.image_nogoods);
        gotoHomeBtn = (Button) findViewById(R.id.btn_goto);
        gotoHomeBtn.setText("进入店铺主页");
        icon.setImageResource(R.drawable.empty_image_product_list);

        noRecordTextView = (TextView) findViewById(R.id.textNoneData);
        noRecordTextView.setText("暂无相关商品,先去别的地方逛逛吧~");
        noRecordTextView.setTextSize(16);
        noRecordTextView.setTextColor(getResources().getColor(R.color.light_text_color));

        title = (TextView) findViewById(R.id.tv_title);
        title.setText("限时疯抢");
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivShare.setImageResource(R.drawable.ic_title_share);
        ivShare.setVisibility(View.VISIBLE);

        // Removes the row dividers and the divider under the header, so the promotion header and
        // the goods rows join without lines.
        pullToRefreshAdapterViewBase.getRefreshableView().setDivider(null);
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(false);//  禁止listview顶部分割线

        setFooterViewBgColor(R.color.background_color);

        //init Headview
        initHeadView();

        initAdapter();

        // Cached for the scroll-to-top click and the item click below.
        mLv = pullToRefreshAdapterViewBase.getRefreshableView();

        //set回到顶部
        PageNavigator.bindListScrollTop(pullToRefreshAdapterViewBase, mScrollTopIv);
        bindEvent();
        //购物车
        skuDialog = new ProDetailSkuDialog(this);
        productListAddCarView = new SkuDialogController(this, skuDialog);

        //item Click
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 减去列表头部占用的两个位置
                int index = position - 2;
                if(index >=0) {
                    PromotionGoodsBean goodsBean = (PromotionGoodsBean) adapter.getModels().get(index);
                    if (goodsBean!=null) {
                        PageNavigator.openProductDetailWithStore(PromotionItemActivity.this, goodsBean.getLocalItemId(),storeId);
                    }
                }
            }
        });
    }

    /**
     * Each of the three click streams uses throttleFirst, which passes the first click and drops
     * further clicks within one second. A double tap therefore scrolls, shares or finishes only
     * once.
     */
    private void bindEvent() {
        RxView.clicks(mScrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void Void) {
                        // The smooth scroll is followed by setSelection, so the list lands exactly
                        // at the top even if the animation is cut short. The button is then
                        // hidden.
                        mLv.smoothScrollToPosition(0);
                        mLv.setSelection(0);
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                });

        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finishAnimation();
                    }
                });

        RxView.clicks(findViewById(R.id.iv_share))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sharePromotionPage();
                    }
                });
    }

    // share page
    private void sharePromotionPage() {
        // Sharing needs the promotion name, so the method returns doing nothing until a response
        // with a non-empty name has been stored.
        String promotionName = "";
        if (!StringUtils2.isEmpty(promotionpListGoodsBean.getPromotionName()))
            promotionName = promotionpListGoodsBean.getPromotionName();
        else return;

        // Builds a link of the form <h5
        // base>/easyAgentPromotion?easyPromotionId=P1&guideId=G1&app=1&storeId=S1 from the session
        // and this screen's ids.
        String shareUrl = String.format("%s/easyAgentPromotion?easyPromotionId=%s&guideId=%s&app=1&storeId=%s", AppSession.getH5Url(), promotionId, AppSession.session.getGuideBean().getGuiderId(), storeId);

        // Uses the promotion banner as the share image and falls back to the session's default
        // share image when the banner is empty.
        String shareIconUrl = "";
        if (!StringUtils2.isEmpty(promotionpListGoodsBean.getPicUrl()))
            shareIconUrl = promotionpListGoodsBean.getPicUrl();
        else
            shareIconUrl = AppSession.getShareImageUrl();
        // With no business name, the share text is just the slogan with nothing in front of it.
        String businessName = "";
        if (!StringUtils2.isEmpty(promotionpListGoodsBean.getBusinessName()))
            businessName = promotionpListGoodsBean.getBusinessName();
        else
            businessName = "";

        ShareContent shareBean = new ShareContent();
        shareBean.setTitle(promotionName);
        shareBean.setImageUrl(shareIconUrl);
        shareBean.setContent(businessName + "最新热门活动，立即来抢~");
        // Runs before setUrl, so the shared link carries the extra parameters that AgentUrlHelper
        // appends.
        shareUrl = AgentUrlHelper.appendShareParams(shareUrl);
        shareBean.setUrl(shareUrl);
        ShareEngineConfig config = new ShareEngineConfig();
        config.setScanTip("扫码查看更多商品信息");
        shareBean.setEngineConfig(config);
        // The target platforms are chosen by ShareHelper from the finished content.
        Platform[] possiblePlatform = ShareHelper.getPlatforms(shareBean);

        ShareManager.getInstance().share(this, shareBean, possiblePlatform, null, null);
    }

    // init HeadView
    private void initHeadView() {

        // Inflated once without a parent and added as a list header. Every header widget is looked
        // up from this view and kept in a field for the callback to update.
        headView = LayoutInflater.from(this).inflate(R.layout.item_promotion_head, null);

        promotionStatusInfoTv = (TextView) headView.findViewById(R.id.promotionStatusInfo);

        hotSaleRl = (RelativeLayout) headView.findViewById(R.id.hot_sale_ll);

        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);

        bannerIv = (ImageView) headView.findViewById(R.id.banner_iv);

        promotionTagTv = (TextView) headView.findViewById(R.id.promotion_tag_tv);
        mLimitLevelTipsTv = (TextView) headView.findViewById(R.id.limit_level_tips_tv);
    }

    @Override
    protected void onDataPrepare(boolean isFirstLoading) {

        this.isFirstLoading = isFirstLoading;

        // Toasts are turned off for this shared handler. Errors are shown instead through
        // onResult's empty state.
        callback.setToastEnabled(false);

        // 请求折扣显示接口
        EasySupportApi.getInstance().getPromotionItemList("" + AppSession.session.getCustomerId(), indexPage, getPageSize(), promotionId, storeId, callback);
    }

    /**
     * One handler is shared by every page request. onApiResponse fills the screen from a
     * successful result, onResult shows the error empty state, and onFailure only stops the
     * refresh animation.
     */
    private ResponseHandler callback = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse response) throws Exception {

            if (response.isSuccess()) {
                JsonHelper<PromotionpListGoodsBean> jsonHelper = new JsonHelper<PromotionpListGoodsBean>();
                // Replaces the bean for the whole screen. Share taps and row buy taps read
                // whichever response arrived last.
                promotionpListGoodsBean = jsonHelper.fromJson(response.getResult(), PromotionpListGoodsBean.class);

                if (promotionpListGoodsBean == null)
                    return;
                // Stored before executeOnLoadDataSuccess, because onGetView reads it for every row
                // it builds.
                promotionStatus = promotionpListGoodsBean.getPromotionStatus();
                List<PromotionGoodsBean> list = promotionpListGoodsBean.getItemList();

                if (!StringUtils2.isEmpty(promotionpListGoodsBean.getPromotionTips())){
                    mLimitLevelTipsTv.setVisibility(View.VISIBLE);
                    mLimitLevelTipsTv.setText(promotionpListGoodsBean.getPromotionTips());
                }else {
                    mLimitLevelTipsTv.setVisibility(View.GONE);
                }

                // For status 4, share is hidden, the empty view gets the ended-promotion text and
                // icon, and the load completes with a null list. The list therefore shows the
                // empty state while the refresh still ends.
                if (promotionStatus == 4) {
                    // 活动过期
                    ivShare.setVisibility(View.GONE);
                    noRecordTextView.setText("亲，您来晚了！当前活动已结束~");
                    icon.setImageResource(R.drawable.empty_image_brand);
                    executeOnLoadDataSuccess(null, response.getTotal(), isFirstLoading);
                }
                else {
                    // Made visible first, so showPromotionStatusInfo can still hide it when the
                    // response turns off the time display.
                    ButterKnife.findById(headView, R.id.hot_sale_ll).setVisibility(View.VISIBLE);
                    showPromotionStatusInfo(promotionpListGoodsBean);
                    ivShare.setVisibility(View.VISIBLE);

                    if (!StringUtils2.isEmpty(promotionpListGoodsBean.getPicUrl())) {
                        bannerIv.setVisibility(View.VISIBLE);
                        String picUrl = ImageUrlUtils.getSizedUrl(PromotionItemActivity.this, promotionpListGoodsBean.getPicUrl(), 800);
                        ImageLoader.getInstance().displayImage(picUrl, R.drawable.list_loading_goods2, bannerIv);
                    }
                    else {
                        bannerIv.setVisibility(View.GONE);
                    }

                    if (!StringUtils2.isEmpty(promotionpListGoodsBean.getAdvertisementHeight())) {
                        // Scales a height given for a 750-unit-wide design to the screen width.
                        // For example, a 1080 px screen and a height of "300" give 1080 / 750 *
                        // 300 = 432 px.
                        int height = (int) (DensityUtils.getScreenWidth(PromotionItemActivity.this) / 750.0f * NumberUtils.toInt(promotionpListGoodsBean.getAdvertisementHeight()));
                        RelativeLayout.LayoutParams mparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                        bannerIv.setLayoutParams(mparams);
                    }

                    // An empty page shows the header's "no data" view and still completes the
                    // load with the empty list.
                    if (list.size() > 0) {
                        headView.findViewById(R.id.listNoneData).setVisibility(View.GONE);
                        executeOnLoadDataSuccess(list, response.getTotal(), isFirstLoading);
                    } else {
                        headView.findViewById(R.id.listNoneData).setVisibility(View.VISIBLE);
                        executeOnLoadDataSuccess(list, response.getTotal(), isFirstLoading);
                    }

                    //设置购物车是否显示
                    if (promotionpListGoodsBean.getIsShowShoppingCart() == 1) {
                        shopCartIv.setVisibility(View.VISIBLE);
                        tvCartProCount.setVisibility(View.VISIBLE);
                        setShopCarNum();
                    } else {
                        shopCartIv.setVisibility(View.GONE);
                        tvCartProCount.setVisibility(View.GONE);
                    }

                    promotionTagTv.setText("限时疯抢");
                }
            }
        }

        @Override
        public void onResult(ApiResponse response) {
            super.onResult(response);
            String code = response.getCode();

            // Only codes "001" and "002" swap the empty icon. Any other code keeps the icon
            // already set.
            if (code.equals("001"))
                icon.setImageResource(R.drawable.empty_image_brand);
            else if (code.equals("002"))
                icon.setImageResource(R.drawable.empty_image_promotion_shop);

            gotoHomeBtn.setVisibility(View.VISIBLE);
            gotoHomeBtn.setTextColor(getResources().getColor(R.color.dark_text_color));
            ViewStyler.getInstance().applyPrimaryBorder(gotoHomeBtn);
            // Opens MainActivity and posts a sticky CartRefresh, so a subscriber that registers
            // after this post still receives it.
            gotoHomeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PromotionItemActivity.this, MainActivity.class), true);
                    EventBus.getDefault().postSticky(new CartEvent().new CartRefresh(true));
                }
            });

            noRecordTextView.setText(response.getMessage());
            ivShare.setVisibility(View.GONE);
            // Completes the load with no data and a total of 0, so the list shows the empty view
            // with the server message and the refresh ends.
            executeOnLoadDataSuccess(null, 0, isFirstLoading);
        }

        @Override
        public void onFailure(int code) {
            ((PullToRefreshListView) pullToRefreshAdapterViewBase).onRefreshComplete();
        }
    };

    /**
     * Hides the time block when IsShowPromotionTime is 0. Otherwise it sets the title to the
     * promotion name and fills the status line for status 2, 3 or 1, ignoring other statuses.
     */
    private void showPromotionStatusInfo(PromotionpListGoodsBean promotionpListGoodsBean) {

        if (promotionpListGoodsBean.getIsShowPromotionTime() == 0)
            hotSaleRl.setVisibility(View.GONE);
        else {
            // End and server times are parsed with seconds. The start time is parsed and shown
            // only to the minute.
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat showTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date endTime;
            Date serverTime;
            StringUtils2.setText(title, promotionpListGoodsBean.getPromotionName());//活动名称
            String surperSunserverStr = promotionpListGoodsBean.getServerTime();
            String endTimeStr = promotionpListGoodsBean.getEndTime();

            //活动进行中
            if (promotionStatus == 2) {
                promotionStatusInfoTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                try {
                    endTime = yearFormat.parse(endTimeStr);
                    serverTime = yearFormat.parse(surperSunserverStr);
                    endPromitionMillisecond = endTime.getTime() - serverTime.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // If parsing fails, the field keeps its previous value, which starts at 0, so no
                // countdown starts. An elapsed time or a running timer also stops here.
                if (endPromitionMillisecond <= 0 || timerUtil != null)
                    return;

                timerUtil = new TimerUtil();
                timerUtil.setListener(new TimerUtil.CountdownListener() {

                    @Override
                    public void onTick(SpannableStringBuilder spannableTime) {
                        promotionStatusInfoTv.setText(spannableTime);// 时间
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the data is requested again, so the server's
                        // new status replaces the countdown text.
                        getData(true);
                    }
                });
                // A 1000 ms interval updates the remaining time once a second.
                timerUtil.startCountdown(endPromitionMillisecond, 1000);
            }
            // 限时折扣结束
            else if (promotionStatus == 3) {
                // Any running countdown is cancelled, so its ticks cannot overwrite the status
                // text and its finish cannot trigger a reload.
                if (timerUtil != null) {
                    timerUtil.cancel();
                    timerUtil = null;
                }
                StringUtils2.setText(promotionStatusInfoTv, promotionpListGoodsBean.getPromotionStatusInfo());// 时间
                promotionStatusInfoTv.setTextColor(getResources().getColor(R.color.light_text_color));
            }
            // 活动未开始
            else if (promotionStatus == 1) {
                if (timerUtil != null) {
                    timerUtil.cancel();
                    timerUtil = null;
                }
                Date date = null;
                try {
                    date = showTimeFormat.parse(promotionpListGoodsBean.getStartTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Re-formatting through the minute pattern keeps the shown start time at minute
                // precision, followed by "开始".
                StringUtils2.setText(promotionStatusInfoTv, showTimeFormat.format(date) + "开始");
                promotionStatusInfoTv.setTextColor(getResources().getColor(R.color.main_color));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-visit statistics start in onResume and end in onPause under the same page name, so
        // each visible period is counted once.
        StatService.onPageStart(this, "折扣活动页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "折扣活动页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views, stops event delivery and cancels the countdown, so no finish
        // callback reloads data for a destroyed screen.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (timerUtil != null) {
            timerUtil.cancel();
            timerUtil = null;
        }
    }

    @Override
    public View onGetView(int position, View contentView, ViewGroup parent) {
        View myContentView = contentView;
        final PromotionGoodsBean goods = (PromotionGoodsBean) getModels().get(position);
        if (myContentView == null) {
            myContentView = LayoutInflater.from(this).inflate(R.layout.item_promotion_list, null);
        }

        ImageView goodsIv = ViewHelper.findView(myContentView, R.id.promotion_goods_iv);
        ImageView saleMarkIv = ViewHelper.findView(myContentView, R.id.sale_mark_iv);// 角标
        ImageView saleStatusIv = ViewHelper.findView(myContentView, R.id.sale_staute_iv);// 售完
        TextView priceTv = ViewHelper.findView(myContentView, R.id.price_tv);
        TextView promotionPriceTv = ViewHelper.findView(myContentView, R.id.promotionPrice_tv);
        TextView titleTv = ViewHelper.findView(myContentView, R.id.title_tv);
        final Button buyBtn = ViewHelper.findView(myContentView, R.id.btn_buy);

        // At click time, with the cart flag 1, the SKU dialog opens for every item except presale
        // ones, where a presale flag of 1 does nothing. Without the flag, the product detail page
        // opens instead.
        RxView.clicks(buyBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (promotionpListGoodsBean.getIsShowShoppingCart() == 1) {
                            if (NumberUtils.toInt(goods.getIsPreSale()) != 1)
                                productListAddCarView.showSkuDialog(PromotionItemActivity.this, buyBtn, goods.getLocalItemId());
                        } else {
                            // 加载商品详情
                            PageNavigator.openProductDetailWithStore(PromotionItemActivity.this, goods.getLocalItemId(),storeId);
                        }
                    }
                });

        if (goods != null) {
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();

            // A trade type of 1 shows the bonded icon and 2 shows the direct-mail icon, each only
            // if the helper has a URL. Every other case hides the mark.
            if (goods.getItemTradeType() == 1 && !StringUtils2.isEmpty(bondedIconUrl)) {
                saleMarkIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyBondedIconSize(saleMarkIv.getLayoutParams());
                ImageLoader.getInstance().displayImage(bondedIconUrl, -1, saleMarkIv);
            } else if (goods.getItemTradeType() == 2 && !StringUtils2.isEmpty(directMailIconUrl)) {
                saleMarkIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyDirectMailIconSize(saleMarkIv.getLayoutParams());
                ImageLoader.getInstance().displayImage(directMailIconUrl, -1, saleMarkIv);
            } else
                saleMarkIv.setVisibility(View.GONE);

            // Item status 1 or 2 puts an overlay image on the goods picture. Any other status
            // hides it.
            if (goods.getItemStatus() == 1) {// 已下架
                saleStatusIv.setImageResource(R.drawable.ic_yixiajia);
                saleStatusIv.setVisibility(View.VISIBLE);

            } else if (goods.getItemStatus() == 2) { // 售完
                saleStatusIv.setImageResource(R.drawable.ic_sale_out);
                saleStatusIv.setVisibility(View.VISIBLE);
            } else {
                saleStatusIv.setVisibility(View.GONE);

            }

            // 抢购未开始
            if (promotionStatus == 1) {
                buyBtn.setText("直接购买");
                if (goods.getItemStatus() == 0) {
                    buyBtn.setTextColor(getResources().getColor(R.color.light_text_color));
                    buyBtn.setBackgroundResource(R.drawable.bg_solid_ffffff_corners_20);
                } else {
                    buyBtn.setTextColor(getResources().getColor(R.color.white));
                    buyBtn.setBackgroundResource(R.drawable.bg_solid_dddddd_corners_20);
                }
            }
            // 抢购中
            else if (promotionStatus == 2) {
                if (promotionpListGoodsBean.getIsShowShoppingCart() == 1) {
                    buyBtn.setText("加入购物车");
                } else {
                    buyBtn.setText("立即抢购");
                }
                buyBtn.setTextColor(getResources().getColor(R.color.white));

                if (goods.getItemStatus() == 0 && NumberUtils.toInt(goods.getIsPreSale()) == 0) {
                    buyBtn.setBackgroundResource(R.drawable.bg_solid_ff5252_corners_20);
                } else {
                    buyBtn.setBackgroundResource(R.drawable.bg_solid_dddddd_corners_20);
                }
            }
            // 结束
            else if (promotionStatus == 3) {
                buyBtn.setText("直接购买");
                if (goods.getItemStatus() == 0) {
                    buyBtn.setTextColor(getResources().getColor(R.color.light_text_color));
                    buyBtn.setBackgroundResource(R.drawable.bg_solid_ffffff_corners_20);
                } else {
                    buyBtn.setTextColor(getResources().getColor(R.color.white));
                    buyBtn.setBackgroundResource(R.drawable.bg_solid_dddddd_corners_20);
                }
            }

            // Requests the goods image at size 400, with a loading placeholder until it arrives.
            String picUrl = ImageUrlUtils.getSizedUrl(this, goods.getPicUrl(), 400);
            ImageLoader.getInstance().displayImage(picUrl, R.drawable.list_loading_goods2, goodsIv);
            StringUtils2.setText(priceTv, "原价：" + "¥" + goods.getPrice());
            // 中划线
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            StringUtils2.setText(promotionPriceTv, goods.getMemberPrice());
            // 商品标题
            StringUtils2.setText(titleTv, goods.getTitle());

            // The strings are compared, not the amounts. "10" and "10.00" count as different, so
            // the struck-out price stays visible in that case.
            if (goods.getPrice().equals(goods.getMemberPrice())) {
                priceTv.setVisibility(View.GONE);
            } else {
                priceTv.setVisibility(View.VISIBLE);
            }
        }
        return myContentView;
    }

    @OnClick(R.id.shop_cart_iv)
    public void onViewClicked() {
        // The generated binder calls this through its debounced listener on shop_cart_iv.
        PageNavigator.openShoppingCart(PromotionItemActivity.this);
    }
    /*设置购物车数量*/
    private void setShopCarNum(){
        // Sends fixed arguments "1", "" and "" with the customer and store ids. The returned "num"
        // is written into the badge, and a failure leaves the badge unchanged.
        EasySupportApi.getInstance().getShopCartCount("" + AppSession.session.getCustomerId(), storeId,
                "1","","",new ResponseHandler(PromotionItemActivity.this,true,false){
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {

                        num = response.getInt("num");
                        PageNavigator.setBadgeText(tvCartProCount, ""+num);

                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
    }

}
