/*
 * Form screen for either cancelling an order (action type 0) or applying for a refund (action type
 * 1), chosen by an intent extra. On start it loads the list of refund reasons into an id-to-text
 * map and a text list for the picker. On submit it chooses a reason id, sends the request with a
 * refund type derived from the action type, then shows a success dialog that broadcasts the result
 * and closes the screen. ButterKnife binds the view fields in initView and unbinds them in
 * onDestroy.
 */
package app.zalletix.client.view.order.refundAction;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.model.javabean.order.RefundCauseBean;
import app.zalletix.a15860.presenter.order.OrderStatusUtil;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lody.legend.utility.Logger;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RefundCancelApplyActivity extends RealBaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_refund_cause)
    TextView refundCauseTv;

    @Bind(R.id.ibt_back)
    ImageButton backBtn;

    @Bind(R.id.tv_refund_reason_description)
    TextView reasonDesTv;

    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.et_refund_remark)
    EditText refundRemarkTv;

    @Bind(R.id.tv_apply_btn)
    TextView applyBtn;

    @Bind(R.id.ll_refund_cause)
    LinearLayout refundCauseLl;

    private OrderBean orderBean;
    /**
     * 0 means a cancel application and 1 means a refund application. It drives the labels in
     * initPage, the refund type sent to the server and the success message.
     */
    private int actionType;
    /**
     * Sent with the request. It is chosen in submitApplyRefund and stays 0 until then, including
     * when the shown reason text matches no entry in causeArray.
     */
    private int reasonId;
    /**
     * Maps reason id to reason text and is used to turn the picked text back into an id.
     * causeTexts holds the same texts in server order for the picker.
     */
    private SparseArray<String> causeArray = new SparseArray<>();
    private List<String> causeTexts = new ArrayList<>();
    private SinglePickerDialog reasonPickerDialog;
    private RateLimiter fastClickAvoider = new RateLimiter();

    /**
     * Fills both reason collections. A repeated reason id overwrites its entry in the map, while
     * causeTexts keeps every entry it receives. Failures are ignored, which leaves both
     * collections empty, so the picker never opens.
     */
    private ResponseHandler refundCauseCallback = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse paramApiResponse) throws Exception {
            JsonHelper<RefundCauseBean> lResolverUtil = new JsonHelper<>();
            List<RefundCauseBean> lRefundCauseBeans = lResolverUtil.parseList(paramApiResponse.getString("refundResonList"), RefundCauseBean.class);
            for (RefundCauseBean bean : lRefundCauseBeans) {
                causeArray.put(bean.getReasonId(), bean.getReasonRemark());
                causeTexts.add(bean.getReasonRemark());
            }
        }

        @Override
        public void onFailure(int paramInt) {

        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        // The filter is handed to the base class before super.onCreate, which builds the page.
        IntentFilter lIntentFilter = new IntentFilter();
        lIntentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        setIntentFilter(lIntentFilter);
        super.onCreate(bundle, R.layout.activity_refund_cancel_apply, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before any @Bind field is used; every later step in initView relies on it.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderBean = (OrderBean) intent.getSerializableExtra("model_order");
        actionType = intent.getIntExtra("CANCEL_APPLY_PAGE_TYPE", 0);

        // The reason labels are cleared first so that initPage can preset them for a refund
        // application. The reason list is requested last and fills in asynchronously.
        setRefundReason();
        initPage(actionType);
        getRefundCauseList();
    }

    private void setRefundReason() {
        refundCauseTv.setText("");
        reasonDesTv.setText("");
        refundCauseLl.setOnClickListener(this);
    }

    private void initPage(int actionType) {
        titleTv.setTextSize(20);
        // Action type 1 dereferences orderBean, so it requires the "model_order" extra. Any type
        // other than 0 or 1 changes no labels but still wires the apply and back buttons.
        if (actionType == 0) {
            applyBtn.setText("");
            titleTv.setText("");
        } else if (actionType == 1) {
            titleTv.setText("");
            applyBtn.setText("");
            refundCauseTv.setText(orderBean.getRefundReason());

            //拼团失败则去掉选择退款原因
            if (OrderStatusUtil.isGroupBuySuccess(orderBean)) {
                this.findViewById(R.id.ll_refund_cause).setClickable(false);
                this.findViewById(R.id.ic_choose_refund).setVisibility(View.GONE);
                refundCauseTv.setText("拼团人数不足，已支付金额退款");

            } else {
                this.findViewById(R.id.ic_choose_refund).setVisibility(View.VISIBLE);
                this.findViewById(R.id.ll_refund_cause).setOnClickListener(this);
            }

            refundRemarkTv.setText(orderBean.getRefundRemark());
        }
        applyBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_apply_btn:
                // RateLimiter drops rapid repeat taps, so one request is sent per tap burst.
                if (fastClickAvoider.isThrottled())
                    return;
                // Submission goes ahead only once the reason label holds text, either picked from
                // the dialog or preset by initPage.
                if ("".equals(refundCauseTv.getText().toString())) {
                    ToastUtils.show(this, "");
                    return;
                }
                submitApplyRefund();
                break;
            case R.id.ll_refund_cause:
                showReasonPickerDialog();
                break;
        }
    }

    private void submitApplyRefund() {
        if (orderBean == null)
            return;

        // True only for a group order (group detail id above 0) whose refund status is 3 and which
        // has return-back disabled.
        boolean isEnabledGroupRefundTrue = orderBean.getGroupDetailId() > 0 && orderBean.getRefundStatus() == 3
                && !orderBean.isEnabledReturnBack();
        // Reason id priority: the order's own id when the cancel came from a payment-account
        // failure or the group refund case above, then a fixed id when isGroupBuySuccess holds,
        // otherwise a reverse lookup of the shown text in causeArray.
        if (orderBean.isOrderCancleByPayAccountFail() || isEnabledGroupRefundTrue) {
            reasonId = orderBean.getReasonId();
        } else {
            if (OrderStatusUtil.isGroupBuySuccess(orderBean)) {//拼团失败，已支付金额退款
                reasonId = 9;
            } else {
                setReasonId(refundCauseTv.getText().toString());
            }
        }
        EasySupportApi.getInstance().submitRefundWithoutAccount(AppSession.session.getCustomerId() + "", orderBean.getTid(), "" + reasonId, refundRemarkTv.getText().toString().trim(), getRefundType(), orderBean.getMoneyId(), new ResponseHandler(this, true, true) {
            @Override
            public void onApiResponse(ApiResponse paramApiResponse) throws Exception {

                String moneyId = "";
                // For a cancel (type "0") the money id comes from the response. If reading it
                // throws, it keeps its initial value. For a refund it is reused from the order.
                if ("0".equals(getRefundType())) {
                    try {
                        moneyId = paramApiResponse.getString("moneyId");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    moneyId = orderBean.getMoneyId();
                }
                submitApplySuccessDialog(moneyId);
                // Broadcasts an order-state refresh to other screens as soon as the request
                // succeeds, without waiting for the user to close the dialog.
                ActivityNavigator.sendOrderStateChangeRefresh(RefundCancelApplyActivity.this);
            }

            @Override
            public void onFailure(int paramInt) {
            }
        });
    }

    /**
     * The dialog is shown before its content is set because AlertDialog installs its own layout
     * when first shown, which would replace a view set earlier. The setLayout arguments -1 and -2
     * are MATCH_PARENT width and WRAP_CONTENT height.
     */
    public void submitApplySuccessDialog(final String paramString) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_refund_apply_success);
        dialog.getWindow().setLayout(-1, -2);
        TextView lTextView = (TextView) dialog.getWindow().findViewById(R.id.tv_refund_apply_title);
        if (actionType == 1) {
            lTextView.setText("");
        } else {
            lTextView.setText("申请提交成功，商家会尽快为您处理，请耐心等待~");
        }
        TextView applyOk = (TextView) dialog.getWindow().findViewById(R.id.tv_apply_ok);
        applyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // Broadcasts the success with the money id, then dismisses the dialog and closes
                // the screen, so the user returns only through this button.
                ActivityNavigator.sendRefundApplySuccess(RefundCancelApplyActivity.this, 1, paramString);
                dialog.dismiss();
                finishAnimation();
            }
        });
    }

    /**
     * Maps action type 0 to "0" and 1 to "2". Any other value falls back to "0".
     */
    private String getRefundType() {
        String str = "0";
        if (actionType == 0)//取消申请
        {
            str = "0";
        } else if (actionType == 1) {//退款申请
            str = "2";
        }
        Logger.d("--------actionType:" + str);
        return str;
    }

    /**
     * Linear search by text. With duplicate texts the last match wins, and with no match reasonId
     * keeps its previous value.
     */
    private void setReasonId(String paramString) {
        if ((paramString == null))
            return;
        for (int i = 0; i < causeArray.size(); i++) {
            String lReasonValue = causeArray.valueAt(i);
            if ((paramString.equals(lReasonValue)))
                reasonId = causeArray.keyAt(i);
        }
    }

    private void showReasonPickerDialog() {
        // Does nothing until the reason list has loaded.
        if (CollectionUtils.isEmpty(causeTexts) || causeArray.size() <= 0)
            return;

        // The picker is built once and reused, so it gets the text list and listener only on its
        // first opening. A pick only updates the label; the id is resolved at submit time.
        if (reasonPickerDialog == null) {
            reasonPickerDialog = new SinglePickerDialog(this);
            reasonPickerDialog.getTitleTv().setText("");
            reasonPickerDialog.getConfirmBtn().setTextColor(getResources().getColor(R.color.main_color));
            reasonPickerDialog.setDatas(causeTexts);
            reasonPickerDialog.setOnSinglePickedListener(new SinglePickerDialog.OnSinglePickedListener() {
                @Override
                public void onPicked(String s) {
                    refundCauseTv.setText(s);
                }
            });
        }
        reasonPickerDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * The progress indicator is turned off for this background load. A logged-out user gets no
     * reasons, so the picker cannot open.
     */
    public void getRefundCauseList() {
        refundCauseCallback.setShowProgress(false);
        if (AppSession.isLogin()) {
            EasySupportApi.getInstance().getReasonList(AppSession.session.getCustomerId(), 1, refundCauseCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }
}
