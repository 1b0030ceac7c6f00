/*
 * Shows one return-goods request and lets the buyer act on it. initData reads the id from the
 * intent and requests the record; infoCallBack keeps the first order of the reply and calls
 * loadData. loadData copies the return status into returnGoodsStatus, which every section builder
 * reads, then draws the header, links, reason and amount block, goods list and action buttons.
 * When the status is 1 it also fetches logistics, which fill the express and return-address
 * sections. Broadcasts registered in onResume trigger partial or full refetches, and the cancel
 * dialog submits a request and then redraws from a locally edited order.
 */
package app.zalletix.a15860.view.order.refundOrder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.order.ExpressInfoBean;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.model.javabean.order.OrderGoodsBean;
import app.zalletix.client.model.javabean.order.RefundAccountBean;
import app.zalletix.a15860.presenter.order.OrderStatusUtil;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.customView.ConfirmDialog;
import app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity;
import app.zalletix.a15860.view.order.orderDetail.OrderGoodsAdapter;
import app.zalletix.client.view.order.refundAction.RefundModifyExpressInfoActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.JsonSyntaxException;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every view that registers with this; it dispatches on the view id, so a new
 * clickable view needs its own case there.
 */
public class RefundGoodsOrderDetailsActivity extends RealBaseActivity implements OnClickListener {
    /**
     * Set only by infoCallBack and null until the first reply arrives; every init method reads it
     * without a null check, so they may run only through loadData.
     */
    private OrderBean order;
    /**
     * Holds the last logistics reply, possibly null. onClick passes it to the modify-express
     * screen, so that screen opens blank when nothing has been loaded.
     */
    private ExpressInfoBean expressInfoBean;
    private static final String TAG = "ReimbursedGoodsDetails";
    private String goodsId;
    /**
     * Formats product prices with exactly two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Stays -1 until loadData copies the loaded order's status. At -1 no branch that checks 0, 1,
     * 2 or 3 matches.
     */
    private int returnGoodsStatus = -1;
    private boolean isMoreRefundGoods = false;
    private boolean isFromOrderDetail = false;//是否来自于订单详情
    /**
     * Assigned only in the multi-goods branch of initGoodsInfo; the toggles in showGoodsDetail and
     * onClick use it.
     */
    private FrameLayout moreGoodsView; //多商品
    private RefundAccountBean refundAccountBean;

    /**
     * Shared by every getRefundMode call. A reply is parsed into refundAccountBean and handed to
     * setRefundTypeView; failures are ignored, so the screen stays as it was.
     */
    private ResponseHandler refundAccountCallback = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse response) {
            JsonHelper jsonHelper = new JsonHelper();
            refundAccountBean = (RefundAccountBean) jsonHelper.fromJson(response.getResult(), RefundAccountBean.class);
            setRefundTypeView(refundAccountBean);
        }

        @Override
        public void onFailure(int errorCode) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_refund_goods_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();

    }

    /**
     * Status 3 with an empty reject reason falls to the last branch, so the remark line hides
     * instead of showing a bare "取消原因：".
     */
    private void initHead() {
        TextView statusTv = (TextView) findViewById(R.id.activity_refund_goods_detail_status_tv);
        TextView backRemarkTv = (TextView) findViewById(R.id.activity_refund_goods_detail_back_remark_tv);
        statusTv.setText(OrderStatusUtil.getReturnStatusText(returnGoodsStatus));
        if (returnGoodsStatus == 1) {
            backRemarkTv.setVisibility(View.VISIBLE);
            backRemarkTv.setText("商家已同意您的退货申请，请按照商品寄回地址邮寄退货商品，并填写退货物流信息。");
        } else if (returnGoodsStatus == 3 && !StringUtils2.isEmpty(order.getRefundRejectReason())) {
            backRemarkTv.setVisibility(View.VISIBLE);
            backRemarkTv.setText("取消原因：" + order.getRefundRejectReason());
        } else {
            backRemarkTv.setVisibility(View.GONE);
        }
    }

    private void initRefundRecord() {
        TextView refundRecordTv = (TextView) findViewById(R.id.activity_refund_goods_detail_refund_record_tv);
        refundRecordTv.setOnClickListener(this);

        View refundRecordBorderView = findViewById(R.id.refund_record_border_view);

        // The refund-record entry appears only when all three hold: a positive money id, status 2,
        // and no IS_FROM_REFUND_ORDER flag in this activity's intent. For example, moneyId 15 with
        // status 2 shows it, and moneyId 0 hides it whatever the status.
        int moneyId = NumberUtils.toInt(order.getMoneyId());
        boolean isFromRefundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
        isFromOrderDetail = getIntent().getBooleanExtra("FROM_ORDER_DETAIL", false);
        LogUtil.debug("isFromRefundOrder:" + isFromRefundOrder);

        if (moneyId > 0 && order.getReturnGoodsStatus() == 2 && !isFromRefundOrder) {

            refundRecordTv.setVisibility(View.VISIBLE);
            refundRecordBorderView.setVisibility(View.VISIBLE);
        } else {
            refundRecordTv.setVisibility(View.GONE);
            refundRecordBorderView.setVisibility(View.GONE);
        }

        //from orderdetail or not
        if (isFromOrderDetail) {
            findViewById(R.id.tv_refund_record).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_refund_record).setVisibility(View.VISIBLE);

        }

    }

    /**
     * Fills the return address block. The block is only shown for status 1. With status 1 and an
     * empty receiver address, or no bean at all (the server sent none), a "no address" text shows
     * instead of the name, phone and address.
     */
    private void initReceiverInfo(ExpressInfoBean expressInfoBean) {
        RelativeLayout receiversRl = (RelativeLayout) findViewById(R.id.activity_refund_goods_detail_receivers_rl);
        View backInfoLl = findViewById(R.id.activity_refund_goods_detail_back_info_ll);
        TextView receiversTv = (TextView) findViewById(R.id.activity_refund_goods_detail_receivers_tv);
        TextView receiversPhoneTv = (TextView) findViewById(R.id.activity_refund_goods_detail_receivers_phone_tv);
        TextView receiversAddressTv = (TextView) findViewById(R.id.activity_refund_goods_detail_receivers_address_tv);
        TextView receiverRemarkTv = (TextView) findViewById(R.id.activity_refund_goods_detail_receivers_receiver_remark_tv);

        TextView noReceiversTv = (TextView) findViewById(R.id.activity_refund_goods_detail_no_receivers_tv);

        if (returnGoodsStatus == 1) {
            backInfoLl.setVisibility(View.VISIBLE);
            if (expressInfoBean == null || StringUtils2.isEmpty(expressInfoBean.getReceiverAddress())) {
                receiversRl.setVisibility(View.GONE);
                noReceiversTv.setVisibility(View.VISIBLE);
            } else {
                receiversRl.setVisibility(View.VISIBLE);
                noReceiversTv.setVisibility(View.GONE);
                StringUtils2.setText(receiversTv, expressInfoBean.getReceiverName());
                StringUtils2.setText(receiversPhoneTv, expressInfoBean.getReceiverMobile());
                StringUtils2.setText(receiversAddressTv, expressInfoBean.getReceiverAddress());
                // The remark line is shown only when a remark exists, and it then carries the
                // "退货说明：" prefix.
                if (StringUtils2.isEmpty(expressInfoBean.getReceiverRemark())) {
                    receiverRemarkTv.setVisibility(View.GONE);
                } else {
                    receiverRemarkTv.setVisibility(View.VISIBLE);
                    StringUtils2.setText(receiverRemarkTv, "退货说明：" + expressInfoBean.getReceiverRemark());
                }
            }

        } else {
            backInfoLl.setVisibility(View.GONE);
        }
    }

    /**
     * The refund-type block is hidden whatever the bean holds; the bean only lands in
     * refundAccountBean through the callback.
     */
    public void setRefundTypeView(RefundAccountBean accountBean) {
        FrameLayout typeView = (FrameLayout) findViewById(R.id.refund_type_fl);
        typeView.setVisibility(View.GONE);

    }

    /**
     * Runs from the getExpressInfo callback and uses expressTitleRl, which loadData assigns first,
     * so it must not run before loadData.
     */
    private void initExpressMessage(ExpressInfoBean expressInfoBean) {
        TextView commentTv = (TextView) findViewById(R.id.activity_refund_goods_detail_comment_tv);
        TextView modifyExpressTv = (TextView) findViewById(R.id.activity_refund_goods_detail_modify_express_tv);
        modifyExpressTv.setOnClickListener(this);
        TextView writeExpressInfo = (TextView) findViewById(R.id.activity_refund_goods_detail_write_express_info_tv);
        writeExpressInfo.setOnClickListener(this);
        LinearLayout noLogisticLl = (LinearLayout) findViewById(R.id.activity_refund_goods_detail_no_logistic_ll);
        LinearLayout logisticLl = (LinearLayout) findViewById(R.id.activity_refund_goods_detail_set_logistic_ll);
        logisticLl.setOnClickListener(this);
        TextView receiversExpressTv = (TextView) findViewById(R.id.activity_refund_goods_detail_receivers_express_tv);

        TextView expressInfoTv = (TextView) findViewById(R.id.activity_refund_goods_detail_express_info_tv);
        View expressMainLl = findViewById(R.id.activity_refund_goods_detail_express_main_ll);
        View expressBorderView = findViewById(R.id.express_info_border_view);
        View backInfoTitle = findViewById(R.id.activity_refund_goods_detail_back_info_title);

        TextView oddNumTv = (TextView) findViewById(R.id.activity_refund_goods_detail_odd_num_tv);

        // When an express number exists, the title row is disabled and the filled-in logistics
        // plus the modify link show. Without one, the title row hides and the "no logistics" block
        // shows in their place.
        if (expressInfoBean != null && !StringUtils2.isEmpty(expressInfoBean.getExpressNo())) {
            expressTitleRl.setEnabled(false);
            expressInfoTv.setText("退货物流");
            expressMainLl.setVisibility(View.VISIBLE);
            expressBorderView.setVisibility(View.VISIBLE);
            noLogisticLl.setVisibility(View.GONE);
            modifyExpressTv.setVisibility(View.VISIBLE);

            // Both lines use the four-argument setText, so an empty express name still shows the
            // bare "退货快递：" prefix.
            setText(receiversExpressTv, expressInfoBean.getExpressName(), "退货快递：", getResources().getColor(R.color.dark_text_color));
            setText(oddNumTv, expressInfoBean.getExpressNo(), "快递单号：", getResources().getColor(R.color.dark_text_color));
        } else {
            expressTitleRl.setVisibility(View.GONE);
            expressTitleRl.setEnabled(true);
            expressInfoTv.setText("填写退货物流");
            expressMainLl.setVisibility(View.GONE);
            noLogisticLl.setVisibility(View.VISIBLE);
            expressBorderView.setVisibility(View.GONE);
            modifyExpressTv.setVisibility(View.GONE);
        }

    }

    private void initBackInfo() {
        TextView backInfoTv = (TextView) findViewById(R.id.activity_refund_goods_detail_back_info_tv);
        backInfoTv.setOnClickListener(this);
        View backBorderView = findViewById(R.id.back_info_border_view);
        // The logistics-view entry, which opens RefundExpressInfoActivity, exists only for status
        // 2.
        if (returnGoodsStatus == 2) {
            backBorderView.setVisibility(View.VISIBLE);
            backInfoTv.setVisibility(View.VISIBLE);
        } else {
            backBorderView.setVisibility(View.GONE);
            backInfoTv.setVisibility(View.GONE);
        }

        TextView backMoneyTv = (TextView) findViewById(R.id.activity_refund_goods_detail_back_money_tv);
        String backMoney = "¥" + order.getBackMoney();
        // The 7 is the length of the prefix "预计退款金额：", the same start index the four-argument
        // setText takes from tvDefault.length().
        backMoneyTv.setText(SpanUtils.colorFrom("预计退款金额：" + backMoney, getResources().getColor(R.color.dark_text_color), 7));
        TextView integralTv = (TextView) findViewById(R.id.activity_refund_goods_detail_back_integral_tv);
        // Points that are zero or negative hide the line.
        if (order.getIntegralNum() > 0) {
            integralTv.setVisibility(View.VISIBLE);
            integralTv.setText(SpanUtils.colorFrom("预计退还积分：" + order.getIntegralNum(), getResources().getColor(R.color.dark_text_color), 6));
        } else {
            integralTv.setVisibility(View.GONE);
        }
        TextView backReason = (TextView) findViewById(R.id.activity_refund_goods_detail_back_reason_tv);
        setText(backReason, order.getBackReason(), "退货原因：", getResources().getColor(R.color.dark_text_color));

        ExactlyGridView certificateEgv = (ExactlyGridView) findViewById(R.id.activity_refund_goods_detail_certificate_egv);
        LinearLayout certificateLl = (LinearLayout) findViewById(R.id.activity_refund_goods_detail_certificate_ll);
        String[] certificate = order.getPicInfoList();
        // The photo grid and its label show only for a non-null, non-empty array.
        if (certificate != null && certificate.length > 0) {
            certificateLl.setVisibility(View.VISIBLE);
            certificateEgv.setVisibility(View.VISIBLE);
            certificateEgv.setAdapter(new OrderIconGridAdapter(RefundGoodsOrderDetailsActivity.this, certificate));
        } else {
            certificateLl.setVisibility(View.GONE);
            certificateEgv.setVisibility(View.GONE);
        }
        TextView backRemarkTv = (TextView) findViewById(R.id.activity_refund_goods_detail_remark_tv);
        TextView backRemarkDesTv = (TextView) findViewById(R.id.activity_refund_goods_detail_remark_des_tv);
        if (!StringUtils2.isEmpty(order.getBackRemark())) {
            backRemarkDesTv.setVisibility(View.VISIBLE);
            backRemarkTv.setVisibility(View.VISIBLE);
            backRemarkTv.setText(order.getBackRemark());
        } else {
            backRemarkDesTv.setVisibility(View.GONE);
            backRemarkTv.setVisibility(View.GONE);
        }
        TextView applyTimeTv = (TextView) findViewById(R.id.activity_refund_goods_detail_apply_time_tv);
        setText(applyTimeTv, order.getApplyTime(), "申请时间：", getResources().getColor(R.color.dark_text_color));

    }

    /**
     * initGoodsMessageView must come first: it attaches the inflated goods-message view to the
     * activity, and only after that can findViewById find goodsMessageRl and goodsMessageTv inside
     * it.
     */
    private void initGoodsInfo() {
        initGoodsMessageView();
        goodsMessageRl = (RelativeLayout) findViewById(R.id.activity_refund_goods_detail_goods_message_rl);
        goodsMessageTv = (TextView) findViewById(R.id.activity_refund_goods_detail_goods_message_tv);
        goodsMessageTv.setOnClickListener(this);
        ExactlyListView goodsMessageElv = (ExactlyListView) findViewById(R.id.activity_refund_goods_detail_goods_message_elv);


        OrderGoodsAdapter goodsMessageAdapter = new OrderGoodsAdapter(this);

        // Exactly one item takes the single-goods layout. Any other count, zero included, takes
        // the thumbnail strip and shows moreGoodsView.
        if (order.getItemList().length == 1) {
            isMoreRefundGoods = false;
            initOneRefundGoodsView(order.getItemList()[0]);
        } else {
            isMoreRefundGoods = true;
            initMoreRefundGoodsView(order.getItemList());
            moreGoodsView = (FrameLayout) findViewById(R.id.activity_refund_goods_detail_more_goods_view);
            moreGoodsView.setVisibility(View.VISIBLE);
        }
        // The expandable list always gets the full item array, whichever summary layout is used.
        if (order.getItemList() != null) {
            goodsMessageAdapter.setOrderGoodsModels(order.getItemList(), 1);
            goodsMessageElv.setAdapter(goodsMessageAdapter);
        }

    }

    /**
     * 多商品退货商品信息
     */
    public void initMoreRefundGoodsView(OrderGoodsBean[] goodsBeans) {
        // removeAllViews lets loadData run again, for example after a cancel, without doubling the
        // thumbnails.
        if (goodsBeans != null) {
            LinearLayout goodsLayout = (LinearLayout) findViewById(R.id.ll_goods_overview_container);
            goodsLayout.removeAllViews();

            int len = goodsBeans.length;
            // Each thumbnail is 40dp square with a 10dp left gap, converted to pixels for the
            // current screen density.
            int iconWidth = DensityUtils.dip2px(this, 40.0F);
            int leftMargin = DensityUtils.dip2px(this, 10.0F);
            for (int i = 0; i < len; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LayoutParams params = new LayoutParams(iconWidth, iconWidth);
                params.leftMargin = leftMargin;
                // At most five thumbnails are added. On the sixth the loop breaks before addView,
                // so with 7 items the strip shows items 0 to 4.
                if (i >= 5) {
                    imageView.setVisibility(View.GONE);
                    break;
                }
                ImageLoader.getInstance().displayImage(goodsBeans[i].getPicPath(), R.drawable.list_loading_goods2, imageView);
                goodsLayout.addView(imageView, params);
            }
            // A zero-width spacer with weight 1 takes the leftover width and pushes the count
            // label to the right edge.
            goodsLayout.addView(new View(this), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            TextView goodsNumTv = new TextView(this);
            goodsNumTv.setSingleLine();
            goodsNumTv.setGravity(Gravity.CENTER);
            goodsNumTv.setTextColor(getResources().getColor(R.color.light_text_color));
            goodsNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(this, 12.0F));
            // The count is the sum of return quantities, not the number of items: returnNum values
            // 2, 1 and 3 give "共6件商品".
            goodsNumTv.setText(new StringBuffer("共").append(getAllReturnGoodsNum(goodsBeans)).append("件商品"));
            goodsNumTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
            goodsNumTv.setCompoundDrawablePadding(DensityUtils.dip2px(this, 10.0F));
            goodsNumTv.setPadding(0, 0, DensityUtils.dip2px(this, 10.0F), 0);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.rightMargin = leftMargin;
            goodsLayout.addView(goodsNumTv, params);
            goodsNumTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGoodsDetail();
                }
            });
        }
    }

    /**
     * 获取退货商品总数
     */
    public int getAllReturnGoodsNum(OrderGoodsBean[] goodsBeans) {
        // Sums getReturnNum over the array; an empty array gives 0, and a null array throws.
        int num = 0;
        for (int i = 0; i < goodsBeans.length; i++) {
            num = num + goodsBeans[i].getReturnNum();
        }
        return num;
    }

    /**
     * Found inside the inflated goods-message view once initGoodsMessageView has attached it; used
     * by the toggle and by the single-goods setup.
     */
    private RelativeLayout goodsMessageRl;
    private TextView goodsMessageTv;
    /**
     * Inflated once and reused; initGoodsMessageView moves it rather than creating another.
     */
    private View goodsMessageView;
    /**
     * Switches between the expanded list (goodsMessageRl) and the collapsed strip (moreGoodsView).
     * The up-arrow shows only while expanded. Only the multi-goods path sets moreGoodsView, so
     * only that path reaches this toggle.
     */
    public void showGoodsDetail() {
        if (goodsMessageRl.getVisibility() == View.VISIBLE) {
            goodsMessageRl.setVisibility(View.GONE);
            moreGoodsView.setVisibility(View.VISIBLE);
            goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            goodsMessageRl.setVisibility(View.VISIBLE);
            moreGoodsView.setVisibility(View.GONE);
            goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        }
    }

    /**
     * 单商品退货信息
     */
    public void initOneRefundGoodsView(OrderGoodsBean goodsBean) {
        // setOnClickListener in initGoodsInfo makes the view clickable, so this must run after it
        // to turn the toggle off for a single item.
        goodsMessageTv.setClickable(false);
        View oneGoodsLayout = findViewById(R.id.activity_refund_goods_detail_one_goods_view);
        // The single-item layout is filled only if the view exists in the layout; otherwise the
        // method does nothing.
        if (oneGoodsLayout != null) {
            oneGoodsLayout.setVisibility(View.VISIBLE);
            oneGoodsLayout.setBackgroundColor(Color.WHITE);
            ImageView goodsIcon = (ImageView) oneGoodsLayout.findViewById(R.id.item_order_detail_goods_iv);
            ImageLoader.getInstance().displayImage(goodsBean.getPicPath(), goodsIcon);
            TextView goodsDescriptionTv = (TextView) oneGoodsLayout.findViewById(R.id.item_order_detail_goods_description_tv);
            TextView goodsData = (TextView) oneGoodsLayout.findViewById(R.id.item_order_detail_goods_price_tv);
            TextView goodsNum = (TextView) oneGoodsLayout.findViewById(R.id.item_order_detail_goods_num_tv);
            TextView goodsSpecName = (TextView) oneGoodsLayout.findViewById(R.id.item_order_detail_goods_sku_tv);

            StringUtils2.setText(goodsDescriptionTv, goodsBean.getTitle());
            StringUtils2.setText(goodsData, "¥" + df.format(goodsBean.getProductPrice()));
            StringUtils2.setText(goodsNum, "x" + goodsBean.getReturnNum());
            StringUtils2.setText(goodsSpecName, goodsBean.getProductSKU());
        }
    }

    /**
     * The cancel and modify buttons share one row, shown only for status 0.
     */
    private void initActionView() {
        TextView cancelTv = (TextView) findViewById(R.id.activity_refund_goods_detail_cancel_tv);
        cancelTv.setOnClickListener(this);
        TextView modifyTv = (TextView) findViewById(R.id.activity_refund_goods_detail_modify_tv);
        modifyTv.setOnClickListener(this);
        ViewStyler.getInstance().applyPrimaryDashedBorder(cancelTv);
        ViewStyler.getInstance().applyPrimaryDashedBorder(modifyTv);

        View paymentLl = findViewById(R.id.activity_refund_goods_detail_payment_ll);

        View actionBorderView = findViewById(R.id.return_goods_action_border_view);

        if (returnGoodsStatus == 0) {
            paymentLl.setVisibility(View.VISIBLE);
            actionBorderView.setVisibility(View.VISIBLE);
        } else {
            paymentLl.setVisibility(View.GONE);
            actionBorderView.setVisibility(View.GONE);
        }
    }

    /**
     * @param tv
     * @param msg 前缀后显示的内容，为空时只显示前缀
     * @param tvDefault 前缀
     */
    private void setText(TextView tv, String msg, String tvDefault) {

        if (!StringUtils2.isEmpty(msg)) {
            tv.setText(tvDefault + msg);
        } else {
            tv.setText(tvDefault);
        }
    }

    /**
     * Colors the text from the end of the prefix onward. For "退货原因：" (5 characters) plus "尺码不合适",
     * coloring starts at index 5. An empty msg shows just the prefix, uncolored.
     */
    private void setText(TextView tv, String msg, String tvDefault, int color) {
        if (!StringUtils2.isEmpty(msg)) {
            tv.setText(SpanUtils.colorFrom(tvDefault + msg, color, tvDefault.length()));
        } else {
            tv.setText(tvDefault);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The request id arrives as a string extra under "return_goods_id".
        goodsId = getIntent().getStringExtra("return_goods_id");
        getReturnGoodsInfoByGoodsId();
    }

    /**
     * 通过ReturnGoods ID获得退货详情
     */
    private void getReturnGoodsInfoByGoodsId() {
        // No request is sent unless the id is non-empty and converts to a positive int; otherwise
        // the screen stays unfilled. The customer id comes from AppSession.session.
        if (!StringUtils2.isEmpty(goodsId)) {
            if (NumberUtils.toInt(goodsId) > 0) {
                EasySupportApi.getInstance().getReturnGoodsInfoByGoodsId("" + AppSession.session.getCustomerId(), goodsId, infoCallBack);
            }
        }
    }

    /**
     * Also runs after a successful cancel to redraw from the edited order. Every builder either
     * sets visibility on both branches or removes what it added before, so running it again does
     * not stack views.
     */
    private void loadData() {
        if (order != null) {
            // Copied before any builder runs, because they all branch on the field rather than on
            // the order.
            returnGoodsStatus = order.getReturnGoodsStatus();
            initHead();
            initRefundRecord();
            initBackInfo();
            initGoodsInfo();
            initActionView();
            findViewById(R.id.tv_refund_record).setOnClickListener(this);

            // Assigned here, before getExpressInfo, because its callback reaches
            // initExpressMessage, which uses this view.
            expressTitleRl = findViewById(R.id.activity_refund_goods_detail_express_title_rl);
            expressTitleRl.setOnClickListener(this);
            // Logistics and the return address are fetched only for status 1; for any other status
            // their title row hides, and the address block keeps its last visibility.
            if (returnGoodsStatus == 1) {
                expressTitleRl.setVisibility(View.VISIBLE);
                getExpressInfo();
            } else {
                expressTitleRl.setVisibility(View.GONE);
            }
            getRefundMode();
        }
    }

    public void initGoodsMessageView() {
        // Removing goodsMessageView first lets it be re-added at a new position without a
        // double-parent error when loadData runs again.
        LinearLayout farherLayout = (LinearLayout) findViewById(R.id.activity_refund_goods_farther_view);
        if (goodsMessageView == null) {
            goodsMessageView = LayoutInflater.from(this).inflate(R.layout.refund_goods_messge_view, null);
            goodsMessageView.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (farherLayout.indexOfChild(goodsMessageView) != -1) {
            farherLayout.removeView(goodsMessageView);
        }
        // Status 2 or 3 puts the goods block right after the logistics-view divider; any other
        // status puts it after the refund-record divider. Both dividers must be children of the
        // same parent layout.
        if (returnGoodsStatus == 3 || returnGoodsStatus == 2) {
            farherLayout.addView(goodsMessageView, farherLayout.indexOfChild(findViewById(R.id.back_info_border_view)) + 1);
        } else {
            farherLayout.addView(goodsMessageView, farherLayout.indexOfChild(findViewById(R.id.refund_record_border_view)) + 1);
        }

    }

    /**
     * 获取退款方式
     */
    private void getRefundMode() {
        // Turns off toasts on the shared handler before each refund-account request.
        refundAccountCallback.setToastEnabled(false);
        EasySupportApi.getInstance().getNewCustomerRefundAccount(order.getCustomerId(), 1, order.getGoodsId(), "", refundAccountCallback);
    }

    private void getExpressInfo() {
        // Each call makes its own handler. The reply is stored in expressInfoBean and then drives
        // both the express section and the return-address section; both accept a null bean.
        EasySupportApi.getInstance().getExpressInfoByOrderId("" + order.getCustomerId(), order.getTid(), order.getGoodsId(), new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) {
                JsonHelper jsonHelper = new JsonHelper();

                expressInfoBean = (ExpressInfoBean) jsonHelper.fromJson(response.getResult(), ExpressInfoBean.class);
                initExpressMessage(expressInfoBean);
                initReceiverInfo(expressInfoBean);
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("退货详情");
        titleTv.setTextSize(20);
    }

    /**
     * On success, the status is set to "3" and the reject reason to "买家取消退货" on the local order,
     * and loadData redraws, without refetching, so the header shows that reason and the action row
     * hides. A non-success reply only shows the server message, and a network error shows the
     * network toast.
     */
    private void cancelApply() {
        EasySupportApi.getInstance().submitApplyReturnGoods(
                AppSession.session.getCustomerId(),
                order.getTid(), "", "", "", "",
                "1",
                order.getGoodsId(),
                "",
                new RefundAccountBean(),
                new LoadingListener(this) {
                    @Override
                    public void onSuccess2(JSONObject json) {
                        ApiResponse response = new ApiResponse(json);
                        if (response.isSuccess()) {
                            ToastUtils.show(RefundGoodsOrderDetailsActivity.this, response.getMessage());
                            ActivityNavigator.sendRefreshOrder(RefundGoodsOrderDetailsActivity.this, 0);
                            ActivityNavigator.sendRefreshOrder(RefundGoodsOrderDetailsActivity.this, 3);
                            // Result code 9 is what the calling screen receives when this activity
                            // finishes after a cancel.
                            RefundGoodsOrderDetailsActivity.this.setResult(9);
                            startLoading();
                            order.setReturnGoodsStatus("3");
                            order.setRefundRejectReason("买家取消退货");
                            loadData();
                            stopLoading();
                        } else {
                            ToastUtils.show(RefundGoodsOrderDetailsActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtils.showNetworkError(getApplicationContext());
                    }
                });
    }

    /**
     * Built lazily on the first cancel tap and reused after that.
     */
    private ConfirmDialog cancelApplyDialog;

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Closes the analytics page span that onResume opens under the same page name.
        StatService.onPageEnd(this, "退货详情");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests made through EasySupportApi for this activity, so pending callbacks do
        // not redraw a destroyed screen.
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "退货详情");
        // Rebuilds the session if it was cleared while the app was in the background, since the
        // request methods read the customer id from it.
        if (AppSession.session == null) {
            AppSession.initSession(this);
        }
        // The filter is rebuilt and handed to the base class on every resume. Its three actions
        // are the ones onReceiveBroadCast dispatches on.
        IntentFilter filter = new IntentFilter();
        filter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        filter.addAction("REFRESH_RETURN_GOODS_DETAIL");
        filter.addAction("REFRESH_RETURN_GOODS_EXPRESS_INFO");
        setIntentFilter(filter);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // An account update refetches only the refund mode, new logistics refetch only the express
        // info, and a detail refresh reruns the whole load through infoCallBack.
        if (action.equals("REFUND_ACCOUNT_UPDATE_SUCCESS")) {
            //更改退款方式
            getRefundMode();
        } else if ("REFRESH_RETURN_GOODS_EXPRESS_INFO".equals(action)) {
            //提交退货物流
            getExpressInfo();
        } else if ("REFRESH_RETURN_GOODS_DETAIL".equals(action)) {
            //刷新退货详情
            getReturnGoodsInfoByGoodsId();
        }
    }

    /**
     * Only the first order in "orderList" is used. An empty result or an empty list leaves the
     * screen as it was. Parse errors are printed and swallowed, so the screen likewise stays
     * unfilled.
     */
    private ResponseHandler infoCallBack = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse response) {
            List<OrderBean> list = new ArrayList<OrderBean>();
            try {
                JsonHelper jsonHelper = new JsonHelper();
                if (!StringUtils2.isEmpty(response.getResult())) {
                    list = jsonHelper.parseList(response.getString("orderList"), OrderBean.class);
                    if (list.size() > 0) {
                        order = list.get(0);
                        loadData();
                    }
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorType) {

        }
    };

    /**
     * Assigned in loadData and read by initExpressMessage; clicking it opens the modify-express
     * screen.
     */
    private View expressTitleRl;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens the refund record for this order's money id, flagged as coming from the
            // return-goods detail.
            case R.id.activity_refund_goods_detail_refund_record_tv:
                //查看退款记录
                intent = new Intent(this, RefundOrderDetailActivity.class);
                intent.putExtra("money_id", order.getMoneyId());
                intent.putExtra("FROM_RETURN_GOODS_DETAIL", true);
                startActivity(intent, false);
                break;
            case R.id.activity_refund_goods_detail_back_info_tv:
                //查看退货物流
                intent = new Intent(this, RefundExpressInfoActivity.class);
                intent.putExtra("model_order", order);
                startActivity(intent, false);
                break;
            // Despite its id, this view opens the order detail for the order's tid and sets
            // IS_FROM_REFUND_ORDER, the flag initRefundRecord reads to hide the refund-record
            // entry.
            case R.id.tv_refund_record:
                //查看订单详情
                intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_id", order.getTid());
                intent.putExtra("IS_FROM_REFUND_ORDER", true);
                startActivity(intent);
                break;

            case R.id.activity_refund_goods_detail_cancel_tv:
                //取消申请
                showCancelApplyDialog();
                break;
            case R.id.activity_refund_goods_detail_modify_tv:
                //修改
                PageNavigator.openRefundApplyWithOrder(this, 2, order);
                break;
            // Three views lead to the same edit screen, which receives the order and the current
            // expressInfoBean, possibly null.
            case R.id.activity_refund_goods_detail_express_title_rl:
            case R.id.activity_refund_goods_detail_modify_express_tv:
            case R.id.activity_refund_goods_detail_set_logistic_ll:
                //修改物流信息
                intent = new Intent(this, RefundModifyExpressInfoActivity.class);
                intent.putExtra("model_order", order);
                intent.putExtra("expressInfoBean", expressInfoBean);
                startActivity(intent, false);

                break;

            // Does the same toggle as showGoodsDetail. It can only fire on the multi-goods path,
            // because initOneRefundGoodsView makes the view unclickable.
            case R.id.activity_refund_goods_detail_goods_message_tv:
                //显示多商品退货信息
                if (goodsMessageRl.getVisibility() == View.VISIBLE) {
                    moreGoodsView.setVisibility(View.VISIBLE);
                    goodsMessageRl.setVisibility(View.GONE);
                    goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    moreGoodsView.setVisibility(View.GONE);
                    goodsMessageRl.setVisibility(View.VISIBLE);
                    goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                }
                break;
            case R.id.ibt_back:

                finishAnimation();

                break;
            default:
                break;

        }
    }


    private void showCancelApplyDialog() {
        if (cancelApplyDialog == null) {
            cancelApplyDialog = new ConfirmDialog(RefundGoodsOrderDetailsActivity.this);
            cancelApplyDialog.getTitleView().setText("确定取消退货申请？");
            // The left button cancels the dialog with no request. The right button dismisses it
            // and then submits the cancel request.
            cancelApplyDialog.setLeftButtonListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelApplyDialog.cancel();
                }
            });
            cancelApplyDialog.setRightButtonListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelApplyDialog.dismiss();
                    cancelApply();
                }
            });
        }
        cancelApplyDialog.show();
    }
}
