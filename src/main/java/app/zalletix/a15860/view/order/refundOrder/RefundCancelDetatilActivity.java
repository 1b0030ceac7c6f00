/*
 * Shows one after-sales refund or cancel request, identified by the "money_id" intent extra.
 * initData fetches the request through EasySupportApi, keeps the first OrderBean returned in
 * orderBean, and loadOrder fills in the apply time, reason, remark, status text and action buttons
 * from it. A REFRESH_REFUND_DETAIL broadcast repeats the fetch. The modify button opens the apply
 * page, the related-order link opens OrderDetailActivity, and the cancel button opens a
 * confirmation dialog whose btn_cancel submits a withdrawal. loadOrder and the click handlers read
 * orderBean, which is set only by a successful fetch.
 */
package app.zalletix.a15860.view.order.refundOrder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.a15860.presenter.order.OrderStatusUtil;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundCancelDetatilActivity extends RealBaseActivity implements View.OnClickListener
{
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.ibt_back)
    ImageButton backBtn;
    @Bind(R.id.activity_cancel_order_modify_tv)
    TextView cancelOrderModifyTv;
    @Bind(R.id.activity_cancel_order_cancel_tv)
    TextView cancelOrderCancelTv;
    /**
     * The key for the detail request; the fetch is skipped unless it parses to a positive integer.
     */
    private String moneyId;
    /**
     * Replaced on every successful fetch, and modified in place when a withdrawal succeeds.
     */
    private OrderBean orderBean;
    @Bind(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @Bind(R.id.tv_refund_remark)
    TextView tvRefundRemark;
    @Bind(R.id.rl_refund_status)
    LinearLayout rlRefundStatus;
    @Bind(R.id.tv_cancel_reason)
    TextView tvCancelReason;
    @Bind(R.id.tv_cancel_remark)
    TextView tvCancelRemark;
    @Bind(R.id.tv_cancel_apply_time)
    TextView tvCancelApplyTime;
    @Bind(R.id.refund_accounts_type_border_view)
    View refundAccountsTypeBorderView;
    @Bind(R.id.rl_apply_btn)
    RelativeLayout rlApplyBtn;
    @Bind(R.id.cancel_detail_ll)
    LinearLayout cancelDetailLl;
    @Bind(R.id.tv_go_to_relativi_order)
    TextView tvGoToRelativiOrder;
    /**
     * Holds the most recently opened confirmation dialog so both response callbacks of the
     * withdrawal request can dismiss it.
     */
    private AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The actions are handed to the base class before super.onCreate. Only
        // REFRESH_REFUND_DETAIL is acted on in onReceiveBroadCast; REFUND_ACCOUNT_UPDATE_SUCCESS
        // gets nothing here beyond the super call.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        intentFilter.addAction("REFRESH_REFUND_DETAIL");
        setIntentFilter(intentFilter);
        super.onCreate(savedInstanceState, R.layout.activity_refund_cancel_detail, R.layout.title_default);
    }

    @Override
    public void initView()
    {
        super.initView();
        // Binding must come first because initTitle sets listeners on the bound fields.
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    public void initData()
    {
        super.initData();
        moneyId=getIntent().getStringExtra("money_id");
        getRefundInfoByMoneyId();

    }

    /**
     * Each of the three steps reads orderBean, so this must only run after it has been assigned.
     */
    public void loadOrder(){
        setCancelDetail();
        setRefundStatus();
        handleActionLayout();
    }

    public void setCancelDetail(){
        tvCancelApplyTime.setText(orderBean.getApplyTime());
        tvCancelReason.setText(orderBean.getRefundReason());
        tvCancelRemark.setText(orderBean.getRefundRemark());
    }

    private void handleActionLayout() {
        // This is the same view as the bound rlApplyBtn, looked up again by id.
        RelativeLayout rlRefundActionContainer = (RelativeLayout) findViewById(R.id.rl_apply_btn);

        int refundStatus=  orderBean.getRefundStatus();
        // The cancel button is hidden when OrderStatusUtil reports a successful group buy, and
        // shown otherwise.
        if (OrderStatusUtil.isGroupBuySuccess(orderBean)){
            cancelOrderCancelTv.setVisibility(View.GONE);
        }else{
            cancelOrderCancelTv.setVisibility(View.VISIBLE);
        }

        //                待审核、审核通过隐藏操作按钮
        if (refundStatus == 1 || refundStatus == 2)
        {
            rlRefundActionContainer.setVisibility(View.GONE);
        }else if (refundStatus == 3){
            rlRefundActionContainer.setVisibility(View.VISIBLE);
        }
    }
    private void setRefundStatus()
    {
        final TextView logisticsStatusTv = (TextView) findViewById(R.id.tv_refund_status);

        // The refund status number is mapped to display text by
        // OrderStatusUtil.getLogisticsStatusText. The target is the same view as tvRefundStatus.
        StringUtils2.setText(logisticsStatusTv, OrderStatusUtil.getLogisticsStatusText(orderBean.getRefundStatus()));
    }

    private void initTitle()
    {
        titleTv.setTextSize(20);
        titleTv.setText("");
        backBtn.setOnClickListener(this);
        tvGoToRelativiOrder.setOnClickListener(this);
        cancelOrderModifyTv.setOnClickListener(this);
        cancelOrderCancelTv.setOnClickListener(this);
    }


    @Override
    public void onReceiveBroadCast(Context context, Intent intent)
    {
        super.onReceiveBroadCast(context, intent);
        // Any other action is left to the base class; this one reloads the detail with the same
        // moneyId.
        if ("REFRESH_REFUND_DETAIL".equals(intent.getAction())){
            getRefundInfoByMoneyId();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.activity_cancel_order_modify_tv:
                // Opens the apply page with the mode value 1 and the current orderBean, so that
                // page starts from this request's data.
                PageNavigator.openRefundCancelApply(this,1,orderBean);
                break;
            case R.id.activity_cancel_order_cancel_tv:
                showCancelDialog();
                break;
            case R.id.tv_go_to_relativi_order:
                Intent intent =new Intent(RefundCancelDetatilActivity.this,OrderDetailActivity.class);
                intent.putExtra("order_id",orderBean.getTid());
                // The order id is the bean's tid, and the flag tells OrderDetailActivity that it
                // was opened from the refund list.
                intent.putExtra("IS_FROM_REFUND_ORDER",true);//设置是由退款列表跳转的标识
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * 撤销售后的弹框
     */
    private void showCancelDialog(){
        // A new dialog is built on each tap and replaces the previous reference. It is shown
        // before setContentView so its window exists when its content is swapped for the
        // dialog_setting_password layout.
        alertDialog = new AlertDialog.Builder(this).create();
        Window window = alertDialog.getWindow();
        alertDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM allows the dialog window to interact with the soft input
        // method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_setting_password);


        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvTitle.setText("");
        TextView tvCancelBtn = (TextView) window.findViewById(R.id.btn_cancel);
        tvCancelBtn.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvCancelBtn.setText("");
        TextView tvOKBtn = (TextView) window.findViewById(R.id.btn_ok);
        tvOKBtn.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvOKBtn.setText("");

        // In this wiring btn_cancel is the button that submits the withdrawal, while btn_ok only
        // closes the dialog.
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                cancelApplyRefund();
            }
        });
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
            }
        });
    }


    /** 撤销申请 */
    public void cancelApplyRefund()
    {
        // Sends the customer id as a string, the order's tid, an empty third argument, the stored
        // refund remark, the fixed value "1" and the request's money id.
        EasySupportApi.getInstance().submitRefundWithoutAccount("" + AppSession.session.getCustomerId(), orderBean.getTid(), "", orderBean.getRefundRemark(), "1",orderBean.getMoneyId(), new ResponseHandler(this)
        {
            @Override
            public void onFailure(int errorCode)
            {
            }

            @Override
            public void onApiResponse(ApiResponse response) throws Exception
            {
                // On success the toast shows the server's result text, or a default success
                // message when that text is empty.
                alertDialog.dismiss();
                String message = response.getResult();
                if (!StringUtils2.isEmpty(message))
                {
                    ToastUtils.show(RefundCancelDetatilActivity.this, message);
                }else{
                    ToastUtils.show(RefundCancelDetatilActivity.this, "撤销申请成功！");
                }
                // Refresh broadcasts go out for order lists 0 and 2, plus an apply-success notice
                // carrying 1 and the money id, and the result code 1 is set for the caller.
                ActivityNavigator.sendRefreshOrder(RefundCancelDetatilActivity.this, 0);
                ActivityNavigator.sendRefreshOrder(RefundCancelDetatilActivity.this, 2);
                ActivityNavigator.sendRefundApplySuccess(RefundCancelDetatilActivity.this, 1, orderBean.getMoneyId());
                Intent intent = new Intent();
                setResult(1, intent);
                // Setting the status to "2" locally lets loadOrder hide the action container and
                // update the status text without another fetch.
                orderBean.setRefundStatus("2");
                startLoading();
                loadOrder();
                startLoading();
            }

            @Override
            public void onResult(ApiResponse apiResponse) {
                // After the base handling, the dialog is closed and an error toast shows the
                // response message, or empty text when there is none.
                super.onResult(apiResponse);
                alertDialog.dismiss();
                if (!StringUtils2.isEmpty(apiResponse.getMessage())) {
                    ToastUtils.showError(App.getContext(), apiResponse.getMessage());
                } else {
                    ToastUtils.showError(App.getContext(), "");
                }
            }
        });
    }

    //退款详情
    public void getRefundInfoByMoneyId()
    {
        // No request is made when the user is logged out, the id is empty, or it parses to zero or
        // less, for example "0" or "-5". In that case the screen keeps its current content.
        if (!AppSession.isLogin() || StringUtils2.isEmpty(moneyId) || NumberUtils.toInt(moneyId) <= 0)
        {
            return;
        }
        startLoading();
        String customerId = AppSession.session.getCustomerId() + "";
        EasySupportApi.getInstance().getRefundInfoByMoneyId(customerId, moneyId, new LoadingListener(this)
        {

            @Override
            public void onError(VolleyError volleyError)
            {
            }


            @Override
            public void onSuccess2(JSONObject responseObject)
            {
                try
                {
                    ApiResponse apiResponse = new ApiResponse(responseObject);
                    List<OrderBean> orders = new ArrayList<>();
                    JsonHelper jsonHelper = new JsonHelper();
                    // The order list is parsed only when the result is non-empty. Only the first
                    // order is used, and an empty list leaves orderBean and the screen unchanged.
                    if (StringUtils2.isEmpty(apiResponse.getResult())==false) {
                        orders = jsonHelper.parseList(apiResponse.getString("orderList"), OrderBean.class);
                        int orderCount = orders.size();
                        if (orderCount > 0) {
                            orderBean = orders.get(0);
                            loadOrder();
                        }
                    }
                }  catch (JSONException e)
                {
                    // A parse failure is only printed to the log, so the screen keeps whatever it
                    // showed before.
                    e.printStackTrace();
                }

            }

        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the bound view fields once the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

}
