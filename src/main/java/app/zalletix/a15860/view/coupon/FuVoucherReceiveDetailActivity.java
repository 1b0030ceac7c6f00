/*
 * Shows who has claimed one coupon as a paged pull-to-refresh list with a summary header above it.
 * initView reads the couponId extra and attaches the header. The onDataPrepare override requests a
 * page only while a session is logged in. The response handler fills the header and passes the
 * rows and total back to the base class, and onGetView binds each row, masking the phone number.
 */
package app.zalletix.a15860.view.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.FuVoucherReceiveDetailBean;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.text.DecimalFormat;

public class FuVoucherReceiveDetailActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    private static final String TAG = FuVoucherReceiveDetailActivity.class.getSimpleName();
    private int couponId;
    private boolean isDrawDown;
    private TextView mFuReceiveInfo;
    private TextView mCouponValue;
    private LinearLayout mFuReceiveHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_fu_voucher_receive_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        // Defaults to 0 when the extra is absent; requests are still sent with that id.
        couponId = getIntent().getIntExtra("couponId",0);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("领取详情");
        tvTitle.setTextSize(20);

        findViewById(R.id.ibt_back).setOnClickListener(this);

        View headView = LayoutInflater.from(this).inflate(R.layout.layout_fu_voucher_receive_detail_head,null);
        // Added before initAdapter(); on older platform versions, ListView accepts header views
        // only before an adapter is set.
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
        mFuReceiveInfo = (TextView) headView.findViewById(R.id.fu_voucher_receive_info);
        mCouponValue = (TextView) headView.findViewById(R.id.coupon_value);
        mFuReceiveHead = (LinearLayout) headView.findViewById(R.id.fu_receive_head);

        initAdapter();


    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Kept so the response handler can pass it back along with the rows. Without a login, no
        // request is sent at all.
        this.isDrawDown = isDrawDown;
        if (!AppSession.isLogin()) {
            return;
        }
        EasySupportApi.getInstance().getReceiveWalfCouponCustomerList(AppSession.session.getCustomerId(),couponId,indexPage,getPageSize(),callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        FuVoucherReceiveDetailBean.FuReceive data = (FuVoucherReceiveDetailBean.FuReceive) adapter.getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_fu_voucher_receive_detail, parent, false);
        }
        ImageView img = ViewHelper.findView(convertView,R.id.user_logo);
        TextView tvTelNumber = ViewHelper.findView(convertView,R.id.tel_number);
        TextView tvTime = ViewHelper.findView(convertView,R.id.time);
        TextView tvType = ViewHelper.findView(convertView,R.id.user_type);// 不是会员
        if (!StringUtils2.isEmpty(data.getLogoUrl())) {
            ImageLoader.getInstance().displayImage(data.getLogoUrl(), R.drawable.list_loading_goods2, R.color.inner_border_color, img);
        }

        if (!StringUtils2.isEmpty(data.getPhone())){
            // Keeps the first three characters and everything from index 7 on, e.g. 13812345678
            // becomes 138****5678.
            tvTelNumber.setText(data.getPhone().substring(0,3) + "****" + data.getPhone().substring(7,data.getPhone().length()));
        }

        if (!StringUtils2.isEmpty(data.getTime())) {
            // Drops the last three characters, e.g. 12:34:56 becomes 12:34.
            tvTime.setText("领取时间: "+data.getTime().substring(0,data.getTime().length() - 3));
        }
        // The type label is shown only for a positive customer id.
        if (StringUtils2.isEmpty("" + data.getCustomerId()) || NumberUtils.signum(data.getCustomerId()) <= 0) {
            tvType.setVisibility(View.GONE);
        }else{
            tvType.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Created once as a field so every request from onDataPrepare reports to the same handler.
     */
    private ResponseHandler callback = new ResponseHandler(this) {

        @Override
        public void onApiResponse(ApiResponse res) throws Exception {
            JsonHelper<FuVoucherReceiveDetailBean> jsonHelper = new JsonHelper<>();
            FuVoucherReceiveDetailBean resultBean = jsonHelper.fromJson(res.getResult(),
                    FuVoucherReceiveDetailBean.class);

            // The header hides on a null result and only the loading state ends.
            if (resultBean != null) {
                mFuReceiveHead.setVisibility(View.VISIBLE);
            }else{
                mFuReceiveHead.setVisibility(View.GONE);
                executeOnLoadFinish();
                return;
            }

            if (!StringUtils2.isEmpty(resultBean.getShareAddValue())) {
                // The per-share value is parsed to a double and truncated, so 2.9 shows as 2.
                mFuReceiveInfo.setText("已有" + resultBean.getAlreadyIncrementCoupon() + "/" + resultBean.getTotalIncrementCoupon() + "人领取福利，每次增值" + (int) NumberUtils.toDouble(resultBean.getShareAddValue()) + "元");
            }
            if (!StringUtils2.isBlank("" + resultBean.getTotalIncrementValue())) {
                // Always two decimals, e.g. 3.5 becomes 3.50.
                DecimalFormat df = new DecimalFormat("0.00");
                mCouponValue.setText(df.format(resultBean.getTotalIncrementValue()));
            }

            // Passes back the isDrawDown saved by the most recent onDataPrepare call.
            executeOnLoadDataSuccess(resultBean.getReceiveList(), resultBean.getTotal(), isDrawDown);
        }

        @Override
        public void onFailure(int statusCode) {
            // A failed request only ends the loading state; the header and rows keep what they
            // showed.
            executeOnLoadFinish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests registered for this activity.
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the same name in onResume and onPause, so each
        // visible period is paired.
        StatService.onPageStart(this, "福利券领取详情");

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "福利券领取详情");
    }
}
