/*
 * Shows the daily sign-in screen: a header with today's sign-in state, a reminder switch and a
 * sign-in calendar, above a staggered grid of point-exchange items. onDataPrepare sends one
 * request, and standardCallback reads that single response to fill the header, the grid and the
 * calendar marks. It also shows a success dialog and notifies the home screen when the response
 * says this was the first sign-in. Tapping the reminder row flips isOpenSignPushTips, redraws the
 * switch and posts the new value. The server's answer to that post shows SignInPushTipDialog when
 * the value is 1.
 */
package app.zalletix.client.view.integral;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.client.model.javabean.integral.SignMarksBean;
import app.zalletix.a15860.view.productDetail.IntegralExchangeProDetailActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshStaggeredGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 类描述：每日签到
 *
 */
public class SignInActivity extends BaseAbsActivity<PullToRefreshStaggeredGridView> implements View.OnClickListener {

    private ImageView ivSignStateImg, ivSignRemind;//签到状态
    private TextView tvSignState, tvSignStateText, tvAclendarTitle;//签到状态
    private SignCalendar calendar;
    private RelativeLayout rlytMore;
    /**
     * Holds the flag passed to onDataPrepare so the asynchronous callback can hand it on to
     * executeOnLoadDataSuccess.
     */
    private boolean isDrawDown = false;
    private TextView tvTitle;
    /**
     * Reminder switch state as 0 or 1. It is first set from the server response, and each tap on
     * the reminder row flips it.
     */
    private int isOpenSignPushTips = 0;
    private SignInPushTipDialog signInPushTipDialog;
    private String today = null;//当前年月日
    private String date = null;//获取到的年月日
    /**
     * Calendar marks. Each response appends last month's records, then this month's, then the
     * synthetic marks built by addSignMarksModel, and the combined list is passed to
     * calendar.addMarks.
     */
    private List<SignMarksBean> marksList = new ArrayList<SignMarksBean>();
    /**
     * Null until the first successful response. viewHandler treats null or empty as "no items" and
     * hides the footer.
     */
    private List<IntegralExchangeBean> integralExchangeList;
    private Animation myAnimation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_sign_in,R.layout.title_default);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair up
        // as one page visit.
        StatService.onPageStart(this, "每日签到");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "每日签到");
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ibt_back).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("每日签到");
        // The header must be added before initAdapter runs, because the item click handler below
        // assumes the header occupies position 0.
        initHeadView();
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
        initAdapter();

        pullToRefreshAdapterViewBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so grid item n sits at position n + 1. The bounds
                // check ignores taps on the header and on any footer.
                if (position - 1 >= 0 && position - 1 < adapter.getModels().size()) {
                    IntegralExchangeBean exchangeBean = (IntegralExchangeBean) adapter.getModels().get(position - 1);
                    Intent intent = new Intent();
                    intent.setClass(SignInActivity.this, IntegralExchangeProDetailActivity.class);
                    intent.putExtra("integralExchange", exchangeBean);
                    startActivity(intent,false);
                }
            }
        });
    }

    private void initHeadView() {
        View head = LayoutInflater.from(this).inflate(R.layout.head_signin, null);
        // The header belongs to the grid's refreshable view, so it scrolls together with the
        // exchange items.
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(head);
        ivSignStateImg = (ImageView) head.findViewById(R.id.iv_sign_state_img);
        tvSignState = (TextView) head.findViewById(R.id.tvSignState);
        tvSignStateText = (TextView) head.findViewById(R.id.tv_sign_state_text);
        ivSignRemind = (ImageView) head.findViewById(R.id.iv_sign_remind);
        tvAclendarTitle = (TextView) head.findViewById(R.id.tv_aclendar_title);
        calendar = (SignCalendar) head.findViewById(R.id.popupwindow_calendar);
        rlytMore = (RelativeLayout) head.findViewById(R.id.rlyt_more);//积分乐园入口
        head.findViewById(R.id.rlyt_sign_remind).setOnClickListener(this);
        rlytMore.setOnClickListener(this);

        //日历数据变更监听
        calendar.setOnCalendarDateChangedListener(new SignCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                // Keeps the title in step when the calendar changes month, for example to
                // "2024年5月" for year 2024, month 5.
                tvAclendarTitle.setText(year + "年" + month + "月");
            }

        });
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
        if (CollectionUtils.isEmpty(integralExchangeList)) {
            setFooterVisible(View.GONE);
        }
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
    	EasySupportApi.getInstance().submitCustomerSignPoint(
				AppSession.session.getCustomerId(), standardCallback);
    }

    ResponseHandler standardCallback = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse response) {
        	// Resets the calendar title and the today string before the response is read, whether
        	// or not the response succeeded.
        	intoData();
            boolean isSuccess = response.isSuccess();
            try{
                if(isSuccess) {
                    isOpenSignPushTips = response.getInt("isOpenSignPushTips");
                    // Passing false only redraws the switch to match the server value; it does not
                    // post the value back.
                    turnOnOrOff(false);
                    int signType = response.getInt("signType");
                    int isSigned = response.getInt("isSigned");
                    int signPointNum = response.getInt("signPointNum");//首次签到获得积分
                    String serverDate = response.getString("serverDate");
                    String signTitle = response.getString("signTitle");
                    int tomorrowSignPointNum = response.getInt("tomorrowSignPointNum");//明天签到送的分数
                    String tomorrowServerDate = response.getString("tomorrowServerDate");
                    int alreadyContinueSignDay = response.getInt("alreadyContinueSignDay");//已连续签到几天
                    // Only the signed state changes the header. When isSigned is not 1, the
                    // layout's default texts and image stay as they are.
                    if (isSigned == 1) {
                        tvSignState.setText("已签到");
                        ivSignStateImg.setImageResource(R.drawable.ic_signin_after);
                        tvSignStateText.setText("明日签到再领" + tomorrowSignPointNum + "积分");
                    }
                    JsonHelper jsonHelper = new JsonHelper();
                    integralExchangeList = new ArrayList<IntegralExchangeBean>();
                    // When the response result is empty, the list stays an empty ArrayList, so the
                    // size passed below is 0 rather than a null dereference.
                    if(!StringUtils2.isEmpty(response.getResult())){
                    	integralExchangeList = jsonHelper.parseList(response.getString("availableExchageList"), IntegralExchangeBean.class);
                    }
                    if (!CollectionUtils.isEmpty(integralExchangeList)) {
                        rlytMore.setVisibility(View.VISIBLE);
                    }
                    // Feeds the base adapter, which then builds each cell through onGetView.
                    executeOnLoadDataSuccess(integralExchangeList, integralExchangeList.size(), isDrawDown);

                    JsonHelper marksJsonHelper = new JsonHelper<SignMarksBean>();
                    List<SignMarksBean> lastMonthSignRecordList = new ArrayList<SignMarksBean>();
                    // The same empty-result guard as above; an empty result leaves an empty list,
                    // so nothing is appended.
                    lastMonthSignRecordList = !StringUtils2.isEmpty(response.getResult()) ? marksJsonHelper.parseList(response.getString("lastMonthSignRecordList"),
                    		SignMarksBean.class) : lastMonthSignRecordList;
                    marksList.addAll(lastMonthSignRecordList);

                    List<SignMarksBean> thisMonthSignRecordList = new ArrayList<SignMarksBean>();
                    thisMonthSignRecordList = !StringUtils2.isEmpty(response.getResult()) ? marksJsonHelper.parseList(response.getString("thisMonthSignRecordList"),
                    		SignMarksBean.class) : thisMonthSignRecordList;
                    marksList.addAll(thisMonthSignRecordList);

                    // Adds forward-looking marks. Type 1 gives one mark for tomorrow. Types 2 and
                    // 3 add a tomorrow mark with sign type 2, plus a second mark. For type 2 that
                    // mark is the top date, and only when isTop is 0. For type 3 it is the
                    // continuous-sign date with its bonus points.
                    if (1 == signType) {
                        addSignMarksModel(1, 1, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                    } else {
                        int isTop = response.getInt("isTop");
                        String signSubTitle = response.getString("signSubTitle");
                        if (2 == signType)
                        {
                            int increasePointNum = response.getInt("increasePointNum");
                            int topDay = response.getInt("topDay");
                            String topDate = response.getString("topDate");
                            int topPointNum = response.getInt("topPointNum");

                            if (isTop == 0) {
                                addSignMarksModel(1, 2, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                                addSignMarksModel(1, 2, topDate, topPointNum, signSubTitle);
                            } else {
                                addSignMarksModel(1, 2, tomorrowServerDate, tomorrowSignPointNum, signSubTitle);
                            }
                        } else if (3 == signType)
                        {
                            int continueSignDay = response.getInt("continueSignDay");
                            String continueSignDate = response.getString("continueSignDate");
                            int sendPointNum = response.getInt("sendPointNum");

                            if (isTop == 0) {
                                addSignMarksModel(1, 2, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                                addSignMarksModel(1, 3, continueSignDate, sendPointNum, signSubTitle);
                            } else {
                                addSignMarksModel(1, 2, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                                addSignMarksModel(1, 3, continueSignDate, sendPointNum, signSubTitle);
                            }
                        }
                    }
                    // The calendar receives all marks at once, only after every list and synthetic
                    // mark has been added.
                    calendar.addMarks(marksList);
                    int isFirstSigned = response.getInt("isFirstSigned");
                    // The success dialog and both notifications happen only when the server
                    // reports this request as the first sign-in.
                    if(isFirstSigned == 1){
                    	signInSucceed(signPointNum,alreadyContinueSignDay);
                    	//通知首页刷新
                    	sendBroadcast(new Intent("ACTION_REFRESH_CUSTOMER_HOME"));
                    	ActivityNavigator.sendSignInSuccessRefresh(SignInActivity.this);
                    }
                }
            }catch (JSONException e){e.printStackTrace();}

        }

        @Override
        public void onFailure(int statusCode) {
            ((PullToRefreshStaggeredGridView) pullToRefreshAdapterViewBase).onRefreshComplete();
        }
    };

    /**
     * Builds a calendar mark in the bean's string form; for example, dataType 1 and signPointNum
     * 15 become "1" and "15". signPointDate must be non-null, because it is trimmed.
     */
    public void addSignMarksModel(int dataType, int signType, String signPointDate, int signPointNum, String signTitle) {
        SignMarksBean marksBean = new SignMarksBean();
        marksBean.setDataType(dataType + "");
        marksBean.setSignType(signType + "");
        marksBean.setSignPointDate(signPointDate.trim());
        marksBean.setSignPointNum(signPointNum + "");
        marksBean.setSignTitle(signTitle);
        marksList.add(marksBean);
    }

    ResponseHandler submitSignPushTipsCallback = new ResponseHandler(this) {

        @Override
        public void onFailure(int statusCode) {
        }

        @Override
        public void onApiResponse(ApiResponse response) {
            // The server's answer is not inspected. The dialog appears only when the locally
            // toggled value is 1, so turning the reminder off shows nothing.
            if (isOpenSignPushTips == 1) {
                // Created once on first need and reused by later shows.
                if (signInPushTipDialog == null) {
                    signInPushTipDialog = new SignInPushTipDialog(SignInActivity.this);
                }
                signInPushTipDialog.show();
            }
        }
    };

    //提交签到提醒开关
    private void submitSignPushTips() {
    	EasySupportApi.getInstance().submitSignPushTips(
				AppSession.session.getCustomerId(), isOpenSignPushTips,
				submitSignPushTipsCallback);
    }
    
    public void intoData(){
    	// Formats the device's local date, for example "2024-05-17".
    	today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    	tvAclendarTitle.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
        // If date is set in yyyy-MM-dd form, for example "2024-05-17", the year is parsed from the
        // part before the first dash (2024). The month is parsed from the part between the first
        // and last dash (5), and the calendar jumps to that month.
        if (date != null) {
            int year = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            tvAclendarTitle.setText(year + "年" + month + "月");
            calendar.showCalendar(year, month);
        }
    }
    
    //展示签到成功的页面
    private void signInSucceed(int pointNum,int day){
    	// Uses the dialog_common style, so the window is themed before its custom content is
    	// installed.
    	final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog_common).create();
        Window window = dialog.getWindow();
        // show() runs before setContentView because an AlertDialog installs its own layout the
        // first time it is shown. Content set earlier would be replaced.
        dialog.show();
        // Clearing this flag lets the dialog's window interact with the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_signin_succeed);
        ImageView signinSucceedImage = (ImageView) window.findViewById(R.id.iv_signin_succeed);
        // The only dismiss handler wired here; the dialog closes when the rlytSigin area is
        // tapped.
        window.findViewById(R.id.rlytSigin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvSignPointNum = (TextView) window.findViewById(R.id.tv_signPointNum);
        TextView tvPointGetDescriptions = (TextView) window.findViewById(R.id.tv_point_get_descriptions);
        tvSignPointNum.setText("+" + pointNum);
        // With pointNum 10 and day 3, the dialog shows "+10" and "已连续签到3天".
        tvPointGetDescriptions.setText("已连续签到" + day + "天");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.rlyt_sign_remind:
                // Flips between 0 and 1; any value other than 0 becomes 0.
                if (isOpenSignPushTips == 0) {
                    isOpenSignPushTips = 1;
                } else {
                    isOpenSignPushTips = 0;
                }
                turnOnOrOff(true);
                break;
            case R.id.rlyt_more://乐园
                startActivity(new Intent(this, IntegralParadiseActivity.class),false);
                break;
            default:
                break;
        }
    }

    public void turnOnOrOff(boolean isSubmit) {
        // Any value other than 1 draws the off icon.
        if (1 == isOpenSignPushTips) {
            ivSignRemind.setImageResource(R.drawable.ic_signin_btn_on);
        } else {
            ivSignRemind.setImageResource(R.drawable.ic_signin_btn_off);
        }
        // True only on user taps, so loading a response never posts the value back to the server.
        if (isSubmit) {
            submitSignPushTips();
        }
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_integral_exchange, null);
        }
        IntegralExchangeBean exchangeBean = (IntegralExchangeBean) adapter.getItem(position);
        ImageView integralExchangePic = ViewHelper.findView(convertView, R.id.integral_exchange_pic);
        TextView integralExchangeTitle = ViewHelper.findView(convertView, R.id.integral_exchange_title);
        TextView integralExchangeScore = ViewHelper.findView(convertView, R.id.integral_exchange_score);
        ViewGroup.LayoutParams params = integralExchangePic.getLayoutParams();
        // Makes the image height half of the screen width minus 50dp. For example, on a
        // 1080px-wide screen at density 3, 50dp is 150px, so the height is (1080 − 150) / 2 =
        // 465px.
        params.height = (DensityUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 50)) / 2;
        integralExchangePic.setLayoutParams(params);
        String imageUrl = exchangeBean.getPicUrl();
        // With an empty URL, no image is loaded, so a recycled cell may still show its previous
        // picture. The same applies to the title and score below.
        if (!StringUtils2.isEmpty(imageUrl)) {
            // Requests a sized variant of the picture, with 200 as the size argument.
            imageUrl = ImageUrlUtils.getSizedUrl(this, imageUrl, 200);
            ImageLoader.getInstance().displayImage(imageUrl, R.drawable.list_loading_goods2, integralExchangePic);
        }
        if (!StringUtils2.isEmpty(exchangeBean.getTitle())) {
            integralExchangeTitle.setText(exchangeBean.getTitle());
        }
        if (!StringUtils2.isEmpty(exchangeBean.getExchagePointNum())) {
            integralExchangeScore.setText(exchangeBean.getExchagePointNum() + "积分");
        }
        return convertView;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
