/*
 * Shows the shipping and receiver details for an order passed as the serializable "model_order"
 * extra. initView looks up the views and then requests express info through EasySupportApi using
 * the order's customer id, tid and goods id. The response's result JSON is parsed into an
 * ExpressInfoBean, which drives two sections: the courier name and tracking number, and the
 * receiver's name, phone, address and remark. Page start and end are reported to Baidu StatService
 * in onResume and onPause. The back button closes the page.
 */
package app.zalletix.a15860.view.order.refundOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.order.ExpressInfoBean;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

/**
 * 订单物流详情
 */
public class RefundExpressInfoActivity extends RealBaseActivity implements View.OnClickListener {
    /**
     * Read from the intent in initView and required by getExpressInfo, which reads its customer
     * id, tid and goods id.
     */
    private OrderBean order;
    private View expressTitleRl, expressMainLl;
    private TextView
            receiversTv,
            receiverPhoneTv,
            receiverAddressTv,
            receiverRemarkTv,
            reimbursedExpressTv,
            oddNumberTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_express_info, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();

        order = (OrderBean) getIntent().getSerializableExtra("model_order");

        receiversTv = (TextView) findViewById(R.id.activity_express_info_receivers_tv);
        receiverPhoneTv = (TextView) findViewById(R.id.activity_express_info_receivers_phone_tv);
        receiverAddressTv = (TextView) findViewById(R.id.activity_express_info_receivers_address_tv);
        receiverRemarkTv = (TextView) findViewById(R.id.activity_express_info_receivers_receiver_remark_tv);
        expressTitleRl = findViewById(R.id.activity_express_info_express_title_rl);
        reimbursedExpressTv = (TextView) findViewById(R.id.activity_express_info_receivers_express_tv);
        expressMainLl = findViewById(R.id.activity_express_info_express_main_ll);
        oddNumberTv = (TextView) findViewById(R.id.activity_express_info_odd_num_tv);
        // The request is sent last, after every view field is assigned, because the response
        // handler writes into those fields.
        getExpressInfo();
    }

    /**
     * 获取快递信息信息
     */
    private void getExpressInfo() {
        EasySupportApi.getInstance().getExpressInfoByOrderId("" + order.getCustomerId(),order.getTid(),order.getGoodsId(), new ResponseHandler(this) {
            @Override
            public void onFailure(int errorCode) {
            }

            @Override
            public void onApiResponse(ApiResponse response) {
                LogUtil.debug(BaseActivity.TAG, "--GetRefundInfo-response---" + response.getResult());
                JsonHelper jsonHelper = new JsonHelper();
                // The parsed bean may be null, and both methods below handle that case.
                ExpressInfoBean mExpressInfoBean = (ExpressInfoBean) jsonHelper.fromJson(response.getResult(), ExpressInfoBean.class);
                initExpressMessage(mExpressInfoBean);
                initReceiverInfo(mExpressInfoBean);
            }
        });
    }
    /**
     * @param mExpressInfoBean 初始化退款收货信息
     */
    private void initReceiverInfo(ExpressInfoBean mExpressInfoBean) {
        // A missing bean is replaced by an empty one so that name and phone get its defaults and
        // the no-address branch below runs.
        if (mExpressInfoBean == null) {
            mExpressInfoBean = new ExpressInfoBean();
        }
        StringUtils2.setText(receiversTv, mExpressInfoBean.getReceiverName());
        StringUtils2.setText(receiverPhoneTv, mExpressInfoBean.getReceiverMobile());
        if (!StringUtils2.isEmpty(mExpressInfoBean.getReceiverAddress())){
            StringUtils2.setText(receiverAddressTv, mExpressInfoBean.getReceiverAddress());
        }else{
            // With no address, the notice is shown and the whole receiver block is hidden, not
            // just the address line.
            findViewById(R.id.no_adress_set_notice_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.receivers_info_rl).setVisibility(View.GONE);
        }
        // The remark line is shown only when the remark is non-empty.
        if (StringUtils2.isEmpty(mExpressInfoBean.getReceiverRemark())){
            receiverRemarkTv.setVisibility(View.GONE);
        }else {
            receiverRemarkTv.setVisibility(View.VISIBLE);
            StringUtils2.setText(receiverRemarkTv, "" + mExpressInfoBean.getReceiverRemark());
        }
    }

    /**
     * @param mExpressInfoBean 初始化退款物流信息
     */
    private void initExpressMessage(ExpressInfoBean mExpressInfoBean) {
        // The whole courier section is hidden unless a tracking number is present; a courier name
        // on its own is not enough to show it.
        if ( mExpressInfoBean == null || StringUtils2.isEmpty(mExpressInfoBean.getExpressNo())){
            expressTitleRl.setVisibility(View.GONE);
            expressMainLl.setVisibility(View.GONE);
        }else{
            expressMainLl.setVisibility(View.VISIBLE);
            expressTitleRl.setVisibility(View.VISIBLE);
            setText(reimbursedExpressTv, mExpressInfoBean.getExpressName(), "", getResources().getColor(R.color.dark_text_color));
            setText(oddNumberTv, mExpressInfoBean.getExpressNo(), "", getResources().getColor(R.color.dark_text_color));
        }
    }

    /**
     * colorId is a color value, not a resource id. Text is colored from just after the prefix:
     * prefix "No: " (4 characters) plus "123" colors from index 4, while an empty prefix colors
     * the whole string. Empty text shows only the prefix.
     */
    private void setText(TextView textView, String text, String prefix, int colorId) {
        if (!StringUtils2.isEmpty(text)) {
            textView.setText(SpanUtils.colorFrom(prefix + text, colorId, prefix.length()));
        } else {
            textView.setText(prefix);
        }
    }
    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("");
        titleTv.setTextSize(20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the page start; it is paired with onPageEnd in onPause so each visit is counted as
        // one start and end.
        StatService.onPageStart(this, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "");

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
}
