/*
 * Shows one after-sale refund record, looked up by a money id from the intent, and the actions the
 * user may take on it. initData stores the id and calls getRefundInfoByMoneyId. Its success
 * handler keeps the first parsed OrderBean in order and calls loadOrder, which fills the detail
 * views and then calls getNewCustomerRefundAccount. That request's callback stores
 * refundAccountBean and sets the revoke button, the modify button and the refund type view. A
 * receiver registered in initView reruns either the account request or the whole fetch. Revoking
 * goes through a dialog, and on success the record is marked status 2 locally and redrawn.
 */
package app.zalletix.a15860.view.order.refundOrder;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.model.javabean.order.RefundAccountBean;
import app.zalletix.a15860.presenter.order.OrderStatusUtil;
import app.zalletix.client.utils.OrderAmountUtil;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后单详情
 */
public class RefundOrderDetailActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * The record on screen, null until the first fetch succeeds. Only loadOrder and setModifyBtn
     * check it for null, so the other handlers depend on a fetch having already succeeded.
     */
    private OrderBean order;
    /**
     * Read from the "money_id" extra and reused by the detail, account and refund-list requests.
     * The detail fetch is skipped unless it parses to a positive number.
     */
    private String moneyId;
    /**
     * Kept in a field so the revocation callbacks can dismiss the dialog once the request
     * finishes.
     */
    private AlertDialog alertDialog;
    /**
     * Set only by refundAccountCallback and null until then. setModifyBtn returns early while it
     * is null, and the modify click treats null the same as a non-balance refund.
     */
    private RefundAccountBean refundAccountBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_refund_order_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        // Both actions are handled by broadcastReceiver. The registration is undone in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        filter.addAction("REFRESH_REFUND_DETAIL");
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * 处理操作布局
     */
    private void handleActionLayout() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_refund_order_detail_action_ll);
        View borderView = findViewById(R.id.refund_action_border_view);
        int status = order.getRefundStatus();
        // True only when return-back is enabled on the order and the order is flagged as an excess
        // payment.
        boolean excessRefund = (order.isEnabledReturnBack() && (order.isExcessPayment() || order.isExcessPayment()));
        // Statuses 1 and 2, or an excess refund, hide the action row, and status 3 shows it. Any
        // other status, for example 0 without an excess refund, leaves the visibility the layout
        // had.
        if (status == 1 || status == 2 || excessRefund) {
            linearLayout.setVisibility(View.GONE);
            borderView.setVisibility(View.GONE);
        } else if (status == 3) {
            linearLayout.setVisibility(View.VISIBLE);
            borderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理联系订单详情
     */
    private void handleContactOrderDetail() {
        TextView textView = (TextView) findViewById(R.id.acitivty_refund_order_detail_order_tv);
        textView.setOnClickListener(RefundOrderDetailActivity.this);
        View borderView = findViewById(R.id.order_border_view);
        boolean isFromRefundList = getIntent().getBooleanExtra("from_refund_list", false);
        boolean isPacketCoupon = (NumberUtils.toInt(this.order.getGoodsId()) > 0 && NumberUtils.toInt(this.order.getMoneyId()) > 0);
        // 仅从售后列表进入时显示订单详情入口
        if (isFromRefundList || getIntent().getBooleanExtra("OPEN_REFUND_LIST", false)) {
            // Either extra turns the entry on. Without them it keeps its layout default, because
            // this method never hides it.
            textView.setVisibility(View.VISIBLE);
            borderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理退货记录
     */
    private void handleReturnGoodsRecord() {
        TextView textView = (TextView) findViewById(R.id.tv_refund_record);
        textView.setOnClickListener(this);
        View borderView = findViewById(R.id.refund_record_border_view);
        int goodsId = NumberUtils.toInt(this.order.getGoodsId());
        boolean isFromReturnGoodsDetail = getIntent().getBooleanExtra("FROM_RETURN_GOODS_DETAIL", false);
        // All three conditions are needed. For example, goods id "12" with return status 0 and no
        // FROM_RETURN_GOODS_DETAIL extra shows the link. Opening from that detail page, or a goods
        // id that does not parse to a positive number, hides it.
        if (order.getReturnGoodsStatus() >= 0 && goodsId > 0 && !isFromReturnGoodsDetail) {
            textView.setVisibility(View.VISIBLE);
            borderView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            borderView.setVisibility(View.GONE);
        }
    }

    /**
     * 退款状态
     */
    private void setRefundStatus() {
        // The displayed text comes from OrderStatusUtil's mapping of the numeric refund status.
        StringUtils2.setText((TextView) findViewById(R.id.tv_refund_status), OrderStatusUtil.getLogisticsStatusText(order.getRefundStatus()));
    }

    /**
     * 退款备注
     */
    private void setRefundMark() {
        TextView tvMark = (TextView) findViewById(R.id.tv_refund_remark);
        int status = order.getRefundStatus();
        if (status == 1) {
            // 退款成功，显示退款到账户
            String money = order.getRefundMoney() + "";
            tvMark.setText(SpanUtils.color(money + "\u5df2\u9000\u8fd8\u81f3\u60a8\u7684\u9000\u6b3e\u8d26\u6237\u3002", getResources().getColor(R.color.main_color), 3, money.length()));
            tvMark.setVisibility(View.VISIBLE);
        } else if (status == 2 && !StringUtils2.isEmpty(order.getRefundRejectReason())) {
            // 审核失败显示审核失败的信息
            tvMark.setText(order.getRefundRejectReason() + "");
            // The rejection reason is shown only for status 2 and only when it is non-empty. Every
            // other case hides the remark line.
            tvMark.setVisibility(View.VISIBLE);
        } else {
            tvMark.setVisibility(View.GONE);
        }
    }

    /**
     * 退款金额
     */
    private void setRefundMoney() {
        ((TextView) findViewById(R.id.tv_refund_money)).setText(SpanUtils.colorFrom(order.getRefundMoney() + "", getResources().getColor(R.color.dark_text_color), 5));
    }

    /**
     * 退款积分
     */
    private void setRefundIntegral() {
        TextView textView = (TextView) findViewById(R.id.tv_refund_integral);
        // Zero or negative points hide the row. The text is set only when the row is shown.
        if (order.getIntegralNum() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(SpanUtils.colorFrom(order.getIntegralNum() + "", getResources().getColor(R.color.dark_text_color), 4));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 退款原因
     */
    private void setRefundReason() {
        TextView tvReason = (TextView) findViewById(R.id.tv_refund_reason);
        // An empty reason leaves whatever text the view already has, so a refresh never clears an
        // earlier value.
        if (!StringUtils2.isEmpty(order.getRefundReason())) {
            tvReason.setText(SpanUtils.colorFrom(order.getRefundReason() + "", getResources().getColor(R.color.dark_text_color), 5));
        }
    }

    /**
     * 申请时间
     */
    private void setApplyTime() {
        TextView textView = (TextView) findViewById(R.id.tv_refund_apply_time);
        // As with the reason, an empty apply time leaves the existing text in place.
        if (!StringUtils2.isEmpty(order.getApplyTime())) {
            textView.setText(SpanUtils.colorFrom(order.getApplyTime() + "", getResources().getColor(R.color.dark_text_color), 5));
        }
    }

    /**
     * 用户备注
     */
    private void setUserRemark() {

        TextView textView = (TextView) findViewById(R.id.activity_refund_order_detail_remark_tv);
        TextView desTv = (TextView) findViewById(R.id.activity_refund_order_detail_remark_des_tv);
        // Both the goods id and the money id must parse to positive numbers. For example, goods
        // "5" with money "9" hides the remark even when one exists.
        boolean isPacketCoupon = (NumberUtils.toInt(this.order.getGoodsId()) > 0 && NumberUtils.toInt(this.order.getMoneyId()) > 0);
        if (isPacketCoupon || StringUtils2.isEmpty(order.getRefundRemark())) {
            desTv.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            desTv.setVisibility(View.VISIBLE);
            textView.setText(order.getRefundRemark());
        }
    }

    /**
     * Reacts to the two actions registered in initView while this page is alive.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This action is matched ignoring case, while the refresh action below must match
            // exactly.
            if ("REFUND_ACCOUNT_UPDATE_SUCCESS".equalsIgnoreCase(action)) {
                // Only the refund account and the buttons that depend on it are refetched. The
                // record itself is not.
                getNewCustomerRefundAccount();
            } else if ("REFRESH_REFUND_DETAIL".equals(action)) {
                // Refetches the whole record. Through loadOrder this also refetches the account.
                getRefundInfoByMoneyId();
            }
        }
    };

    /**
     * 初始化头部控件
     */
    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("");
        tvTitle.setTextSize(20);
        // The back button and the back key both go through finishPage.
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts StatService page tracking. It is paired with onPageEnd in onPause under the same
        // page name.
        StatService.onPageStart(this, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "");

    }

    /**
     * 需要打开售后列表时关闭当前页并跳转到售后列表
     */
    private boolean shouldOpenRefundList() {
        // When the flag is set, this page is finished and the refund list is opened with the same
        // flag. The return value tells finishPage whether that happened.
        boolean openRefundList = getIntent().getBooleanExtra("OPEN_REFUND_LIST", false);
        if (openRefundList) {
            finish();
            Intent refundIntent = new Intent(this, RefundListActivity.class);
            refundIntent.putExtra("OPEN_REFUND_LIST", true);
            startActivity(refundIntent);
        }
        return openRefundList;
    }

    /**
     * 设置撤销售后申请按钮，返回是否显示
     */
    private boolean setCancelBtn() {
        TextView tvCancel = (TextView) findViewById(R.id.activity_refund_order_detail_cancel_tv);
        tvCancel.setOnClickListener(this);
        // Counts as a live group order only when there is a group detail id and the group status
        // is 3.
        boolean isAlive = order.getGroupDetailId() > 0 && order.getGroupStatus() == 3;
        // If any of these flags holds, the revoke button is hidden and false is returned.
        // Otherwise it is shown and true is returned.
        boolean canCancel = isAlive || order.isOrderCancleByPayAccountFail() || order.isExcessPayment() || order.isSellerCancel();
        if (canCancel) {
            tvCancel.setVisibility(View.GONE);
            return false;
        } else {
            tvCancel.setVisibility(View.VISIBLE);

        }
        return true;
    }

    /**
     * 修改售后申请按钮
     *
     * @param hasCancelBtn 是否显示撤销按钮
     */
    private void setModifyBtn(boolean hasCancelBtn) {
        // Both the record and the account are needed. The account callback is the usual caller, so
        // order is normally already loaded there.
        if (order == null || refundAccountBean == null) {
            return;
        }
        TextView tvModify = (TextView) findViewById(R.id.activity_refund_order_detail_modify_tv);
        tvModify.setOnClickListener(this);
        // The button is hidden only when return-back is enabled and the order failed on the pay
        // account or is an excess payment. Every other combination shows it.
        if (refundAccountBean.isEnableReturnBack()) {
            if (order.isOrderCancleByPayAccountFail() || order.isExcessPayment()) {
                tvModify.setVisibility(View.GONE);
            } else {
                tvModify.setVisibility(View.VISIBLE);

                if (refundAccountBean == null || !OrderAmountUtil.isBalanceRefund(refundAccountBean)) {
                    tvModify.setText("");
                } else {
                    tvModify.setText("");

                }

            }
        } else {
            tvModify.setVisibility(View.VISIBLE);

            if (refundAccountBean == null || !OrderAmountUtil.isBalanceRefund(refundAccountBean)) {
                tvModify.setText("");
            } else {
                tvModify.setText("");
            }

        }
        // The width depends on whether the revoke button is visible: 100dp when it shares the row,
        // 180dp when the modify button is alone.
        if (hasCancelBtn) {
            tvModify.getLayoutParams().width = DensityUtils.dip2px(this, 100);
        } else {
            tvModify.getLayoutParams().width = DensityUtils.dip2px(this, 180);
        }
        tvModify.invalidate();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key runs finishPage. super.onKeyDown is never
        // called, so closing is left to finishPage.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishPage();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initView registered.
        if (broadcastReceiver != null) unregisterReceiver(broadcastReceiver);
    }

    /**
     * Either replaces this page with the refund list or finishes it with the base close animation.
     */
    public void finishPage() {
        // 跳转售后列表时不再执行关闭动画
        if (shouldOpenRefundList()) {

        } else {
            finishAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishPage();
                break;
            case R.id.tv_refund_record: {
                // The return-goods detail page gets the goods id and a flag saying it was opened
                // from a refund order.
                Intent intent = new Intent(this, RefundGoodsOrderDetailsActivity.class);
                intent.putExtra("isPush", false);
                intent.putExtra("IS_FROM_REFUND_ORDER", true);
                intent.putExtra("return_goods_id", order.getGoodsId());
                startActivity(intent, false);
            }
            break;
            case R.id.acitivty_refund_order_detail_order_tv: {
                // Opens the parent order by its tid and flags that it was reached from the refund
                // order.
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_id", order.getTid());
                intent.putExtra("IS_FROM_REFUND_ORDER", true);
                startActivity(intent);
            }
            break;
            case R.id.activity_refund_order_detail_modify_tv://修改
                // A missing account or a non-balance refund reopens the apply page with the whole
                // order, as type 3. For a balance refund, a group order with status 3 and
                // return-back disabled takes the same path. Any other balance refund, for example
                // one with group detail id 0, opens the default apply page by money id as type 4.
                if (refundAccountBean == null || !OrderAmountUtil.isBalanceRefund(refundAccountBean)) {
                    PageNavigator.openRefundApplyWithOrder(this, 3, order);
                } else {
                    boolean reApply = order.getGroupDetailId() > 0 && order.getRefundStatus() == 3 && !order.isEnabledReturnBack();
                    if (reApply) {
                        PageNavigator.openRefundApplyWithOrder(this, 3, order);
                    } else {
                        PageNavigator.openRefundApplyDefault(this, 4, order.getMoneyId(), false);
                    }

                }
                break;
            case R.id.activity_refund_order_detail_cancel_tv://取消
                // Revoking waits for the dialog instead of submitting right away.
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // The dialog is shown before its content is replaced. AlertDialog installs its own content
        // when first shown, and that would overwrite a layout set earlier.
        alertDialog = new AlertDialog.Builder(this).create();
        Window window = alertDialog.getWindow();
        alertDialog.show();
        // Clearing this flag lets the dialog window take input-method focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_setting_password);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvTitle.setText("");

        TextView tvCancel = ((TextView) window.findViewById(R.id.btn_cancel));
        tvCancel.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvCancel.setText("");

        TextView tvConfirm = ((TextView) window.findViewById(R.id.btn_ok));
        tvConfirm.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvConfirm.setText("");

        (window.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitApplyRefund();

            }
        });
        (window.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

    }

    @Override
    public void initData() {
        // Starts the first fetch. The refresh broadcast reuses the same stored id.
        moneyId = getIntent().getStringExtra("money_id");
        getRefundInfoByMoneyId();
    }

    /**
     * 设置退款方式视图
     */
    public void setRefundTypeView(RefundAccountBean refundAccountBean) {
        FrameLayout flRefundType = (FrameLayout) findViewById(R.id.refund_type_fl);
        if (refundAccountBean.getRefundMoney() > 0) {
            flRefundType.removeAllViews();
            flRefundType.addView(new RefundTypeView(this, refundAccountBean, order));
            flRefundType.setVisibility(View.VISIBLE);
        } else {
            flRefundType.setVisibility(View.GONE);
        }
    }

    /**
     * 根据售后单号获取售后单详情
     */
    public void getRefundInfoByMoneyId() {
        // Quietly does nothing when the user is logged out or the money id is missing or not
        // positive. For example, "0" or "abc" returns here.
        if (!AppSession.isLogin() || StringUtils2.isEmpty(moneyId) || NumberUtils.toInt(moneyId) <= 0) {
            return;
        }
        startLoading();
        // The session's customer id is sent as a string.
        String customerId = AppSession.session.getCustomerId() + "";
        EasySupportApi.getInstance().getRefundInfoByMoneyId(customerId, moneyId, new LoadingListener(this) {
            @Override
            public void onSuccess2(JSONObject jSONObject) {
                try {
                    ApiResponse msg = new ApiResponse(jSONObject);
                    List<OrderBean> orderList = new ArrayList<>();
                    JsonHelper<OrderBean> jsonHelper = new JsonHelper<>();
                    // Only the first entry of orderList is used. An empty result or an empty list
                    // leaves the current record and views unchanged, and a JSON error is only
                    // printed.
                    if (!StringUtils2.isEmpty(msg.getResult())) {
                        orderList = jsonHelper.parseList(msg.getString("orderList"), OrderBean.class);
                        if (orderList.size() > 0) {
                            order = orderList.get(0);
                            loadOrder();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * 展示售后单详情
     */
    public void loadOrder() {
        // Text fields are filled first, then the rows that only toggle visibility. The account
        // request comes last because its callback sets the buttons and the refund type view.
        if (order != null) {
            setRefundStatus();
            setRefundMark();
            setRefundMoney();
            setRefundIntegral();
            setRefundReason();
            setApplyTime();
            setUserRemark();
            // 退货记录
            handleReturnGoodsRecord();
            //  联系订单详情
            handleContactOrderDetail();
            //  退款操作
            handleActionLayout();
            // 获取退款账户
            getNewCustomerRefundAccount();

            LogUtil.debug(TAG, "refundMoney2:" + order.getRefundMoney());
        }

    }

    /**
     * Parses the result into refundAccountBean, then updates the revoke button, the modify button
     * and the refund type view from it.
     */
    private ResponseHandler refundAccountCallback = new ResponseHandler(RefundOrderDetailActivity.this) {

        @Override
        public void onApiResponse(ApiResponse response) {
            JsonHelper<RefundAccountBean> jsonHelper = new JsonHelper<RefundAccountBean>();
            refundAccountBean = jsonHelper.fromJson(response.getResult(), RefundAccountBean.class);
            // The revoke button has to be set first, because its visibility decides how wide the
            // modify button is.
            boolean result = setCancelBtn();
            setModifyBtn(result);
            setRefundTypeView(refundAccountBean);
        }

        @Override
        public void onFailure(int code) {

        }
    };

    public void getNewCustomerRefundAccount() {
        // Toasts are turned off, so a failed account request changes nothing on screen.
        refundAccountCallback.setToastEnabled(false);
        // Uses the loaded record's customer id, so order must be set before this runs.
        EasySupportApi.getInstance().getNewCustomerRefundAccount(order.getCustomerId(), 2, moneyId, "", refundAccountCallback);
    }

    /**
     * 提交申请撤销售后退款单
     */
    public void submitApplyRefund() {
        // The request carries the record's customer, tid and money id, along with a new
        // RefundAccountBean.
        EasySupportApi.getInstance().submitApplyRefund(order.getCustomerId(), order.getTid(), "", "", "1", order.getMoneyId(), new RefundAccountBean(), new LoadingListener(this) {

            @Override
            public void onSuccess2(JSONObject object) {
                ApiResponse resultInfo = new ApiResponse(object);
                // On success the dialog closes, the server's result text is shown as a toast,
                // order refreshes are broadcast for 0 and 2, and result code 1 is set for the
                // caller.
                if (resultInfo.isSuccess()) {
                    LogUtil.debug(BaseActivity.TAG, object + "");
                    alertDialog.dismiss();
                    String msg = resultInfo.getResult();
                    if (!StringUtils2.isEmpty(msg)) {
                        ToastUtils.show(RefundOrderDetailActivity.this, msg);
                    } else {
                        ToastUtils.show(RefundOrderDetailActivity.this, "");
                    }
                    ActivityNavigator.sendRefreshOrder(RefundOrderDetailActivity.this, 0);
                    ActivityNavigator.sendRefreshOrder(RefundOrderDetailActivity.this, 2);
                    Intent intent = new Intent();
                    RefundOrderDetailActivity.this.setResult(1, intent);

                    // Marks the record status 2 without refetching. Redrawing then hides the
                    // action row and shows a rejection reason if one is present.
                    order.setRefundStatus("2");
                    startLoading();
                    //维护数据
                    loadOrder();
                    startLoading();

                } else {
                    // On a server-side failure the dialog closes and the server message is shown
                    // using the application context.
                    alertDialog.dismiss();
                    if (!StringUtils2.isEmpty(resultInfo.getMessage())) {
                        ToastUtils.show(App.getContext(), resultInfo.getMessage());
                    } else {
                        ToastUtils.show(App.getContext(), "");
                    }

                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {
                // A network error shows a toast and closes the dialog, leaving the record
                // unchanged.
                ToastUtils.show(RefundOrderDetailActivity.this, "");
                alertDialog.dismiss();
            }

        });
    }
}
