/*
 * Shows one group-buy detail: it loads the detail bean for groupOnItemId through GroupOperator,
 * then redraws the progress bar, the goods rows and the status panel from that same bean. The
 * member list is fetched separately, and only when the user expands it. The Role (myself or
 * others) decides which actions are offered: sharing an invitation, joining, opening a new group,
 * or jumping to the product or order. requestNum, together with one flag per request type, drives
 * the loading indicator and blocks overlapping calls. An EndTimeCountdown feeds the end-time label
 * and reloads the detail when it runs out, while the needFlush flags make the screen reload after
 * the user returns from payment.
 */
package app.zalletix.a15860.view.groupOn;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.groupOn.GroupOnCustomerBean;
import app.zalletix.a15860.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.a15860.model.javabean.groupOn.GroupOnGoodBean;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.a15860.presenter.H5.WebPageLauncher;
import app.zalletix.a15860.presenter.groupOn.GroupOperator;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.utils.CountDownUtil;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.customView.U1TextView;
import app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.a15860.view.productDetail.ProSkuDialog;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.widget.BaseDialog;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼团详情页：展示拼团进度、商品、成员以及参团/开团入口
 */
public class GroupOnDetailActivity extends RealBaseActivity implements View.OnClickListener {
    /**
     * Values stored in Role.roleType. isMyself() compares against "myself", onFreshProgress
     * compares against "others", and a null role counts as "myself".
     */
    public static final String ROLE_DESC_MYSELF = "myself";
    public static final String ROLE_DESC_OTHERS = "others";
    /**
     * Extra and saved-state key. When true, the share flow opens once, the first time a
     * waiting-state detail is shown, and then the field is cleared.
     */
    public static final String IS_INVITATION = "isInvitation";
    /**
     * 打开拼图的入口
     */
    public static final String KEY_ROLE = "role";
    /**
     * Debug开关
     */
    private static final boolean DEBUG_OTHERS = false;
    /**
     * 拼团详情id
     */
    public static final String GROUP_ON_ITEM_ID = "groupOnItemId";
    private static final String TAG = "GroupOnDetailActivity";
    private static final int MAX_CUS_NUM = Integer.MAX_VALUE;
    /**
     * Internal codes for ProgressHolder.setStatus, mapped in onFreshProgress from the status
     * strings: "2" gives success, "1" gives waiting, anything else gives failed.
     */
    private static final int PROGRESS_SUCCESS = 0x1;
    private static final int PROGRESS_FAILDE = 0x2;
    private static final int PROGRESS_WAITTING = 0x3;
    private static final String DEBUG_OTHERS_GROUP_ITEM_ID = "926";
    /**
     * 拼图详情数据
     */
    private GroupOnDetailBean groupOnDetailBean;
    /**
     * 产品详情页面选择规格的Dialog
     */
    private ProSkuDialog proSkuDialog;
    /**
     * 控制拼团成员的展开，收起
     */
    private boolean isExpandMember;
    /**
     * Customer id sent with the detail and member requests. collectIntentData sets it to the
     * current user; after a restore of someone else's group it comes from the saved Role instead.
     */
    private String customerId;
    /**
     * Id of the group detail on screen. requestGroupOnInfo does nothing while it is null or empty,
     * and it can be replaced by onPreRequestAgain or by join result code 3.
     */
    private String groupOnItemId;
    /**
     * 角色描述
     */
    private Role role;

    /**
     * Outer-instance reference used inside anonymous listeners and the inner classes as a Context
     * for intents, toasts and dp conversions.
     */
    private GroupOnDetailActivity self;
    /**
     * 与拼团成员列表关联
     */
    private TextView tvGroupOnDetail;
    /**
     * 拼图成员 显示层
     */
    private LinearLayout llMemberContainer;
    /**
     * 正在进行 看见邀请好友
     */
    private TextView tvInvitation;

    /**
     * 拼团倒计时面板组件
     */
    private TextView tvEndTime;
    /**
     * 待成团,控制TextView和Button的显示，隐藏
     */
    private LinearLayout llWaitting;
    /**
     * Created in initView before any data arrives, because onFreshProgress calls setStatus on it
     * for every loaded detail.
     */
    private ProgressHolder progressHolder;
    /**
     * 为倒计时 起作用
     */
    private EndTimeCountdown endTimeSchedule;

    /**
     * 拼团信息需要刷新时，在onStart中刷新
     */
    private boolean needFlushGroupInfo;
    /**
     * 拼团成员列表需要刷新
     */
    private boolean needFlushMemberList;
    /**
     * 是否带有邀请图标
     */
    private boolean isShowInvitation;

    /**
     * Each in-flight flag guards its own request so that a second tap or a countdown refresh
     * cannot start a duplicate call; the flag is cleared in that request's callbacks.
     */
    private boolean isRequesttingGroupMembers;
    private boolean isRequesttingGroupOnInfo;
    /**
     * 参团时，请求item 商品详情
     */
    private boolean isRequesttingProDetialInfo;
    /**
     * 请求数
     */
    private int requestNum = 0;
    /**
     * Loading overlay in the layout. It is hidden the first time a detail load returns with an
     * errorCode other than 2.
     */
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and the title-bar layout are passed to the base class, which is expected to
        // inflate them before initView and initData run.
        super.onCreate(savedInstanceState, R.layout.activity_groupon_detail, R.layout.title_default);
        self = this;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The id, role and invitation flag are all that onRestoreInstanceState needs to rebuild
        // customerId and reissue the detail request.
        outState.putString(GROUP_ON_ITEM_ID, groupOnItemId);
        outState.putParcelable(KEY_ROLE, role);
        outState.putBoolean(IS_INVITATION, isShowInvitation);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored values replace what collectIntentData read from the intent, so a recreated
        // screen keeps a role that changed during the session, such as after joining.
        groupOnItemId = savedInstanceState.getString(GROUP_ON_ITEM_ID);
        isShowInvitation = savedInstanceState.getBoolean(IS_INVITATION);
        role = savedInstanceState.getParcelable(KEY_ROLE);
        // When viewing someone else's group, the request uses the customer id stored in the Role.
        // Otherwise it uses the logged-in user's id, as in collectIntentData.
        if (role != null && !role.getRoleType().equals(ROLE_DESC_MYSELF)) {
            customerId = role.getCustomerId();
        } else {
            customerId = String.valueOf(AppSession.getCustomerId());
        }
        // The guard in requestGroupOnInfo stops this reload if the first load from initData is
        // still running.
        requestGroupOnInfo();
    }

    @Override
    public void initData() {
        super.initData();
        // Order matters here: collectIntentData must fill groupOnItemId, customerId and role
        // before requestGroupOnInfo reads them.
        collectIntentData();
        requestGroupOnInfo();
    }

    @Override
    public void initView() {
        super.initView();
        // The progress views are measured and aligned before any status arrives, so setStatus only
        // has to recolour them.
        initProgress();
        initTitle();
        this.proSkuDialog = new ProSkuDialog(this);
        tvInvitation = (TextView) findViewById(R.id.tv_reopen_group);
        findViewById(R.id.iv_help).setOnClickListener(this);
        llMemberContainer = (LinearLayout) findViewById(R.id.ll_member_container);
        // Members stay hidden until showMembersList expands them; that first expansion is also
        // what triggers the member request.
        llMemberContainer.setVisibility(View.GONE);
        tvGroupOnDetail = (TextView) findViewById(R.id.tv_group_detail);
        tvGroupOnDetail.setOnClickListener(this);
        loadingView = findViewById(R.id.vw_loading);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Map<String, String> param) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set before leaving for payment or the H5 order page, so returning to this
        // screen reloads the group status once and then clears the flag.
        if (needFlushGroupInfo) {
            requestGroupOnInfo();
            needFlushGroupInfo = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the statistics service can
        // time the visit.
        StatService.onPageStart(this, "拼图详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "拼图详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops further ticks from calling updateEndTime or
        // requestGroupOnInfo after the activity is gone.
        EventBus.getDefault().unregister(this);
        if (endTimeSchedule != null) {
            endTimeSchedule.cancel();
        }
    }

    /**
     * Null until the first detail load completes with an errorCode other than 2.
     */
    public GroupOnDetailBean getGroupOnDetailBean() {
        return groupOnDetailBean;
    }

    /**
     * True while any counted request (detail, members, product info or purchase) is still running.
     */
    public boolean isRequestting() {
        return requestNum > 0;
    }

    private void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText("拼团详情");
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    /**
     * 开起拼团 or 我在拼团的详情
     */
    private void requestGroupOnInfo() {
        // Skips the call while a detail request is already in flight or when there is no item id.
        // Each accepted call adds one to requestNum, and onRequestCompleteEnd removes it.
        if (!isRequesttingGroupOnInfo && groupOnItemId != null && !groupOnItemId.equals("")) {
            requestNum++;
            isRequesttingGroupOnInfo = true;
            startLoading();
            // isMyself() is evaluated now and tells GroupOperator which variant of the detail to
            // fetch for customerId.
            GroupOperator.getInstance(this).requestGroupDetail(customerId, groupOnItemId, isMyself(), new GroupOperator.ReqGroupDetailInfoCallback() {
                @Override
                public void onPreRequestAgain(String newGroupOnItemid) {
                    role.setRoleType(ROLE_DESC_MYSELF);
                    groupOnItemId = newGroupOnItemid;
                }

                @Override
                public void onReqComplete(int errorCode, GroupOnDetailBean bean) {
                    // The flag is cleared and the counter decremented before the errorCode check,
                    // so a failed load still releases the loading indicator and allows a retry.
                    isRequesttingGroupOnInfo = false;
                    onRequestCompleteEnd();//请求完成
                    // Only errorCode 2 is treated as failure: the previous bean and views stay as
                    // they were, and the overlay is not hidden.
                    if (errorCode != 2) {
                        loadingView.setVisibility(View.GONE);
                        //数据获取正确
                        groupOnDetailBean = bean;
                        //更新进度
                        onFreshProgress(bean);
                        //更新商品列表信息
                        onFreshGoodsInfo(bean);
                        //更新拼团状态信息
                        onFreshGroupOnStatusInfo(bean);
                    }
                }
            });
        }
    }

    private void requestGroupOnMembers() {
        // Only one member request runs at a time. showMembersList calls this when the list is
        // empty or marked stale.
        if (!isRequesttingGroupMembers) {
            requestNum++;
            isRequesttingGroupMembers = true;
            startLoading();
            // Page 1 with a page size of Integer.MAX_VALUE asks for the whole member list in a
            // single page.
            EasySupportApi.getInstance().getGroupCustomerList(customerId, groupOnItemId, String.valueOf(1), String.valueOf(Integer.MAX_VALUE), isMyself(), new ResponseHandler(this) {
                @Override
                public void onApiResponse(ApiResponse response) throws Exception {
                    // The flag is cleared before parsing, so a new request may start once the
                    // response has arrived.
                    isRequesttingGroupMembers = false;
                    //解析并且刷新信息
                    List<GroupOnCustomerBean> list = new JsonHelper<GroupOnCustomerBean>().parseList(response.getString("groupCustomerList"), GroupOnCustomerBean.class);
                    onFreshMembersInfo(list);
                    onRequestCompleteEnd();
                }

                @Override
                public void onFailure(int errorCode) {
                    isRequesttingGroupMembers = false;
                    onRequestCompleteEnd();
                }
            });
        }
    }

    /**
     * Each counted request ends here. The indicator stops only when the count reaches zero, so
     * overlapping requests keep it visible until the last one finishes.
     */
    private void onRequestCompleteEnd() {
        requestNum--;
        // Clamping to zero keeps an extra decrement from making the counter negative, which would
        // otherwise make later increments fail to reach a positive value.
        if (requestNum <= 0) {
            stopLoading();
            requestNum = 0;
        }
    }

    /**
     * 拼团基本信息
     * SET CUSTOM COMPONENT
     * logo state
     *
     * @param bean
     */
    private void onFreshProgress(GroupOnDetailBean bean) {
        // A null status is treated as "3", so the bar falls back to the failed style.
        String groupStauts = bean.getGroupStauts();
        groupStauts = (groupStauts == null) ? "3" : groupStauts;
        int progressStator = PROGRESS_FAILDE;
        switch (groupStauts) {
            case "1":
                progressStator = PROGRESS_WAITTING;
                break;
            case "2":
                progressStator = PROGRESS_SUCCESS;
                break;
            default://"3"
                progressStator = PROGRESS_FAILDE;
                break;
        }
        //查看他人的团时使用成功样式
        if (role != null && role.getRoleType().equals(ROLE_DESC_OTHERS)) {
            progressStator = PROGRESS_SUCCESS;
        }
        progressHolder.setStatus(progressStator);
    }

    /**
     * 拼团状态信息
     *
     * @param detail
     */
    private void onFreshGroupOnStatusInfo(GroupOnDetailBean detail) {
        // A new countdown is built only when there is none or when the previous one failed to
        // parse its times. A working countdown is reused across refreshes and keeps its original
        // start and end times.
        if (endTimeSchedule == null || !endTimeSchedule.isActive()) {// StartTime  EndTime
            endTimeSchedule = new EndTimeCountdown(detail.getServerTime(), detail.getEndTime());
        }
        TextView tvSucess = (TextView) findViewById(R.id.tv_success);
        LinearLayout llFailed = (LinearLayout) findViewById(R.id.ll_failed);
        llWaitting = (LinearLayout) findViewById(R.id.ll_waitting);
        String groupStauts = detail.getGroupStauts();
        groupStauts = (groupStauts == null) ? "3" : groupStauts;
        String groupDetailStatus;
        // Waiting means status "1"; after the null fallback above, groupStauts cannot be null
        // here.
        boolean isWaittingStatus = groupStauts == null ? false : groupStauts.equals("1");//等待状态
        if (isWaittingStatus) {
            groupDetailStatus = detail.getGroupDetailStatus();
            // A null detail status is treated like "1", so the invite or join button is shown.
            if (groupDetailStatus == null ? true : groupDetailStatus.equals("1")) {//显示邀请好友参团
                tvInvitation.setVisibility(View.VISIBLE);
                if (isMyself()) {
                    tvInvitation.setText("邀请好友参团");
                } else {
                    tvInvitation.setText("立即参团");
                }
                // The listener checks isMyself() at click time, so a role change after joining
                // switches this button from joining to inviting without rebuilding it.
                tvInvitation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isMyself()) {
                            invitationFriends(detail);
                        } else {
                            joinGroupImmediately(detail);
                        }
                    }
                });
            } else {//等待状态下，且拼图详情状态不为1时，隐藏参团
                tvInvitation.setVisibility(View.GONE);
            }
            // If the end time has already passed or could not be parsed, start() only writes a
            // zero time once instead of ticking.
            endTimeSchedule.start();
        } else {
            // Outside the waiting state no countdown is needed, so any running one is stopped.
            endTimeSchedule.cancel();
            String groupActivityStatus = detail.getGroupActivityStatus();
            // Activity status "1" lets the button offer to open a new group once this group is no
            // longer waiting.
            if (groupActivityStatus != null && groupActivityStatus.equals("1")) {
                tvInvitation.setText("重新开团");
                //不是我自己打开的才进行重新开团，我开的团，则跳转到item详情
                tvInvitation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For the user's own group this opens the detail page of the first goods
                        // item in the current shop; for someone else's group it goes through
                        // openGroupAgain.
                        if (isMyself()) {//我自己打开的
                            GroupOnGoodBean goodBean = detail.getItemList().get(0);
                            Intent intent = new Intent(self, ProDetailActivity.class);
                            intent.putExtra("itemId", goodBean.getLocalItemId());
                            intent.putExtra("storeId", AppSession.session.getShopId());
                            startActivity(intent);
                        } else {
                            openGroupAgain(detail);
                        }
                    }
                });
            } else {
                tvInvitation.setVisibility(View.GONE);
            }
        }
        //更多拼团 //Tip：拼团活动数量
        View tvMoreGroupOn = findViewById(R.id.tv_more_group_on);
        // A null or non-numeric activity count leaves gruopNum at 0, which hides the more-groups
        // link below.
        int gruopNum = 0;
        try {
            gruopNum = Integer.parseInt(detail.getGroupActivityNum());
        } catch (Exception e) {
        }
        ViewGroup.MarginLayoutParams invitationlayoutParams = (ViewGroup.MarginLayoutParams) tvInvitation.getLayoutParams();
        // The two viewers hide the link under different rules. For the owner it is hidden only
        // when the count is 0 and the group is not waiting; for others it is hidden when the count
        // is 0 or the group is waiting. Example: count 3, waiting, viewer is someone else, so the
        // link is hidden and the margin is 0.
        if (isMyself()) {
            if (gruopNum <= 0 && !isWaittingStatus) {
                invitationlayoutParams.leftMargin = 0;//居中
                tvMoreGroupOn.setVisibility(View.GONE);
            } else {
                invitationlayoutParams.leftMargin = DensityUtils.dip2px(self, 16);
                tvMoreGroupOn.setVisibility(View.VISIBLE);
                tvMoreGroupOn.setOnClickListener(this);
            }
        } else {
            if (gruopNum <= 0 || isWaittingStatus) {
                invitationlayoutParams.leftMargin = 0;//居中
                tvMoreGroupOn.setVisibility(View.GONE);
            } else {
                invitationlayoutParams.leftMargin = DensityUtils.dip2px(self, 16);
                tvMoreGroupOn.setVisibility(View.VISIBLE);
                tvMoreGroupOn.setOnClickListener(this);
            }
        }

        View vwDiv = findViewById(R.id.vw_div_bottom_line);
        // The bottom divider is shown only when at least one of the two bottom actions is visible.
        if (tvMoreGroupOn.getVisibility() == View.VISIBLE || tvInvitation.getVisibility() == View.VISIBLE) {
            vwDiv.setVisibility(View.VISIBLE);
        } else {
            vwDiv.setVisibility(View.GONE);
        }
        // groupStauts was defaulted to "3" above, so this switch never receives null and falls to
        // the failed branch for unknown values.
        switch (groupStauts) {
            case "2"://拼图成功
                tvSucess.setVisibility(View.VISIBLE);
                llFailed.setVisibility(View.GONE);
                llWaitting.setVisibility(View.GONE);
                tvSucess.setText(detail.getGroupStatusContent());
                break;
            case "1"://拼图进行时显示
                tvSucess.setVisibility(View.GONE);
                llFailed.setVisibility(View.GONE);
                llWaitting.setVisibility(View.VISIBLE);
                //拼图用户Logo
                LinearLayout llAvatar = (LinearLayout) llWaitting.findViewById(R.id.ll_avatar_container);
                // The avatar row is rebuilt on every refresh, so clearing it first keeps avatars
                // from being added again.
                llAvatar.removeAllViews();//先清空（activity实例恢复）
                List<GroupOnDetailBean.CustomerModel> customerList = detail.getGroupCustomerList();
                for (int i = 0; customerList != null && i < customerList.size(); i++) {
                    GroupOnDetailBean.CustomerModel customerModel = customerList.get(i);
                    ImageView ivAvatar = new ImageView(this);
                    int dx = DensityUtils.dip2px(this, 35);
                    int margin = DensityUtils.dip2px(this, 15);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = layoutParams.height = dx;
                    layoutParams.leftMargin = margin;
                    ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // At most four avatars are shown. If a fifth customer exists, its slot becomes
                    // a "more" icon that expands the member list, and the loop stops there.
                    // Example: seven customers give four avatars plus one icon.
                    if (i >= 4) {
                        ivAvatar.setImageResource(R.drawable.ic_more);
                        ivAvatar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageLoader.getInstance().displayImage(customerModel.getPicUrl(), R.drawable.img_default_customer, ivAvatar);
                                showMembersList();
                            }
                        });
                        llAvatar.addView(ivAvatar, layoutParams);
                        break;
                    } else {
                        ImageLoader.getInstance().displayImage(customerModel.getPicUrl(), R.drawable.img_default_customer, ivAvatar);
                        llAvatar.addView(ivAvatar, layoutParams);
                    }
                }
                //待成团 还差几个人成团
                TextView tvWaittingMsg = (TextView) llWaitting.findViewById(R.id.tv_waitting_msg);
                // getSurplusNum() is inserted as text, so whatever the server sends for the count
                // appears as is.
                String msg = String.format("待成团，距拼团成功还差%s人", detail.getSurplusNum());
                // The colouring range starts after the 11-character fixed prefix and stops before
                // the trailing "人", so only the inserted number turns red. Example: "3" gives
                // length 13 and colours index 11 to 12.
                tvWaittingMsg.setText(SpanUtils.color(msg, Color.RED, 11, msg.length() - 1));
                //计时器
                tvEndTime = (TextView) llWaitting.findViewById(R.id.tv_end_time);
                //Tip：为他人时出现,为自己不出现
                View tvOtherTip = llWaitting.findViewById(R.id.tv_other_tip);
                // The extra tip in the waiting panel appears only when someone else's group is
                // being viewed.
                if (isMyself()) {
                    tvOtherTip.setVisibility(View.GONE);
                } else {
                    tvOtherTip.setVisibility(View.VISIBLE);
                }
                // The flag is cleared before sharing, so later refreshes in the waiting state do
                // not open the share flow again.
                if (isShowInvitation) {//显示邀请，只生效一次
                    isShowInvitation = false;
                    invitationFriends(detail);
                }
                break;
            default://拼团失败
                tvSucess.setVisibility(View.GONE);
                llFailed.setVisibility(View.VISIBLE);
                llWaitting.setVisibility(View.GONE);
                TextView tvFailedInfoMain = (TextView) llFailed.findViewById(R.id.tv_failed_overview);
                TextView tvFailedInfo = (TextView) llFailed.findViewById(R.id.tv_failed_reason);
                tvFailedInfoMain.setText(detail.getGroupStautsLabel());
                tvFailedInfo.setText(detail.getGroupStatusContent());
                break;
        }
        //查看他人的团且不在待成团状态时，显示已结束信息
        if (!isMyself() && !isWaittingStatus) {
            String groupActivityStatus = detail.getGroupActivityStatus();
            if (groupActivityStatus != null && groupActivityStatus.equals("1")) {
                tvSucess.setVisibility(View.GONE);
                llFailed.setVisibility(View.VISIBLE);
                llWaitting.setVisibility(View.GONE);
                TextView tvFailedInfoMain = (TextView) llFailed.findViewById(R.id.tv_failed_overview);
                TextView tvFailedInfo = (TextView) llFailed.findViewById(R.id.tv_failed_reason);
                tvFailedInfoMain.setText("您来晚了，此团已结束~");
                tvFailedInfo.setText("立即开团，您一看就是当团长的料子！");
            } else {
                tvSucess.setVisibility(View.VISIBLE);
                llFailed.setVisibility(View.GONE);
                llWaitting.setVisibility(View.GONE);
                tvSucess.setText("您来晚了，该团已结束~");
            }
        }
    }

    /**
     * 拼团Good信息
     *
     * @param bean
     */
    private void onFreshGoodsInfo(GroupOnDetailBean bean) {
        LinearLayout llContainerGoods = (LinearLayout) findViewById(R.id.ll_goods_container);
        // Goods rows are rebuilt from scratch on each refresh; a null item list leaves the
        // container empty.
        llContainerGoods.removeAllViews();
        List<GroupOnGoodBean> goodBeans = bean.getItemList();
        for (int i = 0; goodBeans != null && i < goodBeans.size(); i++) {
            llContainerGoods.addView(createGoodView(bean, i));
        }
    }

    private void onFreshMembersInfo(List<GroupOnCustomerBean> customerList) {
        llMemberContainer.removeAllViews();
        // One params object is reused for all dividers, with a height of 0.5dp converted to
        // pixels.
        LinearLayout.LayoutParams divPram = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(self, 0.5f));
        for (int i = 0; customerList != null && i < customerList.size(); i++) {
            llMemberContainer.addView(createMemberView(customerList.get(i)));
            //每一次添加都添加一条Div线
            View divLine = new View(self);
            divLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            divPram.leftMargin = DensityUtils.dip2px(self, 8);
            divPram.rightMargin = DensityUtils.dip2px(self, 8);
            llMemberContainer.addView(divLine, divPram);
        }
    }

    /**
     * Tip:需要判断是刚开始的团长，其他人
     *
     * @param bean
     * @return
     */
    private View createMemberView(GroupOnCustomerBean bean) {
        // Builds one member row: avatar, name, a weighted spacer, then the pay time with a label
        // for opening or joining.
        LinearLayout llMember = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llMember.setLayoutParams(layoutParams);
        llMember.setOrientation(LinearLayout.HORIZONTAL);
        llMember.setGravity(Gravity.CENTER_VERTICAL);
        llMember.setPadding(DensityUtils.dip2px(this, 8), DensityUtils.dip2px(this, 15), DensityUtils.dip2px(this, 8), DensityUtils.dip2px(this, 15));
        //LinearLayout
        ImageView civMemberLogo = new ImageView(this);
        int size = DensityUtils.dip2px(this, 32);
        ViewGroup.LayoutParams memeberLogoParms = new ViewGroup.LayoutParams(0, 0);
        memeberLogoParms.width = memeberLogoParms.height = size;
        civMemberLogo.setLayoutParams(memeberLogoParms);
        civMemberLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(bean.getPicUrl(), R.drawable.img_default_customer, civMemberLogo);
        llMember.addView(civMemberLogo);
        //LinearLayout;
        U1TextView tvMemberName = new U1TextView(this);
        tvMemberName.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams nameTextViewParm = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        nameTextViewParm.leftMargin = DensityUtils.dip2px(this, 8);
        tvMemberName.setLayoutParams(nameTextViewParm);
        tvMemberName.setTextColor(getResources().getColor(R.color.normal_text_color));
        tvMemberName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvMemberName.setGravity(Gravity.CENTER);
        // Captains get the badge drawable to the right of their name, and the name gets a smaller
        // maximum width to leave room for it.
        if (bean.isColonel()) {
            // 获取原始宽高
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first decode only reads the bounds; the second fills options.outWidth and
            // outHeight from a full decode of the same resource.
            BitmapFactory.decodeResource(getResources(), R.drawable.img_captain, options); // 此时返回的bitmap为null
            options.inSampleSize = 1;
            // 完整解析图片返回bitmap
            options.inJustDecodeBounds = false;
            BitmapFactory.decodeResource(getResources(), R.drawable.img_captain, options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            Drawable cldDrawable = getResources().getDrawable(R.drawable.img_captain);
            if (cldDrawable != null) {
                // setCompoundDrawables needs explicit bounds, so the badge is sized to the decoded
                // pixel dimensions.
                cldDrawable.setBounds(0, 0, imageWidth, imageHeight);
                tvMemberName.setCompoundDrawablePadding(DensityUtils.dip2px(this, 4));
                tvMemberName.setCompoundDrawables(null, null, cldDrawable, null);
            }
            // The name is limited to 90dp for captains and 110dp for others, converted to pixels.
            tvMemberName.setMaxPxLength(DensityUtils.dip2px(self, 90));
        } else {
            tvMemberName.setMaxPxLength(DensityUtils.dip2px(self, 110));
        }
        tvMemberName.setText(bean.getCustomerName());
        llMember.addView(tvMemberName);
        View vwSpace = new View(this);
        // A zero-width view with weight 1 takes up the remaining space and pushes the trade-state
        // text to the right edge.
        LinearLayout.LayoutParams spaceParmas = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
        spaceParmas.weight = 1;
        vwSpace.setLayoutParams(spaceParmas);
        llMember.addView(vwSpace);
        //LinearLayout
        TextView tvTradeState = new TextView(this);
        LinearLayout.LayoutParams tradeTextViewParm = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tradeTextViewParm.rightMargin = DensityUtils.dip2px(this, 8);
        tvTradeState.setLayoutParams(tradeTextViewParm);
        tvTradeState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTradeState.setTextColor(getResources().getColor(R.color.aliwx_color_gray_01));
        // Example: a pay time "10:30" for a captain gives "10:30 开团"; for other members the label
        // is "参团".
        tvTradeState.setText(String.format("%s %s", bean.getPayTime(), bean.isColonel() ? "开团" : "参团"));
        // The current user's own row has both texts in the main colour so it stands out in the
        // list.
        if (bean.getCustomerId().equals(String.valueOf(AppSession.session.getCustomerId()))) {
            tvMemberName.setTextColor(getResources().getColor(R.color.main_color));
            tvTradeState.setTextColor(getResources().getColor(R.color.main_color));
        }
        llMember.addView(tvTradeState);

        return llMember;
    }

    /**
     * 拼团商品缩略视图
     *
     * @param detail
     * @param index
     * @return
     */
    private View createGoodView(GroupOnDetailBean detail, int index) {
        // Builds the row for item index of the detail. The price line comes from group-level
        // fields, so every row shows the same group size and price.
        List<GroupOnGoodBean> goodBeans = detail.getItemList();
        final GroupOnGoodBean goodBean = goodBeans.get(index);
        final View goodView = LayoutInflater.from(this).inflate(R.layout.group_detail_good_item, null);
        ImageView ivGoodLogo = (ImageView) goodView.findViewById(R.id.iv_good_pic);
        ImageLoader.getInstance().
                displayImage(goodBean.getPicUrl(), R.drawable.list_loading_goods2, ivGoodLogo);
        TextView tvGoodsTitle = (TextView) goodView.findViewById(R.id.tv_good_title);
        tvGoodsTitle.setText(goodBean.getTitle());
        TextView tvGroupDetail = (TextView) goodView.findViewById(R.id.tv_good_sku);
        TextView tvOrderDetail = (TextView) goodView.findViewById(R.id.tv_order_detail);
        // Example: group size 3 and price "19.9" give "3人成团价：¥19.9", with the price part coloured
        // and bold.
        SpannableStringBuilder builder = new SpannableStringBuilder(detail.getGroupNum() + "人成团价：");
        String price = "¥" + detail.getGroupPrice();
        SpannableStringBuilder priceBuilder = SpanUtils.color(price, getResources().getColor(R.color.main_color), 0, price.length());
        builder.append(SpanUtils.bold(priceBuilder, 0, priceBuilder.length()));
        tvGroupDetail.setText(builder);
        //决定是否显示订单信息
        if ((index + 1) == goodBeans.size() && isMyself()) {
            tvOrderDetail.setVisibility(View.VISIBLE);
            tvOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(self, OrderDetailActivity.class);
                    intent.putExtra("order_id", detail.getOrderId());
                    startActivity(intent);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the link is
            // shown.
            tvOrderDetail.setVisibility(View.INVISIBLE);
        }
        // Only rows of the user's own group are clickable and open the product detail; rows of
        // someone else's group get no listener.
        if (isMyself()) {
            goodView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(self, ProDetailActivity.class);
                    intent.putExtra("itemId", goodBean.getLocalItemId());
                    intent.putExtra("storeId", AppSession.session.getShopId());
                    intent.putExtra("ItemType", 1);
                    startActivity(intent);
                }
            });
        }

        return goodView;
    }

    /**
     * Reads the intent. A missing role means "myself", and a new Role is created for the current
     * user in that case.
     */
    private void collectIntentData() {
        customerId = String.valueOf(AppSession.getCustomerId());
        Intent intent = getIntent();
        groupOnItemId = intent.getStringExtra(GROUP_ON_ITEM_ID);
        isShowInvitation = intent.getBooleanExtra(IS_INVITATION, false);
        role = intent.getParcelableExtra(KEY_ROLE);
        if (isMyself()) {
            if (role == null) {
                role = new Role(customerId, ROLE_DESC_MYSELF);
            }
        } else {
            // This branch is reached only with a non-null role whose type is not "myself", because
            // isMyself() treats null as "myself". The role then gets the viewer's own customer id.
            role.customerId = customerId;
        }
    }

    /**
     * Must run after the layout is inflated, since ProgressHolder looks up its views at
     * construction.
     */
    private void initProgress() {
        progressHolder = new ProgressHolder();
        progressHolder.alignProgressLayout();
    }

    //-------------------------Listener-------------------------------------

    @Override
    public void onClick(View v) {
        // Handles the back button, the member-list toggle, the more-groups link and the help icon;
        // all four get this activity as their listener.
        switch (v.getId()) {
            case R.id.ibt_back:
                self.finishAnimation();
                break;
            case R.id.tv_group_detail://查看拼图详情信息
                showMembersList();
                break;
            case R.id.tv_more_group_on://更多拼图活动
                Intent intent = new Intent(self, GroupOnActivity.class);
                self.startActivity(intent);
                break;
            case R.id.iv_help://帮助
                WebPageLauncher pageLauncher = new WebPageLauncher(this);
                pageLauncher.openMineUrl();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the member list. Expanding fetches members if none are shown yet or if a payment
     * made them stale, and the arrow icon switches between down and up.
     */
    private void showMembersList() {
        boolean hasMemberLogo = true;
        if (isExpandMember) {
            //改变样式
            isExpandMember = false;
            Drawable[] tgDrawables = tvGroupOnDetail.getCompoundDrawables();
            if (tgDrawables[2] != null) {
                Drawable down = getResources().getDrawable(R.drawable.ic_down);
                if (down != null) {
                    down.setBounds(tgDrawables[2].getBounds());
                    tvGroupOnDetail.setCompoundDrawables(null, null, down, null);
                }
            }
            llMemberContainer.setVisibility(View.GONE);
        } else {
            isExpandMember = true;
            // The list counts as loaded only when the container has children and no refresh is
            // pending.
            hasMemberLogo = (llMemberContainer.getChildCount() <= 0 || needFlushMemberList) ? false : true;
            if (!hasMemberLogo) {
                requestGroupOnMembers();
                needFlushMemberList = false;
            }
            //改变样式
            Drawable[] tgDrawables = tvGroupOnDetail.getCompoundDrawables();
            // The new arrow reuses the bounds of the current right-hand drawable so its size stays
            // the same; nothing changes if there is no right-hand drawable.
            if (tgDrawables[2] != null) {
                Drawable down = getResources().getDrawable(R.drawable.ic_upward);
                if (down != null) {
                    down.setBounds(tgDrawables[2].getBounds());
                    tvGroupOnDetail.setCompoundDrawables(null, null, down, null);
                }
            }
            llMemberContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null role counts as the user's own group, matching the default applied in
     * collectIntentData.
     */
    private boolean isMyself() {
        return role == null ? true : role.getRoleType().equals(ROLE_DESC_MYSELF);
    }

    /**
     * On finish the detail is reloaded to pick up the final status. Ticks are written only while
     * the waiting panel is visible and its timer view has been found.
     */
    private void updateEndTime(CharSequence time, boolean isEnd) {
        if (isEnd) {//结束
            requestGroupOnInfo();
        } else {
            if (llWaitting != null && llWaitting.getVisibility() == View.VISIBLE && tvEndTime != null) {
                tvEndTime.setText(time);
            }
        }
    }

    /**
     * 邀请好友
     *
     * @param groupOnDetailBean
     */
    private void invitationFriends(GroupOnDetailBean groupOnDetailBean) {
        // Sharing is offered only for the user's own group and only when logged in.
        if (!isMyself() || !AppSession.isLogin()) {
            return;
        }
        List<GroupOnGoodBean> itemList = groupOnDetailBean.getItemList();
        // The share uses the first goods item; nothing happens when there are no items or when its
        // store id is empty.
        if (itemList != null && itemList.size() > 0) {
            String itemStoreId = itemList.get(0).getStoreId();
            if (StringUtils2.isEmpty(itemStoreId)) {
                return;
            } else {
                PageNavigator.shareGroupOn(this, groupOnDetailBean.getGroupDetailId(), groupOnDetailBean.getSurplusNum(), "",
                        itemStoreId, itemList.get(0).getTitle(), itemList.get(0).getPicUrl());
            }
        }
    }

    /**
     * 非自己拼图详情 重新开团
     *
     * @param groupOnDetailBean
     */
    private void openGroupAgain(GroupOnDetailBean groupOnDetailBean) {
        // Opening a new group from this screen is only for someone else's group, and it is skipped
        // while a product-info request is already running.
        if (role == null || role.getRoleType().equals(ROLE_DESC_MYSELF) || isRequesttingProDetialInfo) {
            return;
        }
        // These callbacks keep requestNum and the loading indicator in step with GroupOperator's
        // product-info and purchase steps.
        GroupOperator.JoinGroupCallback callback = new GroupOperator.JoinGroupCallback() {
            @Override
            public void onStartReqProInfo() {
                isRequesttingProDetialInfo = true;
                startLoading();
                requestNum++;
            }

            @Override
            public void onReqProInfoComplete(int resultType, ContentValues p) {
                isRequesttingProDetialInfo = false;
                onRequestCompleteEnd();
            }

            @Override
            public void onStartReqBuyPro() {
                startLoading();
                requestNum++;
                onRequestCompleteEnd();
            }

            @Override
            public void onJoinIntercepte(int reslutCode, ContentValues p) {
                // Result codes handled here: 2 means the activity has ended, so a toast is shown
                // and the detail refreshed; 5 shows the waiting dialog; 4 means an unpaid group
                // order, so the payment dialog is offered; 0 opens the order page. Any other code
                // is ignored.
                if (reslutCode == 2) {//活动结束后
                    ToastUtils.show(self, "活动已结束~");
                    requestGroupOnInfo();
                } else if (reslutCode == 5) {
                    notifyWaittingComplete();
                } else if (reslutCode == 4) {//有未支付的拼团订单
                    String groupOrderParams = p.getAsString("orderParams");
                    String proType = p.getAsString("proType");
                    String orderId = p.getAsString("orderId");
                    String outTin = p.getAsString("orderNo");
                    notifyHasNotPayOrder(groupOrderParams, proType, orderId, outTin, false);
                } else if (reslutCode == 0) {//进入开团流程
                    // Code 0 passes the order parameters to the H5 page and closes this screen.
                    String groupOrderParams = p.getAsString("orderParams");
                    PageNavigator.openH5Document(self, groupOrderParams);
                    self.finish();
                }
            }
        };
        // false builds open-group parameters, with both detail ids set to "0".
        GroupOperator.JoinParams values = generateJoinGroupParams(groupOnDetailBean, false);

        buyProductJoinOrOpenGroup(values, callback);
    }

    /**
     * GroupOperator receives the shared ProSkuDialog so it can use it during the purchase step.
     */
    private void buyProductJoinOrOpenGroup(GroupOperator.JoinParams params, GroupOperator.JoinGroupCallback callback) {
        GroupOperator.getInstance(this).joinGroup(this, params, callback, proSkuDialog);
    }

    /**
     * 立即参团
     *
     * @param groupOnDetailBean
     */
    private void joinGroupImmediately(GroupOnDetailBean groupOnDetailBean) {
        // Joining is only for someone else's group, and it is skipped while a product-info request
        // is already running.
        if (role == null || role.getRoleType().equals(ROLE_DESC_MYSELF) || isRequesttingProDetialInfo) {
            return;
        }
        GroupOperator.JoinGroupCallback callback = new GroupOperator.JoinGroupCallback() {
            @Override
            public void onStartReqProInfo() {
                requestNum++;
                isRequesttingProDetialInfo = true;
                startLoading();
            }

            @Override
            public void onReqProInfoComplete(int reslutCode, ContentValues p) {
                isRequesttingProDetialInfo = false;
                onRequestCompleteEnd();
            }

            @Override
            public void onStartReqBuyPro() {
                requestNum++;
                startLoading();
            }

            @Override
            public void onJoinIntercepte(int reslutCode, ContentValues p) {
                // Every result releases the count taken in onStartReqBuyPro before the code is
                // handled.
                onRequestCompleteEnd();
                if (reslutCode == 1) {//该团已结束
                    ToastUtils.show(self, "该团已结束，您可直接开团~");
                    requestGroupOnInfo();
                } else if (reslutCode == 2) {//活动结束
                    ToastUtils.show(self, "活动已结束~");
                    requestGroupOnInfo();
                } else if (reslutCode == 5) {
                    notifyWaittingComplete();
                } else if (reslutCode == 4) {//有未支付的拼团订单
                    String groupOrderParams = p.getAsString("orderParams");
                    String proType = p.getAsString("proType");
                    String orderId = p.getAsString("orderId");
                    String outTin = p.getAsString("orderNo");
                    notifyHasNotPayOrder(groupOrderParams, proType, orderId, outTin, true);
                } else if (reslutCode == 3) {//您已参团
                    // Code 3 means the user is already in this group: the screen switches to the
                    // returned detail id, treats the group as the user's own and reloads.
                    groupOnItemId = p.getAsString("groupDetailId");
                    role.setRoleType(ROLE_DESC_MYSELF);//自己的拼团
                    role.setCustomerId(String.valueOf(AppSession.session.getCustomerId()));
                    requestGroupOnInfo();
                    ToastUtils.show(self, "您已参与该团！");
                } else if (reslutCode == 0) {
                    // Code 0 goes on to the order page, and both flags ensure the status and
                    // member list reload when the user comes back.
                    needFlushGroupInfo = true;//去支付,刷新成员列表
                    needFlushMemberList = true;
                    String groupOrderParams = p.getAsString("orderParams");
                    String proType = p.getAsString("proType");
                    PageNavigator.openH5Document(self, groupOrderParams);
                }
            }
        };
        GroupOperator.JoinParams values = generateJoinGroupParams(groupOnDetailBean, true);
        buyProductJoinOrOpenGroup(values, callback);
    }

    /**
     * 生成参团/开团请求参数
     *
     * @param isJoinGroup
     * @return
     */
    private GroupOperator.JoinParams generateJoinGroupParams(GroupOnDetailBean groupOnDetailBean, boolean isJoinGroup) {
        // Builds the request from the current user, the detail's activity id and the first goods
        // item, marked as item type "1" for group buying, plus the stored location and current
        // store.
        GroupOperator.JoinParams params = new GroupOperator.JoinParams();
        params.customerId = String.valueOf(AppSession.session.getCustomerId());
        params.extraId = groupOnDetailBean.getGroupActivityId();
        // Only the first goods item is used, so the detail must contain at least one item.
        params.itemId = groupOnDetailBean.getItemList().get(0).getLocalItemId();
        params.itemType = "1";//拼团
        params.longitude = String.valueOf(App.getContext().customerLng);
        params.latitude = String.valueOf(App.getContext().customerLat);
        params.storeId = String.valueOf(AppCache.getCurrentStoreId(self));
        // Joining sends the head detail id together with this screen's groupOnItemId; opening a
        // new group sends "0" for both.
        if (isJoinGroup) {//参团，getHeadGroupDetailId开团，groupOnItemId参团
            params.proDetailId = groupOnDetailBean.getHeadGroupDetailId();
            params.cartItemId = groupOnItemId;
        } else {
            params.proDetailId = "0";//0为开团
            params.cartItemId = "0";//开团
        }
        LogUtil.debug(TAG, "headGroupDetailId = " + params.proDetailId);
        return params;
    }

    /**
     * Shows a dialog with a single button that dismisses it; it is used for result code 5.
     */
    private void notifyWaittingComplete() {
        BaseDialog waittingDialog = new BaseDialog(this, R.layout.dialog_waitting_group_complete) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_i_known:
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        View tvKonwn = waittingDialog.findViewById(R.id.tv_i_known);
        tvKonwn.setOnClickListener(waittingDialog);
        waittingDialog.show();
    }

    /**
     * Shows the unpaid-order dialog. The join button and its divider are hidden, so only the pay
     * action can be reached.
     */
    private void notifyHasNotPayOrder(final String groupOrderParams, final String proType, final String orderId, final String outTin, boolean isJoinGroup) {
        BaseDialog waittingDialog = new BaseDialog(this, R.layout.dialog_has_not_pay_order) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_go_pay://去支付订单
                        // The payment page is opened with an OrderBean built from the order id and
                        // order number returned by the join check, and the flags trigger a reload
                        // when the user returns.
                        OrderBean orderBean = new OrderBean();
                        orderBean.setTid(orderId);
                        orderBean.setTaobaoTradeId(outTin);
                        PageNavigator.openPayPage(self, orderBean);
                        dismiss();
                        needFlushGroupInfo = true;//去支付,刷新成员列表
                        needFlushMemberList = true;
                        break;
                    case R.id.tv_go_join_group://前往参团
                        PageNavigator.openH5Document(self, groupOrderParams);
                        needFlushGroupInfo = true;//去支付,刷新成员列表
                        needFlushMemberList = true;
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        TextView tvGoPay = (TextView) waittingDialog.findViewById(R.id.tv_go_pay);
        TextView tvGoJoinGoup = (TextView) waittingDialog.findViewById(R.id.tv_go_join_group);
        View vwvDiv = waittingDialog.findViewById(R.id.vw_v_div);
        tvGoJoinGoup.setVisibility(View.GONE);
        vwvDiv.setVisibility(View.GONE);
        tvGoJoinGoup.setOnClickListener(waittingDialog);
        tvGoPay.setOnClickListener(waittingDialog);
        waittingDialog.show();
    }

    /**
     * Wraps CountDownUtil. The screen creates it from the server time and the group end time, and
     * it forwards each formatted tick to updateEndTime.
     */
    private class EndTimeCountdown implements CountDownUtil.CountdownListener {
        /**
         * Ticks come once per second.
         */
        private final long interval = 1000;
        private CountDownUtil countDownUtil;
        private boolean expired;
        private boolean active;

        /**
         * If either time fails to parse, countDownUtil stays null and the countdown is marked
         * inactive, which makes onFreshGroupOnStatusInfo build a new one on the next refresh.
         */
        EndTimeCountdown(String startTime, String endTime) {
            try {
                countDownUtil = new CountDownUtil(startTime, endTime, interval, 4);
                long start = countDownUtil.parseTime(startTime);
                long end = countDownUtil.parseTime(endTime);
                // Expired when the server time is at or after the end time. Example: a server time
                // 5 seconds past the end gives a non-negative difference, so expired is true.
                start = (start - end);
                expired = (start >= 0) ? true : false;
            } catch (Exception e) {
                e.printStackTrace();
                countDownUtil = null;
            }
            // Active only when parsing succeeded; this is what isActive reports to the screen.
            if (countDownUtil != null) {
                countDownUtil.setCountdownListener(this);
                active = true;
            } else {
                active = false;
            }
        }

        /**
         * Starts ticking only when the end lies ahead and the times could be parsed.
         */
        public void start() {
            //countDownUtil == null 代表时间解析失败
            if (expired || countDownUtil == null) {
                // In the other cases a single zero time is written through onTick so the label
                // does not stay blank.
                onTick(new CountDownUtil.TimeFormatter().format(0, 0, 0, 0));
                return;
            }
            countDownUtil.start();
        }

        /**
         * Safe to call when parsing failed, since a null util is skipped.
         */
        public void cancel() {
            if (countDownUtil != null) {
                countDownUtil.cancel();
            }
        }

        public boolean isActive() {
            return active;
        }

        /**
         * Every tick goes through updateEndTime, which writes the text only while the waiting
         * panel is visible.
         */
        @Override
        public void onTick(CharSequence time) {
            updateEndTime(time, false);
        }

        /**
         * Reloads the detail and marks the countdown expired, so a later start() shows zeros
         * instead of running again.
         */
        @Override
        public void onFinish() {
            updateEndTime("", true);
            expired = true;
        }
    }

    /**
     * 拼团进度视图
     */
    private class ProgressHolder {
        /**
         * Gray and red colours for the labels and connecting lines; the highlight red marks the
         * steps that have been reached.
         */
        private int grayTextColor = Color.argb(255, 153, 153, 153);
        private int highlightTextColor = Color.argb(255, 255, 82, 82);
        private int grayLineColor = Color.argb(255, 221, 221, 221);
        private int highlightLineColor = Color.argb(255, 255, 82, 82);
        /*** Layout*/
        private FrameLayout progressLayout;
        /**
         * line1 joins the start step to the invite step, and line2 joins the invite step to the
         * completion step.
         */
        private View line1;
        private View line2;

        private LinearLayout lineContainer;
        private LinearLayout descContainer;

        private TextView startText;
        private TextView completeText;
        private TextView invitationText;

        /**
         * Looks up every progress view once; the activity's layout must already be inflated.
         */
        public ProgressHolder() {
            progressLayout = (FrameLayout) findViewById(R.id.rl_group_progress);
            line1 = progressLayout.findViewById(R.id.v_line1);
            line2 = progressLayout.findViewById(R.id.v_line2);
            lineContainer = (LinearLayout) progressLayout.findViewById(R.id.ll_line_container);
            descContainer = (LinearLayout) progressLayout.findViewById(R.id.ll_des_container);
            startText = (TextView) progressLayout.findViewById(R.id.tv_start);
            completeText = (TextView) progressLayout.findViewById(R.id.tv_complete);
            invitationText = (TextView) progressLayout.findViewById(R.id.tv_invitation);
        }

        /**
         * 测量进度布局，使连线与两端图标对齐
         */
        public void alignProgressLayout() {
            int widthMode;
            int heightMode;
            int width;
            int height;
            // Builds measure specs from the layout params: WRAP_CONTENT becomes AT_MOST, any other
            // value becomes EXACTLY.
            ViewGroup.LayoutParams params = progressLayout.getLayoutParams();
            widthMode = (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) ?
                    View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
            heightMode = (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) ?
                    View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
            // For AT_MOST, the parent's measured size is used as the limit, falling back to the
            // screen size when the parent is missing or not yet measured.
            if (widthMode == View.MeasureSpec.EXACTLY) {
                width = params.width;
            } else {
                ViewGroup parent = (ViewGroup) progressLayout.getParent();
                if (parent != null) {
                    width = parent.getMeasuredWidth();
                } else {
                    width = 0;
                }
                if (width == 0) {
                    width = getResources().getDisplayMetrics().widthPixels;
                }
            }
            if (heightMode == View.MeasureSpec.EXACTLY) {
                height = params.height;
            } else {
                ViewGroup parent = (ViewGroup) progressLayout.getParent();
                if (parent != null) {
                    height = parent.getMeasuredHeight();
                } else {
                    height = 0;
                }
                if (height == 0) {
                    height = getResources().getDisplayMetrics().heightPixels;
                }
            }
            // The layout is measured here so the labels' measured widths can be read right away.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, widthMode);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, heightMode);
            progressLayout.measure(widthMeasureSpec, heightMeasureSpec);
            ViewGroup.MarginLayoutParams startTextParms = (ViewGroup.MarginLayoutParams) startText.getLayoutParams();
            // Left margin of the line container: half the start label's width plus the description
            // padding and the label margin, which places the line's start at the centre of the
            // first icon. Example: a 60px label, 10px padding and 0 margin give 40px.
            int paddingLineContainerLeft = startText.getMeasuredWidth() / 2
                    + descContainer.getPaddingLeft()
                    + startTextParms.leftMargin;
            ViewGroup.MarginLayoutParams completeTextParms = (ViewGroup.MarginLayoutParams) completeText.getLayoutParams();
            // The right side mirrors this with the completion label, so the line ends at the
            // centre of the last icon.
            int paddingLineContainerRight = completeText.getMeasuredWidth() / 2
                    + descContainer.getPaddingRight()
                    + completeTextParms.rightMargin;
            Drawable[] drawables = startText.getCompoundDrawables();
            Drawable topDrawable = drawables[1];
            // Height of the start label's top icon, taken from the drawable's bounds; it stays 0
            // if there is no top drawable.
            int iconHeight = 0;
            if (topDrawable != null) {
                Rect topDrawableRect = topDrawable.getBounds();
                iconHeight = topDrawableRect.bottom - topDrawableRect.top;
            }
            // Top margin: half the icon height plus the label's top padding and top margin, which
            // lines the connector up with the vertical middle of the icons.
            int paddingLineTop = iconHeight / 2
                    + startText.getPaddingTop()
                    + completeTextParms.topMargin;
            ViewGroup.MarginLayoutParams lineContainerParms = (ViewGroup.MarginLayoutParams) lineContainer.getLayoutParams();
            // The computed margins are written into the line container's existing layout params
            // object.
            lineContainerParms.leftMargin = paddingLineContainerLeft;
            lineContainerParms.rightMargin = paddingLineContainerRight;
            lineContainerParms.topMargin = paddingLineTop;
        }

        /**
         * Unknown codes leave the current style unchanged.
         */
        public void setStatus(int status) {
            switch (status) {
                case PROGRESS_FAILDE:
                    applyFailedStyle();
                    break;
                case PROGRESS_SUCCESS:
                    applySuccessStyle();
                    break;
                case PROGRESS_WAITTING:
                    applyWaitingStyle();
                    break;
                default:
                    break;
            }
        }

        /**
         * Everything turns gray, and the completion label becomes the failure text with a failure
         * icon.
         */
        private void applyFailedStyle() {
            startText.setTextColor(grayTextColor);
            completeText.setTextColor(grayTextColor);
            invitationText.setTextColor(grayTextColor);
            completeText.setText("拼团失败");
            line2.setBackgroundColor(grayLineColor);
            line1.setBackgroundColor(grayLineColor);

            //display icon
            startText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_start_gray, 0, 0);
            invitationText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_invitation_gray, 0, 0);
            completeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_failure3, 0, 0);
        }

        /**
         * Only the start-to-invite segment and the invite label are highlighted; the completion
         * step stays gray.
         */
        private void applyWaitingStyle() {
            startText.setTextColor(grayTextColor);
            completeText.setTextColor(grayTextColor);
            invitationText.setTextColor(highlightTextColor);
            line2.setBackgroundColor(grayLineColor);
            line1.setBackgroundColor(highlightLineColor);
            //display icon
            startText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_group_start, 0, 0);
            invitationText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_invitation, 0, 0);
            completeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_successful, 0, 0);
        }

        /**
         * Every label, line and icon is highlighted, and the completion icon is the red success
         * icon.
         */
        private void applySuccessStyle() {
            startText.setTextColor(highlightTextColor);
            completeText.setTextColor(highlightTextColor);
            invitationText.setTextColor(highlightTextColor);
            line2.setBackgroundColor(highlightLineColor);
            line1.setBackgroundColor(highlightLineColor);
            //display icon
            startText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_group_start, 0, 0);
            invitationText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_invitation, 0, 0);
            completeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_successful_red, 0, 0);
        }
    }

    /**
     * 拼团详情的查看角色：客户id 与角色类型（myself / others）
     */
    public static class Role implements Parcelable {
        /**
         * Both fields are plain strings; roleType holds one of the ROLE_DESC values.
         */
        private String customerId;
        private String roleType;

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerId() {
            return customerId;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them, customerId first; changing
         * one order without the other swaps the two values.
         */
        protected Role(Parcel in) {
            customerId = in.readString();
            roleType = in.readString();
        }

        public Role(String customerId, String roleType) {
            this.customerId = customerId;
            this.roleType = roleType;
        }

        /**
         * Lets the role travel in intent extras and saved state, where getParcelable and
         * getParcelableExtra rebuild it.
         */
        public static final Creator<Role> CREATOR = new Creator<Role>() {
            @Override
            public Role createFromParcel(Parcel in) {
                return new Role(in);
            }

            @Override
            public Role[] newArray(int size) {
                return new Role[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must match the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(customerId);
            dest.writeString(roleType);
        }
    }


}
