/*
 * Lets the user change the refund account for an order. The intent extra "refund_type_from"
 * selects the mode: 1 refunds by money id and 2 by return-goods id, and both bring the order id
 * and the current account; 0 or absent fetches the customer's default account from the server. The
 * account is handed to RefundAccountPresenter. On confirm, the account the presenter returns is
 * checked with validateAndFill and sent to the endpoint for the mode. Each endpoint on success
 * broadcasts REFUND_ACCOUNT_UPDATE_SUCCESS and closes the screen; the confirm button is disabled
 * while a request is in flight and enabled again on failure.
 */
package app.zalletix.client.view.order.refundAction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.RefundAccountBean;
import app.zalletix.a15860.presenter.order.RefundAccountPresenter;
import app.zalletix.client.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;

import org.json.JSONObject;

public class RefundModifyTypeActivity extends RealBaseActivity implements OnClickListener {

    private Button confirmButton;
    /**
     * Created in initView before initIntentData, which passes it the account from the intent or
     * the server.
     */
    private RefundAccountPresenter refundAccountPresenter;
    /**
     * Incoming account: taken from the intent in modes 1 and 2, or from the server response in
     * mode 0.
     */
    private RefundAccountBean refundModel;
    /**
     * Account read from the presenter at confirm time, and the one that all three submit methods
     * send.
     */
    private RefundAccountBean resultAccountModel;

    private String orderId;
    /**
     * Mode read once from the intent and kept for the life of the screen; it picks both the source
     * of the account and the submit endpoint.
     */
    private int from = 0;
    private String moneyId;
    private String returnGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_refund_type, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        this.setFirstLoading(false);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.confirm_change_mode_btn).setOnClickListener(this);
        // Kept so the submit flow can turn the button off and on.
        confirmButton = (Button) findViewById(R.id.confirm_change_mode_btn);
        TextView textView_title = (TextView) findViewById(R.id.tv_title);
        textView_title.setText("\u4fee\u6539\u9000\u6b3e\u65b9\u5f0f");
        textView_title.setTextSize(20);
        refundAccountPresenter = new RefundAccountPresenter(this);

        // Must run after the presenter is created, since it calls setRefundAccount.
        initIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "\u4fee\u6539\u9000\u6b3e\u65b9\u5f0f");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "\u4fee\u6539\u9000\u6b3e\u65b9\u5f0f");
    }

    private void initIntentData() {
        Intent intent = getIntent();
        from = intent.getIntExtra("refund_type_from", 0);
        // Mode 2 reads the return-goods id, and any other non-zero mode reads the money id; only
        // mode 0 fetches an account from the server.
        if (from != 0) {
            orderId = intent.getStringExtra("order_id");
            refundModel = (RefundAccountBean) intent.getSerializableExtra("refund_account_model");
            refundAccountPresenter.setRefundAccount(refundModel);
            if (from == 2) {
                returnGoodsId = intent.getStringExtra("return_goods_id");
            } else {
                moneyId = intent.getStringExtra("money_id");
            }
        } else {
            getDefaultAccount();
        }
    }

    /**
     * Maps the mode to the server's order type: mode 2 gives 1, mode 1 gives 2, and anything else
     * gives -1.
     */
    private int getOrderType() {
        int orderType = -1;
        if (from == 2) {
            orderType = 1;
        } else if (from == 1) {
            orderType = 2;
        }
        return orderType;
    }

    /**
     * Order type 1 returns the return-goods id, type 2 the money id, and any other value an empty
     * string.
     */
    private String getTypeId(int orderType) {
        switch (orderType) {
            case 1:
                return returnGoodsId;
            case 2:
                return moneyId;
        }
        return "";
    }

    /**
     * Called only when the mode is 0, so the order type is -1 and the type id is empty; for
     * example from=0 gives -1, and that gives "".
     */
    private void getDefaultAccount() {

        int orderType = getOrderType();
        String typeId = getTypeId(orderType);
        EasySupportApi.getInstance().getNewCustomerRefundAccount(AppSession.session.getCustomerId() + "", orderType, typeId, "",
                new ResponseHandler(RefundModifyTypeActivity.this) {

                    @Override
                    public void onApiResponse(ApiResponse response) {
                        JsonHelper<RefundAccountBean> jsonHelper = new JsonHelper<>();
                        // The parsed result replaces refundModel and is passed to the presenter
                        // once the response arrives, after the screen is already showing.
                        refundModel = jsonHelper.fromJson(response.getResult(), RefundAccountBean.class);

                        refundAccountPresenter.setRefundAccount(refundModel);
                    }

                    // A failed request is ignored, so the presenter keeps whatever account it had
                    // before.
                    @Override
                    public void onFailure(int errorCode) {
                    }

                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                this.finishAnimation();
                break;
            case R.id.confirm_change_mode_btn:
                // If validateAndFill rejects the account, nothing is sent and the button stays
                // enabled.
                resultAccountModel = refundAccountPresenter.getRefundAccount();
                if (refundAccountPresenter.validateAndFill(resultAccountModel)) {
                    if (from == 1) {
                        doSubmitRefundAccountByMoneyId();
                    } else if (from == 2) {
                        doSubmitRefundAccountByGoodsId();
                    } else {
                        doSubmitCustomerRefundAccount();
                    }
                    // Disabled once the request starts, so a second tap cannot send a duplicate;
                    // success closes the screen, and both failure callbacks enable it again for a
                    // retry.
                    confirmButton.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Mode 0 path: sends the customer-level account without an order id.
     */
    private void doSubmitCustomerRefundAccount() {
        EasySupportApi.getInstance().submitCustomerRefundAccount(AppSession.session.getCustomerId() + "", resultAccountModel,
                new LoadingListener(RefundModifyTypeActivity.this) {
                    @Override
                    public void onSuccess2(JSONObject response) {
                        // Logs the raw response before it is parsed.
                        LogUtil.info("MyOrderRefundMode", "\u63d0\u4ea4\u4fee\u6539\u9000\u6b3e\u65b9\u5f0f--->" + response.toString());
                        ApiResponse apiResponse = new ApiResponse(response);
                        if (apiResponse.isSuccess()) {
                            ToastUtils.show(RefundModifyTypeActivity.this, "\u63d0\u4ea4\u4fee\u6539\u6210\u529f!");
                            Intent intent = new Intent();
                            intent.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                            sendBroadcast(intent);
                            RefundModifyTypeActivity.this.finishAnimation();
                        } else {
                            ToastUtils.show(RefundModifyTypeActivity.this,
                                    "");
                            confirmButton.setEnabled(true);
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtils.showNetworkError(RefundModifyTypeActivity.this);
                        confirmButton.setEnabled(true);
                    }
                });
    }

    /**
     * Mode 2 path: sends the order id together with the return-goods id.
     */
    private void doSubmitRefundAccountByGoodsId() {
        EasySupportApi.getInstance().submitRefundAccountByGoodsId(AppSession.session.getCustomerId() + "", orderId,
                returnGoodsId, resultAccountModel, new LoadingListener(RefundModifyTypeActivity.this) {
                    @Override
                    public void onSuccess2(JSONObject response) {
                        LogUtil.info("MyOrderRefundMode", "\u63d0\u4ea4\u4fee\u6539\u9000\u6b3e\u65b9\u5f0f--->" + response.toString());
                        ApiResponse apiResponse = new ApiResponse(response);
                        if (apiResponse.isSuccess()) {
                            ToastUtils.show(RefundModifyTypeActivity.this, "\u63d0\u4ea4\u4fee\u6539\u6210\u529f!");
                            Intent intent = new Intent();
                            intent.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                            sendBroadcast(intent);
                            RefundModifyTypeActivity.this.finishAnimation();
                        } else {
                            ToastUtils.show(RefundModifyTypeActivity.this,
                                    "");
                            confirmButton.setEnabled(true);
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtils.showNetworkError(RefundModifyTypeActivity.this);
                        confirmButton.setEnabled(true);
                    }
                });
    }

    /**
     * Mode 1 path: sends the order id together with the money id; it is the only path that also
     * sets a result code.
     */
    private void doSubmitRefundAccountByMoneyId() {
        EasySupportApi.getInstance().submitRefundAccountByMoneyId(AppSession.session.getCustomerId() + "", orderId, moneyId,
                resultAccountModel, new LoadingListener(RefundModifyTypeActivity.this) {
                    @Override
                    public void onSuccess2(JSONObject response) {
                        LogUtil.info("MyOrderRefundMode", "\u63d0\u4ea4\u4fee\u6539\u9000\u6b3e\u65b9\u5f0f--->" + response.toString());
                        ApiResponse apiResponse = new ApiResponse(response);
                        if (apiResponse.isSuccess()) {
                            ToastUtils.show(RefundModifyTypeActivity.this, "\u63d0\u4ea4\u4fee\u6539\u6210\u529f!");
                            Intent intent = new Intent();
                            intent.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                            sendBroadcast(intent);
                            // Result code 10 is set before finishAnimation so that a caller which
                            // started this screen for a result receives it.
                            RefundModifyTypeActivity.this.setResult(10);
                            RefundModifyTypeActivity.this.finishAnimation();
                        } else {
                            ToastUtils.show(RefundModifyTypeActivity.this,
                                    "");
                            confirmButton.setEnabled(true);
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtils.showNetworkError(RefundModifyTypeActivity.this);
                        confirmButton.setEnabled(true);
                    }
                });
    }

}
