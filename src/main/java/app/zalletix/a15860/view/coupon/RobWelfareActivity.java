/*
 * Shows a paged, pull-to-refresh list of welfare coupons for the current customer and lets the
 * user claim a coupon from its row. The base activity drives loading: onDataPrepare fetches one
 * page of 20 at indexPage and hands the beans and total to executeOnLoadDataSuccess, and onGetView
 * renders each CashCouponBean. A claim tap goes through robCoupon, which submits the record id and
 * maps the reply to an isRecive state. notifyRobItem then copies that state onto matching rows,
 * the adapter is redrawn and ACTION_REFRESH_FOR_ROB_WELFARE is broadcast. Analytics page tracking
 * is paired between onResume and onPause.
 */
package app.zalletix.a15860.view.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class RobWelfareActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    private static final String TAG = "RobWelfareActivity";

    /**
     * Hidden in initView and after a response with total 0; made visible when a response reports a
     * nonzero total.
     */
    private TextView mTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the list layout that has an empty view, and the default title-bar layout, to the
        // base onCreate.
        super.onCreate(savedInstanceState, R.layout.activity_simple_list_with_emptyview, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("");
        title.setTextSize(20);
        View back = findViewById(R.id.ibt_back);
        back.setOnClickListener(this);

        mTag = (TextView) findViewById(R.id.tag);
        mTag.setVisibility(View.GONE);

        // Assigned before initAdapter so onGetView has an inflater when rows are built.
        inflater = LayoutInflater.from(this);

        // 设置footerview背景色
        setFooterViewBgColor(R.color.white);

        initAdapter();
    }

    /**
     * Set in initView and used only by onGetView to inflate item_rob_welfare rows.
     */
    private LayoutInflater inflater;

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and each text below is only overwritten when the bean has a non-empty
        // value, so an empty value keeps whatever the reused view last showed.
        final CashCouponBean info = ((CashCouponBean) adapter.getItem(position));
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rob_welfare, null);
        }
        TextView coupon_value_tv = ViewHelper.findView(convertView, R.id.coupon_value_tv);
        if (StringUtils2.isNotEmpty(info.getCouponValue() + "")) {
            coupon_value_tv.setText(info.getCouponValue() + "");
        }
        TextView use_condition_tv = ViewHelper.findView(convertView, R.id.use_condition_tv);
        if (StringUtils2.isNotEmpty(info.getUseCouponTerminalTips())) {
            use_condition_tv.setText(info.getUseCouponTerminalTips());
        }
        TextView title_tv = ViewHelper.findView(convertView, R.id.title_tv);
        if (StringUtils2.isNotEmpty(info.getTitle())) {
            title_tv.setText(info.getTitle());
        }
        TextView subtitle_tv = ViewHelper.findView(convertView, R.id.subtitle_tv);
        if (StringUtils2.isNotEmpty(info.getSubTitle())) {
            subtitle_tv.setText(info.getSubTitle());
        }
        TextView get_coupon_tv = ViewHelper.findView(convertView, R.id.get_coupon_tv);
        // Stores the row position as an Integer so robCoupon can cast it back to int and fetch the
        // bean from the adapter.
        get_coupon_tv.setTag(Integer.valueOf(position));
        get_coupon_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                robCoupon(v);
            }
        });

        // Only types 1 and 3 restyle the row: type 1 hides the subtitle and uses one background,
        // type 3 shows it with another; other types keep the recycled view's styling.
        if (StringUtils2.isNotEmpty(info.getCouponType() + "")) {
            if (info.getCouponType() == 1) {
                subtitle_tv.setVisibility(View.GONE);
                coupon_value_tv.setTextColor(getResources().getColor(R.color.main_color));
                get_coupon_tv.setTextColor(getResources().getColor(R.color.main_color));
                ViewHelper.findView(convertView, R.id.coupon_bg_ll).setBackgroundResource(R.drawable.ic_rob_welfare_dai);
            } else if (info.getCouponType() == 3) {
                subtitle_tv.setVisibility(View.VISIBLE);
                coupon_value_tv.setTextColor(getResources().getColor(R.color.main_color));
                get_coupon_tv.setTextColor(getResources().getColor(R.color.main_color));
                ViewHelper.findView(convertView, R.id.coupon_bg_ll).setBackgroundResource(R.drawable.ic_rob_welfare_fu);
            }
        }
        // An isRecive of "0" enables the claim button; any other non-empty value, such as the "1",
        // "2" or "3" set in robCoupon, disables it.
        if (StringUtils2.isNotEmpty(info.getIsRecive())) {
            get_coupon_tv.setText(info.getIsRecive().equals("1") ? "" : "");
            get_coupon_tv.setEnabled(info.getIsRecive().equals("0"));
        }

        return convertView;
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // Requests page indexPage, 20 items per page, for the current customer id sent as a
        // string.
        EasySupportApi.getInstance().getWelfareCouponList(AppSession.session.getCustomerId() + "", indexPage, 20, new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                // couponList holds a JSON array string that is parsed into beans.
                String jsonArray = response.getString("couponList");
                List<CashCouponBean> list = new JsonHelper<CashCouponBean>().parseList(jsonArray, CashCouponBean.class);
                if (response.getTotal() == 0) {
                    mTag.setVisibility(View.GONE);
                } else {
                    mTag.setVisibility(View.VISIBLE);
                }
                executeOnLoadDataSuccess(list, response.getTotal(), isRefresh);
            }

            @Override
            public void onFailure(int httpCode) {
                // On HTTP failure only the loading state is ended; the list stays as it was.
                executeOnLoadFinish();
            }
        });
    }


    /**
     * Claims the coupon whose row position is in v's tag; for example, tag 4 submits the recordId
     * of the bean at adapter position 4. Success or warning sets isRecive to "1", code "002" sets
     * "2" with a sold-out toast, "003" sets "3" with an expired toast, and any other code only
     * shows a toast.
     */
    public void robCoupon(View v) {
        int position = (int) v.getTag();
        // The new bean carries only recordId; it collects the claim state that notifyRobItem later
        // copies onto the list rows.
        final CashCouponBean fundsQueueInfo = cloneCashCoupon((CashCouponBean) adapter.getItem(position));
        setFirstLoading(true);
        // Shows the loading indicator while the submit request runs.
        startLoading();
        EasySupportApi.getInstance().submitCoupon(AppSession.session.getCustomerId(), fundsQueueInfo.getRecordId(), new LoadingListener(this) {
            @Override
            public void onSuccess2(JSONObject response) {
                LogUtil.error(TAG, "submitCoupon:" + response.toString());
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    fundsQueueInfo.setIsRecive("1");
                    ToastUtils.show(RobWelfareActivity.this, "");
                } else if (apiResponse.isWarning()) {
                    fundsQueueInfo.setIsRecive("1");
                    ToastUtils.show(RobWelfareActivity.this, apiResponse.getMessage());
                } else if (apiResponse.getCode().equals("002")) {
                    fundsQueueInfo.setIsRecive("2");
                    ToastUtils.show(RobWelfareActivity.this, "" + "" + "福利已被抢完了");
                } else if (apiResponse.getCode().equals("003")) {
                    fundsQueueInfo.setIsRecive("3");
                    ToastUtils.show(RobWelfareActivity.this, "" + "" + "优惠礼券信息已失效了~");
                } else {
                    ToastUtils.show(RobWelfareActivity.this, "您未抢到券哦!");
                }

                // Copies the new state onto every row with the same recordId, then redraws so
                // onGetView updates the buttons.
                notifyRobItem(fundsQueueInfo);

                adapter.notifyDataSetChanged();

                //发送广播，通知刷新
                Intent intent = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE");
                sendBroadcast(intent);
            }

            @Override
            public void onError(VolleyError error) {
                Intent intent = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE");
                sendBroadcast(intent);
                ToastUtils.showError(RobWelfareActivity.this, "");
            }
        });
    }

    /**
     * Scans every adapter row, not just the first match, and sets the state on each row whose
     * recordId equals the claimed one.
     */
    private void notifyRobItem(CashCouponBean cap) {
        for (int i = 0; i < adapter.getCount(); i++) {
            CashCouponBean oriInfo = (CashCouponBean) adapter.getModels().get(i);
            if (oriInfo.getRecordId() == cap.getRecordId()) {
                oriInfo.setIsRecive(cap.getIsRecive() + "");
            }
        }
    }

    /**
     * Copies only recordId; every other field keeps the default of a new bean.
     */
    private CashCouponBean cloneCashCoupon(CashCouponBean bean) {
        CashCouponBean temp = new CashCouponBean();
        temp.setRecordId(bean.getRecordId());
        return temp;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tied to this activity when it is destroyed.
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Rebuilds the session when it is null, because onDataPrepare and robCoupon read the
        // customer id from it.
        if (AppSession.session == null) {
            AppSession.initSession(this);
        }
        StatService.onPageStart(this, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 11 from a launched screen triggers a full reload through getData(true).
        if (resultCode == 11) {
            getData(true);
        }
    }


    /**
     * Parses both strings as yyyy-MM-dd and throws on a bad format. Whole days between them are
     * truncated toward zero and compared by magnitude with 3: a start four days after the end
     * gives 4, which takes the first branch; a start one day before the end gives -1, whose
     * magnitude is below 3.
     */
    public static void DateCompare(String startTime, String endTime) throws Exception {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = myFormatter.parse(startTime);
        Date mydate = myFormatter.parse(endTime);
        // Divides the millisecond difference by 86,400,000, the milliseconds in one day.
        long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);

        if (Math.abs(day) >= 3) {
            System.out.println("");
        } else {
            System.out.println("");
        }
    }

    @Override
    public void onClick(View v) {
        // Back finishes with an animation; a get_coupon_tv click that reaches here is also sent to
        // robCoupon.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.get_coupon_tv:
                robCoupon(v);
                break;
            default:
                break;
        }
    }
}
