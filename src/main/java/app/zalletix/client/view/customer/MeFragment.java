/*
 * Builds the customer's own account page: name and avatar, VIP level, points, coupon counts,
 * wallet balance, order-status badges, and tap targets that open the related screens. getData asks
 * the server for the account summary when a network is available and otherwise reads the last
 * cached copy. Both paths end in loadMineInfo, which stores the JSON again, updates the shared
 * guide and business data, fills the views and may open a level-up dialog. Reloads come from
 * initData, from the fragment being shown again, from three broadcast actions and from
 * RefreshEvent2 on the EventBus. The header image stretches while the scroll view is pulled down
 * at its top and animates back on release.
 */
package app.zalletix.client.view.customer;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.AppConstants;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.store.model.RefreshEvent2;
import app.zalletix.a15860.model.javabean.customer.GiftBean;
import app.zalletix.a15860.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.client.model.javabean.login.GuideBean;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;
import app.zalletix.a15860.sdk.IM.CustomerSession;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.MemberCodeDialog;
import app.zalletix.a15860.view.coupon.NewCouponActivity;
import app.zalletix.a15860.view.customer.collection.MyCollectionActivity;
import app.zalletix.a15860.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.a15860.view.groupOn.GroupOnListActivity;
import app.zalletix.client.view.integral.IntegralParadiseActivity;
import app.zalletix.a15860.view.message.SystemMsgActivity;
import app.zalletix.client.view.offlineActivities.MyOfflLineActivitiesListActivity;
import app.zalletix.a15860.view.order.orderList.OrdersActivity;
import app.zalletix.a15860.view.order.refundOrder.RefundListActivity;
import app.zalletix.a15860.view.settings.SettingActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtils;
import com.sylarix.androidframe.common.image.BitmapFileWriter;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareEngineConfig;
import welrevio.umengcenter.share.view.ShareListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Views are looked up once in initView. The parsed summary is kept in newCustomerMineInfo so that
 * click handlers can read it later. Every tappable area is routed to onClick, which picks the
 * action by view id.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    protected static final String TAG = "MeFragment";
    //各类券数量
    private TextView daiVouchersNum, liVouchersNum, youVouchersNum, fuVouchersNum;
    private TextView pointNum;//积分
    private TextView levelTv, tvWallet;
    private TextView favorNum;//收藏
    /**
     * Always shows two decimals, e.g. a balance of 12.5 is shown as 12.50 in the wallet line.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private ImageView unread;
    private ImageView unreadSystemMsg;
    private TextView memberVipLevelRemark;
    private TextView currentVIPLevel;
    private TextView shareNum;
    private TextView userName;
    private ImageView userImage;
    /**
     * Last parsed account summary. It is null until a response or cached copy has been parsed,
     * which is why the code-dialog click checks it first.
     */
    private NewCustomerMineInfoBean newCustomerMineInfo;

    private TextView shopCarNumTv;

    private TextView waitPaymentNum;
    private TextView waitSendNum;
    private TextView deliveryNum;
    private TextView refundNum;
    private TextView evaluateNum;
    /**
     * Hint shown in the share sheet. loadMineInfo fills it only when point rewards for invites are
     * on, and otherwise empties it so no hint is set.
     */
    private String shareFriendsTips;
    private ScrollView sv_anim_scroll;
    private ImageView iv_anim_scroll;

    /**
     * Rest size of the header image in pixels. replyImage animates back to these values after a
     * pull.
     */
    private float imgWidth;
    private float imgHeight;
    /**
     * Header height divided by width. The pull keeps this ratio so the stretched image keeps its
     * shape.
     */
    private float ratio;

    /**
     * Serves both as the preference key holding the saved background's identifier and as the
     * prefix of that background's cached file name.
     */
    private static final String URL_PART = "person_center_bg_";
    /**
     * Finger Y position at which the current pull started; the stretch distance is measured from
     * here.
     */
    private float mFirstPosition = 0;
    /**
     * True while a pull-to-stretch is in progress; it is cleared only on finger up.
     */
    private Boolean mScaling = false;

    public MeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment receives these three actions and hands them to onReceiveBroadCast,
        // which decides which ones trigger a reload.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_ME");
        filter.addAction("ACTION_REFRESH_FAVOR_NUM");
        filter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(filter);
        return super.onCreateView(inflater, container, R.layout.fragment_me, false, true);
    }

    @Override
    public void initView() {
        // Registered before the views are set up, and paired with the unregister in onDestroyView,
        // so RefreshEvent2 posts reach onEvent only while the view exists.
        EventBus.getDefault().register(this);
        super.initView();

        memberVipLevelRemark = (TextView) findViewById(R.id.tv_member_vip_level_remark);
        userName = (TextView) findViewById(R.id.tv_user_name);
        userImage = (ImageView) findViewById(R.id.riv_user_image);
        pointNum = (TextView) findViewById(R.id.tv_point_num);
        favorNum = (TextView) findViewById(R.id.tv_favor_num);
        currentVIPLevel = (TextView) findViewById(R.id.tv_user_vip_level);
        shareNum = (TextView) findViewById(R.id.tv_share_num);
        unread = (ImageView) findViewById(R.id.iv_unread);
        shopCarNumTv = (TextView) findViewById(R.id.fragment_me_message_note_tv);
        levelTv = (TextView) findViewById(R.id.tv_level);
        tvWallet = (TextView) findViewById(R.id.tv_wallet);
        daiVouchersNum = (TextView) findViewById(R.id.tv_dai_vouchers_num);
        liVouchersNum = (TextView) findViewById(R.id.tv_li_vouchers_num);
        youVouchersNum = (TextView) findViewById(R.id.tv_you_vouchers_num);
        fuVouchersNum = (TextView) findViewById(R.id.tv_fu_vouchers_num);
        unreadSystemMsg = (ImageView) findViewById(R.id.iv_unread_system_msg);
        waitPaymentNum = (TextView) findViewById(R.id.tv_payment_num);
        waitSendNum = (TextView) findViewById(R.id.tv_waiting_send_num);
        deliveryNum = (TextView) findViewById(R.id.tv_delivery_num);
        refundNum = (TextView) findViewById(R.id.tv_refund_num);
        evaluateNum = (TextView) findViewById(R.id.tv_nocommend_num);
        findViewById(R.id.ll_groupon).setOnClickListener(this);
        findViewById(R.id.ll_activity).setOnClickListener(this);
        findViewById(R.id.ll_wallet).setOnClickListener(this);
        findViewById(R.id.ll_level).setOnClickListener(this);
        findViewById(R.id.ll_point).setOnClickListener(this);
        findViewById(R.id.rl_order).setOnClickListener(this);
        findViewById(R.id.ll_favor).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.ll_more).setOnClickListener(this);
        findViewById(R.id.rl_my_info).setOnClickListener(this);
        findViewById(R.id.iv_code).setOnClickListener(this);
        findViewById(R.id.iv_wangwang).setOnClickListener(this);
        findViewById(R.id.iv_message).setOnClickListener(this);
        findViewById(R.id.iv_cart).setOnClickListener(this);
        findViewById(R.id.ll_my_voucher).setOnClickListener(this);
        findViewById(R.id.ll_dai_vouchers).setOnClickListener(this);
        findViewById(R.id.ll_you_vouchers).setOnClickListener(this);
        findViewById(R.id.ll_li_vouchers).setOnClickListener(this);
        findViewById(R.id.ll_fu_vouchers).setOnClickListener(this);
        findViewById(R.id.rl_payment).setOnClickListener(this);
        findViewById(R.id.rl_waiting_send).setOnClickListener(this);
        findViewById(R.id.rl_delivery).setOnClickListener(this);
        findViewById(R.id.rl_to_evaluate).setOnClickListener(this);
        findViewById(R.id.rl_reimbursed).setOnClickListener(this);

        // Decides the visibility and unread text of the customer-service entry once, when the view
        // is created.
        initUnifiedCustomerCenter();

        sv_anim_scroll = (ScrollView) findViewById(R.id.sv_anim_scroll);
        iv_anim_scroll = (ImageView) findViewById(R.id.iv_anim_scroll);

        // Header size comes from the screen width and a 706-to-1125 height-to-width proportion.
        // For a 1080 px wide screen the height is 1080 * 706 / 1125 = 677.76, which is cast to 677
        // when applied.
        imgWidth = DensityUtils.getScreenWidth(getActivity());
        imgHeight = (imgWidth * 706) / 1125;
        ratio = imgHeight / imgWidth;
        // Width and height are taken again from the screen width and the stored ratio, which gives
        // the same numbers as above.
        imgWidth = DensityUtils.getScreenWidth(getActivity());
        imgHeight = imgWidth * ratio;
        setImageLayoutParams(iv_anim_scroll, (int) imgWidth, (int) imgHeight);
        // Pull-to-stretch: dragging down while the scroll view sits at its top enlarges the
        // header. Returning true consumes the move, so the scroll view does not scroll at the same
        // time.
        sv_anim_scroll.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Releasing the finger ends the pull and animates the header back to its rest
                    // size, even when no stretch happened.
                    case MotionEvent.ACTION_UP:
                        mScaling = false;
                        LogUtil.info(TAG, "onTouchup");
                        replyImage(iv_anim_scroll);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A new pull can start only when the view is scrolled fully to the top;
                        // otherwise the move is left to the scroll view. While not yet scaling,
                        // each move at the top resets the start point, so the first counted move
                        // has distance 0.
                        if (!mScaling) {
                            if (sv_anim_scroll.getScrollY() == 0) {
                                mFirstPosition = event.getY();
                            } else {
                                break;
                            }
                        }
                        LogUtil.info(TAG, "onMove");
                        // Only 60% of the finger travel is applied. For example, a 100 px drag
                        // down widens the image by 60 px and raises its height by 60 * ratio.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6);
                        // A finger above the start point gives a negative distance. The event is
                        // then not consumed, so the scroll view handles it, while mScaling stays
                        // set until finger up.
                        if (distance < 0) {
                            break;
                        }
                        mScaling = true;
                        setImageLayoutParams(iv_anim_scroll, (int) imgWidth + distance,
                                (int) ((imgWidth + distance) * ratio));
                        return true;
                }
                return false;
            }
        });
    }


    /**
     * Shows the customer-service entry only when CustomerSession reports it open, with the IM
     * unread total as its text; otherwise the entry is gone.
     */
    private void initUnifiedCustomerCenter() {
        LinearLayout mUnifiedcustomercCenterLl = (LinearLayout) findViewById(R.id.unified_customer_center_ll);
        if (CustomerSession.isCustomerCenterOpen()) {
            mUnifiedcustomercCenterLl.setVisibility(View.VISIBLE);
            int unreadCount = IMManager.getInstance().getTotalUnreadCount();
            TextView unifiedCusterCenterUnreadTv = (TextView) findViewById(R.id.unified_customer_center_unread_tv);
            if (unreadCount > 0) {
                // For example, 12 unread gives "12条未读" with the first two characters, the digits,
                // in the main color. A count of 0 or less clears the text.
                String content = unreadCount + "";
                content = content + "条未读";
                unifiedCusterCenterUnreadTv.setText(SpanUtils.color(content, getResources().getColor(R.color.main_color), 0, (unreadCount + "").length()));
            } else {
                unifiedCusterCenterUnreadTv.setText("");
            }
        } else {
            mUnifiedcustomercCenterLl.setVisibility(View.GONE);
        }
        mUnifiedcustomercCenterLl.setOnClickListener(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        }
    }

    /**
     * Decodes a drawable scaled down by a power of two toward the wanted size. The first pass
     * reads only the dimensions, and the side farther from its target picks the scale. For
     * example, a 2250 x 1412 image wanted at 1080 x 677 has differences 1170 and 735, so width
     * decides: 2250 / 1080 = 2 by integer division, floor(log2 2) = 1, and the sample size is 2.
     */
    private Bitmap resizeBitMap(int drawableId, int wantReqWidth, int wantReqHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(this.getResources(), drawableId, opts);
        double initialSize = 0;
        Boolean heightDiff = Math.abs(opts.outHeight - wantReqHeight) >= Math
                .abs(opts.outWidth - wantReqWidth);
        // Below this pixel threshold the sample size stays 0, which the decoder treats like 1, so
        // the image is decoded at full size. A source smaller than its target also gives a
        // full-size decode: the integer quotient is 0, its log is negative infinity, and pow
        // returns 0.
        if (opts.outHeight * opts.outWidth * 2 >= 1638) {
            int resizeScale = (int) Math.pow(
                    2,
                    Math.floor(Math.log(heightDiff ? opts.outHeight
                            / wantReqHeight : opts.outWidth / wantReqWidth)
                            / Math.log(2)));
            initialSize = resizeScale;
        }

        opts.inJustDecodeBounds = false;
        opts.inTempStorage = new byte[128];
        // Each decode that throws an Exception doubles the sample size and tries again. The loop
        // exits when a decode returns.
        while (true) {
            try {
                opts.inSampleSize = (int) initialSize;
                return BitmapFactory.decodeResource(this.getResources(),
                    drawableId, opts);

            } catch (Exception ex) {
                initialSize = initialSize * 2;
            }
        }
    }

    //更新推客信息

    private void setGuider(GuideBean guider) {
        // Stores the guide in the local database first. For a logged-in customer whose session has
        // no guide, or whose guider id compares unequal, it asks IM to reinitialise and tells the
        // main screen to refresh. The session is re-initialised only after this comparison,
        // because the comparison needs the old guide still in the session.
        CacheDatabase.getInstance(getActivity()).updateGuide(guider);
        if (AppSession.isLogin() && (AppSession.session.getGuideBean() == null
                || guider.getGuiderId() != AppSession.session.getGuideBean().getGuiderId())) {
            getActivity().sendBroadcast(new Intent("ACTION_IM_REINIT"));
            Intent intent = new Intent("ACTION_REFRESH_MAINACTIVITY");
            // This tag lets onReceiveBroadCast in this fragment ignore its own refresh broadcast
            // instead of reloading again.
            intent.putExtra("from", "mefragment");
            getActivity().sendBroadcast(intent);
        }
        AppSession.initSession(getActivity());
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Public entry for every reload. When offline it shows a network toast, ends the loading
     * indicator and fills the page from the cached JSON. When online it requests the summary for
     * the session customer; with no session nothing is requested and the page is left as it is.
     */
    public void getData() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showNetworkError(getActivity());
            stopLoading();
            getCache();
            return;
        }
        if (AppSession.session != null)
            EasySupportApi.getInstance().getCustomerMineInfo(AppSession.session.getCustomerId(), standardCallback);
    }

    /**
     * Handles the summary response. It saves the guide alias, page config and IM app key taken
     * from the response, renders the page, then caches the wallet flag from the parsed bean. Any
     * exception on the way is caught and passed to onFailure, which takes no action.
     */
    private ResponseHandler standardCallback = new ResponseHandler(this) {

        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            try {
                String alias = response.getString("guiderAlias");
                AppCache.setGuiderAlias(App.getContext(), alias);
                AppCache.cacheFoundPageConfig(response);
                IMManager.getInstance().saveGuiderAppKey(response);
                loadMineInfo(response.getJson());
                //缓存是否开启钱包功能
                AppCache.setOpenWallet(newCustomerMineInfo.getIsOpenWallet());
            } catch (Exception e) {
                e.printStackTrace();
                this.onFailure(1);
            }
        }

        @Override
        public void onFailure(int resultCode) {

        }

    };

    /**
     * Offline path: renders the last JSON stored by loadMineInfo. When nothing was stored, the
     * page keeps whatever it already shows.
     */
    private void getCache() {
        JSONObject jsonObject = CacheDatabase.getInstance(App.getContext()).getMeFragment();
        if (jsonObject != null) {
            LogUtil.debug(TAG, "getCache:" + jsonObject.toString());
            loadMineInfo(jsonObject);
        }
    }

    // 获取保存在本地的背景图
    private File getBgFile() {
        // Returns the cache file whose name is URL_PART plus the identifier saved in preferences,
        // or null when no identifier was saved.
        String md5 = SpUtils.getString(getActivity(), URL_PART);
        LogUtil.debug("iv_anim_scroll getBgFile:" + md5);
        File bgFile = null;
        if (!StringUtils2.isEmpty(md5)) {// 如果有保存的背景图，则从文件系统获取
            FileParams params = new FileParams();
            params.setType(1);
            params.setFileName(URL_PART + md5);
            bgFile = FileUtils.getCacheFile(getActivity(), params);
        }
        return bgFile;
    }

    /*
     * 先保存标识、然后保存图片
     */
    private void saveBgFile(String md5, Bitmap map) {
        // The preference key and the file-name prefix are the same constant, so getBgFile finds
        // this file by reading the identifier back.
        SpUtils.put(getActivity(), URL_PART, md5);
        LogUtil.debug("iv_anim_scroll saveBgFile:" + md5);
        FileParams params = new FileParams();
        params.setType(1);
        params.setFileName(URL_PART + md5);
        File bgFile = FileUtils.createFile(getActivity(), params);
        BitmapFileWriter.saveBitmap(bgFile, map);
    }

    private void loadMineInfo(JSONObject json) {
        // Both the network response and the cached copy carry the summary under "Result". When
        // parsing yields nothing or no session exists, the method returns before caching, so the
        // stored copy is not overwritten and the views are left untouched.
        newCustomerMineInfo = new JsonHelper<NewCustomerMineInfoBean>().fromJson(json.optString("Result"), NewCustomerMineInfoBean.class);

        if (newCustomerMineInfo == null || AppSession.session == null) {
            return;
        }
        //更新本地缓存
        CacheDatabase.getInstance(getActivity()).cacheMeFragment(json);
        //更新推客信息
        updateGuider(newCustomerMineInfo);
        // With no background URL, the built-in drawable is used. With a URL, the remote image is
        // fetched unless the saved background file's name already contains that URL, in which case
        // the view keeps its current image. If the fetch fails, the built-in drawable is decoded
        // at header size through resizeBitMap.
        final ImageView bgImage = (ImageView) findViewById(R.id.iv_anim_scroll);
        final String backgroundPicUrl = newCustomerMineInfo.getBackgroundPicUrl();

        if (StringUtils2.isEmpty(backgroundPicUrl)) {// 没有远程URL
            bgImage.setImageResource(R.drawable.img_background_me);
        } else {// 有远端url
            File bgFile = getBgFile();
            boolean isSame = bgFile != null && bgFile.getName().contains(backgroundPicUrl);

            if (!isSame) {// 如果图片需要更新
                ImageLoader.getInstance().loadBitmap(getActivity(), backgroundPicUrl, new ImageBitmapListener() {

                    @Override
                    public void getBitmapSuccess(String imageUrl, Bitmap bitmap) {
                        bgImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void getBitmapError(String imageUrl) {
                        Bitmap bp = resizeBitMap(R.drawable.img_background_me, (int) imgWidth, (int) imgHeight);
                        bgImage.setImageBitmap(bp);
                    }
                });
            }
        }

        // 钱包
        if (newCustomerMineInfo.getIsOpenWallet() == 1 || newCustomerMineInfo.getAccountAmount() > 0) {
            // The wallet row and its divider show when the wallet flag is 1 or the balance is
            // positive, so a balance stays visible even with the flag off. Coloring starts at
            // index 5; for "账户余额： ¥12.50" that is the space before ¥, and everything through the
            // amount is colored.
            findViewById(R.id.ll_wallet).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            SpannableStringBuilder sp = SpanUtils.colorFrom("账户余额： ¥" + df.format(newCustomerMineInfo.getAccountAmount()), getResources().getColor(R.color.main_color), 5);
            tvWallet.setText(sp);
        } else {
            findViewById(R.id.view_line).setVisibility(View.GONE);
            findViewById(R.id.ll_wallet).setVisibility(View.GONE);
        }

        // 新 活动中心
        if (newCustomerMineInfo.isOpenBusinessActivity()) {
            // The activity entry and its border line follow the server flag together.
            findViewById(R.id.ll_activity).setVisibility(View.VISIBLE);
            findViewById(R.id.activity_border_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_activity).setVisibility(View.GONE);
            findViewById(R.id.activity_border_view).setVisibility(View.GONE);

        }


        // The remark keeps its previous text when the server sends none.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getCurrentVIPLevelRemark())) {
            memberVipLevelRemark.setText(newCustomerMineInfo.getCurrentVIPLevelRemark());
        }

        // The avatar comes from the session, not from the summary.
        if (!StringUtils2.isEmpty(AppSession.session.getCustomerLogo())) {
            ImageLoader.getInstance().displayImage(AppSession.session.getCustomerLogo(), userImage);
        }
        // The display name falls back in this order: summary nickname, session customer name,
        // session name, and finally the mobile number, which is used without any check.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getNickName())) {
            userName.setText(newCustomerMineInfo.getNickName());
        } else if (!StringUtils2.isEmpty(AppSession.session.getCustomerName())) {
            userName.setText(AppSession.session.getCustomerName());
        } else if (!StringUtils2.isEmpty(AppSession.session.getName())) {
            userName.setText(AppSession.session.getName());
        } else {
            userName.setText(AppSession.session.getMobile());
        }
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getCurrentVIPLevel() + "") &&
                !StringUtils2.isEmpty(newCustomerMineInfo.getCurrentVIPLevelRemark())) {
            // For example, level 3 with a remark of "Gold" gives "Lv.3 Gold". The level is also
            // cached as text through AppCache.
            levelTv.setText("Lv." + newCustomerMineInfo.getCurrentVIPLevel() + " " + newCustomerMineInfo.getCurrentVIPLevelRemark());
            AppCache.setCustomerLevel(newCustomerMineInfo.getCurrentVIPLevel() + "");
        }
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getPointNum())) {
            String content = newCustomerMineInfo.getPointNum() + " 积分";
            // Only the number is colored: "1200 积分" colors its first four characters.
            pointNum.setText(SpanUtils.color(content, getResources().getColor(R.color.main_color), 0, newCustomerMineInfo.getPointNum().length()));
        }
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getFavorCount() + "")) {
            favorNum.setText("");
        } else {
            favorNum.setText("");
        }
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getCurrentVIPLevel() + "")) {
            currentVIPLevel.setVisibility(View.VISIBLE);
            // The small level badge shows only the number part, e.g. "Lv.3".
            currentVIPLevel.setText("Lv." + newCustomerMineInfo.getCurrentVIPLevel());
        }
        // A zero count leaves the previous text. The number is highlighted from index 10, the
        // length of the fixed prefix "邀请新用户即可获得 " (nine characters plus a space); for 50 points,
        // characters 10 to 12 are colored.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getDownLoadPointNum() + "") && newCustomerMineInfo.getDownLoadPointNum() != 0) {
            String content = newCustomerMineInfo.getDownLoadPointNum() + "";
            shareNum.setText(SpanUtils.color("邀请新用户即可获得 " + content + " 个积分", getResources().getColor(R.color.main_color), 10, 10 + content.length()));
        }

        // Coupon counts are written as plain numbers with no zero check, so 0 is shown as 0.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getCashCouponNum() + "")) {
            daiVouchersNum.setText(newCustomerMineInfo.getCashCouponNum() + "");
        }
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getGiftCouponNum() + "")) {
            liVouchersNum.setText(newCustomerMineInfo.getGiftCouponNum() + "");
        }

        if (!StringUtils2.isEmpty(newCustomerMineInfo.getDisCountCouponNum() + "")) {
            youVouchersNum.setText(newCustomerMineInfo.getDisCountCouponNum() + "");
        }
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getWelfareCouponNum() + "")) {
            fuVouchersNum.setText(newCustomerMineInfo.getWelfareCouponNum() + "");
        }
        //待付款
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getWaitBuyerPayNum() + "") && newCustomerMineInfo.getWaitBuyerPayNum() != 0) {
            // This block and the four after it share one pattern. A zero count hides the badge.
            // Above AppConstants.BADGE_MAX the badge wraps its content with 2 dp padding and shows
            // BADGE_MAX_TEXT. Otherwise it is a fixed 15 dp square showing the count. The negative
            // left margin pulls the badge over the right edge of its label.
            if (newCustomerMineInfo.getWaitBuyerPayNum() > AppConstants.BADGE_MAX) {
                RelativeLayout.LayoutParams layoutParamsA = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsA.addRule(RelativeLayout.RIGHT_OF, R.id.tv_payment);
                layoutParamsA.setMargins(DensityUtils.dip2px(getActivity(), -15), 0, 0, 0);
                waitPaymentNum.setLayoutParams(layoutParamsA);
                waitPaymentNum.setPadding(DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2));
                waitPaymentNum.setText(AppConstants.BADGE_MAX_TEXT);
            } else {
                RelativeLayout.LayoutParams layoutParamsA = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 15), DensityUtils.dip2px(getActivity(), 15));
                layoutParamsA.addRule(RelativeLayout.RIGHT_OF, R.id.tv_payment);
                layoutParamsA.setMargins(DensityUtils.dip2px(getActivity(), -15), 0, 0, 0);
                waitPaymentNum.setLayoutParams(layoutParamsA);
                waitPaymentNum.setText(newCustomerMineInfo.getWaitBuyerPayNum() + "");
            }
            // Counts above 10 switch to the alternate background, so 11 and up use the _1 drawable
            // while 1 to 10 use the plain one.
            if (newCustomerMineInfo.getWaitBuyerPayNum() > 10) {
                waitPaymentNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                waitPaymentNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            waitPaymentNum.setVisibility(View.VISIBLE);
        } else {
            waitPaymentNum.setVisibility(View.GONE);
        }
        //待发货
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getWaitSellerSendGoodsNum() + "") && newCustomerMineInfo.getWaitSellerSendGoodsNum() != 0) {
            if (newCustomerMineInfo.getWaitSellerSendGoodsNum() > AppConstants.BADGE_MAX) {
                RelativeLayout.LayoutParams layoutParamsA = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsA.addRule(RelativeLayout.RIGHT_OF, R.id.tv_waiting_send);
                layoutParamsA.setMargins(DensityUtils.dip2px(getActivity(), -15), 0, 0, 0);
                waitSendNum.setLayoutParams(layoutParamsA);
                waitSendNum.setPadding(DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2));
                waitSendNum.setText(AppConstants.BADGE_MAX_TEXT);
            } else {
                RelativeLayout.LayoutParams layoutParamsA = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 15), DensityUtils.dip2px(getActivity(), 15));
                layoutParamsA.addRule(RelativeLayout.RIGHT_OF, R.id.tv_waiting_send);
                layoutParamsA.setMargins(DensityUtils.dip2px(getActivity(), -15), 0, 0, 0);
                waitSendNum.setLayoutParams(layoutParamsA);
                waitSendNum.setText(newCustomerMineInfo.getWaitSellerSendGoodsNum() + "");
            }
            if (newCustomerMineInfo.getWaitSellerSendGoodsNum() > 10) {
                waitSendNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                waitSendNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            waitSendNum.setVisibility(View.VISIBLE);
        } else {
            waitSendNum.setVisibility(View.GONE);
        }
        //已发货
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() + "") && newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() != 0) {
            if (newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() > AppConstants.BADGE_MAX) {
                RelativeLayout.LayoutParams layoutParamsA = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsA.addRule(RelativeLayout.RIGHT_OF, R.id.tv_delivery);
                layoutParamsA.setMargins(DensityUtils.dip2px(getActivity(), -15), 0, 0, 0);
                deliveryNum.setLayoutParams(layoutParamsA);
                deliveryNum.setPadding(DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2));
                deliveryNum.setText(AppConstants.BADGE_MAX_TEXT);
            } else {
                RelativeLayout.LayoutParams layoutParamsA = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 15), DensityUtils.dip2px(getActivity(), 15));
                layoutParamsA.addRule(RelativeLayout.RIGHT_OF, R.id.tv_delivery);
                layoutParamsA.setMargins(DensityUtils.dip2px(getActivity(), -15), 0, 0, 0);
                deliveryNum.setLayoutParams(layoutParamsA);
                deliveryNum.setText(newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() + "");
            }
            if (newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() > 10) {
                deliveryNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                deliveryNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            deliveryNum.setVisibility(View.VISIBLE);
        } else {
            deliveryNum.setVisibility(View.GONE);
        }
        //待评价
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getUnEvaluationItemNum() + "") && newCustomerMineInfo.getUnEvaluationItemNum() != 0) {
            if (newCustomerMineInfo.getUnEvaluationItemNum() > AppConstants.BADGE_MAX) {
                RelativeLayout.LayoutParams layoutParamsA = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsA.addRule(RelativeLayout.RIGHT_OF, R.id.tv_to_evaluate);
                layoutParamsA.setMargins(DensityUtils.dip2px(getActivity(), -15), 0, 0, 0);
                evaluateNum.setLayoutParams(layoutParamsA);
                evaluateNum.setPadding(DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2));
                evaluateNum.setText(AppConstants.BADGE_MAX_TEXT);
            } else {
                RelativeLayout.LayoutParams layoutParamsA = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 15), DensityUtils.dip2px(getActivity(), 15));
                layoutParamsA.addRule(RelativeLayout.RIGHT_OF, R.id.tv_to_evaluate);
                layoutParamsA.setMargins(DensityUtils.dip2px(getActivity(), -15), 0, 0, 0);
                evaluateNum.setLayoutParams(layoutParamsA);
                evaluateNum.setText(newCustomerMineInfo.getUnEvaluationItemNum() + "");
            }
            if (newCustomerMineInfo.getUnEvaluationItemNum() > 10) {
                evaluateNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                evaluateNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            evaluateNum.setVisibility(View.VISIBLE);
        } else {
            evaluateNum.setVisibility(View.GONE);
        }
        // 退货/退款
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getReturnGoodsNum() + "") && newCustomerMineInfo.getReturnGoodsNum() != 0) {
            if (newCustomerMineInfo.getReturnGoodsNum() > AppConstants.BADGE_MAX) {
                RelativeLayout.LayoutParams layoutParamsA = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsA.addRule(RelativeLayout.RIGHT_OF, R.id.tv_refund);
                // The refund badge uses a -25 dp margin instead of -15 dp, so it overlaps its
                // label further than the other badges.
                layoutParamsA.setMargins(DensityUtils.dip2px(getActivity(), -25), 0, 0, 0);
                refundNum.setLayoutParams(layoutParamsA);
                refundNum.setPadding(DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2));
                refundNum.setText(AppConstants.BADGE_MAX_TEXT);
            } else {
                RelativeLayout.LayoutParams layoutParamsA = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 15), DensityUtils.dip2px(getActivity(), 15));
                layoutParamsA.addRule(RelativeLayout.RIGHT_OF, R.id.tv_refund);
                layoutParamsA.setMargins(DensityUtils.dip2px(getActivity(), -25), 0, 0, 0);
                refundNum.setLayoutParams(layoutParamsA);
                refundNum.setText(newCustomerMineInfo.getReturnGoodsNum() + "");
            }
            if (newCustomerMineInfo.getReturnGoodsNum() > 10) {
                refundNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                refundNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            refundNum.setVisibility(View.VISIBLE);
        } else {
            refundNum.setVisibility(View.GONE);
        }
        //待回复消息
        if (newCustomerMineInfo.getUnReadSystemMsg() == 0 && IMManager.getInstance().getTotalUnreadCount() <= 0) {
            // The unread dot hides only when both the server's system-message count is 0 and the
            // IM unread total is not positive.
            unread.setVisibility(View.GONE);
        } else {
            unread.setVisibility(View.VISIBLE);
        }
        if (newCustomerMineInfo.getIsOpenSendPoint() == 1) {
            // Filled only when the send-point flag is 1; the point count comes from the same field
            // used for the invite line above.
            shareFriendsTips = "成功邀请好友并下载即可获得 " + newCustomerMineInfo.getDownLoadPointNum() + " 积分哦~";
        } else {
            shareFriendsTips = "";
        }
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getCurrentVIPLevel() + "")) {
            // Level-up detection. A stored 0 means no level has been saved yet, so the current
            // level is saved without a dialog. Otherwise a stored level lower than the server's
            // opens the dialog: stored 2 and server 3 shows it once, then 3 is stored, so the next
            // load stays quiet.
            int localLevel = SpUtils.getInt(getActivity(), "currentMemberLevel", 0);
            if (localLevel == 0) {
                SpUtils.put(getActivity(), "currentMemberLevel", newCustomerMineInfo.getCurrentVIPLevel());
            } else {
                int currentMemberLevel = SpUtils.getInt(getActivity(), "currentMemberLevel", 1);
                if (currentMemberLevel < newCustomerMineInfo.getCurrentVIPLevel()) {
                    //升级
                    showMemberLevelUpDialog();
                }
                SpUtils.put(getActivity(), "currentMemberLevel", newCustomerMineInfo.getCurrentVIPLevel());
            }
        }
    }


    //根据我的信息更新推客
    private void updateGuider(NewCustomerMineInfoBean mineInfoBean) {
        // Copies the guide and business fields from the summary into a new GuideBean. Numeric ids
        // become strings by concatenation before setGuider compares and stores them.
        GuideBean guide = new GuideBean();
        guide.setGuiderLogo(mineInfoBean.getGuiderLogo());
        guide.setGuiderNick(mineInfoBean.getGuiderNick());
        guide.setGuiderBack(mineInfoBean.getGuiderBack());
        guide.setBusinessId(mineInfoBean.getBusinessId());
        guide.setBusinessName(mineInfoBean.getBusinessName());
        guide.setBusinessLogo(mineInfoBean.getBusinessLogo());
        guide.setGuiderId(mineInfoBean.getGuiderId() + "");
        guide.setStoreId(mineInfoBean.getStoreId() + "");
        setGuider(guide);
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by all branches; the branches that navigate through PageNavigator,
        // IMManager or the share sheet leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_message:// 查看系统推送消息
                MobclickAgent.onEvent(getActivity(), "memberSysMessageEvent");
                intent.setClass(getActivity(), SystemMsgActivity.class);
                startActivity(intent, false);
                break;
            case R.id.iv_cart:// 用户购物车
                MobclickAgent.onEvent(getActivity(), "memberShopCarEvent");
                PageNavigator.openShoppingCart((BaseActivity) getActivity());
                break;
            case R.id.iv_code:
                // The code dialog opens only after a summary has loaded and it carries a QR code
                // URL. The dialog's pay action opens scan-to-pay.
                if (newCustomerMineInfo != null && !StringUtils2.isEmpty(newCustomerMineInfo.getQrCodeUrl())) {
                    MobclickAgent.onEvent(getActivity(), "memberQRcodeEvent");
                    MemberCodeDialog.getInstance().showDialog(getActivity(), newCustomerMineInfo.getQrCodeUrl(), newCustomerMineInfo.getBarCodeUrl(), AppCache.isOpenScanCodePay(getContext()), new MemberCodeDialog.OnPayListener() {
                        @Override
                        public void onPayListener() {
                            PageNavigator.openScanPay(getContext());
                        }
                    });
                }
                break;
            case R.id.rl_my_info:// 编辑个人信息
                MobclickAgent.onEvent(getActivity(), "memberHeadEvent");
                intent.setClass(getActivity(), MyInfoActivity.class);
                startActivity(intent, false);
                break;
            case R.id.rl_order:// 订单首页
                // Logs the current time in tenths of a second before opening the orders list.
                LogUtil.debug("order time start:" + new Date().getTime() / 100);
                intent.setClass(getActivity(), OrdersActivity.class);
                startActivity(intent, false);
                break;
            case R.id.rl_payment:// 订单-代付款
                MobclickAgent.onEvent(getActivity(), "memberWaitPayEvent");
                // startOrder opens the orders list directly on tab 1, 2 or 3.
                startOrder(1);
                break;
            case R.id.rl_waiting_send:// 订单-代发货
                MobclickAgent.onEvent(getActivity(), "memberWaitSendEvent");
                startOrder(2);
                break;
            case R.id.rl_delivery:// 订单-已发货
                MobclickAgent.onEvent(getActivity(), "memberAlreadySendEvent");
                startOrder(3);
                break;
            case R.id.rl_to_evaluate:// 订单-待评价
                MobclickAgent.onEvent(getActivity(), "memberToEvaluate");
                intent.setClass(getActivity(), EvaluatsCenterActivity.class);
                startActivity(intent, false);
                break;
            case R.id.rl_reimbursed:// 订单-退款/退货
                MobclickAgent.onEvent(getActivity(), "memberRefundReturndEvent");
                intent.setClass(getActivity(), RefundListActivity.class);
                startActivity(intent, false);
                break;
            case R.id.ll_my_voucher:// 我的优惠券
                MobclickAgent.onEvent(getActivity(), "memberMyTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                // NewCouponActivity opens on the CouponType given here: 0 for the general entry,
                // and 1, 3, 4 and 5 for the four kinds below; 2 is not sent from this screen.
                intent.putExtra("CouponType", 0);
                startActivity(intent);
                break;
            case R.id.ll_dai_vouchers:// 代金券
                MobclickAgent.onEvent(getActivity(), "memberMoneyTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("CouponType", 1);
                startActivity(intent);
                break;
            case R.id.ll_you_vouchers:// 优惠券
                MobclickAgent.onEvent(getActivity(), "memberFavorableTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("CouponType", 3);
                startActivity(intent);
                break;
            case R.id.ll_li_vouchers:// 礼品券
                MobclickAgent.onEvent(getActivity(), "memberPresentTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("CouponType", 4);
                startActivity(intent);
                break;
            case R.id.ll_fu_vouchers:// 福利券
                MobclickAgent.onEvent(getActivity(), "memberWearfareTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("CouponType", 5);
                startActivity(intent);
                break;
            case R.id.ll_groupon:// 我的拼团
                intent.setClass(getActivity(), GroupOnListActivity.class);
                startActivity(intent, false);
                break;
            case R.id.ll_activity://我的活动

                    intent.setClass(getActivity(), MyOfflLineActivitiesListActivity.class);
                    startActivity(intent, false);

                break;
            case R.id.ll_wallet:// 我的钱包
                intent.setClass(getActivity(), MyWalletActivity.class);
                startActivity(intent, false);
                break;
            case R.id.ll_level:// 会员等级
                MobclickAgent.onEvent(getActivity(), "memberLevelEvent");
                intent.setClass(getActivity(), MyPrivilegeActivity.class);
                startActivity(intent, false);
                break;
            case R.id.ll_point:// 积分天地
                MobclickAgent.onEvent(getActivity(), "memberMyIntegralEvent");
                intent.setClass(getActivity(), IntegralParadiseActivity.class);
                startActivity(intent, false);
                break;
            case R.id.ll_favor:// 收藏夹
                intent.setClass(getActivity(), MyCollectionActivity.class);
                startActivity(intent, false);
                break;
            case R.id.unified_customer_center_ll:// 我的店小二
                MobclickAgent.onEvent(getActivity(), "CustomerServerIMEvent");
                // Opens the guider chat through IMManager.
                IMManager.getInstance().openGuiderChat(false, this.getActivity(), false);
                break;
            case R.id.ll_share:// 分享
                MobclickAgent.onEvent(getActivity(), "memberMyShareEvent");
                // The session is re-initialised when it or its guide is missing, because the title
                // reads the business name from the guide. The share link carries the customer id
                // as easyAgentId and is extended by AgentUrlHelper. The hint is parsed as HTML and
                // set only when shareFriendsTips is non-empty.
                String mShareImgUrl = AppSession.getShareImageUrl();
                if (AppSession.session==null||AppSession.session.getGuideBean()==null){
                    AppSession.initSession(getActivity());
                }
                String mSharingTitle = "重要的事只说一遍！“" + 	AppSession.session.getGuideBean().getBusinessName() + "”会员身份限量领取啦！";
                String mSharingUrl = AppSession.getH5Url() + "/downShare?share=1&easyAgentId=" + AppSession.session.getCustomerId();
                String mSharingContent = "领特殊身份，享会员特权，还能召唤暖暖的专属" + AppCache.getGuiderAlias(getActivity()) + "哦！";
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(mSharingTitle);
                shareContent.setContent(mSharingContent);
                shareContent.setImageUrl(mShareImgUrl);
                shareContent.setUrl(AgentUrlHelper.appendShareParams(mSharingUrl));
                ShareEngineConfig config = new ShareEngineConfig();
                config.setScanTip("扫码限量领取会员身份");
                shareContent.setEngineConfig(config);
                Platform[] platforms = ShareHelper.getPlatforms(shareContent);
                ShareListener listener = new ShareListener(getActivity());
                if (!StringUtils2.isEmpty(shareFriendsTips)) {
                    listener.setHintText(Html.fromHtml(shareFriendsTips));
                }
                ShareManager.getInstance().share(getActivity(), shareContent, platforms, listener,null);
                break;
            // 更多
            case R.id.ll_more:
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent, false);
                break;
        }
    }

    /**
     * 订单跳转
     *
     * @param orderStatus 1 待付款 2 代发货 3 已发货
     */
    private void startOrder(int orderStatus) {
        // Opens the orders list on the tab given by EXTRA_ORDER_TAB_ID.
        Intent intent = new Intent(getActivity(), OrdersActivity.class);
        intent.putExtra("EXTRA_ORDER_TAB_ID", orderStatus);
        startActivity(intent, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as the end call in onPause, so the two calls pair up.
        StatService.onPageStart(getActivity(), "会员中心");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // ACTION_REFRESH_ME and ACTION_REFRESH_FAVOR_NUM always reload.
        // ACTION_REFRESH_MAINACTIVITY reloads unless its "from" extra is "mefragment", the tag
        // setGuider puts on its own broadcast. Reloading on that tag would run loadMineInfo and
        // setGuider again.
        String action = intent.getAction();
        if ("ACTION_REFRESH_ME".equals(action) || "ACTION_REFRESH_FAVOR_NUM".equals(action)) {
            getData();
        }
        if (action.equals("ACTION_REFRESH_MAINACTIVITY")) {
            String from = intent.getStringExtra("from");
            if (!"mefragment".equals(from)) {
                getData();
            }
        }
    }

    @Deprecated
    public void onRefresh() {
    }

    /**
     * Called when loadMineInfo sees a level rise, and fetches the gift packages for the new level.
     * A success shows the upgrade dialog with the parsed packageList, and a warning response shows
     * it with no list. A parse failure is logged and shows no dialog; network errors are ignored.
     */
    protected synchronized void showMemberLevelUpDialog() {
        EasySupportApi.getInstance().getPackageByLevelList(AppSession.session.getCustomerId(), newCustomerMineInfo.getCurrentVIPLevel(), new LoadingListener(getActivity()) {
            @Override
            public void onSuccess2(JSONObject jsonObject) {
                ApiResponse response = new ApiResponse(jsonObject);
                LogUtil.info(TAG, jsonObject.toString());
                if (response.isSuccess()) {
                    try {
                        List<GiftBean> giftBeanList = new JsonHelper<GiftBean>().parseList(response.getString("packageList"), GiftBean.class);
                        new MemberUpgradeDialog((BaseActivity) getActivity(), newCustomerMineInfo.getCurrentVIPLevel()).showUpgradeDialog(giftBeanList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isWarning()) {
                    new MemberUpgradeDialog((BaseActivity) getActivity(), newCustomerMineInfo.getCurrentVIPLevel()).showUpgradeDialog(null);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        });
    }

    @SuppressLint("NewApi")
    public void replyImage(final ImageView imageView) {
        // Animates from the current, possibly stretched, layout size back to imgWidth x imgHeight
        // over 200 ms, scaling the gap by the animated fraction. For example, going from 1140 wide
        // back to 1080, the width at fraction 0.5 is 1140 - 60 * 0.5 = 1110.
        final float startWidth = imageView.getLayoutParams().width;
        final float startHeight = imageView.getLayoutParams().height;
        final float targetWidth = imgWidth;
        final float targetHeight = imgHeight;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) (animation.getAnimatedValue())).floatValue();
                setImageLayoutParams(imageView,
                        (int) (startWidth - ((startWidth - targetWidth) * value)),
                        (int) (startHeight - ((startHeight - targetHeight) * value)));
            }
        });
        animator.start();

        LogUtil.info(TAG, "Resize");
    }

    public void setImageLayoutParams(ImageView iv, int width, int height) {
        // Changes the existing params in place and sets them back, so the view is laid out again.
        // The view must already have layout params.
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = width;
        params.height = height;
        iv.setLayoutParams(params);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "会员中心");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent2 event) {
        if (event.value) {
            getData();
        }
    }

}
