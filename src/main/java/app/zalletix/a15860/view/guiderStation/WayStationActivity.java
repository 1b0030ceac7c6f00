/*
 * Shows a guide's station page. The page has a header with the guide's profile, store name, coupon
 * count and unread chat badge, above a pull-to-refresh list that switches between dynamic posts
 * and photo albums. initView wires the list, header, location and a DataLoader whose page requests
 * go through EasySupportApi, with a WayStationAnalysis object as the loading listener. Broadcast
 * actions then push the parsed dynamics or albums into the loader and refresh the header. The
 * shared tabTag field decides which data is loaded, which row layout the adapter inflates and
 * which footer handledView shows. A separate store-info request fills the store name and the model
 * later passed to SubbranchInfoActivity.
 */
package app.zalletix.a15860.view.guiderStation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.model.javabean.comment.CommentBean;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15860.model.javabean.guiderStation.DarenDynamicBean;
import app.zalletix.a15860.model.javabean.guiderStation.NewphotosBean;
import app.zalletix.a15860.model.javabean.guiderStation.PhotosBean;
import app.zalletix.a15860.model.javabean.guiderStation.ShopGuideImageBean;
import app.zalletix.client.model.javabean.login.GuideBean;
import app.zalletix.client.model.jsonanalyis.guiderstation.WayStationAnalysis;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;
import app.zalletix.a15860.sdk.IM.CustomerSession;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.a15860.sdk.IM.IMUnReadView;
import app.zalletix.a15860.sdk.IM.UnreadState;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.coupon.RobWelfareActivity;
import app.zalletix.a15860.view.found.SubbranchInfoActivity;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.Component.pictureSaver.ShopGuideDialog;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationRequestManager;
import welrevio.amapcenter.OnceLocationBusiness;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareEngineConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for header and title views, as the ShopGuideDialog callback
 * target, and as the DataLoader view handler that adjusts footers after each load.
 */
public class WayStationActivity extends RealBaseActivity implements View.OnClickListener, ShopGuideDialog.DialogShopGuide, DataLoader.ViewHandler {

    private static final String TAG = "WayStationActivity";
    /**
     * Remembers whether the last header update made the stick layout visible, so that switching
     * back to the dynamic tab can show it again after the photos tab hid it.
     */
    private boolean isRlIn;
    private IMUnReadView unReadTv;
    private ImageView headBackgroundIv;
    private ImageView headBackgroundOverlayIv;
    private ImageView photoIv;
    private double longitude;
    private double latitude;
    private String city;
    private TextView shopNameTv;
    private TextView nameTv;
    /**
     * Set true once a store-info response has carried a non-empty store name; until then
     * getLocation falls back to the cached name in preferences.
     */
    private boolean textTag;
    private RelativeLayout isTopRl;
    private RelativeLayout dynamicRl;
    private RelativeLayout photosRl;
    /**
     * Built only from a successful store-info response, so it stays null until one arrives, and it
     * is what the store-detail screen receives.
     */
    private SubbranchInfoBean model;
    private LayoutInflater layoutInflater;
    private TextView dynamicTv;
    private TextView photosTv;
    private TextView welfareNumberTv;

    /**
     * The tab constants double as the type passed to WayStationAnalysis.setType, and onClick
     * assigns the literals 0 and 1, which must stay equal to these values.
     */
    private static final int TAB_DYNAMIC = 0;
    private static final int TAB_PHOTOS = 1;

    private WayStationAdapter adapter;

    private WayStationAnalysis wayStationCallBack;
    private DataLoader wayStationDataLoader;
    private View headView;



    private PullToRefreshListView mListView;

    /**
     * Shared by setPage, handledView, setNotNet and the row adapter; the adapter casts items
     * according to this value, so it must match the kind of data last handed to the loader.
     */
    private int tabTag = TAB_DYNAMIC;

    private GuideBean guideBean;

    private ImageView guideV;
    private MagnifyImageSaveTool imageSaveTool;

    /**
     * Holds the guide's logo address from setHeadDatas; it feeds the QR dialog, the save dialog
     * and the page share image, and stays null before the first header update.
     */
    private String url;

    private TextView tvTitle;

    private ImageView backIv;

    private ImageView sharesIv;

    /**
     * Flattened copy of every photo in every album, rebuilt by each StickyGridAdapter, so a tap in
     * one album's grid can open the viewer across all albums at the right index.
     */
    private List<PhotosBean> photoList = new ArrayList<>();

    /**
     * Guards photo taps so repeated quick taps do not open the image viewer more than once.
     */
    private RateLimiter fastClickAvoider = new RateLimiter();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the page layout and the overlay title layout to the base activity, which inflates
        // both before initView can find their views.
        super.onCreate(savedInstanceState, R.layout.activity_waystation, R.layout.title_shopguide_new_overlay);
        setFilter();
        Intent intent = getIntent();
        if (intent != null) {
            hasToCallRefresh = intent.getBooleanExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
        }
    }

    /**
     * Registers the refresh actions this page reacts to in onReceiveBroadCast; an action left out
     * here never reaches that method.
     */
    private void setFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_FOR_ROB_WELFARE");
        filter.addAction("ACTION_REFRESH_DYNAMIC_WELFARE");//刷新动态列表
        filter.addAction("ACTION_REFRESH_PHOTOS_WELFARE");//刷新真人秀列表
        filter.addAction("UPDATE_FIRST_COMMENT");
        setIntentFilter(filter);
    }

    /**
     * Read from the launching intent; when true, every header update sends
     * ACTION_REFRESH_CUSTOMER_HOME.
     */
    private boolean hasToCallRefresh = false;

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        String action = intent.getAction();
        // A welfare refresh restarts the whole guide-info load from the first page through a new
        // data source.
        if ("ACTION_REFRESH_FOR_ROB_WELFARE".equals(action)) {
            onDataPrepare(true);

        } else if ("ACTION_REFRESH_DYNAMIC_WELFARE".equals(action)) {
            // Updates the header before the list, because setHeadDatas also resets the tab text
            // colours and stick layout that the list refresh relies on.
            setHeadDatas();
            wayStationDataLoader.loadData(wayStationCallBack.getDynamics(), wayStationCallBack.getTotal(), wayStationDataLoader.isRefresh());
        } else if ("ACTION_REFRESH_PHOTOS_WELFARE".equals(action)) {
            // Photo refresh only feeds albums into the loader and leaves the header untouched.
            wayStationDataLoader.loadData(wayStationCallBack.getAlbums(), wayStationCallBack.getAlbumListTotal(), wayStationDataLoader.isRefresh());
        } else if ("UPDATE_FIRST_COMMENT".equals(action)){

        }
        // Called after the local handling so the base class still sees every action.
        super.onReceiveBroadCast(context, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadState evt) {
        LogUtil.debug("IMPush", "WayStation count:" + evt.getCount());
        IMManager.getInstance().updateUnreadView(evt, unReadTv, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister in onDestroy; without it the unread-count events never reach
        // onEvent.
        EventBus.getDefault().register(this);
        mListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_adapter_view);
        imageSaveTool = new MagnifyImageSaveTool();
        initTitle();
        initLocation();
        initHeadView();
        initDataLoader();
        // Starts the first guide-info request; the parsed data comes back later through the
        // broadcast actions.
        onDataPrepare(true);

        // Selects the dynamic tab at start, which loads whatever dynamics the parser holds at that
        // moment, possibly none before the first response.
        setPage(tabTag);
    }

    @Override
    public void initData() {
        super.initData();

        getLocation();
    }

    /**
     * Requests the store-info list for the current guide's store (page "1", size "20") using the
     * coordinates and city captured by initLocation, then fills the store name and the model.
     */
    private void getLocation() {

        // The two false flags passed to ResponseHandler configure the handler's behaviour for this
        // background request; failures are ignored in onFailure.
        EasySupportApi.getInstance().getStoreSaleInfoList(AppSession.session.getCustomerId() + "", AppSession.session.getGuideBean().getStoreId(), "1", "20", longitude, latitude, city, new ResponseHandler(this, false,false) {
            @Override
            public void onApiResponse(ApiResponse info) throws Exception {
                if (info.isSuccess()){
                    try {
                        // The store data sits under the "tmallShopStoreModel" key of the result;
                        // optString is used for the optional fields while getString throws for
                        // missing required ones, and the catch leaves the model partly filled.
                        JSONObject jsonObject = (JSONObject) new JSONObject(info.getResult().toString()).opt("tmallShopStoreModel");
                        model = new SubbranchInfoBean();
                        String storeName = jsonObject.optString("storeName");
                        model.setStoreName(storeName);
                        // A non-empty name is both shown and cached in preferences under
                        // "storeName", so later visits can show it before the response arrives.
                        if(!StringUtils2.isEmpty(storeName)){
                            textTag =true;
                            SpUtils.put(WayStationActivity.this,"storeName",storeName);
                            shopNameTv.setText(storeName);
                        }else {
                            // An empty name from the server falls back to the last cached one
                            // instead of blanking the label.
                            shopNameTv.setText(SpUtils.getString(WayStationActivity.this,"storeName"));
                        }
                        model.setAddress(jsonObject.optString("address"));
                        model.setLng(jsonObject.optString("lng"));
                        model.setLat(jsonObject.optString("lat"));
                        model.setDistance(jsonObject.optString("distance"));
                        // Each getString call here throws JSONException when its key is absent,
                        // which skips every remaining field, including the pictures.
                        model.setStoreId(jsonObject.getString("storeId"));
                        model.setTmallShopId(jsonObject.getString("tmallShopId"));
                        model.setStoreNo(jsonObject.getString("storeNo"));
                        model.setAreaCode(jsonObject.getString("areaCode"));
                        model.setTelephone(jsonObject.getString("telephone"));
                        model.setCity(jsonObject.optString("city"));
                        // saleActivity is copied only when non-empty, so the model keeps its
                        // default value otherwise.
                        if (!StringUtils2.isEmpty(jsonObject.getString("saleActivity"))){
                            model.setSaleActivity(jsonObject.getString("saleActivity"));
                        }
                        // The picUrl JSON array is copied element by element into a String array;
                        // for example, a three-entry array yields a String[3] in the same order.
                        if (!StringUtils2.isEmpty(jsonObject.getString("picUrl"))) {
                            JSONArray picUlArray = jsonObject.getJSONArray("picUrl");
                            String[] picUrl = new String[picUlArray.length()];
                            for (int j = 0; j < picUlArray.length(); j++) {
                                picUrl[j] = (String) picUlArray.get(j);
                            }
                            model.setPicUrl(picUrl);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
        // Runs right after the request is issued, so the cached store name is shown unless a name
        // has already been received during this activity's lifetime.
        if(!textTag) {
            shopNameTv.setText(SpUtils.getString(this, "storeName"));
        }
    }

    /**
     * Does nothing for a logged-out session, so the list stays empty until a login and a later
     * call.
     */
    private void onDataPrepare(boolean isFirst) {
        // The data source below reads AppSession.session, so it is only installed when a session
        // is logged in.
        if (!AppSession.isLogin()) {
            return;
        }

        // Installing a new source replaces the previous one; each page the loader asks for then
        // becomes one guide-info request.
        wayStationDataLoader.setDataSource(new DataLoader.DataSource() {
            @Override
            public void onDataPrepare(boolean isFirst) {
                // Uses the loader's current page index, so pull-up loading asks for the next page;
                // the guider id string is converted with NumberUtils.toInt.
                EasySupportApi.getInstance().getNewGuiderInfo(AppSession.session.getCustomerId(), NumberUtils.toInt(AppSession.session.getGuideBean().getGuiderId()), wayStationDataLoader.getPageIndex(), (LoadingListener) wayStationCallBack);
            }
        });
        // 设好数据源即从第 1 页加载（DataLoader 不自己开始）
        wayStationDataLoader.refresh(true);

    }

    /**
     * Creates the parser and the loader and links them both ways: the parser gets the loader, and
     * the loader gets this activity as view handler and the row adapter.
     */
    private void initDataLoader() {
        this.wayStationCallBack = new WayStationAnalysis(this);
        this.wayStationDataLoader = new DataLoader(this, mListView);
        this.wayStationDataLoader.setViewHandler(this);
        this.adapter = new WayStationAdapter();
        this.wayStationDataLoader.setAdapter(adapter);
        // Starts in dynamic mode so the first parsed response is treated as dynamics, matching the
        // initial tabTag.
        this.wayStationCallBack.setType(TAB_DYNAMIC);
        // Lets the parser hand results to the loader itself, which is why this activity only reads
        // getters afterwards.
        this.wayStationCallBack.setDataLoader(wayStationDataLoader);
    }

    /**
     * Unlike photos(), this does not reset the loader first, so the current refresh state carries
     * over into loadData.
     */
    private void dynamicDataLoader() {
        this.wayStationCallBack.setType(TAB_DYNAMIC);
        this.wayStationDataLoader.loadData(wayStationCallBack.getDynamics(), wayStationCallBack.getTotal(), wayStationDataLoader.isRefresh());
    }

    /**
     * Title text is the configured guide alias with "说" appended; the back and share icons get
     * their listeners here and their images in setTitleIcon.
     */
    private void initTitle() {
        backIv = (ImageView) findViewById(R.id.ibt_back);
        backIv.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvTitle.setTextSize(20);
        tvTitle.setText(AppCache.getGuiderAlias(this) + "说");

        sharesIv = (ImageView) findViewById(R.id.unread_share_iv);
        sharesIv.setOnClickListener(this);

        // Only the back and share images are applied; the middle drawable argument is accepted but
        // not used.
        setTitleIcon(R.drawable.ic_black_return,R.drawable.ic_black_wangwang,R.drawable.ic_black_share_it);
    }

    /**
     * 初始head(顶部部分)
     */
    private void initHeadView() {
        // Inflated with a null parent because the view is attached later as a list header rather
        // than into a ViewGroup here.
        layoutInflater = getLayoutInflater();
        headView = layoutInflater.inflate(R.layout.head_shop_guide, null);
        dynamicTv = (TextView) headView.findViewById(R.id.head_shop_guide_dynamic_tv);
        photosTv = (TextView) headView.findViewById(R.id.head_shop_guide_photos_tv);
        TextView pathTv = (TextView) headView.findViewById(R.id.head_shop_guide_path_tv);
        pathTv.setOnClickListener(this);
        pathTv.setText(SpUtils.getString(this,"distance",""));
        headView.findViewById(R.id.center_rl).setOnClickListener(this);
        headBackgroundIv = (ImageView) headView.findViewById(R.id.head_shop_guide_background_iv);
        headBackgroundOverlayIv = (ImageView) headView.findViewById(R.id.head_shop_guide_background_overlay_iv);
        photoIv = (ImageView) headView.findViewById(R.id.head_shop_guide_photo_riv);
        photoIv.setOnClickListener(this);
        nameTv = (TextView) headView.findViewById(R.id.head_shop_guide_title_tv);
        nameTv.setOnClickListener(this);
        headView.findViewById(R.id.center_v).setOnClickListener(this);
        TextView contentTv = (TextView) headView.findViewById(R.id.head_shop_guide_content_tv);
        contentTv.setOnClickListener(this);
        // CustomerSession decides whether the contact entry is shown; INVISIBLE keeps its space in
        // the layout, so the header does not shift.
        if (CustomerSession.shouldHideContent()) {
            contentTv.setVisibility(View.INVISIBLE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
        }
        shopNameTv = (TextView) headView.findViewById(R.id.head_shop_name_tv);
        guideV = (ImageView) headView.findViewById(R.id.head_shop_guide_top_iv);
        guideV.setOnClickListener(this);
        welfareNumberTv = (TextView) headView.findViewById(R.id.head_shop_guide_number_tv);
        unReadTv = (IMUnReadView) headView.findViewById(R.id.head_shop_guide_im_note_tv);
        // Asks IMManager for the unread total; the result comes back as an UnreadState event
        // handled by onEvent.
        IMManager.getInstance().getTotalUnreadCount();

        isTopRl = (RelativeLayout) headView.findViewById(R.id.head_shop_guide_stick_ll);
        dynamicRl = (RelativeLayout) headView.findViewById(R.id.head_shop_guide_dynamic_rl);
        dynamicRl.setOnClickListener(this);
        photosRl = (RelativeLayout) headView.findViewById(R.id.head_shop_guide_photos_rl);
        photosRl.setOnClickListener(this);

        // The header must be added before the loader sets the adapter on this list view.
        mListView.getRefreshableView().addHeaderView(headView);
    }

    /**
     * Seeds the coordinates and city from the values cached on the App context, then asks for a
     * single new fix that overwrites them when it arrives.
     */
    private void  initLocation(){

        // These cached values are what getLocation sends if the fresh fix has not come back yet.
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        city = App.getContext().customerCity;
        // The callback only updates fields; nothing is reloaded here, so a late fix affects only
        // later store-info requests.
        LocationRequestManager.getInstance().requestLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();
                city = locationInfo.getCity();
            }
        });
    }
    /**
     * Used once, from initTitle, to apply the back and share icons.
     */
    private void setTitleIcon(int dBack, int dWangWang, int dShare){
        backIv.setImageResource(dBack);
        sharesIv.setImageResource(dShare);
    }
    /**
     * Values other than the two tab constants fall through to the default and change nothing.
     */
    private void setPage(int tag) {
        switch (tag) {
            case TAB_DYNAMIC:
                // The stick layout reappears only if the last header update marked it visible.
                if (isRlIn){
                    isTopRl.setVisibility(View.VISIBLE);
                }
                dynamic();
                break;
            case TAB_PHOTOS:
                // Hidden unconditionally on the photos tab; isRlIn keeps its value so the dynamic
                // tab can restore it.
                isTopRl.setVisibility(View.GONE);
                photos();
                break;
            default:
                break;
        }
    }
    /**
     * With no network the empty-state footer is shown, but the tab still switches and loads the
     * cached dynamics.
     */
    private void dynamic() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            setNotNet();
        }
        toggleIndicator(tabTag);
        dynamicDataLoader();
    }

    /**
     * Resets the loader first, so album data replaces the list rather than appending to the
     * dynamics.
     */
    private void photos() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            setNotNet();
        }

        toggleIndicator(tabTag);
        // Must precede setType and loadData, otherwise the loader's earlier dynamic pages and
        // counters would carry over.
        wayStationDataLoader.reset();
        wayStationCallBack.setType(TAB_PHOTOS);
        wayStationDataLoader.loadData(wayStationCallBack.getAlbums(), wayStationCallBack.getAlbumListTotal(), wayStationDataLoader.isRefresh());
    }

    /**
     * Fills the header from the parsed guide, coupons and error flag, then persists the guide to
     * the cache and re-reads the session from it.
     */
    private void setHeadDatas() {
        setDynamicsTextColor();
        guideBean = wayStationCallBack.getGuider();
        // getGuider must return a bean here; every field below is read from it.
        String guiderBack = guideBean.getGuiderBack();
        if (!StringUtils2.isEmpty(guiderBack)) {
            ImageLoadListener imageListener = new ImageLoadListener(this, headBackgroundIv, 20);
            ImageLoader.getInstance().loadBitmap(this, guiderBack, imageListener);
            headBackgroundOverlayIv.setImageResource(R.drawable.shape_shop_guider_head_back);
        } else {
            headBackgroundOverlayIv.setImageResource(R.drawable.shape_red_guider_head_back);
        }
        url = guideBean.getGuiderLogo();
        // The logo address is also kept in the url field for the QR dialog, the save dialog and
        // the share image.
        ImageLoader.getInstance().displayAvatar(url, R.drawable.img_default_guider, photoIv);
        if (!StringUtils2.isEmpty(guideBean.getGuiderNick())) {
            nameTv.setText(guideBean.getGuiderNick());
        }

        // One coupon or more shows the welfare icon and a count label; zero hides the icon and
        // clears the label.
        int size = wayStationCallBack.getCoupons().size();
        if (size > 0) {
            guideV.setVisibility(View.VISIBLE);
            // The red colour covers the range 0 to 1 of the text, the first character of the
            // count; for example, 3 coupons gives a red "3".
            welfareNumberTv.setText(SpanUtils.color(size + "张券可抢", "#ff0000", 0, 1));
        } else {
            guideV.setVisibility(View.GONE);
            welfareNumberTv.setText("");
        }
        // Saving the guide before initSession lets the session re-read the updated guide from the
        // cache.
        CacheDatabase.getInstance(this).updateGuide(guideBean);
        AppSession.initSession(this);

        // Set from the launching intent in onCreate, so this broadcast repeats on every header
        // refresh for such launches.
        if (hasToCallRefresh) {
            sendBroadcast(new Intent("ACTION_REFRESH_CUSTOMER_HOME"));
        }
        // The parser's showErrorToast flag drives the stick layout, and isRlIn records the choice
        // for setPage.
        if (wayStationCallBack.showErrorToast()) {
            isRlIn = true;
            isTopRl.setVisibility(View.VISIBLE);
        } else {
            isTopRl.setVisibility(View.GONE);
            isRlIn = false;
        }
    }

    /**
     * Looks up both indicator bars on each call; any value other than TAB_DYNAMIC falls into the
     * photos styling.
     */
    private void toggleIndicator(int tabIndex) {
        View dynamicView = headView.findViewById(R.id.head_shop_guide_dynamic_indicator_view);
        View photosView = headView.findViewById(R.id.head_shop_guide_photos_indicator_view);

        switch (tabIndex) {
            case TAB_DYNAMIC:
                setDynamicsTextColor();
                dynamicView.setVisibility(View.VISIBLE);
                photosView.setVisibility(View.INVISIBLE);
                break;
            case TAB_PHOTOS:
            default:
                dynamicTv.setTextColor(Color.parseColor("#848484"));
                dynamicTv.setText("动态");
                photosTv.setTextColor(getResources().getColor(R.color.main_color));
                photosTv.setText("相册");
                photosView.setVisibility(View.VISIBLE);
                dynamicView.setVisibility(View.INVISIBLE);
                break;
        }


    }

    /**
     * Also used by setHeadDatas, so a header refresh marks the dynamic tab as selected even while
     * the photos tab is showing.
     */
    private void setDynamicsTextColor() {
        dynamicTv.setTextColor(getResources().getColor(R.color.main_color));
        dynamicTv.setText("动态");
        photosTv.setTextColor(Color.parseColor("#848484"));
        photosTv.setText("相册");
    }

    @Override
    public void handledView() {
        boolean isNetOk = NetworkUtils.isNetworkAvailable(this);
        if (isNetOk) {
            if (adapter.getCount() > 0) {
                if (tabTag == TAB_DYNAMIC) {
                    // Shows the "no more data" footer once every item has been fetched; for
                    // example, a total of 35 with page size 20 shows it at page 2 (35 ≤ 40) but
                    // not at page 1 (35 > 20).
                    if (wayStationDataLoader.getTotal() <= wayStationDataLoader.getPageIndex() * wayStationDataLoader.getPageSize()) {
                        wayStationDataLoader.setFooterLayout(R.layout.footer_adapterview_none_data);
                        wayStationDataLoader.setFooterVisibility(View.VISIBLE);
                    }
                } else {
                    // Albums are not paged here, so a non-empty photo list always ends with the
                    // "no more data" footer.
                    wayStationDataLoader.setFooterLayout(R.layout.footer_adapterview_none_data);
                    wayStationDataLoader.setFooterVisibility(View.VISIBLE);
                }
            } else {
                // An empty list gets a tab-specific empty layout, shown only once the parser
                // reports "end" or "error", so no empty state appears while a load is in progress.
                if (tabTag == TAB_DYNAMIC) {
                    wayStationDataLoader.setFooterLayout(R.layout.way_dynamic_none_date);
                } else {
                    wayStationDataLoader.setFooterLayout(R.layout.way_photos_none_date);
                }
                // status is compared with equals on the parser's field, which must therefore be
                // non-null at this point.
                if (wayStationCallBack != null && (wayStationCallBack.status.equals("end") || wayStationCallBack.status.equals("error"))) {
                    wayStationDataLoader.setFooterVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Chooses the offline layout for the current tab and shows it at once.
     */
    private void setNotNet() {
        if (tabTag == TAB_DYNAMIC) {
            wayStationDataLoader.setFooterLayout(R.layout.empty_view_dynamic);
        } else {
            wayStationDataLoader.setFooterLayout(R.layout.empty_view_photos);
        }
        wayStationDataLoader.setFooterVisibility(View.VISIBLE);
    }

    /**
     * A type of -1 is used for taps on the row or its first comment, and 1 for taps on the comment
     * count.
     */
    private void setDynamicDetail(DarenDynamicBean bean, int type) {
        PageNavigator.openShopGuideDynamicDetail(this, bean.getThemeId(), type);
    }

    /**
     * Inflates a new row for each position rather than reusing view, and picks the dynamic or
     * album layout from tabTag.
     */
    class WayStationAdapter extends U1CityAdapter {

        // 行里用到的资源（getResources）取自本界面
        WayStationAdapter() {
            super(WayStationActivity.this);
        }

        /**
         * Shared by all rows; the row position comes from the R.id.tag_position tag set in
         * getView.
         */
        private View.OnClickListener onDynmicClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag(R.id.tag_position);
                DarenDynamicBean bean = (DarenDynamicBean) getItem(position);
                setDynamicDetail(bean, -1);
            }
        };


        /**
         * Same lookup as the row listener but opens the detail with type 1.
         */
        private View.OnClickListener onCommentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag(R.id.tag_position);
                DarenDynamicBean bean = (DarenDynamicBean) getItem(position);
                setDynamicDetail(bean, 1);
            }
        };

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = null;
            // Dynamic rows bind text, counts, images and goods; album rows bind a date, a photo
            // count and a nested grid.
            if (tabTag == TAB_DYNAMIC) {
                DarenDynamicBean darenDynamicBean = (DarenDynamicBean) getItem(i);
                v = layoutInflater.inflate(R.layout.item_shop_guide, null);

                LinearLayout dynamicLl = ViewHelper.findView(v, R.id.item_shop_guide_ll);
                ImageView dynamicsOneImageIv = ViewHelper.findView(v, R.id.item_shop_guide_one_image_iv);
                View dynamicsTwoView = ViewHelper.findView(v, R.id.item_shop_guide_two_image_layout);
                ImageView dynamicsTwoImageIv = ViewHelper.findView(v, R.id.item_shop_guide_two_image_a_iv);
                ImageView dynamicsTwoImageTwoIv = ViewHelper.findView(v, R.id.item_shop_guide_two_image_b_iv);
                TextView dynamicsDateTv = ViewHelper.findView(v, R.id.item_shop_guide_date_tv);
                TextView dynamicsShareTv = ViewHelper.findView(v, R.id.item_shop_guide_share_tv);
                ExactlyGridView dynamicsPhotosIc = ViewHelper.findView(v, R.id.item_shop_guide_egv);
                TextView dynamicsTitleTv = ViewHelper.findView(v, R.id.item_shop_guide_content_tv);
                TextView dynamicsLikeTv = ViewHelper.findView(v, R.id.item_shop_guide_like_tv);
                TextView dynamicsCommentTv = ViewHelper.findView(v, R.id.item_shop_guide_comment_tv);
                EmojiconTextView dynamicCommentTv = ViewHelper.findView(v, R.id.item_shop_guide_first_comment_tv);
                ExactlyGridView dynamicsGoodsEgv = ViewHelper.findView(v, R.id.item_shop_guide_goods_egv);
                ExactlyListView dynamicsGoodsLv = ViewHelper.findView(v, R.id.item_shop_one_goods_lv);

                // The share and like views carry the whole bean as their plain tag, while the
                // comment views carry the position under R.id.tag_position.
                dynamicsShareTv.setTag(darenDynamicBean);
                dynamicsShareTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startShare(v);
                    }
                });
                dynamicsLikeTv.setTag(darenDynamicBean);
                dynamicsLikeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSubmitDynamicFavor(v);
                    }
                });
                // The heart icon reflects isPraised; setSubmitDynamicFavor flips it after a
                // successful request.
                if (darenDynamicBean.isPraised()) {
                    dynamicsLikeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.guider_station_collection_selected_ic, 0, 0, 0);
                } else {
                    dynamicsLikeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.guider_station_collection_unselected_ic, 0, 0, 0);
                }
                dynamicsCommentTv.setTag(R.id.tag_position, i);
                dynamicsCommentTv.setOnClickListener(onCommentClickListener);
                dynamicCommentTv.setUseSystemDefault(false);
                dynamicCommentTv.setTag(R.id.tag_position, i);
                dynamicCommentTv.setOnClickListener(onDynmicClickListener);
                // Zero shows the word "评论", counts over 999 are capped as "999+", and the rest go
                // through setCountText; for example, 1000 shows "999+" and 12 goes to
                // setCountText.
                if (darenDynamicBean.getCommentTotal() == 0) {
                    dynamicsCommentTv.setText("评论");
                } else if (darenDynamicBean.getCommentTotal() > 999) {
                    dynamicsCommentTv.setText("999+");
                } else {
                    StringUtils2.setCountText(dynamicsCommentTv, darenDynamicBean.getCommentTotal() + "");
                }

                // Only the first comment is previewed; with no comments the preview is hidden.
                ArrayList<CommentBean> commentInfo = darenDynamicBean.getCommentContentList();
                if (commentInfo != null && commentInfo.size() > 0) {
                    CommentBean commentBean = commentInfo.get(0);
                    // A first comment without a name leaves the preview at its inflated visibility
                    // and text.
                    if (commentBean != null && !StringUtils2.isEmpty(commentBean.getCommentName())) {
                        String content = commentBean.getCommentName() + ":  " + commentBean.getCommentContent();
                        dynamicCommentTv.setVisibility(View.VISIBLE);
                        // Colours from index 0 to the name's length plus one, covering the name
                        // and its colon; for example, "Ann:  hello" colours "Ann:".
                        dynamicCommentTv.setText(SpanUtils.color(content, getResources().getColor(R.color.normal_text_color), 0, commentBean.getCommentName().length() + 1));
                    }
                } else {
                    dynamicCommentTv.setVisibility(View.GONE);
                }
                // The praise count is shown through the same setCountText helper, without the 999
                // cap.
                StringUtils2.setCountText(dynamicsLikeTv, darenDynamicBean.getPraiseNum() + "");

                // Each nested grid or list receives its adapter once; since rows are inflated
                // fresh, this runs for every row.
                if (dynamicsPhotosIc.getAdapter() == null) {
                    dynamicsPhotosIc.setAdapter(new ShopGuideImageAdapter(WayStationActivity.this));
                }
                if (dynamicsGoodsEgv.getAdapter() == null) {
                    dynamicsGoodsEgv.setAdapter(new ShopGuideGoodsAdapter(WayStationActivity.this));
                }

                if (dynamicsGoodsLv.getAdapter() == null) {
                    dynamicsGoodsLv.setAdapter(new ShopGuideGoodsAdapter(WayStationActivity.this));
                }
                // A 19-character value such as yyyy-MM-dd HH:mm:ss is shown as its first 10
                // characters, three spaces, then characters 10 to 15 (a space plus HH:mm), which
                // drops the seconds; other lengths are shown as they are.
                String time = darenDynamicBean.getCreated();
                if (!StringUtils2.isEmpty(time)) {
                    // substring(10, 16) starts at the space after the date, so the gap between
                    // date and time is four spaces in all.
                    if (time.length() == 19) {
                        dynamicsDateTv.setText(time.substring(0, 10) + "   " + time.substring(10, 16));
                    } else {
                        dynamicsDateTv.setText(time);
                    }
                }
                if (!StringUtils2.isEmpty(darenDynamicBean.getDynamicContents())) {
                    dynamicsTitleTv.setText(darenDynamicBean.getDynamicContents());
                }
                // A null picture list leaves the image views as inflated; otherwise the count
                // picks the layout below.
                ArrayList<ShopGuideImageBean> imgList = darenDynamicBean.getPicUrlList();
                if (imgList != null) {

                    ViewGroup.LayoutParams layoutParams = dynamicsPhotosIc.getLayoutParams();
                    // One picture uses the single large image and hides the grid, which still
                    // receives the one-item list below.
                    if (imgList.size() == 1) {
                        dynamicsOneImageIv.setVisibility(View.VISIBLE);
                        dynamicsPhotosIc.setVisibility(View.GONE);
                        String imageUrl = imgList.get(0).getHalfUrl();
                        ImageLoader.getInstance().displayImage(imageUrl, R.drawable.list_loading_goods2, dynamicsOneImageIv);

                    } else if (imgList.size() == 5) {
                        // Five pictures put two in the side-by-side pair and the other three in a
                        // three-column grid.
                        dynamicsTwoView.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imgList.get(0).getHalfUrl(), R.drawable.list_loading_goods2, dynamicsTwoImageIv);
                        ImageLoader.getInstance().displayImage(imgList.get(1).getHalfUrl(), R.drawable.list_loading_goods2, dynamicsTwoImageTwoIv);
                        // drop the two pictures shown above; the grid keeps the other three
                        imgList = new ArrayList<>(imgList);
                        imgList.remove(0);
                        imgList.remove(0);
                        // Grid width is the screen width minus 44dp plus 20dp; for example, on a
                        // 1080px screen where 44dp is 132px and 20dp is 60px, that is 1008px.
                        layoutParams.width = DensityUtils.getScreenWidth(WayStationActivity.this) - DensityUtils.dip2px(WayStationActivity.this, 44) + DensityUtils.dip2px(WayStationActivity.this, 20.0F);
                        dynamicsPhotosIc.setNumColumns(3);
                    } else if (imgList.size() == 2) {
                        // Two pictures use the full screen width in two columns.
                        layoutParams.width = DensityUtils.getScreenWidth(WayStationActivity.this);
                        dynamicsPhotosIc.setNumColumns(2);
                    } else if (imgList.size() == 4) {
                        // Four pictures get two columns sized as two thirds of (screen minus 44dp)
                        // plus 130dp; with the same numbers, 948 × 2 / 3 = 632, plus 390, gives
                        // 1022px (integer division).
                        layoutParams.width = (DensityUtils.getScreenWidth(WayStationActivity.this) - DensityUtils.dip2px(WayStationActivity.this, 44)) * 2 / 3 + DensityUtils.dip2px(WayStationActivity.this, 130.0F);
                        dynamicsPhotosIc.setNumColumns(2);
                    } else {
                        // Three, six or more pictures use the same three-column width as the
                        // five-picture case.
                        dynamicsPhotosIc.setNumColumns(3);
                        layoutParams.width = DensityUtils.getScreenWidth(WayStationActivity.this) - DensityUtils.dip2px(WayStationActivity.this, 44) + DensityUtils.dip2px(WayStationActivity.this, 20.0F);
                    }
                    // The grid adapter receives the picture list and theme id; in the five-picture
                    // case this is the copy holding the last three.
                    dynamicsPhotosIc.setLayoutParams(layoutParams);
                    ShopGuideImageAdapter adapter = (ShopGuideImageAdapter) dynamicsPhotosIc.getAdapter();
                    adapter.setModels(imgList);
                    adapter.setDynamicId(darenDynamicBean.getThemeId());
                }


                // One good goes into the list view and more than one into the grid; with none only
                // the grid is hidden, and the list keeps its inflated visibility.
                ArrayList<GoodsBean> goodsList = darenDynamicBean.getGoodsModels();
                if (goodsList.size() > 0) {
                    if (goodsList.size() == 1) {
                        dynamicsGoodsLv.setVisibility(View.VISIBLE);
                        dynamicsGoodsEgv.setVisibility(View.GONE);
                        ShopGuideGoodsAdapter adapter = (ShopGuideGoodsAdapter) dynamicsGoodsLv.getAdapter();
                        adapter.setModels(goodsList);
                    } else {
                        dynamicsGoodsEgv.setVisibility(View.VISIBLE);
                        dynamicsGoodsLv.setVisibility(View.GONE);
                        ShopGuideGoodsAdapter adapter = (ShopGuideGoodsAdapter) dynamicsGoodsEgv.getAdapter();
                        adapter.setModels(goodsList);
                    }
                } else {
                    dynamicsGoodsEgv.setVisibility(View.GONE);
                }
                // Tapping anywhere on the row opens the dynamic detail with type -1.
                dynamicLl.setTag(R.id.tag_position, i);
                dynamicLl.setOnClickListener(onDynmicClickListener);
            } else {
                // Each album row shows the album's total and date, plus a grid built from that
                // album's photos.
                NewphotosBean bean = (NewphotosBean) getItem(i);

                v = layoutInflater.inflate(R.layout.item_newphotos_myphotos, null);
                ExactlyGridView stickyGridHeadersGridView = ViewHelper.findView(v, R.id.gv_data);
                TextView tv_date = ViewHelper.findView(v, R.id.tv_date_newphotos);
                TextView tv_num = ViewHelper.findView(v, R.id.tv_num_shopguidenew);
                tv_num.setText(bean.getTotal() + " 张");
                tv_date.setText(bean.getAlbumDate());
                // Each new StickyGridAdapter also rebuilds the shared photoList from all albums
                // the parser holds.
                stickyGridHeadersGridView.setAdapter(new StickyGridAdapter(WayStationActivity.this, bean.getAlbumList()));

            }
            return v;
        }


        /**
         * Sends the opposite of the current praise state (1 to praise, 0 to remove it) and updates
         * the bean only after the server reports success.
         */
        private void setSubmitDynamicFavor(View view){
            DarenDynamicBean bean = (DarenDynamicBean) view.getTag();
            int favorType;
            if (!bean.isPraised()) {
                favorType = 1;
            } else {
                favorType = 0;
            }

            // The bean captured here is the same object the list holds, so editing it changes the
            // row after notifyDataSetChanged.
            EasySupportApi.getInstance().submitDynamicPraiseWithCallback(AppSession.session.getCustomerId() + "", bean.getThemeId(), favorType, new ResponseHandler(WayStationActivity.this) {
                @Override
                public void onApiResponse(ApiResponse info) throws Exception {
                    if (info.isSuccess()) {

                        // Flips the flag and moves the count by one; for example, an unpraised
                        // post with 5 praises becomes praised with 6.
                        if (bean.isPraised()) {
                            bean.setIsPraised("0");
                            bean.setPraiseNum( (bean.getPraiseNum() - 1) + "");
                        } else {
                            bean.setIsPraised("1");
                            bean.setPraiseNum( (bean.getPraiseNum() + 1) + "");
                        }
                        // Refreshes the rows and tells the loader its data was changed locally.
                        notifyDataSetChanged();
                        wayStationDataLoader.setDataChanged(true);
                    }
                }

                @Override
                public void onFailure(int statusCode) {

                }
            });
        }
        /**
         * Shares a dynamic's H5 detail page, using its first picture as the image or an empty
         * string when it has none, with a QR code and scan tip.
         */
        private void startShare(View view) {
            DarenDynamicBean dynamicBean = (DarenDynamicBean) view.getTag();

            if (dynamicBean != null) {
                String dynamicId = dynamicBean.getThemeId();
                // The address is the H5 base with /dynamicDetail and the theme id, marked
                // version=new.
                String url = String.format("%s/dynamicDetail?id=%s&version=new", AppSession.getH5Url(), dynamicId);
                String shareImage = dynamicBean.getPicUrlList() == null || dynamicBean.getPicUrlList().size() <= 0 ? "" : dynamicBean.getPicUrlList().get(0).getHalfUrl();
                ShareContent content = new ShareContent();
                content.setTitle("很有意思哟，你也看看~");
                content.setContent(dynamicBean.getDynamicContents());
                content.setImageUrl(shareImage);
                // The sharer's customer id is appended as shareAgentId before AgentUrlHelper adds
                // its own share parameters.
                url = AgentUrlHelper.appendShareParams(url + "&shareAgentId=" + AppSession.session.getCustomerId());
                content.setUrl(url);
                ShareEngineConfig config = new ShareEngineConfig();
                config.setScanTip("扫码查看更多动态信息");
                content.setEngineConfig(config);
                // Enables the QR code on the share content, with the scan tip set on the engine
                // config above.
                content.setQrCodeEnabled(true);
                Platform[] platform=ShareHelper.getPlatforms(content);
                ShareManager.getInstance().share(WayStationActivity.this, content,platform, null, null);
            }
        }
    }

    /**
     * Grid of one album's photos; each tap opens a viewer over every album's photos starting at
     * the tapped one.
     */
    public class StickyGridAdapter extends BaseAdapter {
        private List<PhotosBean> list;

        public StickyGridAdapter(Context context, ArrayList<PhotosBean> list) {
            // Clears and refills the activity-wide photoList from every album the parser holds,
            // not only the album passed in.
            if (!photoList.isEmpty()){
                photoList.clear();
            }
            for (NewphotosBean photosBean : wayStationCallBack.getAlbums()) {
                photoList.addAll(photosBean.getAlbumList());
            }

            // The context argument is not kept; only this album's photo list backs the grid.
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public PhotosBean getItem(int location) {
            return list.get(location);
        }

        @Override
        public long getItemId(int location) {
            return location;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles convertView when one is given, unlike the outer adapter.
            PhotosBean bean = getItem(position);
            String url = bean.getHalfUrl();
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_photos_grida, parent, false);
            }
            ImageView imageView = ViewHelper.findView(convertView, R.id.item_grida_image);
            // The tag holds the photo bean itself, which the click listener looks up in photoList.
            imageView.setTag(R.id.tag_position, bean);
            imageView.setOnClickListener(listener);
            // The thumbnail uses a sized version of the half-size address with 200 passed to
            // ImageUrlUtils.getSizedUrl, while the viewer below uses the full getUrl address.
            String newUrl = ImageUrlUtils.getSizedUrl(WayStationActivity.this, url, 200);
            ImageLoader.getInstance().displayImage(newUrl, R.drawable.list_loading_goods2, imageView);
            return convertView;
        }

        /**
         * Shared by all cells in this grid.
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throttled taps are ignored entirely.
                if (!fastClickAvoider.isThrottled()) {
                    List<BaseModel> modeList = new ArrayList<>();
                    PhotosBean bean1 = (PhotosBean) view.getTag(R.id.tag_position);
                    // indexOf finds the bean's position in the flattened list, so the viewer opens
                    // at the same photo even when it sits in a later album.
                    int index = photoList.indexOf(bean1);
                    // Builds one BaseModel per photo from all albums, in album order, as the
                    // viewer's pages.
                    for (PhotosBean bean : photoList) {
                        BaseModel model = new BaseModel();
                        model.setPicUrl(bean.getUrl());
                        modeList.add(model);
                    }
                    if (list != null) {
                        // Hands the list and start index to the image tool, then shows it anchored
                        // on the tapped view.
                        imageSaveTool.setDatas(WayStationActivity.this, modeList, index);
                        imageSaveTool.setShowDown(view);
                    }
                }
            }

        };
    }



    /**
     * Long press and settings in the guide dialog both open the save dialog for the logo address
     * in url.
     */
    @Override
    public void longClick(ShopGuideDialog dialog) {
        imageSaveTool.setSaveDialog(WayStationActivity.this, url);
    }


    /**
     * Same action as longClick.
     */
    @Override
    public void settings(ShopGuideDialog dialog) {
        imageSaveTool.setSaveDialog(WayStationActivity.this, url);
    }


    /**
     * Ends the page-tracking counters opened in onResume under the same page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "导购小站");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this activity's pending EasySupportApi requests.
        EasySupportApi.getInstance().cancelRequest(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "导购小站");
        // Only runs when the session object is missing; an existing session is left as it is.
        if (AppSession.session == null) {
            AppSession.initSession(WayStationActivity.this);
        }
    }

    /**
     * Opens the store detail screen with the model from the last successful store-info response.
     */
    private void startSubbranchInfoActivity() {
        MobclickAgent.onEvent(this, "guiderBranchDetailEvent");
        Intent intent = new Intent(this, SubbranchInfoActivity.class);
        // The model is passed as an extra, so SubbranchInfoBean must be storable in an Intent
        // extra.
        intent.putExtra("subbranchInfo", model);
        startActivity(intent, false);
    }


    /**
     * Any returning result resets the loader, clearing its page state whatever the request or
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resets the loader's page state for the next load.
        wayStationDataLoader.reset();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_shop_guide_path_tv://路线
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_dynamic_rl://动态点击事件
                MobclickAgent.onEvent(this, "guiderTabDynamicEvent");
                // The literal 0 equals TAB_DYNAMIC and must stay in step with that constant.
                tabTag = 0;
                setPage(tabTag);
                break;
            case R.id.head_shop_guide_photos_rl://相册点击事件
                MobclickAgent.onEvent(this, "guiderTabPhotosEvent");
                tabTag = 1;
                setPage(tabTag);
                break;
            case R.id.unread_share_iv://分享
                // Sharing waits until setHeadDatas has set guideBean, so taps before the first
                // header update do nothing.
                if (guideBean != null) {
                    MobclickAgent.onEvent(this, "guiderShareEvent");
                    ShareContent shareContent = new ShareContent();
                    shareContent.setTitle("快来认领一个24小时为你服务的专属" + AppCache.getGuiderAlias(this) + "吧~");
                    // Uses the guide's logo when known, otherwise the app's default share image.
                    if (!StringUtils2.isEmpty(url)) {
                        shareContent.setImageUrl(url);
                    } else {
                        shareContent.setImageUrl(AppSession.getShareImageUrl());
                    }
                    // This local url shadows the field, so the field keeps the logo address used
                    // above and by the dialogs.
                    String url = AppSession.getH5Url() + "/shoppingExclusiveGuide?guideId=" + AppSession.session.getGuideBean().getGuiderId() + "&shareAgentId=" + AppSession.session.getCustomerId();
                    url = AgentUrlHelper.appendShareParams(url);
                    shareContent.setUrl(url);

                    String s = AppSession.session.getGuideBean().getBusinessName();
                    // The nickname is the share text when present; otherwise a newline plus the
                    // business name.
                    if (!StringUtils2.isEmpty(AppSession.session.getGuideBean().getGuiderNick())) {
                        shareContent.setContent(AppSession.session.getGuideBean().getGuiderNick());
                    } else {
                        shareContent.setContent("\n" + s);
                    }

                    ShareEngineConfig config = new ShareEngineConfig();
                    config.setScanTip("扫码认领专属" + AppCache.getGuiderAlias(this));
                    shareContent.setEngineConfig(config);
                    welrevio.umengcenter.share.Platform[] platforms = ShareHelper.getPlatforms(shareContent);
                    ShareManager.getInstance().share(this, shareContent, platforms, null, null);
                }
                break;
            case R.id.center_v:
            case R.id.center_rl:
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_title_tv:
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_content_tv://联系小蜜点击事件
                MobclickAgent.onEvent(this, "guiderContactEvent");
                IMManager.getInstance().openServiceChat(false, WayStationActivity.this, false);
                break;
            // Opens the coupon grab screen; the icon is only visible when the parser reported at
            // least one coupon.
            case R.id.head_shop_guide_top_iv: {
                MobclickAgent.onEvent(this, "guiderWelfareEvent");
                startActivity(new Intent(this, RobWelfareActivity.class));
            }
            break;
            case R.id.head_shop_guide_photo_riv: {//二维码图片
                MobclickAgent.onEvent(this, "guiderHeaderEvent");
                // The QR dialog opens only once the logo address is known, and it receives that
                // address as its QR string.
                if (!StringUtils2.isEmpty(url)) {

                    new ShopGuideDialog(this).setShopGuideDialog(this).setQRString(url).show();
                }
            }
            break;
            case R.id.ibt_back:
               // Leaves through the base activity's finishing animation rather than a plain
               // finish.
               finishAnimation();
                break;


        }
    }
}
