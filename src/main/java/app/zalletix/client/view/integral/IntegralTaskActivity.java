/*
 * Lists the logged-in customer's point-earning tasks and routes each one to the screen or action
 * that completes it. onDataPrepare fetches the whole task list in a single call. standardCallback
 * reorders it (open ordinary tasks, then completed ones, then task types 3 to 6) before handing it
 * to executeOnLoadDataSuccess. onGetView binds each PointNumTask into a row whose button, arrow
 * and clicks depend on taskType and isCompleted. The callback also stores downLoadPointNum, which
 * share() later puts into its hint text. Pulling is disabled, so a reload happens only through
 * getData(true) when one of the two broadcast actions registered in initView arrives.
 */
package app.zalletix.client.view.integral;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.integral.IntegralTaskListBean;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.customer.MyInfoActivity;
import app.zalletix.a15860.view.evaluate.EvaluatsCenterActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareEngineConfig;
import welrevio.umengcenter.share.view.ShareListener;

/**
 * 积分任务模块（赚积分）
 */
public class IntegralTaskActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    /**
     * Written by standardCallback on each parsed response. It stays 0 until then, so sharing
     * before the first load shows 0 points.
     */
    private int downLoadPointNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_integral_task, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // These action strings must match the ones checked in onReceiveBroadCast, or the broadcast
        // will not trigger a reload.
        IntentFilter intentFilter = new IntentFilter();
        // 普通签到成功
        intentFilter.addAction("ACTION_SIGNINSUCCESS_REFRESH");
        //变相逼出中奖界面，刷新数据
        intentFilter.addAction("ACTION_REFRESH_INTEGRAL_TASK");
        setIntentFilter(intentFilter);
        initTopBar();
        initAdapter();
        // With pulling disabled, the list changes only through broadcasts or the base class's own
        // loads.
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshAdapterViewBase.getRefreshableView().setOnItemClickListener(this);

        // An empty TextView stands in as the footer.
        setFooter(new TextView(this));
    }

    /**
     * 是否是下拉刷新数据，默认是true
     */
    private boolean isDrawDown = true;

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;

        if (AppSession.isLogin()) {
            // No page index is sent, so each request returns the full task list.
            EasySupportApi.getInstance().getPointNumTaskList(AppSession.session.getCustomerId() + "", standardCallback);
        }
    }

    private void initTopBar() {

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("积分任务");
        // TextView.setTextSize with a single argument uses sp units.
        tvTitle.setTextSize(20);

        ImageButton ibtBack = (ImageButton) findViewById(R.id.ibt_back);
        ibtBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_integral_task_list, null);
        }
        // Captured as final so that the click listeners created below act on this row's task.
        final IntegralTaskListBean.PointNumTask task = (IntegralTaskListBean.PointNumTask) adapter.getModels().get(position);
        TextView title = ViewHelper.findView(convertView, R.id.title);
        TextView subTitle = ViewHelper.findView(convertView, R.id.subtitle);
        ImageView leftIcon = ViewHelper.findView(convertView, R.id.icon);
        final TextView getIntegralBtn = ViewHelper.findView(convertView, R.id.get_integral_btn);
        TextView line = ViewHelper.findView(convertView, R.id.line);
        ImageView arrowRight = ViewHelper.findView(convertView, R.id.arrow_right);
        LinearLayout rootView = ViewHelper.findView(convertView, R.id.root_view);
        TextView todayGetNumTv = ViewHelper.findView(convertView, R.id.today_get_num_tv);


        // An empty title leaves the text the recycled row already had.
        if (!StringUtils2.isEmpty(task.getTitle())) {
            title.setText(task.getTitle());
        }
        // The highlight applies only to tasks outside types 3 to 6 that are not completed.
        // Example: with sendPointNum 5 and the subtitle 每日签到送5积分, the split gives 每日签到送 and 积分,
        // which are shown around an orange +5. If the number occurs twice, only the parts before
        // and between the first two occurrences are kept.
        if (!StringUtils2.isEmpty(task.getSubTitle())
                && !StringUtils2.isEmpty(task.getSendPointNum() + "")
                && (task.getTaskType() < 3 || task.getTaskType() > 6)
                && task.getIsCompleted() != 1) {
            // limit -1 keeps the trailing empty part when the subtitle ends with the number
            String[] splitStrs = task.getSubTitle().split(task.getSendPointNum() + "", -1);
            // A single part means the number never appears in the subtitle, so the subtitle is
            // shown as it is.
            if (splitStrs.length > 1) {
                subTitle.setText(Html.fromHtml(splitStrs[0] + "<font color='#fe8900'>+" + task.getSendPointNum() + "</font>" + splitStrs[1]));
            } else {
                subTitle.setText(task.getSubTitle());
            }
        } else {
            subTitle.setText(task.getSubTitle());
        }
        if (!StringUtils2.isEmpty(task.getPicUrl())) {
            // Without a picUrl the icon keeps whatever image the recycled row had.
            ImageLoader.getInstance().displayImage(task.getPicUrl(), R.drawable.list_loading_goods2, leftIcon);
        }

        //3.帮手单 4 评价单 5首次下单 6 一笔商品退款
        if (!StringUtils2.isEmpty(task.getTaskType() + "") && task.getTaskType() == 3) {
            // Only type 3 shows the divider line.
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }

        //3.帮手单 4 评价单 5首次下单 6 一笔商品退款
        if (!StringUtils2.isEmpty(task.getTaskType() + "") && (task.getTaskType() == 5 || task.getTaskType() == 6)) {
            // Types 5 and 6 show the day's gain. For example, sendPointNum 10 gives 今日+10.
            todayGetNumTv.setVisibility(View.VISIBLE);
            todayGetNumTv.setText("今日+" + task.getSendPointNum());
        } else {
            todayGetNumTv.setVisibility(View.GONE);
        }

        // This check is always true, so the else branch never runs. Other types reset the arrow
        // and show the button inside it.
        if (!StringUtils2.isEmpty(task.getTaskType() + "")) {
            //3.帮手单 4 评价单 5首次下单 6 一笔商品退款
            if (task.getTaskType() == 3 || task.getTaskType() == 4) {
                // Types 3 and 4 show the arrow and no button. Types 5 and 6 hide the button but
                // leave the arrow as the recycled row had it.
                arrowRight.setVisibility(View.VISIBLE);
                getIntegralBtn.setVisibility(View.GONE);
            } else if (task.getTaskType() == 5 || task.getTaskType() == 6) {
                getIntegralBtn.setVisibility(View.GONE);
            } else {
                arrowRight.setVisibility(View.GONE);
                getIntegralBtn.setVisibility(View.VISIBLE);
            }
        } else {
            arrowRight.setVisibility(View.GONE);
            getIntegralBtn.setVisibility(View.VISIBLE);
        }

        if (!StringUtils2.isEmpty(task.getIsCompleted() + "") && task.getIsCompleted() == 1) {
            // A completed task gets a disabled, neutral button, and isCompleted 0 restores the
            // active style. Any other value keeps the previous styling.
            getIntegralBtn.setText("已完成");
            getIntegralBtn.setBackgroundResource(R.drawable.bg_border_ffffff);
            getIntegralBtn.setTextColor(getResources().getColor(R.color.dark_text_color));
            getIntegralBtn.setEnabled(false);
        } else if (!StringUtils2.isEmpty(task.getIsCompleted() + "") && task.getIsCompleted() == 0) {
            getIntegralBtn.setBackgroundResource(R.drawable.bg_frame_main_color);
            getIntegralBtn.setText("赚积分");
            getIntegralBtn.setTextColor(getResources().getColor(R.color.main_color));
            getIntegralBtn.setEnabled(true);
        }

        // A new listener is attached on each bind so that a recycled row never acts on an earlier
        // task.
        getIntegralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (task.getTaskType()) {
                    // Types 0, 1 and 2 open sign-in, open the profile or share. Other types do
                    // nothing, and their button is hidden anyway.
                    case 0:
                        Intent signInIntent = new Intent(IntegralTaskActivity.this, SignInActivity.class);
                        startActivity(signInIntent, false);
                        break;
                    case 1:
                        Intent perFectInfoIntent = new Intent(IntegralTaskActivity.this, MyInfoActivity.class);
                        startActivity(perFectInfoIntent, false);
                        break;
                    case 2:
                        share();
                        break;
                }
            }
        });

        // Only types 3 and 4 react to a tap on the row itself.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //3.帮手单 4 评价单
                if (!StringUtils2.isEmpty(task.getTaskType() + "")) {
                    if (task.getTaskType() == 3) {
                        //切换到首页的商品标签页
                        Intent intent = new Intent();
                        // MainActivity is started first, and then ACTION_TO_GOODS_FRAGMENT is
                        // broadcast to select the goods tab.
                        intent.setClass(IntegralTaskActivity.this, MainActivity.class);
                        startActivity(intent, false);

                        Intent maintabselect = new Intent();
                        maintabselect.setAction("ACTION_TO_GOODS_FRAGMENT");
                        sendBroadcast(maintabselect);
                    } else if (task.getTaskType() == 4) {
                        //评价中心
                        Intent intent = new Intent();
                        intent.setClass(IntegralTaskActivity.this, EvaluatsCenterActivity.class);
                        startActivity(intent, false);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Package-private, and passed to getPointNumTaskList by onDataPrepare.
     */
    ResponseHandler standardCallback = new ResponseHandler(this) {

        @Override
        public void onApiResponse(ApiResponse response) {

            JsonHelper<IntegralTaskListBean> helper = new JsonHelper<>();
            // If the bean or its task list is null, nothing reaches executeOnLoadDataSuccess and
            // the list stays as it was.
            IntegralTaskListBean bean = helper.fromJson(response.getResult(), IntegralTaskListBean.class);

            if (bean != null) {
                // Appending an empty string makes the int a string, so the value is always copied.
                if (!StringUtils2.isEmpty(bean.getDownLoadPointNum() + "")) {
                    downLoadPointNum = bean.getDownLoadPointNum();
                }

                if (bean.getPointNumTaskList() != null) {

                    // Example: A (type 0, completed), B (type 1, open), C (type 4) and D (type 2,
                    // open) end up in the order B, D, A, C. Types 3 to 6 go last regardless of
                    // completion.
                    ArrayList<IntegralTaskListBean.PointNumTask> temptoOverTaskList = new ArrayList<>();
                    ArrayList<IntegralTaskListBean.PointNumTask> toOverTaskList = new ArrayList<>();
                    ArrayList<IntegralTaskListBean.PointNumTask> overTaskList = new ArrayList<>();
                    ArrayList<IntegralTaskListBean.PointNumTask> redPackTaskList = new ArrayList<>();

                    int size = bean.getPointNumTaskList().size();
                    for (int i = 0; i < size; i++) {
                        // 3.帮手单 4 评价单 5首次下单 6 一笔商品退款
                        if (bean.getPointNumTaskList().get(i).getTaskType() >= 3 && bean.getPointNumTaskList().get(i).getTaskType() <= 6) {
                            redPackTaskList.add(bean.getPointNumTaskList().get(i));
                        } else if (bean.getPointNumTaskList().get(i).getIsCompleted() == 1) {
                            overTaskList.add(bean.getPointNumTaskList().get(i));
                        } else {
                            toOverTaskList.add(bean.getPointNumTaskList().get(i));
                        }
                    }

                    // Completed ordinary tasks are appended after the open ones.
                    if (!CollectionUtils.isEmpty(overTaskList)) {
                        toOverTaskList.addAll(overTaskList);
                    }

                    temptoOverTaskList.addAll(toOverTaskList);
                    temptoOverTaskList.addAll(redPackTaskList);

                    // The total comes from the response, not from the size of the reordered list.
                    executeOnLoadDataSuccess(temptoOverTaskList, response.getTotal(), isDrawDown);
                }
            }

        }

        @Override
        public void onFailure(int errorCode) {
            // Stops the refresh indicator and shows a toast.
            pullToRefreshAdapterViewBase.onRefreshComplete();
            ToastUtils.showToast(IntegralTaskActivity.this);
        }
    };

    /**
     * 分享
     */
    private void share() {
        // Read before the session check, so it does not depend on the rebuild below.
        String shareImgUrl = AppSession.getShareImageUrl();

        // shareMsg dereferences the guide bean, so the session is rebuilt if it or the bean is
        // missing.
        if (null == AppSession.session || null == AppSession.session.getGuideBean()) {
            AppSession.initSession(this);
        }

        // The share link is built from the H5 base URL, the downShare path and the customer id,
        // and appendShareParams then adds more parameters to it.
        String shareMsg = "重要的事只说一遍！“"
                + AppSession.session.getGuideBean().getBusinessName()
                + "”会员身份限量领取啦！";
        //分享地址
        String shareUrl = AppSession.getH5Url() + "/downShare?share=1&easyAgentId=" + AppSession.session.getCustomerId();
        String shareText = "领特殊身份，享会员特权，还能召唤暖暖的专属" + AppCache.getGuiderAlias(this) + "哦！";


        ShareContent shareContent = new ShareContent();
        //标题
        shareContent.setTitle(shareMsg);
        //内容
        shareContent.setContent(shareText);
        //分享图片
        shareContent.setImageUrl(shareImgUrl);
        //跳转地址
        shareContent.setUrl(AgentUrlHelper.appendShareParams(shareUrl));
        ShareEngineConfig config = new ShareEngineConfig();
        // This tip travels with the content through its engine config.
        config.setScanTip("扫码限量领取会员身份");

        shareContent.setEngineConfig(config);

        // Uses the latest downLoadPointNum from the task response. The text passes through
        // Html.fromHtml before being set as the hint.
        String pointStr = "成功邀请好友并下载即可获得 " + downLoadPointNum + " 积分哦~";


        // ShareHelper picks the target platforms from the prepared content.
        Platform[] mPlatforms = ShareHelper.getPlatforms(shareContent);
        ShareListener mShareListener = new ShareListener(this);
        mShareListener.setHintText(Html.fromHtml(pointStr));
        ShareManager.getInstance().share(this, shareContent, mPlatforms, mShareListener, null);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        String action = intent.getAction();
        // Both actions reload the list as a refresh.
        if (action.equals("ACTION_SIGNINSUCCESS_REFRESH") || action.equals("ACTION_REFRESH_INTEGRAL_TASK")) {
            getData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one passed to onPageEnd in onPause.
        StatService.onPageStart(this, "积分任务");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分任务");
    }

}
