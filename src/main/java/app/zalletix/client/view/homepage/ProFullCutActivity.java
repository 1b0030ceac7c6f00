/*
 * Shows one full-reduction promotion as a pull-to-refresh grid of goods with a header banner, a
 * title and a countdown or status line. initView reads storeId and fullReduceId from the intent,
 * binds the views, adds the header and installs the adapter. The base class then calls
 * onDataPrepare for each page, which asks EasySupportApi for items and sends the reply to
 * callback. callback parses the bean, picks between the ended, empty and normal display, and
 * passes the items to executeOnLoadDataSuccess. fullReduceStatus and timerUtil are shared between
 * callback, showActivityStatusInfo and onDestroy. The share and cart icons are hidden whenever
 * there is nothing to show.
 */
package app.zalletix.client.view.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.client.model.javabean.homepage.FullReduceListGoodsBean;
import app.zalletix.client.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.utils.TimerUtil;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;
import app.zalletix.client.view.MainActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.HeadableGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareEngineConfig;

public class ProFullCutActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements View.OnClickListener {

    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.image_nogoods)
    ImageView imageNogoods;
    @Bind(R.id.textNoneData)
    TextView textNoneData;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.btn_goto)
    Button btnGoto;
    RelativeLayout listNoneData;
    @Bind(R.id.pull_to_refresh_adapter_view)
    PullToRefreshHeadableGridView pullToRefreshAdapterView;
    @Bind(R.id.scroll_top_iv)
    ImageView scrollTopIv;
    @Bind(R.id.activity_full_cut_activity_title)
    TextView fullCutActivityTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.shopping_cart_iv)
    ImageView shoppingCartIv;
    /**
     * Written by callback from each response before showActivityStatusInfo reads it. The value 2
     * selects the countdown, 4 the ended display, and 1 a colored status line.
     */
    private int fullReduceStatus;

    private FullCutGoodsAdapter adapter;
    HeadableGridView mHgv;
    private String storeId;
    private View headView;
    ImageView bannerIv;
    private TextView countDownTimeTv;
    TextView activityTitle;
    /**
     * At most one countdown exists at a time. It is created lazily while the status is 2, and
     * cancelled and nulled on any other status and in onDestroy.
     */
    private TimerUtil timerUtil;
    /**
     * Milliseconds from server time to end time. If a parse fails, the previous value is kept.
     */
    private long endPromitionMillisecond;
    private String fullReduceId;

    /**
     * Starts as an empty bean, so startShare's null check passes before any response arrives. The
     * parser's result later replaces it and may be null.
     */
    private FullReduceListGoodsBean fullReduceListGoodsBean = new FullReduceListGoodsBean();

    public ProFullCutActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity receives both the content layout and the title bar layout.
        super.onCreate(savedInstanceState, R.layout.activity_full_cut, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        storeId = getIntent().getStringExtra("storeId");
        fullReduceId = getIntent().getStringExtra("fullReduceId");
        mHgv = pullToRefreshAdapterViewBase.getRefreshableView();
        initEmptyView();
        initHeadView();
        // The adapter is built with storeId, so storeId must be read from the intent first.
        adapter = new FullCutGoodsAdapter(this, storeId);

        initAdapter(adapter);
        PageNavigator.bindListScrollTopWithTitle(pullToRefreshAdapterViewBase, fullCutActivityTitle, scrollTopIv);

    }

    private void initHeadView() {
        ivShare.setImageResource(R.drawable.ic_black_share_it);
        // The header is inflated with no parent. It is attached as a grid header right after and
        // shown once a response arrives.
        headView = LayoutInflater.from(this).inflate(R.layout.item_pro_full_cut_head, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
        bannerIv = (ImageView) headView.findViewById(R.id.banner_iv);
        countDownTimeTv = (TextView) headView.findViewById(R.id.activity_full_cut_head_view_time);
        activityTitle = (TextView) headView.findViewById(R.id.activity_full_cut_head_view_title);
    }

    /**
     * setOnClickListener(this) replaces the debouncing listener ButterKnife attached to btnGoto,
     * so clicks on it reach onClick directly with no debounce.
     */
    private void initEmptyView() {
        ViewStyler.getInstance().applyPrimaryBorder(btnGoto);
        btnGoto.setOnClickListener(this);
        textNoneData.setText("当前门店活动已结束");
    }

    /**
     * Saved by onDataPrepare because callback answers later and has to hand the same flag to
     * executeOnLoadDataSuccess.
     */
    private boolean isFirstLoading = true;

    @Override
    protected void onDataPrepare(boolean isFirstLoading) {
        this.isFirstLoading = isFirstLoading;
        callback.setShowProgress(false);
        EasySupportApi.getInstance().getFullReduceItemList(AppSession.session.getCustomerId() + "", indexPage, getPageSize(), fullReduceId, storeId, callback);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    private ResponseHandler callback = new ResponseHandler(this) {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            JsonHelper<FullReduceListGoodsBean> parser = new JsonHelper<>();
            fullReduceListGoodsBean = parser.fromJson(response.getResult(), FullReduceListGoodsBean.class);

            if (fullReduceListGoodsBean != null) {
                headView.setVisibility(View.VISIBLE);
                String mini_product = "";
                // The tips are joined with "; " and no trailing separator. For example, tips ["A",
                // "B"] give "A; B", which is shown in both the floating title and the header
                // title.
                if(fullReduceListGoodsBean.getFullReduceTipsList() != null && fullReduceListGoodsBean.getFullReduceTipsList().length>0) {
                    for (int i = 0; i < fullReduceListGoodsBean.getFullReduceTipsList().length; i++) {
                        if (i ==  fullReduceListGoodsBean.getFullReduceTipsList().length - 1) {
                            mini_product = mini_product + fullReduceListGoodsBean.getFullReduceTipsList()[i];
                        } else {
                            mini_product = mini_product + fullReduceListGoodsBean.getFullReduceTipsList()[i] + "; ";
                        }
                    }
                    StringUtils2.setText(fullCutActivityTitle, "以下商品" + mini_product);
                    StringUtils2.setText(activityTitle, "以下商品" + mini_product);
                }

                fullReduceStatus = fullReduceListGoodsBean.getFullReduceStatus();
                List<PromotionGoodsBean> list = fullReduceListGoodsBean.getItemList();

                StringUtils2.setText(tvTitle, fullReduceListGoodsBean.getFullReduceName());
                // 4：活动已结束
                if (fullReduceStatus == 4) {
                    shoppingCartIv.setVisibility(View.GONE);
                    ivShare.setVisibility(View.GONE);
                    textNoneData.setText("当前门店活动已结束");
                    // Passing null items together with the server total lets the base class show
                    // its empty state. In that case textNoneData holds the ended message.
                    executeOnLoadDataSuccess(null, response.getTotal(), isFirstLoading);
                } else if (CollectionUtils.isEmpty(fullReduceListGoodsBean.getItemList())) {
                    shoppingCartIv.setVisibility(View.GONE);
                    ivShare.setVisibility(View.GONE);
                    textNoneData.setText("" + response.getMessage());
                    executeOnLoadDataSuccess(null, response.getTotal(), isFirstLoading);
                } else {

                    // A non-empty list makes the share icon visible. It is hidden again below if
                    // list.size() turns out to be zero.
                    ivShare.setVisibility(View.VISIBLE);
                    showActivityStatusInfo(fullReduceListGoodsBean);
                    if (!StringUtils2.isEmpty(fullReduceListGoodsBean.getPicUrl())) {
                        bannerIv.setVisibility(View.VISIBLE);
                        String url = ImageUrlUtils.getSizedUrl(ProFullCutActivity.this, fullReduceListGoodsBean.getPicUrl(), 800);
                        ImageLoader.getInstance().displayImage(url, R.drawable.list_loading_goods2, bannerIv);
                    } else {
                        bannerIv.setVisibility(View.GONE);
                    }
                    if (!StringUtils2.isEmpty(fullReduceListGoodsBean.getPicUrlHeight())) {
                        // The banner height comes from picUrlHeight scaled by screen width over
                        // 750. For example, a height of 300 on a 1080-pixel-wide screen gives 300
                        // × 1.44 = 432 pixels.
                        int w = DensityUtils.getScreenWidth(ProFullCutActivity.this);
                        // 按 750 宽的设计稿等比缩放横幅高度
                        int h = (int) (NumberUtils.toDouble(fullReduceListGoodsBean.getPicUrlHeight()) * (w / 750f));
                        bannerIv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
                    }
                    // When items are present, the in-header empty area is hidden and the page of
                    // items goes to the base list loader.
                    if (list.size() > 0) {
                        headView.findViewById(R.id.listNoneData).setVisibility(View.GONE);
                        executeOnLoadDataSuccess(list, response.getTotal(), isFirstLoading);
                    } else {
                        ivShare.setVisibility(View.GONE);
                        headView.findViewById(R.id.listNoneData).setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onResult(ApiResponse response) {
            // After the base handling, this path hides cart and share, shows the server message
            // and reports a load with no items and a total of 0, so the empty state appears.
            super.onResult(response);
            //初始化失败
            shoppingCartIv.setVisibility(View.GONE);
            textNoneData.setText(response.getMessage());
            ivShare.setVisibility(View.GONE);
            executeOnLoadDataSuccess(null, 0, isFirstLoading);
        }

        @Override
        public void onFailure(int status) {
            // On failure only the pull-to-refresh spinner is stopped, and the current list and
            // header stay as they were.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };


    /**
     * With status 2, the remaining time is the end time minus the server time, both read with the
     * pattern yyyy-MM-dd HH:mm:ss. Using the server's clock instead of the device's keeps the
     * countdown independent of the phone's time.
     */
    private void showActivityStatusInfo(FullReduceListGoodsBean refreshDataBean) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String serviceTime = refreshDataBean.getServerTime();
        String endTime = refreshDataBean.getEndTime();
        if (fullReduceStatus == 2) {
            countDownTimeTv.setTextColor(getResources().getColor(R.color.light_text_color));
            try {
                Date a = sdf.parse(endTime);
                Date b = sdf.parse(serviceTime);
                // For example, an end time 90 seconds after the server time gives 90000 ms. That
                // counts down in 1000 ms ticks.
                endPromitionMillisecond = a.getTime() - b.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (endPromitionMillisecond > 0) {
                // A countdown already running is kept. A refresh with status 2 does not restart it
                // with the new remaining time.
                if (timerUtil == null) {
                    timerUtil = new TimerUtil();
                    timerUtil.setStyle(1);
                    timerUtil.setListener(new TimerUtil.CountdownListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onTick(SpannableStringBuilder stringBuilder) {
                            countDownTimeTv.setText(stringBuilder);
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown reaches zero, the page is reloaded as a first
                            // load so the new status comes back from the server.
                            getData(true);
                        }
                    });
                    timerUtil.startCountdown(endPromitionMillisecond, 1000L);
                }
            }
        } else {
            // Any status other than 2 stops a running countdown so it no longer overwrites the
            // status text below.
            if (timerUtil != null) {
                timerUtil.cancel();
                timerUtil = null;
            }
            String statusInfo = refreshDataBean.getFullReduceStatusInfo();
            StringUtils2.setText(countDownTimeTv, statusInfo);
            if (fullReduceStatus == 1) {
                int labelColor = getResources().getColor(R.color.main_color);
                // Status 1 colors statusInfo from offset 0 to length − 2 in the main color. For
                // example, a 10-character string gets a span from 0 to 8.
                countDownTimeTv.setText(SpanUtils.color(statusInfo, labelColor, 0, statusInfo.length() - 2));
            }
        }
    }

    @OnClick({R.id.scroll_top_iv, R.id.shopping_cart_iv, R.id.ibt_back, R.id.iv_share, R.id.btn_goto})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_cart_iv:
                PageNavigator.openShoppingCart(this);
                break;
            case R.id.scroll_top_iv:
                // smoothScrollToPosition animates upward and setSelection then jumps straight to
                // the top. The scroll-top icon is hidden because the list is now at the top.
                mHgv.smoothScrollToPosition(0);
                mHgv.setSelection(0);
                scrollTopIv.setVisibility(View.GONE);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share:
                startShare(v);
                break;
            case R.id.btn_goto:
                // The boolean passed here goes to startActivity on BaseAbsActivity. The broadcast
                // that follows is sent after MainActivity has been started.
                startActivity(new Intent(this, MainActivity.class), true);
                sendBroadcast(new Intent("ACTION_TO_HOME_FRAGMENT"));
                break;
            default:
                break;
        }
    }

    private void startShare(View view) {
        // Sharing happens only when a guide is present and the last parsed bean is not null.
        // Otherwise the tap does nothing.
        if (AppSession.hasGuide() && fullReduceListGoodsBean != null) {
            String title = fullReduceListGoodsBean.getFullReduceName();

            // The H5 base URL is filled with the guide's business id, fullReduceId, the guide id
            // and storeId, in that order.
            String url = String.format("%s/easyPromotionFullCut?tmallShopId=%s&fullCutId=%s&guideId=%s&app=1&storeId=%s",
                    AppSession.getH5Url(),
                    AppSession.session.getGuideBean().getBusinessId(),
                    fullReduceId,
                    AppSession.session.getGuideBean().getGuiderId(),
                    storeId);
            // The logo stays an empty string when the bean has no business logo.
            String logoUrl = "";
            if (!StringUtils2.isEmpty(fullReduceListGoodsBean.getBusinessLogo())) {
                logoUrl = fullReduceListGoodsBean.getBusinessLogo();
            }

            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(title);
            shareContent.setImageUrl(logoUrl);
            shareContent.setContent(fullReduceListGoodsBean.getShareSummary());
            shareContent.setUrl(AgentUrlHelper.appendShareParams(url));

            ShareEngineConfig engineConfig = new ShareEngineConfig();
            engineConfig.setScanTip("扫码查看更多商品信息");
            shareContent.setEngineConfig(engineConfig);
            // ShareHelper picks the target platforms from the content, and ShareManager shows the
            // share for this activity.
            Platform[] platforms = ShareHelper.getPlatforms(shareContent);
            ShareManager.getInstance().share(this, shareContent, platforms, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        if (timerUtil != null) {
            timerUtil.cancel();
            timerUtil = null;
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
