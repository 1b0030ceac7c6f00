/*
 * Shows the logged-in customer's point exchange records in a pull-to-refresh list built on
 * BaseAbsActivity. When the base class asks for data through onDataPrepare, the customer id and
 * the base class's indexPage go to getPointExchangeList. recordCallback parses the reply with
 * ExchangeRecordParser and hands the records, the server total and the stored isDrawDown flag to
 * executeOnLoadDataSuccess. onGetView then binds each ExchageRecordBean into a possibly recycled
 * row. Tapping a row's code icon reads the row position stored as a view tag and builds a
 * StandardCodeDialog from that record's type and code. The lifecycle hooks report the page to two
 * analytics libraries and cancel this activity's requests on destroy.
 */
package app.zalletix.client.view.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.integral.ExchageRecordBean;
import app.zalletix.a15860.model.jsonanalyis.exchange.ExchangeRecordParser;
import app.zalletix.a15860.view.coupon.StandardCodeDialog;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 积分兑换记录模块界面
 */
public class IntegralRecordActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    /**
     * Found and hidden in initView, and not used anywhere else in this class.
     */
    private TextView mTag;
    /**
     * Created at the end of initView, and onGetView inflates rows with it, so no row can be bound
     * before initView has finished.
     */
    private LayoutInflater layoutInflater;

    /**
     * Replaced by a new dialog on every code tap.
     */
    private StandardCodeDialog dialog;

    /**
     * 显示二维码事件
     */
    private View.OnClickListener showCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position was stored on the icon by onGetView on its last bind. Unboxing a
            // missing tag would throw, so the tag has to be set before any click.
            int position = (int) v.getTag(R.id.tag_position);

            // Indexes the same model list that onGetView binds from, so the tag and the record
            // stay in step.
            ExchageRecordBean model = (ExchageRecordBean) getModels().get(position);
            if (model != null) {
                showCodeDialog(model.getExchangeType(), model.getExchageCode());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The shared list layout carries the empty-state views and the tag view that initView
        // configures below.
        super.onCreate(savedInstanceState, R.layout.activity_simple_list_with_emptyview, R.layout.title_default2);
    }

    @Override
    public void initView() {
        super.initView();

        mTag = (TextView) findViewById(R.id.tag);
        // The shared layout's tag view is not used on this page.
        mTag.setVisibility(View.GONE);

        initTitle();
        // 初始化空View
        ImageView emptyViewIv = (ImageView) findViewById(R.id.empty_view_iv);
        // Image and text for the layout's empty view, shown when there are no records.
        emptyViewIv.setImageResource(R.drawable.empty_image_article);

        TextView emptyViewTv = (TextView) findViewById(R.id.empty_view_tv);
        emptyViewTv.setText("暂无内容，先去其他地方逛逛吧！");

        initAdapter();


        layoutInflater = LayoutInflater.from(this);
        setFooterViewBgColor(R.color.white);
    }

    private void initTitle() {
        TextView mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("兑换记录");

        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, and reused afterwards when the list hands back
            // convertView.
            convertView = layoutInflater.inflate(R.layout.item_integral_record, null);
        }

        ExchageRecordBean model = (ExchageRecordBean) getModels().get(position);
        if (model != null) {
            ImageView goodsIcon = ViewHelper.findView(convertView, R.id.iv_integral_record_image);
            ImageView iv_integral_record_code = ViewHelper.findView(convertView, R.id.iv_integral_record_code);
            ImageView iv_integral_record_status = ViewHelper.findView(convertView, R.id.iv_integral_record_status);

            TextView tv_integral_record_point_num = ViewHelper.findView(convertView, R.id.tv_integral_record_point_num);
            TextView tv_integral_record_date = ViewHelper.findView(convertView, R.id.tv_integral_record_date);
            TextView tv_integral_record_number = ViewHelper.findView(convertView, R.id.tv_integral_record_number);
            TextView tv_integral_record_title = ViewHelper.findView(convertView, R.id.tv_integral_record_title);
            TextView exchageMethod = ViewHelper.findView(convertView, R.id.tv_exchage_method);

            //优惠券状态，0未使用，1已使用，2已过期，3失败
            //兑换标准口令时
            if (model.getExchageMethod() == 0) {
                // Exchange method 0 shows the QR icon and any other value hides it. Both branches
                // set visibility because a recycled row may still carry the previous record's
                // state.
                iv_integral_record_code.setVisibility(View.VISIBLE);
            } else {
                iv_integral_record_code.setVisibility(View.GONE);
            }

            //显示二维码按钮事件
            iv_integral_record_code.setTag(R.id.tag_position, position);
            // Set on every bind, even when the icon is hidden, so a recycled row always points at
            // its current position.
            iv_integral_record_code.setOnClickListener(showCodeListener);

            // Method 0 shows the code number and hides the method label, and method 1 does the
            // reverse. Any other value leaves both views as they were last set.
            if (!StringUtils2.isEmpty(model.getExchageMethod() + "") && model.getExchageMethod() == 0) {
                //标准口令
                exchageMethod.setVisibility(View.GONE);
                tv_integral_record_number.setVisibility(View.VISIBLE);
            } else if (!StringUtils2.isEmpty(model.getExchageMethod() + "") && model.getExchageMethod() == 1) {
                //优惠券
                exchageMethod.setVisibility(View.VISIBLE);
                tv_integral_record_number.setVisibility(View.GONE);
            }

            // Read once and used twice: in the type-1 icon choice and in the status badge below.
            int exchageStatus = model.getExchageStatus();
            //优惠券1，实物（排除自提）3，标准口令4，自定义卡劵
            if (model.getExchangeType() == 1) {
                //实物需要排除失败
                if (exchageStatus == 3) {
                    // Example: type 1 with status 3 shows the failed voucher image, and type 1
                    // with status 0 shows img_vouchers2. Type 3 always shows img_vouchers, type 4
                    // loads picUrl behind a placeholder, and other types leave the icon untouched.
                    goodsIcon.setImageResource(R.drawable.ic_daijingquan_failed);
                } else {
                    goodsIcon.setImageResource(R.drawable.img_vouchers2);
                }
            } else if (model.getExchangeType() == 3) {
                goodsIcon.setImageResource(R.drawable.img_vouchers);
            } else if (model.getExchangeType() == 4) {
                ImageLoader.getInstance().displayImage(model.getPicUrl(), R.drawable.list_loading_goods2, goodsIcon);
            }

            StringUtils2.setText(tv_integral_record_title, model.getTitle());
            // The point count is concatenated to an empty string so that it can be passed as text.
            StringUtils2.setLabeledText(tv_integral_record_point_num, "积分", "" + model.getPointNum());
            StringUtils2.setLabeledText(tv_integral_record_number, "券号：", model.getExchageCode(), false);

            // A null or empty creation time leaves only the label.
            if (!StringUtils2.isEmpty(model.getCreated())) {
                tv_integral_record_date.setText("兑换时间：" + model.getCreated());
            } else {
                tv_integral_record_date.setText("兑换时间：" + "");
            }

            LogUtil.info("api1", model.getExchangeType() + ":" + exchageStatus);
            // Statuses 0 to 3 map to the unused, used, overdue and failure badges. Any other value
            // keeps the badge image the row already had.
            if (exchageStatus == 0) {
                iv_integral_record_status.setImageResource(R.drawable.ic_unused);
            } else if (exchageStatus == 1) {
                iv_integral_record_status.setImageResource(R.drawable.ic_used);
            } else if (exchageStatus == 2) {
                iv_integral_record_status.setImageResource(R.drawable.ic_overdue);
            } else if (exchageStatus == 3) {
                iv_integral_record_status.setImageResource(R.drawable.ic_failure);
            }
        }

        return convertView;
    }

    /**
     * 是否是下拉刷新数据，默认是false
     */
    private boolean isDrawDown = false;

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Kept in a field because recordCallback runs later and needs the same flag.
        this.isDrawDown = isDrawDown;

        // Without a login no request is sent.
        if (AppSession.isLogin()) {
            EasySupportApi.getInstance().getPointExchangeList(AppSession.session.getCustomerId(), indexPage,
                    (LoadingListener) recordCallback);
        }
    }

    protected void showCodeDialog(int couponType, String Code) {
        // Each call builds a fresh dialog from this record's type and code.
        dialog = new StandardCodeDialog(this);
        dialog.setStandCode(couponType, Code);
    }

    /***
     * handle callback
     */
    private ResponseHandler recordCallback = new ResponseHandler(this) {

        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            LogUtil.debug(BaseActivity.TAG, "responseqrCodeUrl :" + response.getJson().toString());
            ExchangeRecordParser parser = new ExchangeRecordParser(response);
            if (response.isSuccess()) {
                // The parsed records, the total reported by the server and the refresh flag all go
                // to the base class together.
                executeOnLoadDataSuccess(parser.getExchangeRecords(), response.getTotal(), isDrawDown);
            } else {
                // An unsuccessful reply is handled the same way as onFailure: the refresh
                // indicator stops and a toast is shown.
                pullToRefreshAdapterViewBase.onRefreshComplete();
                ToastUtils.showToast(IntegralRecordActivity.this);
            }
        }

        @Override
        public void onFailure(int errorCode) {
            pullToRefreshAdapterViewBase.onRefreshComplete();
            ToastUtils.showToast(IntegralRecordActivity.this);
        }
    };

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
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "兑换记录");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the requests tied to this activity so that no callback runs against a destroyed
        // screen.
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Rebuilds the session when it is missing, because onDataPrepare reads AppSession.session.
        if (AppSession.session == null) {
            AppSession.initSession(this);
        }

        // The page name matches the one passed to onPageEnd in onPause.
        StatService.onPageStart(this, "兑换记录");
    }

}
