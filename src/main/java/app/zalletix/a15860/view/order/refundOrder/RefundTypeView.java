/*
 * Shows how a refund will be paid back, given a RefundAccountBean and its OrderBean. The data
 * constructor inflates the layout, and initData sets the modify button and picks one of three
 * layouts. Type 14 hides both sections. An original-route refund shows a wallet and account amount
 * breakdown. Otherwise a normal refund lists the target account by type. The modify button fetches
 * the latest refund account for the order's money id or goods id and opens
 * RefundModifyTypeActivity. When the fetch returns, refundModel is replaced, stored on the host
 * activity's intent and redrawn through initData. mContext must be an Activity because the
 * response handler casts it.
 */
package app.zalletix.a15860.view.order.refundOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.model.javabean.order.RefundAccountBean;
import app.zalletix.client.utils.OrderAmountUtil;
import app.zalletix.client.view.order.refundAction.RefundModifyTypeActivity;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;

import java.text.DecimalFormat;

public class RefundTypeView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private View view;
    private RefundAccountBean refundModel;
    /**
     * Formats every amount with two decimals, for example 12.5 becomes "¥12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private OrderBean order;
    /**
     * Set by getRefundAccountById to the id used for the account lookup, and sent as
     * "return_goods_id" to the modify screen.
     */
    private String goodsOrMoneyId = "";

    /**
     * This constructor and the AttributeSet one leave mContext and refundModel null and inflate
     * nothing; only the three-data constructor builds the content.
     */
    public RefundTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Chains to the style constructor with defStyle 0, then stores the context and models before
     * initView, which reads them.
     */
    public RefundTypeView(Context context, RefundAccountBean refundModel, OrderBean order) {
        this(context, null);
        this.mContext = context;
        this.refundModel = refundModel;
        this.order = order;
        initView();
    }


    public RefundTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView() {
        // Because this view is passed as the root, inflate attaches the layout and returns this
        // view itself, so view.findViewById searches this layout.
        view = inflate(mContext, R.layout.activity_refund_type, this);
        initData();
    }

    /**
     * 是否显示修改按钮.
     */
    private void setModifyBtn(boolean hasExtraAmount, boolean hasShow) {
        // There are three cases. A balance refund that still needs account details, with a
        // positive refund and no original route, shows a disabled prompt and hides the content
        // area. A refund with no original route and hasShow true shows an enabled "修改" button and
        // leaves the content area as it was. Any other case hides the button and shows the
        // content.
        TextView tvModify = (TextView) view.findViewById(R.id.refund_type_modify_tv);
        tvModify.setOnClickListener(this);

        boolean hasAccountRequired = refundModel != null && OrderAmountUtil.isBalanceRefund(refundModel); //是否提示完善信息
        boolean isBackTrack = refundModel.isEnableReturnBack();//是否原路返回

        if (hasAccountRequired && refundModel.getRefundMoney() > 0 && !isBackTrack) {
            int tvMsgRes = View.VISIBLE;

            tvModify.setVisibility(tvMsgRes);
            tvModify.setText("请先完善退款信息");
            tvModify.setEnabled(false);

            view.findViewById(R.id.refund_type_context_rl).setVisibility(View.GONE);
        } else if (!refundModel.isEnableReturnBack() && hasShow) {
            tvModify.setVisibility(View.VISIBLE);
            tvModify.setText("修改");
            tvModify.setEnabled(true);
        } else {
            tvModify.setVisibility(View.GONE);
            view.findViewById(R.id.refund_type_context_rl).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the return amount when the order has a goods id, otherwise the refund amount when it
     * has a money id, and otherwise 0; the value is only logged.
     */
    private void setRefundMoney() {
        double refundMoney = 0;
        if (!StringUtils2.isEmpty(order.getGoodsId())) {
            refundMoney = refundModel.getReturnMoney();
        } else if (!StringUtils2.isEmpty(order.getMoneyId())) {
            refundMoney = refundModel.getRefundMoney();
        }
        LogUtil.debug("RefundTypeView", "refundModel: " + refundModel + " -- refundMoney:" + refundMoney);
    }

    private void handleRefundTypeView(RefundAccountBean refundAccountBean) {
        boolean hasWallect = OrderAmountUtil.hasAccountAmount(refundAccountBean);
        boolean hasAccount = OrderAmountUtil.hasExtraAmount(refundAccountBean);
        LogUtil.debug("RefundTypeView", "hasWallect:" + hasWallect + " -- hasAccount:" + hasAccount);

        // Account type 14 is checked first and hides both the normal section and the
        // original-route section, whatever isEnableReturnBack says.
        if(refundAccountBean.getAccountType()  == 14){
            view.findViewById(R.id.activity_refund_type_normal_rl).setVisibility(View.GONE);
            view.findViewById(R.id.activity_refund_type_back_track_ll).setVisibility(View.GONE);
        } else if (refundAccountBean.isEnableReturnBack()) { //追踪原路返回
            view.findViewById(R.id.activity_refund_type_normal_rl).setVisibility(View.GONE);
            view.findViewById(R.id.activity_refund_type_back_track_ll).setVisibility(View.VISIBLE);
            handleBackTrack(refundAccountBean);
        } else { //未开启追踪原路返回
            view.findViewById(R.id.activity_refund_type_normal_rl).setVisibility(View.VISIBLE);
            view.findViewById(R.id.activity_refund_type_back_track_ll).setVisibility(View.GONE);
            handleNormalRefundType(hasWallect, hasAccount);
            // The normal amounts are filled before the account details; both read refundModel, not
            // the argument.
            handleNormalRefundAccount();
        }
    }

    /**
     * 原路返回.
     */
    private void handleBackTrack(RefundAccountBean refundAccountBean) {
        if (refundAccountBean != null) {

            LinearLayout backTrackLayout = ((LinearLayout) view.findViewById(R.id.activity_refund_type_back_track_ll));

            // Repeats the type-14 rule so that this method stays right when called directly.
            if (refundAccountBean.isEnableReturnBack() && refundAccountBean.getAccountType() != 14) {
                backTrackLayout.setVisibility(View.VISIBLE);
            } else {
                backTrackLayout.setVisibility(View.GONE);
            }

            // Each amount row appears only for a positive amount, and its tip only when that row
            // appears and the tip text is non-empty.
            boolean showWalet = refundAccountBean.getAccountAmount() > 0;//显示钱包金额
            boolean showMoney = refundAccountBean.getExtraAmount() > 0;//显示账户金额
            boolean isAccountShowMessage = !StringUtils2.isEmpty(refundAccountBean.getRetundByAccountAmountTips());
            boolean isExtraAmountShowMessage = !StringUtils2.isEmpty(refundAccountBean.getRefundMethodTips());
            boolean isExtraMoneyShowMessage_refundMsg = !StringUtils2.isEmpty(refundAccountBean.getReceiveAccountMoneyTips());

            // Bottom padding of 10dp only when the extra-amount block follows.
            if (showMoney) {
                backTrackLayout.setPadding(DensityUtils.dip2px(mContext, 15), 0, 0, DensityUtils.dip2px(mContext, 10));
            } else {
                backTrackLayout.setPadding(DensityUtils.dip2px(mContext, 15), 0, 0, 0);
            }

            TextView tvAccount = (TextView) view.findViewById(R.id.refund_apply_backtrack_wallet_payment_tv);
            TextView tvAccountMsg = (TextView) view.findViewById(R.id.refund_apply_backtrack_wallet_notice_tv);
            tvAccount.setVisibility(showWalet ? View.VISIBLE : View.GONE);
            tvAccountMsg.setVisibility(showWalet && isAccountShowMessage ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.refund_apply_backtrack_wallet_tv).setVisibility(showWalet ? View.VISIBLE : View.GONE);
            tvAccount.setText("¥" + df.format(refundAccountBean.getAccountAmount()));
            StringUtils2.setText(tvAccountMsg, refundAccountBean.getRetundByAccountAmountTips());

            // The divider appears only when both rows do. For example, accountAmount 20 and
            // extraAmount 0 show "¥20.00" for the wallet, hide the account rows and the divider,
            // and use a bottom padding of 0.
            view.findViewById(R.id.backtrack_border_view).setVisibility(showWalet && showMoney ? View.VISIBLE : View.GONE);

            TextView tvAccountMoney = (TextView) view.findViewById(R.id.refund_apply_backtrack_account_payment_tv);
            TextView tvAccountMoneyMsg_refundMsg = (TextView) view.findViewById(R.id.refund_apply_backtrack_method_tips_tv);
            TextView tvExtraMoneyMsg = (TextView) view.findViewById(R.id.refund_apply_backtrack_money_tips_tv);
            view.findViewById(R.id.refund_apply_backtrack_account_tv).setVisibility(showMoney ? View.VISIBLE : View.GONE);
            tvAccountMoney.setVisibility(showMoney ? View.VISIBLE : View.GONE);
            tvAccountMoneyMsg_refundMsg.setVisibility(showMoney && isExtraAmountShowMessage ? View.VISIBLE : View.GONE);
            tvExtraMoneyMsg.setVisibility(showMoney && isExtraMoneyShowMessage_refundMsg ? View.VISIBLE : View.GONE);

            tvAccountMoney.setText("¥" + df.format(refundAccountBean.getExtraAmount()));
            StringUtils2.setText(tvAccountMoneyMsg_refundMsg, refundAccountBean.getRefundMethodTips());
            StringUtils2.setText(tvExtraMoneyMsg, refundAccountBean.getReceiveAccountMoneyTips());
        }
    }

    /**
     * 正常退款.
     */
    private void handleNormalRefundType(boolean hasWallect, boolean hasAccount) {
        // Account details are shown when an extra amount exists or the type is 6 or 7, which
        // handleNormalRefundAccount labels as the original WeChat account.
        boolean showInfo = (hasAccount || refundModel.getAccountType() == 7 || refundModel.getAccountType() == 6);//显示退款账户

        TextView tvWallectPayment = (TextView) view.findViewById(R.id
                .activity_refund_type_wallect_payment_tv);
        tvWallectPayment.setText("¥" + df.format(refundModel.getAccountAmount()));
        TextView tvAccountPayment = (TextView) view.findViewById(R.id
                .activity_refund_type_account_payment_tv);
        tvAccountPayment.setText("¥" + df.format(refundModel.getExtraAmount()));

        view.findViewById(R.id.activity_refund_type_wallect_tv).setVisibility(hasWallect ? View.VISIBLE : View.GONE);
        tvWallectPayment.setVisibility(hasWallect ? View.VISIBLE : View.GONE);

        // INVISIBLE instead of GONE keeps the border's space in the layout when it is hidden.
        view.findViewById(R.id.info_border_view).setVisibility(hasWallect && showInfo ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.activity_refund_type_info_ll).setVisibility(showInfo ? View.VISIBLE : View.GONE);
        tvAccountPayment.setVisibility(showInfo ? View.VISIBLE : View.GONE);
    }

    /**
     * 退款账户.
     */
    private void handleNormalRefundAccount() {
        TextView tvRefundFrom = (TextView) view.findViewById(R.id.activity_refund_type_info_tv);
        TextView tvAccount = (TextView) view.findViewById(R.id.activity_refund_type_account_tv);
        TextView tvNum = (TextView) view.findViewById(R.id.activity_refund_type_num_tv);
        TextView tvName = (TextView) view.findViewById(R.id.activity_refund_type_name_tv);

        // Types 0 and 3 show the Alipay account and name, using tvAccount and tvNum. Types 1 and 4
        // show the bank, cardholder and card number. Types 6 and 7 hide all three lines. Any other
        // type leaves the texts and visibilities as inflated.
        switch (refundModel.getAccountType()) {
            case 0:
            case 3:
                tvRefundFrom.setText("退回原支付宝支付账户");
                setText(tvAccount, refundModel.getAlipayAccount(), "支付宝账号：");
                setText(tvNum, refundModel.getAlipayRealName(), "姓名：");
                tvAccount.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                break;
            case 1:
            case 4:
                tvRefundFrom.setText("退款至银行卡");
                setText(tvAccount, refundModel.getBankName(), "开户银行：");
                setText(tvName, refundModel.getBankRealName(), "持卡人姓名：");
                tvAccount.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                setText(tvNum, refundModel.getBankCardNo(), "银行卡卡号：");
                break;
            case 7:
            case 6:
                tvRefundFrom.setText("退回原微信支付账户");
                tvAccount.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
                break;

        }

    }

    private void setText(TextView tv, String value, String title) {
        if (!StringUtils2.isEmpty(value)) {
            // The title length is the start offset passed to SpanUtils.colorFrom. For "姓名：" (3
            // chars) plus a name, the span begins at index 3. An empty or null value shows only
            // the title.
            CharSequence placeholder = SpanUtils.colorFrom(title + value, getResources().getColor(R.color.dark_text_color), title.length());
            tv.setText(placeholder);
        } else {
            tv.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.refund_type_modify_tv://修改
                // Must run before the extras are built, because it sets goodsOrMoneyId
                // synchronously before sending its request.
                getRefundAccountById();//获取最新退款账户
                intent = new Intent(mContext, RefundModifyTypeActivity.class);
                intent.putExtra("refund_type_from", 2);
                intent.putExtra("refund_account_model", refundModel);
                intent.putExtra("return_goods_id", goodsOrMoneyId);
                intent.putExtra("order_id", order.getTid());
                mContext.startActivity(intent);
                break;

            default:
                break;
        }
    }

    public void initData() {

        // With a null refundModel the layout stays as inflated. hasShow is true only for
        // returnGoodsStatus 1 and an account type other than 2.
        if (refundModel != null) {
            setModifyBtn(OrderAmountUtil.hasExtraAmount(refundModel), order.getReturnGoodsStatus() == 1 && refundModel.getAccountType() != 2);

            setRefundMoney();
            handleRefundTypeView(refundModel);
        }
    }

    public void getRefundAccountById() {
        String moneyId = order.getMoneyId();
        String customerId = order.getCustomerId();
        String orderId = order.getGoodsId();
        int accountType = 2;

        // A non-empty money id looks up a refund account (type 2); otherwise the goods id is used
        // with type 1.
        if (!StringUtils2.isEmpty(moneyId)) {
            accountType = 2;
            this.goodsOrMoneyId = moneyId;
        } else {
            accountType = 1;
            this.goodsOrMoneyId = orderId;
        }

        EasySupportApi.getInstance()
                .getNewCustomerRefundAccount(customerId, accountType, goodsOrMoneyId, "", new ResponseHandler((Activity) mContext) {

                    @Override
                    public void onApiResponse(ApiResponse response) {
                        JsonHelper jsonHelper = new JsonHelper();
                        // The new model replaces refundModel and is also put on the host
                        // activity's intent under the same key the modify screen receives, before
                        // initData redraws the view with it.
                        refundModel = (RefundAccountBean) jsonHelper.fromJson(response.getResult(),
                                RefundAccountBean.class);
                        ((Activity) mContext).getIntent().putExtra("refund_account_model", refundModel);

                        initData();
                    }

                    // A failed lookup leaves the current model and layout unchanged.
                    @Override
                    public void onFailure(int code) {
                    }
                });
    }
}
