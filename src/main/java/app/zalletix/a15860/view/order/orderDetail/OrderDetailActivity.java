/*
 * Shows a single order and runs the buyer's actions on it: pay, cancel, refund, return goods,
 * confirm receipt, group-buy, logistics and contact. initView registers three broadcast actions
 * and creates the confirm-receipt helper, and initData reads the launching intent and requests the
 * order. OrderFetchCallback stores the parsed order. prepareData turns it into the show* flags,
 * and setDataToView renders every section and the bottom action bars from those flags. Later
 * events either change order locally and rerun prepareData then setDataToView, or fetch it again
 * through refreshOrderDetail. These events are broadcasts, countdown expiry, a cancel result, or a
 * result from a launched screen.
 */
package app.zalletix.a15860.view.order.orderDetail;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.client.model.javabean.order.ExpressInfoBean;
import app.zalletix.client.model.javabean.order.MultiPackageBean;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.model.javabean.order.OrderGoodsBean;
import app.zalletix.client.model.javabean.order.RefundAccountBean;
import app.zalletix.a15860.presenter.order.OrderStatusUtil;
import app.zalletix.a15860.sdk.IM.CustomerSession;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.client.utils.CountDownUtil;
import app.zalletix.client.utils.OrderAmountUtil;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.customView.CallConfirmDialog;
import app.zalletix.a15860.view.customView.ConfirmDialog;
import app.zalletix.client.view.customer.CustomsClearanceMsgActivity;
import app.zalletix.a15860.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.a15860.view.found.SubbranchMapActivity;
import app.zalletix.a15860.view.order.offlineOrder.PickupCodeDialog;
import app.zalletix.a15860.view.order.orderExpress.MultiLogisticsDetailActivity;
import app.zalletix.a15860.view.order.orderExpress.OrderLogisticsDetailActivity;
import app.zalletix.a15860.view.order.orderList.OrdersActivity;
import app.zalletix.client.view.order.refundAction.RefundGoodsSelectionActivity;
import app.zalletix.a15860.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.a15860.view.order.refundOrder.RefundListActivity;
import app.zalletix.a15860.view.order.refundOrder.RefundOrderDetailActivity;
import app.zalletix.client.view.pay.PayActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionHelper;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.ArrayUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every interactive view it wires, and dispatches on view id in
 * onClick. It also receives the confirm callback from OrderConfirmReceiveShower, which leads to
 * the receipt-confirmation request.
 */
public class OrderDetailActivity extends RealBaseActivity implements OnClickListener, OrderConfirmReceiveShower
		.OnConfirmListener {
	/**
	 * Looked up in initView; setDataToView scrolls it back to the top 200 ms after each render.
	 */
	private ScrollView orderDetailSv;
	/**
	 * 是否显示待付款操作
	 */
	private boolean showCancelAction = false;
	/**
	 * 是否显示退货按钮
	 */
	private boolean showRejectAction = false;
	/**
	 * 是否显示申请售后申请按钮
	 */
	private boolean showRefundAction = false;
	/**
	 * 是否显示退货记录
	 */
	private boolean showRejectRecord = false;
	/**
	 * 是否显示售后记录
	 */
	private boolean showRefundRecord = false;
	/**
	 * 是否显示取消记录
	 */
	private boolean showCancelRecord = false;
	/**
	 * 是否支持多次退货
	 */
	private boolean showMultiReturnGoodsRecord = false;

	/**
	 * Stays null until the first fetch succeeds, and each fetch replaces it with a new bean. Most
	 * render helpers check for null, but the broadcast, click and timeout paths dereference it
	 * directly, so they assume a fetch has already completed.
	 */
	private OrderBean order;
	/**
	 * Always formats with two decimals, so a product amount of 12.5 is shown as "12.50" and a
	 * tariff of 3 as "3.00".
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	// 快速点击拦截器
	private RateLimiter fastClickAvoider = new RateLimiter();
	// 是否从售后退货列表详情进入
	private boolean isFromReFundOrder = false;
	//确认收货
	private OrderConfirmReceiveShower orderConfirmReceiveShower;
	//取消订单dialog
	private ConfirmDialog cancelOrderDialog;
	// 支付倒计时
	private TextView countDownTv;
	// 成团倒计时
	private TextView groupCountDownTv;
	// 取消原因
	private TextView cancelRemarkTv;
	// 支付时间是否超时
	private boolean payTimeOut = false;
	//支付超时dialog
	private AlertDialog payTimeOutDialog;
	//activity是否销毁
	private boolean isFinished = false;
	//是否调用pause方法
	private boolean isPause = false;
	//底部控件是否显示，有控件显示添加底部间距
	private boolean showPadding = false;
	//退款到支付余额组件数据
	private RefundAccountBean refundAccountBean;
	/**
	 * Copied from the order only when a fetch returns at least one order. It switches the refund
	 * button text, hides the pay button, and feeds the cancel-record and refund-record flags in
	 * prepareData.
	 */
	private boolean isCashOnDelivery;
	//预计发货时间
	private TextView deliverTimeTv;
	/**
	 * Looked up and shown or hidden on every pass through setSentOrderAction.
	 */
	private TextView deliverTipTv;
    //拨打门店电话dialog
	private CallConfirmDialog confirmDialog;
	/**
	 * Passes the content layout and the default title layout to the base class, which inflates
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_order_detail, R.layout.title_default);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set after the base teardown; showPayTimeOutDialog checks it so that a countdown or
		// network callback arriving after destruction does not open a dialog.
		isFinished = true;
	}

	/**
	 * Two of the registered actions fetch the order again from the server. The third changes the
	 * local status to "3" and re-renders without any request.
	 */
	@Override
	public void onReceiveBroadCast(Context context, Intent intent) {
		super.onReceiveBroadCast(context, intent);
		String action = intent.getAction();
		if("ACTION_ORDER_STATE_CHANGE_REFRESH".equals(action)){
			refreshOrderDetail();
		}else if ("ORDER_REFUND_APPLY_SUCCESS".equals(action)) {
			refreshOrderDetail();
		}else if("ACTION_CHANGE_ORDER_TO_SEND".equals(action)){
			//修改为待发货订单
			order.setOrderStatus("3");
			// prepareData must run before setDataToView, because the flags it derives from the new
			// status decide which action bars setDataToView shows.
			prepareData();
			setDataToView();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// 百度统计
		StatService.onPageStart(this, "订单详情");

		// Cleared here so that setOrderCancelByTimeOut, which does nothing while paused, can act
		// again.
		isPause = false;
		//如果正显示超时dialog，则不需要再显示支付超时
		final boolean canShowPayTimeOut = payTimeOutDialog == null || !payTimeOutDialog.isShowing();
		// The check is delayed 200 ms and uses canShowPayTimeOut, which was captured before the
		// delay. Suppose the pay countdown finished while another screen was in front: onFinish
		// set payTimeOut but setOrderCancelByTimeOut skipped because isPause was true. This replay
		// then cancels the order locally and shows the dialog, unless one was already showing when
		// the page resumed.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//当从其他界面回到订单详情，弹出支付超时dialog
				if (payTimeOut && order.getOrderStatus() == 1 && canShowPayTimeOut) {
					setOrderCancelByTimeOut(countDownTv);
				}
			}
		}, 200);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 百度统计
		StatService.onPageEnd(this, "订单详情");
		// Blocks setOrderCancelByTimeOut while the page is in the background; onResume replays the
		// timeout instead.
		isPause = true;
	}

	/**
	 * 支付超时
	 */
	private void setOrderCancelByTimeOut(TextView countDownTv) {
		// Applies the timeout to the local order only. It hides the pay countdown, marks the order
		// cancelled with status "2", rebuilds the flags and views, and tells the user the payment
		// deadline passed. No server request is made.
		if (order != null && !isPause) {
			countDownTv.setVisibility(View.GONE);
			order.setOrderStatus("2");
			order.setStatus("已取消");
			prepareData();
			setDataToView();
			showPayTimeOutDialog("支付期限过了，下次要早点哦。", false);
		}
	}

	/**
	 * 成团失败
	 */
	private void setGroupOnFail(TextView groupCountDownTv) {
		// Runs when the group countdown ends. It hides that countdown and marks the order
		// cancelled locally, the same way as a payment timeout, but shows no dialog.
		if (order != null ) {
			groupCountDownTv.setVisibility(View.GONE);
			order.setOrderStatus("2");
			order.setStatus("已取消");
			prepareData();
			setDataToView();
		}
	}

	/**
	 * 显示支付超时提示
	 *
	 * @param finishOnDismiss true 超时dialog消失时，关闭订单详情
	 */
	private void showPayTimeOutDialog(String msg, final boolean finishOnDismiss) {
		// Returns early after onDestroy so that a late callback cannot attach a dialog to a
		// destroyed window.
		if (isFinished) {
			return;
		}
		// When this activity is hosted inside a parent activity, the dialog is built on the
		// parent's context instead.
		final Activity context = getParent() != null ? getParent() : OrderDetailActivity.this;

		// The dialog is created once and reused. onResume checks this same instance to decide
		// whether a timeout dialog is already visible.
		if (payTimeOutDialog == null) {
			payTimeOutDialog = new AlertDialog.Builder(context).create();
		}
		// show() must come before setContentView. The window content is replaced each time, so the
		// title and listener are set again on every call.
		payTimeOutDialog.show();
		Window window = payTimeOutDialog.getWindow();
		window.setContentView(R.layout.dialog_refund_apply_success);

		TextView title = (TextView) window.findViewById(R.id.tv_refund_apply_title);
		title.setText(msg);
		TextView headerTv = (TextView) window.findViewById(R.id.refund_apply_head_tv);
		headerTv.setVisibility(View.VISIBLE);
		TextView knowTv = (TextView) window.findViewById(R.id.tv_apply_ok);
		knowTv.setText("我知道了");
		knowTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first, optionally closes the page, and then broadcasts order-list
				// refreshes for list types 0 and 1 so that other screens pick up the cancellation.
				payTimeOutDialog.dismiss();
				if (finishOnDismiss) {
					finishAnimation();
				}
				ActivityNavigator.sendRefreshOrder(OrderDetailActivity.this, 0);
				ActivityNavigator.sendRefreshOrder(OrderDetailActivity.this,1);
			}
		});
	}


	private void showImproveAccount(boolean isSeeGroupDetail) {

		// A positive group detail id marks a group-buy order.
		boolean isGroupOn = order.getGroupDetailId() > 0 ? true : false;

		((LinearLayout) findViewById(R.id.activity_order_detail_mix_pay_failed_ll)).setVisibility(isSeeGroupDetail && !isFromReFundOrder&&!StringUtils2.isEmpty(order.getIsOrderCancleByPayAccountFailTips()) ? View.VISIBLE : View.GONE);
		((RelativeLayout) findViewById(R.id.activity_order_detail_fail_pay_rl)).setVisibility((isSeeGroupDetail && !order.isEnabledReturnBack()) || isGroupOn ? View.VISIBLE : View
				.GONE);
		// The improve-account button shares the fail-pay row. It is visible only for the
		// refund-balance case when return-back is disabled and the order is not cash on delivery.
		TextView improveAccountTv = (TextView) findViewById(R.id.activity_order_detail_fail_pay_action_tv);
		improveAccountTv.setOnClickListener(this);

		// The group-cancel button is shown for any group order, whatever isSeeGroupDetail is.
		setAction(isGroupOn, R.id.order_detail_group_on_cancel_tv);

		if (isSeeGroupDetail && !order.isEnabledReturnBack() && !order.isCashOnDelivery()) {
			improveAccountTv.setVisibility(View.VISIBLE);
		} else {
			improveAccountTv.setVisibility(View.GONE);
		}

		// Reduces to the same condition that shows the fail-pay row: a group order, or
		// isSeeGroupDetail with return-back disabled.
		boolean b = isGroupOn ? true : (isSeeGroupDetail && !order.isEnabledReturnBack() ? true : false);
		// Only ever OR-ed, so once any bar has needed bottom space the padding stays for this
		// page. setDataToView uses the same accumulation.
		showPadding = showPadding || b;

		setActionPadding(showPadding);
	}

	/**
	 * 初始化线下自提卡片
	 */
	private void initOffLineGoodsMessage(OrderBean order) {
		// Shows the pickup-store card only for store-pickup orders and fills it with store name,
		// address and phone. The phone and map icon route through onClick to callOffLineStore and
		// the store map screen.
		if (order != null) {
			LinearLayout offLineGoodsAddressRl = (LinearLayout) findViewById(R.id.off_line_goods_address_rl);
			if (order.isStorePicked()) {
				offLineGoodsAddressRl.setVisibility(View.VISIBLE);
				TextView offLineGoodsStoreNameTv = (TextView) findViewById(R.id.off_line_goods_store_name_tv);
				StringUtils2.setText(offLineGoodsStoreNameTv, order.getStoreName());
				TextView offLineGoodsAddressTv = (TextView) findViewById(R.id.off_line_goods_address_tv);
				StringUtils2.setText(offLineGoodsAddressTv, order.getStoreAddress());
				TextView storePhoneTv = (TextView) findViewById(R.id.off_line_goods_store_phone_tv);
				StringUtils2.setText(storePhoneTv, order.getStoreTelephone());
				View addressLocationIv = findViewById(R.id.off_line_goods_address_location_iv);
				storePhoneTv.setOnClickListener(this);
				addressLocationIv.setOnClickListener(this);
			} else {
				offLineGoodsAddressRl.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 刷新订单详情
	 */
	private void refreshOrderDetail() {
		// The loading indicator starts even when there is no session; in that case no request is
		// sent and the callback never runs.
		startLoading();
		if (AppSession.session != null) {
			LogUtil.debug(TAG, "test:refreshOrderDetail");
			OrderFetchCallback callback=new OrderFetchCallback(this);
			// Reuses the tid of the order already shown, so order must be loaded. The result goes
			// to a fresh OrderFetchCallback, which replaces order and re-renders.
			EasySupportApi.getInstance().getOrderDetailByOrderId(AppSession.session.getCustomerId() + "", order.getTid(), callback);
		}
		//显示线上线下售后
		showCanceledFailed(false);
	}


	/**
	 * 显示退货到线上支付余额内容
	 */
	private void showCanceledFailed(boolean isSeeGroupDetail) {
		// Takes one of two branches. If refund-account data is missing or has return-back
		// disabled, or the order was not cancelled by a pay-account failure, it sets the tips text
		// and defers visibility to showImproveAccount. Otherwise it shows the tips row only when
		// the tips text is non-empty.
		LinearLayout awayLl = (LinearLayout) findViewById(R.id.activity_order_detail_mix_pay_failed_ll);
		TextView awayTv = (TextView) findViewById(R.id.activity_order_detail_mix_pay_failed_tv);
		if (refundAccountBean == null || !refundAccountBean.isEnableReturnBack() ||!order.isOrderCancleByPayAccountFail()) {
			awayTv.setText(order.getIsOrderCancleByPayAccountFailTips());
			showImproveAccount(isSeeGroupDetail);
		} else {
			if(!StringUtils2.isEmpty(order.getIsOrderCancleByPayAccountFailTips())) {
				awayLl.setVisibility(View.VISIBLE);
				awayTv.setText(order.getIsOrderCancleByPayAccountFailTips());
			}else{
				awayLl.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onConfirm(String orderId) {
		// The confirm dialog from OrderConfirmReceiveShower reports the order id here, and the
		// receipt request is sent with that id.
		confirmReceive(orderId);
	}

	@Override
	public void initView() {
		super.initView();
		//注册广播事件
		IntentFilter intentFilter = new IntentFilter("ORDER_REFUND_APPLY_SUCCESS");
		intentFilter.addAction("ACTION_CHANGE_ORDER_TO_SEND");
		intentFilter.addAction("ACTION_ORDER_STATE_CHANGE_REFRESH");
		setIntentFilter(intentFilter);
		// 设置标题栏
		initTitle();
		orderDetailSv = (ScrollView) findViewById(R.id.activity_order_detail_sv);
		// Created once per page. showConfirmDialog is called from the confirm-receipt button, and
		// the result comes back through onConfirm.
		orderConfirmReceiveShower = new OrderConfirmReceiveShower(this);
		orderConfirmReceiveShower.setOnConfirmListener(this);
	}

	/**
	 * 显示取消记录
	 */
	private void initCancelView() {
		// The cancel-record row appears only when prepareData set showCancelRecord: a
		// cash-on-delivery order with refund status 3 and no multi-return.
		RelativeLayout cancelRl = (RelativeLayout) findViewById(R.id.activity_order_detail_cancel_ll);
		if (showCancelRecord) {
			TextView cancelTv = (TextView) findViewById(R.id.activity_order_detail_cancel_schedule_tv);
			TextView titleTv = (TextView) findViewById(R.id.activity_order_detail_cancel_title_tv);
			// Colours characters 2 to 5 of the eight-character label, the four characters that say
			// "cancel order", in the main colour.
			SpannableStringBuilder recordSsb = SpanUtils.color("最近取消订单记录", getResources().getColor(R.color.main_color), 2, 6);
			cancelTv.setText(OrderStatusUtil.getAfterSaleStatusText(order.getRefundStatus()));
			titleTv.setText(recordSsb);
			cancelRl.setVisibility(View.VISIBLE);
			cancelRl.setOnClickListener(this);
		} else {
			cancelRl.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示售后记录、退货记录
	 */
	private void initSaleRecordView() {
		// One row stands for the multi-return, refund and return records. Which screen opens is
		// decided later in onClick from afterSaleOrderType and showRefundRecord.
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.activity_order_detail_service_ll); // 退货 or 售后
		LogUtil.error("-----showMultiReturnGoodsRecord:"+showMultiReturnGoodsRecord+"-----showRefundRecord:"+showRefundRecord+"-----showRejectRecord:"+showRejectRecord);
		// Any one of the three record flags is enough; only one of the refund and return flags can
		// be true, because showRefundRecord requires showRejectRecord to be false.
		if(showMultiReturnGoodsRecord || showRefundRecord || showRejectRecord){
			rl.setVisibility(View.VISIBLE);
			rl.setOnClickListener(this);
		}else{
			rl.setVisibility(View.GONE);
		}
	}

	private void setGainView() {
		// Shows the gift line only when expectGift is non-empty, prefixed with the text that it is
		// earned after shipment.
		if (order != null) {
			TextView gainGiftTv = (TextView) findViewById(R.id.activity_order_detail_gain_notice_tv);
			if (!StringUtils2.isEmpty(order.getExpectGift())) {
				gainGiftTv.setVisibility(View.VISIBLE);
				gainGiftTv.setText("订单发货后可获：" + order.getExpectGift());
			} else {
				gainGiftTv.setVisibility(View.GONE);
			}
		}
	}

	// 待发货
	private boolean setToSendOrderAction() { // 待发货
		// A local copy that narrows the field by excluding points-exchange orders. The returned
		// value and the button both use this narrowed value.
		boolean showRefundAction = this.showRefundAction&&!order.isIntegralOrder();
		//自提订单显示验货码
		boolean showPickUpCode = order.getOrderStatus() == 3 && order.isStorePicked();
		//订单待发货
		boolean isWaitSend = "待发货".equals(OrderStatusUtil.getOrderStatusText(order));
		//拼团待成团中，显示邀请函
		boolean showGroupInviter = isWaitSend && order.getGroupDetailId() > 0 && !order.isOrderCancleByPayAccountFail();
		// The to-send bar is shown when at least one of its three buttons is: group invite,
		// refund, or pickup code.
		final RelativeLayout rl = (RelativeLayout) findViewById(R.id.activity_order_detail_to_send_action_rl);
		if ( showGroupInviter || showRefundAction ||showPickUpCode) {
			rl.setVisibility(View.VISIBLE);
		} else {
			rl.setVisibility(View.GONE);
		}

		// deliverTimeTv is assigned in setOrderHeader, so this method must run after it;
		// setDataToView keeps that order. The line stays hidden for cancelled orders (status 2).
		// Otherwise it shows the expected ship date for pre-sale orders, or the expected delivery
		// time for a same-city order waiting to ship.
		if(!StringUtils2.isEmpty(order.getExpectDeliverGoodsTime())){
			if(order.getOrderStatus() == 2){
				deliverTimeTv.setVisibility(View.GONE);
			}else if( order.isPreSaleOrder()){
				deliverTimeTv.setText("预计发货日期：" +order.getExpectDeliverGoodsTime());
				deliverTimeTv.setVisibility(View.VISIBLE);
			}else if("待发货".equals(OrderStatusUtil.getOrderStatusText(order)) && order.isCityOnDelivery()){
				deliverTimeTv.setText("预计配送时间：" +order.getExpectDeliverGoodsTime());
				deliverTimeTv.setVisibility(View.VISIBLE);
			}else{
				deliverTimeTv.setVisibility(View.GONE);
			}
		}else{
			deliverTimeTv.setVisibility(View.GONE);
		}


		// Cash-on-delivery orders reuse the refund button as a cancel button. onClick then routes
		// them to the cancel-apply page instead of the refund-apply page.
		if(isCashOnDelivery){
			((TextView)findViewById(R.id.activity_order_detail_refund_action_tv)).setText("取消订单");
		}else{
			((TextView)findViewById(R.id.activity_order_detail_refund_action_tv)).setText("申请退款");
		}

		// setAction also attaches the click listener, so hidden buttons still have it.
		setAction(showRefundAction, R.id.activity_order_detail_refund_action_tv);
		setAction(showPickUpCode, R.id.order_detail_check_code_tv);
		setAction(showGroupInviter, R.id.order_detail_group_on_to_send_tv);
		// The result feeds the combined padding decision in setDataToView.
		return showGroupInviter || showRefundAction || showPickUpCode;
	}

	/**
	 * 根据init标记位，判断是否调转到订单列表页面
	 *
	 * @return true,跳转到订单列表，；false，不跳转订单列表
	 */
	private boolean openOrderListIfNeeded() {
		// Reads the ACTION_OPEN_ORDER_LIST extra. When it is true, this page is closed and the
		// order list is opened in its place, and the caller must skip its own close.
		boolean skipToOrderList = this.getIntent().getBooleanExtra("ACTION_OPEN_ORDER_LIST", false);
		/**跳转到订单列表操作**/
		if (skipToOrderList) {
			// finish() is called before startActivity, and the result is returned so that both the
			// back key and the title back button can skip their default close.
			this.finish();
			this.startActivity(new Intent(this, OrdersActivity.class));
		}
		return skipToOrderList;
	}

	@Override
	public void onBackPressed() {
		/**判断是否需要跳转到订单列表操作**/
		boolean openOrderList = openOrderListIfNeeded();
		// Falls back to the normal back behaviour only when no order-list jump happened.
		if (!openOrderList) {
			super.onBackPressed();
		}
	}

	// 已发货
	private boolean setSentOrderAction() { // 已发货
		// Builds the shipped-order bar. It has a return-goods button, a confirm-receipt button and
		// a group-detail button, and it shows a same-city delivery tip.
		final RelativeLayout rl = (RelativeLayout) findViewById(R.id.activity_order_detail_sent_rl);
		//积分兑换订单以及外卖订单无退货操作
		boolean showReturnGoods =  showRejectAction && !order.isIntegralOrder() && !order.getIsTakeAwayOrder();

		// 显示确认收货
        boolean showConfirmAction = !isFromReFundOrder && OrderStatusUtil.canConfirmReceipt(order);
		//拼团按钮显示状态的逻辑
		boolean show = "已发货".equals(OrderStatusUtil.getOrderStatusText(order))&&order.getGroupDetailId() > 0 ;
		//同城配
		boolean tempDeliveringState =  order.isCityOnDelivery() && order.getCityDeliveryStatus() == 1;
		// The tip shows only when the order has shipped (status 5) and the same-city delivery
		// status is 1.
		deliverTipTv = (TextView) findViewById(R.id.activity_order_detail_deliver_tip_tv);
		//已发货时，同城配送的状态是送货中，需要有一个提示
		if(order.getCityDeliveryStatus() == 1 && order.getOrderStatus() == 5){
			deliverTipTv.setVisibility(View.VISIBLE);
			deliverTipTv.setText("请保持手机通畅以便配送员联系您");
		}else{
			deliverTipTv.setVisibility(View.GONE);
		}

		// The bar follows the three button flags, but the same-city check below overrides it: with
		// delivery status 1 the bar is hidden even if buttons are set.
		if ( show || showReturnGoods || showConfirmAction) {
			rl.setVisibility(View.VISIBLE);
		} else {
			rl.setVisibility(View.GONE);
		}
		//同城配送货中时不显示操作栏
		if(tempDeliveringState){
			rl.setVisibility(View.GONE);
		}

		setAction(showReturnGoods, R.id.activity_order_detail_return_action_tv);
		setAction(showConfirmAction, R.id.order_detail_confirm_receive_tv);
		setAction(show, R.id.order_detail_group_on_sent_tv);
		// Returns the button flags, not the bar visibility. During same-city delivery the bottom
		// padding can still be requested while the bar is hidden.
		return show || showReturnGoods || showConfirmAction;
	}

	private boolean setWaitGroupAction() { // 待成团
		final RelativeLayout rl = (RelativeLayout) findViewById(R.id.activity_order_detail_wait_group_rl);
		// The wait-group bar and its single button depend only on status 11, which the comments
		// mark as waiting for the group to form.
		boolean btnShow = order.getOrderStatus() == 11;
		if (btnShow) {
			rl.setVisibility(View.VISIBLE);
		} else {
			rl.setVisibility(View.GONE);
		}

		setAction(btnShow, R.id.order_detail_group_on_wait_tv);
		return btnShow;

	}

	/**
	 * Shows or hides one action view by resource id and always attaches this activity as its click
	 * listener.
	 */
	private void setAction(boolean isVisible, int actionTvRes) {
		TextView actionTv = (TextView) findViewById(actionTvRes);
		actionTv.setOnClickListener(this);
		if (isVisible) {
			actionTv.setVisibility(View.VISIBLE);
		} else {
			actionTv.setVisibility(View.GONE);
		}
	}


	private void setActionPadding(boolean showPadding) {
		// 65 dp of bottom padding keeps the end of the content clear of whichever action bar is
		// showing; with no bar the padding is removed.
		if (showPadding) {
			findViewById(R.id.activity_order_detail_ll).setPadding(0, 0, 0, DensityUtils.dip2px(this, 65));
		} else {
			findViewById(R.id.activity_order_detail_ll).setPadding(0, 0, 0, 0);
		}
	}

	// 待付款
	private boolean setToPayOrderAction() { // 待付款
		// The pay bar follows showCancelAction, which prepareData sets only for status 1.
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.activity_order_detail_pay_action_rl);
		TextView cancelTv = (TextView) findViewById(R.id.activity_order_detail_cancel_tv);
		TextView payTv = (TextView) findViewById(R.id.activity_order_detail_pay_tv);
		TextView priceTv = (TextView) findViewById(R.id.activity_order_detail_price_tv);
		if (showCancelAction) {
			rl.setVisibility(View.VISIBLE);
			// Example: with payment "99.00" the text is the five-character prefix followed by the
			// amount. colorFrom index 4 starts at the currency sign, so the sign and the amount
			// take the main colour and are bold.
			String priceStr = "待付款：¥" + order.getPayment();
			SpannableStringBuilder priceSsb = SpanUtils.colorFrom(priceStr, getResources().getColor(R.color.main_color), 4);
			priceSsb = SpanUtils.bold(priceSsb, 4, priceStr.length());
			priceTv.setText(priceSsb);
		} else {
			rl.setVisibility(View.GONE);
		}

		// Cash-on-delivery orders keep the cancel button but hide the pay button and the price
		// text.
		setAction(!isCashOnDelivery, R.id.activity_order_detail_pay_tv);
		setAction(!isCashOnDelivery, R.id.activity_order_detail_price_tv);
		payTv.setOnClickListener(this);
		cancelTv.setOnClickListener(this);

		// Reports whether the pay bar is shown, for the padding decision.
		return showCancelAction;
	}

	/**
	 * 设置订单头部
	 */
	private void setOrderHeader() {
		// Renders the header. It shows the overpayment, clearance and explanation notices, a grey
		// or dark background depending on whether the order is cancelled, and both countdowns. It
		// also shows the cancel reason, the express section, the status line, the pickup and
		// receive-time tips, and a group link.
		if (order != null) {
			setPayMoreNotice();
			setClearanceNotice();
			//展示订单说明
			setOrderExplain();
			RelativeLayout statusRl = (RelativeLayout) findViewById(R.id.activity_order_detail_head_rl);
			// Must be assigned here, before setToSendOrderAction, which writes to it.
			deliverTimeTv = (TextView) findViewById(R.id.activity_expect_deliver_goods_time_tv); // 预计发货时间
			if (order.getOrderStatus() == 2) {
				statusRl.setBackgroundColor(Color.parseColor("#b9b9b9"));
			} else {
				statusRl.setBackgroundColor(Color.parseColor("#6e7486"));
			}
			//支付倒计时
			setCountDown();
			//拼团倒计时
			setGroupCountDown();
			//设置取消原因
			setOrderCancelRemark();

			setExpress();
			TextView orderStatusTv = (TextView) findViewById(R.id.activity_order_detail_status_tv);
			String status = OrderStatusUtil.getOrderStatusText(order);
			// For a successful group buy, the raw status text sent by the server replaces the text
			// derived locally.
			if (OrderStatusUtil.isGroupBuySuccess(order)) {
				status = order.getStatus();
			}

			TextView pickupTimeTv = (TextView) findViewById(R.id.activity_order_detail_pickup_time_tv);
			//到店自取订单显示预计自提时间
			if ((OrderStatusUtil.isAwaitingReceipt(order) && order.isStorePicked())) {
				String pickedUpTime = order.getPickedUpTime();
				if (StringUtils2.isEmpty(pickedUpTime)) {
					pickupTimeTv.setVisibility(View.GONE);
				} else {
					pickupTimeTv.setText("预计自提时间：" + (pickedUpTime.length() > 16 ? pickedUpTime.substring(0, 16) : pickedUpTime));
					pickupTimeTv.setVisibility(View.VISIBLE);
				}
			} else {
				pickupTimeTv.setVisibility(View.GONE);
			}

			if (OrderStatusUtil.isStorePickedUp(order)) { // 已自提  时间特殊处理 与配送不同  在此处显示提货完成时间
				// The pickup time is cut to 20 characters before being placed in the status text.
				String tmp = order.getPickedUpTime();
				if (tmp.length() > 20) {
					tmp = tmp.substring(0, 20);
				}
				String statusStr = "订单状态：已发货\n (该订单于"+tmp+"完成提货)";
				SpannableStringBuilder statusSsb = new SpannableStringBuilder(statusStr);
				// The prefix "订单状态：" is five characters, so bold(5, 8) covers the three characters
				// of the shipped status that follow it.
				statusSsb = SpanUtils.bold(statusSsb, 5, 8);
				statusSsb = SpanUtils.bold(statusSsb, 13, tmp.length() + 14);
				orderStatusTv.setText(statusSsb);
			} else if (OrderStatusUtil.isCityDelivering(order)) { // 已送达
				// Same-city orders in delivery get the delivery tip in parentheses after the
				// status. Bold starts at index 5 of this string even though it has no
				// five-character prefix.
				status = status + " (" + order.getCityDeliveryStatusTip() + ")";
				SpannableStringBuilder statusSsb = new SpannableStringBuilder(status);
				statusSsb = SpanUtils.bold(statusSsb, 5, status.length());
				orderStatusTv.setText(statusSsb);
			} else {
				String statusStr = "订单状态：" + status;
				SpannableStringBuilder statusSsb = new SpannableStringBuilder(statusStr);
				// The five-character prefix is followed by the status, and bold from 5 to the end
				// covers exactly the status text.
				statusSsb = SpanUtils.bold(statusSsb, 5, statusStr.length());
				orderStatusTv.setText(statusSsb);
			}
			//订单收货提示
			TextView reciveTimeTipsTv = (TextView) findViewById(R.id.activity_order_detail_arrive_time_tips_tv);
			// The receive-time tip needs both non-empty tip text and OrderStatusUtil.hasSendTime
			// to be true.
			if (!StringUtils2.isEmpty(order.getExpectReciveOrderTimeTips()) && OrderStatusUtil.hasSendTime(order)) {
				reciveTimeTipsTv.setVisibility(View.VISIBLE);
				reciveTimeTipsTv.setText(order.getExpectReciveOrderTimeTips());
			} else {
				reciveTimeTipsTv.setVisibility(View.GONE);
			}

			//添加点击事件
			if(order.getGroupDetailId() > 0 && order.getOrderStatus() == 11){
				findViewById(R.id.group_on_arrow_iv).setVisibility(View.VISIBLE);
				findViewById(R.id.activity_order_detail_head_rl).setOnClickListener(this);
			}else{
				findViewById(R.id.group_on_arrow_iv).setVisibility(View.GONE);
				findViewById(R.id.activity_order_detail_head_rl).setClickable(false);
			}

		}
	}

	/**
	 * 订单说明
	 */
	private void setOrderExplain() {
			// The explanation notice is shown only when the order carries explanation text.
			TextView explainTv=  (TextView) findViewById(R.id.activity_order_detail_explain_notice_tv);
			if(!StringUtils2.isEmpty(order.getOrderExplain())){
				explainTv.setText(order.getOrderExplain());
				explainTv.setVisibility(View.VISIBLE);
			}else{
				explainTv.setVisibility(View.GONE);
			}
	}

	private void setOrderCancelRemark() {
		// The cancel reason is shown only for cancelled orders (status 2) that have a non-empty
		// remark.
		cancelRemarkTv = (TextView) findViewById(R.id.activity_order_detail_cancel_remark_tv);
		if (!StringUtils2.isEmpty(order.getCancleRemark()) && order.getOrderStatus() == 2) {
			cancelRemarkTv.setVisibility(View.VISIBLE);
			cancelRemarkTv.setText("取消原因：" + order.getCancleRemark());
		} else {
			cancelRemarkTv.setVisibility(View.GONE);
		}
	}

	private void setGroupCountDown() {
		if (order != null) {
			// The remaining time stays 0 unless both the server time and the group end time are
			// present. In that case, or once the time has passed, the countdown is hidden.
			groupCountDownTv = (TextView) findViewById(R.id.activity_order_detail_group_count_down_tv);

			CountDownUtil countDownUtil = new CountDownUtil();
			//计算当前服务器时间到成团结束时间的毫秒数
			long limitMillis = 0;
			if (!StringUtils2.isEmpty(order.getServerTime()) && !StringUtils2.isEmpty(order.getGroupEndTime())) {
				limitMillis = countDownUtil.getRemainingMillis(order.getServerTime(), order.getGroupEndTime());
			}
			//待成团 && 从服务器获取到的时间都未过期
			if (order.getOrderStatus() == 11 && limitMillis > 0) {
				groupCountDownTv.setVisibility(View.VISIBLE);
				countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
					@Override
					public void onTick(CharSequence sequence) {
						// "拼团订单需在 " is seven characters including the space, so bold(7, 7 +
						// length) covers exactly the remaining-time text. The number of friends
						// still needed comes from getSurplusNum on each tick.
						String time = "拼团订单需在 " + sequence + " 内邀请" + order.getSurplusNum() + "位好友参团";
						SpannableStringBuilder timeSsb = new SpannableStringBuilder(time);
						timeSsb = SpanUtils.bold(timeSsb, 7, 7 + sequence.length());
						groupCountDownTv.setText(timeSsb);
					}

					@Override
					public void onFinish() {
						// When the countdown ends, the order is cancelled locally through
						// setGroupOnFail; no dialog is shown and the server is not asked.
						setGroupOnFail(groupCountDownTv);
					}
				});
				countDownUtil.start(limitMillis, 1000, 3);
			} else {
				groupCountDownTv.setVisibility(View.GONE);
			}
		}
	}

	private void setCountDown() {
		if (order != null) {
			// Reset on every render, so a new countdown starts with the timeout flag cleared.
			payTimeOut = false;
			countDownTv = (TextView) findViewById(R.id.activity_order_detail_count_down_tv);

			CountDownUtil countDownUtil = new CountDownUtil();
			//计算当前服务器时间到支付截止时间的毫秒数
			long limitMillis = 0;
			if (!StringUtils2.isEmpty(order.getServerTime()) && !StringUtils2.isEmpty(order.getEndPayTime())) {
				// Measured from the server's time rather than the device clock. With a missing
				// time, limitMillis stays 0 and no countdown runs.
				limitMillis = countDownUtil.getRemainingMillis(order.getServerTime(), order.getEndPayTime());
			}
			//待支付 && 从服务器获取到的时间都未过期
			if (order.getOrderStatus() == 1 && limitMillis > 0) {
				countDownTv.setVisibility(View.VISIBLE);
				countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
					@Override
					public void onTick(CharSequence sequence) {
									// "请在 " is three characters including the space, so bold(3, 3
									// + length) covers only the remaining-time text.
									String time = "请在 " + sequence + " 内完成支付，超时订单自动取消。";
									SpannableStringBuilder timeSsb = new SpannableStringBuilder(time);
									timeSsb = SpanUtils.bold(timeSsb, 3, 3 + sequence.length());
									countDownTv.setText(timeSsb);
						}
					@Override
					public void onFinish() {
						// Set before the cancel attempt. If the page is paused,
						// setOrderCancelByTimeOut does nothing, and onResume later replays it
						// because this flag is true.
						payTimeOut = true;
						setOrderCancelByTimeOut(countDownTv);
					}
				});
				countDownUtil.start(limitMillis, 1000, 2);
			} else {
				countDownTv.setVisibility(View.GONE);
			}
		}
	}

	private void setClearanceNotice() {
		TextView clearanceTv = (TextView) findViewById(R.id.activity_order_detail_clearance_notice_tv);
		// The customs-clearance notice is tied only to status 10.
		clearanceTv.setVisibility(order.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置订单底部
	 */
	private void setOrderFooter() {
		if (order != null) {
			TextView numTv = (TextView) findViewById(R.id.activity_order_detail_num_tv);
			// A null trade id shows as an empty number rather than "null".
			numTv.setText("订单编号：" + StringUtils2.nullToEmpty(order.getTaobaoTradeId()));
			String time = StringUtils2.nullToEmpty(order.getCreateDate());
			TextView timeTV = (TextView) findViewById(R.id.activity_order_detail_time_tv);
			TextView mineTv = (TextView) findViewById(R.id.activity_order_detail_from_tv);
			TextView copyTextTv = (TextView) findViewById(R.id.activity_order_detail_copy_orderno_tv);
			copyTextTv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The copy is skipped silently when there is no trade id, so no toast appears.
					if(!StringUtils2.isEmpty(order.getTaobaoTradeId())){
						ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 剪贴板
						clipboard.setText(order.getTaobaoTradeId());
						ToastUtils.show(OrderDetailActivity.this, "复制订单编号成功");
					}
				}
			});
			// The extra source label appears only for platform type 2.
			if(2 == order.getOrderPlatformType()){
				mineTv.setVisibility(View.VISIBLE);
			}else{
				mineTv.setVisibility(View.GONE);
			}

			// Points-exchange orders label the creation time as the exchange time.
			if (order.isIntegralOrder()) {
				timeTV.setText("兑换时间：" + time);
			} else {
				timeTV.setText("下单时间：" + time);
			}

			TextView sendTimeTv = (TextView) findViewById(R.id.activity_order_detail_send_time_tv);
			// The ship time is shown only when it exists and the derived status text is shipped.
			if (!StringUtils2.isEmpty(order.getSendTime()) && "已发货".equals(OrderStatusUtil.getOrderStatusText(order))) {
				sendTimeTv.setVisibility(View.VISIBLE);
				sendTimeTv.setText("发货时间：" + order.getSendTime());
			} else {
				sendTimeTv.setVisibility(View.GONE);
			}
		}

	}

	private void setPayMoreNotice() {
		TextView payMoreTv = (TextView) findViewById(R.id.activity_order_detail_paymore_notice_tv);
		// The overpayment notice is hidden when the page was opened from the refund list.
		if (!isFromReFundOrder && order.isExcessPayment()) {
			payMoreTv.setVisibility(View.VISIBLE);
		} else {
			payMoreTv.setVisibility(View.GONE);
		}
	}

	// 初始化收货人信息
	private void initReceiverMessage() {
		if (order != null) {
			// The receiver block is hidden for store pickup, but its fields are still filled.
			if (order.isStorePicked()) {
				findViewById(R.id.activity_order_detail_receiver_rl).setVisibility(View.GONE);
			} else {
				findViewById(R.id.activity_order_detail_receiver_rl).setVisibility(View.VISIBLE);
			}
			TextView receiverTv = (TextView) findViewById(R.id.activity_order_detail_receiver_tv);
			TextView receiverPhoneTv = (TextView) findViewById(R.id.activity_order_detail_receiver_phone_tv);
			TextView receiverAddressTv = (TextView) findViewById(R.id.activity_order_detail_receiver_address_tv);

			StringUtils2.setText(receiverTv, order.getReceiverName());
			StringUtils2.setText(receiverPhoneTv, order.getReceiverMobile());
			StringUtils2.setText(receiverAddressTv, order.getReceiverAddress());

		}
	}

	// 初始化商品列表
	private void initGoodsView() {
		if (order != null) {
			// 商品数量
			TextView goodNumTv = (TextView) findViewById(R.id.activity_order_detail_goods_num_tv);
			// Points-exchange orders replace the section title and hide the product total, while
			// other orders show the product amount with two decimals.
			goodNumTv.setText("共" + order.getTotalItemNum() + "件商品");

			// 商品信息
			TextView orderTotalTv = (TextView) findViewById(R.id.activity_order_detail_goods_message_name_tv);
			TextView totalTv = (TextView) findViewById(R.id.activity_order_detail_total_tv);
			TextView totalDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_total_description_tv);
			if (order.isIntegralOrder()) {
				orderTotalTv.setText("积分商品");
				totalTv.setVisibility(View.GONE);
				totalDescriptionTv.setVisibility(View.GONE);
			} else {
				orderTotalTv.setText("商品信息");
				totalTv.setText("¥" + df.format(NumberUtils.toDouble(order.getProductAmount())));
				totalTv.setVisibility(View.VISIBLE);
				totalDescriptionTv.setVisibility(View.VISIBLE);
			}

			ExactlyListView goodsMessageElv = (ExactlyListView) findViewById(R.id.activity_order_detail_goods_message_elv);
			OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(this);
			// The adapter gets the item array, the points count, and whether the order is a
			// points-exchange or pre-sale order.
			orderGoodsAdapter.setOrderGoodsModels(order.getItemList(), 0);
			orderGoodsAdapter.setGoodsIntegration(order.getIntegralOrderNum());
			orderGoodsAdapter.setIntegrationGoods(order.isIntegralOrder());
			orderGoodsAdapter.setPreSaleGoods(order.isPreSaleOrder());
			goodsMessageElv.setAdapter(orderGoodsAdapter);
		}

	}

	protected void initExpressView(List<ExpressInfoBean> expressList) {
		// Only the first entry is used. getExpressCallback calls this only with a non-empty list,
		// but that entry may itself be null, which makes the row non-clickable.
		ExpressInfoBean expressInfo = expressList.get(0); // 当前只显示最近的数据
		RelativeLayout courierRl = (RelativeLayout) findViewById(R.id.activity_order_detail_logistics_rl);
		ImageView logisticsArrowIv = (ImageView) findViewById(R.id.activity_order_detail_logistics_arrow_iv);
		if (expressInfo != null) {
			courierRl.setOnClickListener(this);
			logisticsArrowIv.setVisibility(View.VISIBLE);
		} else {
			courierRl.setClickable(false);
			logisticsArrowIv.setVisibility(View.GONE);
		}
	}

	private void setExpress() {
		if (order != null) {

			String expressName = order.getExpressName();
			TextView expressNameTv = (TextView) findViewById(R.id.activity_order_detail_express_from_tv);
			// Null express name or number shows as empty text after the label.
			expressNameTv.setText("快递公司：" + StringUtils2.nullToEmpty(expressName));
			String expressId = order.getExpressNo();
			TextView expressNumberTv = (TextView) findViewById(R.id.activity_order_detail_express_num_tv);
			TextView multiLogTip = (TextView)findViewById(R.id.activity_order_detail_multi_logic_tv);
			expressNumberTv.setText("快递单号：" + StringUtils2.nullToEmpty(expressId));
			RelativeLayout courierRl = (RelativeLayout) findViewById(R.id.activity_order_detail_logistics_rl);
			ImageView logisticsArrowIv = (ImageView) findViewById(R.id.activity_order_detail_logistics_arrow_iv);
			View receiverLine = findViewById(R.id.activity_order_detail_receiver_line);
			//如果没有快递信息，就先不显示快递信息
			if(StringUtils2.isEmpty(expressId)){
				receiverLine.setVisibility(View.GONE);
				courierRl.setVisibility(View.GONE);
			}else{
				receiverLine.setVisibility(View.VISIBLE);
				courierRl.setVisibility(View.VISIBLE);
			}
			//没有多包裹信息，正常展示
			if(CollectionUtils.isEmpty(order.getMultiPackageList())){
				multiLogTip.setVisibility(View.GONE);
				if (StringUtils2.isEmpty(order.getExpressName()) || StringUtils2.isEmpty(order.getExpressNo())) {
					courierRl.setClickable(false);
					logisticsArrowIv.setVisibility(View.GONE);
				} else {
					courierRl.setOnClickListener(this);
					logisticsArrowIv.setVisibility(View.VISIBLE);
				}
			}else{// 有多包裹信息，显示快递公司个数,按钮
				// The tips string is split on a full-width comma and needs at least one. The first
				// part replaces the company label; in the second part the character at index 3
				// takes the main colour.
				if(order.getMultiPackageTips()!=null){
					String[] tempStr = order.getMultiPackageTips().split("，");
					expressNameTv.setText(tempStr[0]);
					SpannableStringBuilder temp = new SpannableStringBuilder(tempStr[1]);
					temp = SpanUtils.color(temp, getResources().getColor(R.color.main_color), 3, 4);
					expressNumberTv.setText(temp);
				}
				// With multiple packages the row is always shown and clickable, and onClick opens
				// the multi-package screen with every package id.
				courierRl.setOnClickListener(this);
				courierRl.setVisibility(View.VISIBLE);
				multiLogTip.setVisibility(View.VISIBLE);
			}
		}

	}
	// 标题栏
	private void initTitle() {
		// The title is fixed at 20 sp. The back button goes through onClick so that it can
		// redirect to the order list.
		TextView titleTv = (TextView) findViewById(R.id.tv_title);
		titleTv.setText("订单详情");
		titleTv.setTextSize(20);
		findViewById(R.id.ibt_back).setOnClickListener(this);
	}
	@Override
	public void initData() {
		super.initData();
		//是否从退款列表进入
		isFromReFundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
		// Errors from this callback are set not to toast.
		getExpressCallback.setToastEnabled(false);
		String tid = getIntent().getStringExtra("order_id");
		// With no session or no order_id extra, no request is sent and setDataToView never runs,
		// so the order body is never made visible.
		if (AppSession.session != null && !StringUtils2.isEmpty(tid)) {
			OrderFetchCallback callback=new OrderFetchCallback(this);
			EasySupportApi.getInstance().getOrderDetailByOrderId(AppSession.session.getCustomerId() + "", tid, callback);
		}
	}

	/**
	 * Returns true only when the order has items and each item's num minus returnNum is 0 or less.
	 * A null order or an empty item list gives false. Example: items with num 2 and returnNum 2,
	 * and num 1 and returnNum 1, give true; one item with num 3 and returnNum 1 gives false.
	 */
	private boolean hasNothingToReject() {
		boolean hasNothingToReject;
		if (order != null && order.getItemList() != null && order.getItemList().length > 0) {
			OrderGoodsBean[] goods = order.getItemList();
			hasNothingToReject = true;
			for (int i = 0; i < goods.length; i++) {
				OrderGoodsBean g = goods[i];
				if (g.getNum() - g.getReturnNum() > 0) {
					hasNothingToReject = false;
				}
			}
		} else {
			hasNothingToReject = false;
		}
		return hasNothingToReject;
	}

	/**
	 * 对请求回来的数据做一些处理
	 */
	private void prepareData() {
		//是否支持多次退货
		showMultiReturnGoodsRecord = order.isMultiReturnGoodsOrder();
		//是否显示取消小条
		showCancelRecord = isCashOnDelivery && order.getRefundStatus() == 3 && !order.isMultiReturnGoodsOrder();
		//是否显示退货小条
		showRejectRecord = OrderStatusUtil.isRefundableWithGoods(order) && !isFromReFundOrder && !order.isMultiReturnGoodsOrder();
		//是否显示售后小条
		showRefundRecord = OrderStatusUtil.hasRefundAction(order) && !showRejectRecord && !isFromReFundOrder && !showCancelRecord&& !(isCashOnDelivery && order.getOrderStatus() == 2)&&!order.isMultiReturnGoodsOrder();
		//是否显示去支付
		showCancelAction = order.getOrderStatus() == 1;
		// 订单已发货时显示退货按钮
		showRejectAction = order.getOrderStatus() == 5 && !OrderStatusUtil.isAllItemsReturned(order) && !isFromReFundOrder;
		// Status 3 without overpayment allows a refund directly.
		boolean hasNoRefundSetting = order.getOrderStatus() == 3 && !order.isExcessPayment();
		// A money id of 0, null or "NaN" counts as having no prior refund record.
		boolean hasRefundSetting = getNumberFormat(order.getMoneyId()) == 0;
		boolean zeroOrderHasPay = getNumberFormat(order.getMoneyId()) > 0 && order.getRefundStatus() == 1;
		// Example: status 3, money id "0" and refund status -1 on a page not opened from the
		// refund list gives hasRefundSetting true. That makes orderCanBeRefund true, so
		// showRefundAction is true.
		boolean orderCanBeRefund =  order.getOrderStatus() == 3 && (hasRefundSetting || zeroOrderHasPay);
		boolean presalePaymentAccount = order.isPreSaleOrder() && order.getOrderStatus()==3;
		// Whatever branch allows it, the refund button also needs refund status -1 and a page not
		// opened from the refund list.
		showRefundAction = (hasNoRefundSetting || orderCanBeRefund || presalePaymentAccount) && !isFromReFundOrder && order.getRefundStatus() == -1;
		//拼团订单退款定制
		boolean showGroup = order.getGroupDetailId() > 0 && order.getRefundStatus() == 3
				&& !order.isEnabledReturnBack();
		//渲染 处理状态  或者  拼团显示 就去需要获取数据
		if(order.isOrderCancleByPayAccountFail() || showGroup){
			//显示线上线下退款条目
			getNewCustomerRefundAccount(order.getMoneyId());
		}

	}
	/**
	 * Null or the literal "NaN" gives 0; otherwise NumberUtils.toInt converts the string, so "5"
	 * gives 5.
	 */
	public static int getNumberFormat(String s) {
		int i = 0;
		if (s != null && !"NaN".equals(s)) {
			i = NumberUtils.toInt(s);
		}
		return i;
	}

	private void getNewCustomerRefundAccount(String moneyId) {
		// Failures of this lookup are set not to toast.
		refundAccountCallback.setToastEnabled(false);
		// The request uses the order's own customer id, the type 2, the given money id and an
		// empty string. The answer goes to refundAccountCallback.
		EasySupportApi.getInstance().getNewCustomerRefundAccount(order.getCustomerId(), 2, moneyId, "", refundAccountCallback);
	}

	private void setDataToView() {
		// The order body is made visible here, so it stays hidden until the first successful
		// fetch.
		findViewById(R.id.activity_order_detail_ll).setVisibility(View.VISIBLE);
		//订单头部
		setOrderHeader();

		//线下自提
		initOffLineGoodsMessage(order);
		// 收货信息
		initReceiverMessage();
		//清关信息
		initIdCardView();
		//取消记录
		initCancelView();

		//售后信息(初始化售后信息，包含售后记录、退款记录、退货记录)
		initSaleRecordView();

		// The sections are filled in layout order. setOrderHeader has to run before the action
		// bars because it assigns deliverTimeTv.
		initGoodsView();

		// 成本
		initCosts();

		//买家留言
		initBuyerMessage();
		//联系客服，联系导购
		initCustomService();

		setGainView();
		// 底部信息
		setOrderFooter();
		// The non-short-circuit | makes all four bar setters run, since each one shows or hides
		// its own bar. A short-circuit || would leave later bars in their previous state.
		showPadding = showPadding | setToPayOrderAction() | setToSendOrderAction() | setSentOrderAction() | setWaitGroupAction();
		setActionPadding(showPadding);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The 200 ms delay lets the list and text changes lay out before the page is
				// scrolled back to the top.
				orderDetailSv.scrollTo(0, 0);
			}
		}, 200);
	}

	private void initBuyerMessage() {
		// When there is no buyer message, the border is set to INVISIBLE rather than GONE, so it
		// keeps its space.
		boolean hasBuyerMessage = !StringUtils2.isEmpty(order.getBuyerMessage());
		TextView buyerMessageTv = (TextView) findViewById(R.id.activity_order_detail_buyer_message_tv);
		View borderV = findViewById(R.id.activity_order_detail_buyer_message_border_view);
		if(!hasBuyerMessage){
			buyerMessageTv.setVisibility(View.GONE);
			borderV.setVisibility(View.INVISIBLE);
		}else{
			buyerMessageTv.setVisibility(View.VISIBLE);
			borderV.setVisibility(View.VISIBLE);
			buyerMessageTv.setText("买家留言："+order.getBuyerMessage());
		}
	}

	/**
	 * 联系客服，联系导购
	 */
	private void initCustomService(){
		//是否本商家订单
		boolean isMyShop= !StringUtils2.isEmpty(order.getTmallShopId()) && order.getTmallShopId().equals(AppSession.session.getGuideBean().getBusinessId());
		// Needs a non-null session and guide bean. The shop section shows only when the order's
		// shop id matches the session guide's business id.
		LogUtil.debug("initCustomService","订单商家："+order.getTmallShopId()+" -- 商家："+AppSession.session.getGuideBean().getBusinessId());
		//联系客服电话
		boolean hasContactPhone=!StringUtils2.isEmpty(order.getCustomerSevicePhone());
		LogUtil.debug("initCustomService","hasContactPhone："+order.getCustomerSevicePhone());
		//联系导购
		boolean hasContactService = CustomerSession.isGuiderOpen();
		LogUtil.debug("initCustomService","hasContactService："+hasContactService);
		//默认导购还是客服
		boolean hasUseContactFirst = CustomerSession.isUseContactFirst();
		LogUtil.debug("initCustomService","useContactFirst："+hasUseContactFirst);
		LinearLayout otherCustomServiceLl = (LinearLayout)findViewById(R.id.activity_order_detail_custom_service_ll);
		View otherBorderV = findViewById(R.id.activity_order_detail_custom_service_border_view);
		if(isMyShop){
			otherCustomServiceLl.setVisibility(View.VISIBLE);
		}else{
			otherCustomServiceLl.setVisibility(View.GONE);
		}

		LinearLayout phoneLl = (LinearLayout)findViewById(R.id.order_detail_contact_phone_ll);
		// The phone row and its border are shown together, and only when a service phone exists.
		if(hasContactPhone){
			phoneLl.setVisibility(View.VISIBLE);
			phoneLl.setOnClickListener(this);
			otherBorderV.setVisibility(View.VISIBLE);
		}else{
			phoneLl.setVisibility(View.GONE);
			otherBorderV.setVisibility(View.GONE);
		}

		LinearLayout serviceLl = (LinearLayout)findViewById(R.id.order_detail_contact_service_ll);
		serviceLl.setOnClickListener(this);
		// The Boolean tag carries the contact choice into onClick: true only when the guide
		// channel is open and contact-first is set.
		serviceLl.setTag(hasContactService&&hasUseContactFirst);

		TextView contactTv = (TextView)findViewById(R.id.order_detail_contact_service_tv);
		// The label reads "在线客服" only when both flags are true; otherwise it reads "联系导购".
		if(!hasContactService||!hasUseContactFirst){
			contactTv.setText("联系导购");
		}else{
			contactTv.setText("在线客服");
		}
	}

	private void initCosts() {
		if (order != null) {
			TextView couponRedueceDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_coupon_reduce_description_tv);
			TextView couponRedueceTv = (TextView) findViewById(R.id.activity_order_detail_coupon_reduce_tv);
			// The coupon line needs both a used coupon and a value above zero.
			if (!order.hasUseCoupon() || NumberUtils.toDouble(order.getCouponValue()) <= 0) {
				couponRedueceDescriptionTv.setVisibility(View.GONE);
				couponRedueceTv.setVisibility(View.GONE);
			} else {
				couponRedueceDescriptionTv.setVisibility(View.VISIBLE);
				couponRedueceTv.setVisibility(View.VISIBLE);
				StringUtils2.setText(couponRedueceDescriptionTv, OrderStatusUtil.getCouponTypeText(order.getCouponType()));
				couponRedueceTv.setText("¥-" + order.getCouponValue());
			}

			TextView fullRedueceDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_full_reduce_description_tv);
			TextView fullRedueceTv = (TextView) findViewById(R.id.activity_order_detail_full_reduce_tv);
			// The full-reduction line is shown only for a positive reduction.
			if (order.getFullReduceMoneyInDouble() <= 0) {
				fullRedueceDescriptionTv.setVisibility(View.GONE);
				fullRedueceTv.setVisibility(View.GONE);
			} else {
				fullRedueceDescriptionTv.setVisibility(View.VISIBLE);
				fullRedueceTv.setVisibility(View.VISIBLE);
				fullRedueceTv.setText("¥-" + order.getFullReduceMoney());
			}

			TextView packageRedueceDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_package_reduce_description_tv);
			TextView packageRedueceTv = (TextView) findViewById(R.id.activity_order_detail_package_reduce_tv);
			// The package-reduction line is always hidden.
			packageRedueceDescriptionTv.setVisibility(View.GONE); // 暂无实现
			packageRedueceTv.setVisibility(View.GONE);

			TextView carriageTv = (TextView) findViewById(R.id.activity_order_detail_carriage_tv);
			TextView carriageDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_carriage_description_tv);
			// Store pickup shows a pickup label instead of a fee; otherwise a positive transport
			// amount is shown, or the free-shipping text.
			if (order.isStorePicked()) {
				carriageTv.setText("门店自提");
			} else {
				if (NumberUtils.toDouble(order.getTransportAmount()) > 0) {
					carriageTv.setText("¥" + order.getTransportAmount());
				} else {
					carriageTv.setText("免运费");
				}
			}
			// Take-away orders label the fee as a delivery fee instead of freight.
			if (order.getIsTakeAwayOrder()) {
				carriageDescriptionTv.setText("配送费");
			} else {
				carriageDescriptionTv.setText("运费");
			}

			//关税
			TextView tariffTv = (TextView) findViewById(R.id.activity_order_detail_tariff_tv);
			TextView tariffDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_tariff_description_tv);
			// The tariff line is shown only for a positive tariff, formatted with two decimals.
			if (order.getTotalTariffAmount() > 0) {
				tariffDescriptionTv.setVisibility(View.VISIBLE);
				tariffTv.setVisibility(View.VISIBLE);
				tariffTv.setText("¥" +df.format(order.getTotalTariffAmount()));
			}else {
				tariffDescriptionTv.setVisibility(View.GONE);
				tariffTv.setVisibility(View.GONE);
			}

			TextView paymentTv = (TextView) findViewById(R.id.activity_order_detail_payment_tv);
			SpannableStringBuilder spanBuilder;
			String paymentStr;
			// These flags group same-city cash-on-delivery states. Both branches below build the
			// same amount text, so they do not change what is shown.
			boolean noHasOrderAmountStatus = order.getOrderStatus() == 4 && order.getCityDeliveryStatus() != 2;
			boolean hasOnliePay = NumberUtils.toInt(order.getGoodsId()) == 0 && NumberUtils.toInt(order.getMoneyId()) > 0;
			boolean isCityOrderAndNoAmountStatus = order.isCityOnDelivery() && order.isCashOnDelivery() &&
					(
							order.getOrderStatus() == 3
									|| order.getOrderStatus() == 1
									|| order.getOrderStatus() == 11
									|| noHasOrderAmountStatus
									|| hasOnliePay
									|| order.getCityDeliveryStatus() == 1
					);
			// 两种情况均显示订单金额
			if(isCityOrderAndNoAmountStatus || order.getOrderStatus() == 1){
				paymentStr = "订单金额：¥" +order.getPayment();
			}else{
				paymentStr = "订单金额：¥" +order.getPayment();
			}

			// "订单金额：¥" is six characters, so colorFrom index 5 starts at the currency sign and
			// bold covers the sign and the amount.
			spanBuilder = SpanUtils.colorFrom(paymentStr, getResources().getColor(R.color.main_color), 5);
			SpanUtils.bold(spanBuilder, 5, paymentStr.length());

			paymentTv.setText(spanBuilder);


			TextView tvAccountAmount = (TextView)findViewById(R.id.activity_order_detail_account_amount_tv);
			// Balance, extra-amount and points tips are each shown only when the server sends
			// non-empty text.
			if(!StringUtils2.isEmpty(order.getAccountAmountTips())){
					tvAccountAmount.setVisibility(View.VISIBLE);
					tvAccountAmount.setText(order.getAccountAmountTips());
			}else{
					tvAccountAmount.setVisibility(View.GONE);
			}

			TextView extraAmount = (TextView) findViewById(R.id.activity_order_detail_extra_amount_tv);
			if(!StringUtils2.isEmpty(order.getExtraAmountTips())){
				extraAmount.setVisibility(View.VISIBLE);
				extraAmount.setText(order.getExtraAmountTips());
			}else{
				extraAmount.setVisibility(View.GONE);
			}

			//兑换积分数
			TextView integralTv = (TextView)findViewById(R.id.activity_order_detail_integral_tv);
			if(!StringUtils2.isEmpty(order.getIntegralReduceAmountTips())){
				integralTv.setText(order.getIntegralReduceAmountTips());
				integralTv.setVisibility(View.VISIBLE);
			}else{
				integralTv.setVisibility(View.GONE);
			}

			//货到付款
			TextView codTipTv = (TextView)findViewById(R.id.activity_order_detail_cash_on_deliver_tip_tv);
			if(isCashOnDelivery){
				codTipTv.setVisibility(View.VISIBLE);
				// The cash-on-delivery tip is wrapped in parentheses.
				StringUtils2.setText(codTipTv, "("+order.getCashOnDeliveryTips()+")");
			}else{
				codTipTv.setVisibility(View.GONE);
			}

			// When none of the four tip lines below the amount is visible, 10 dp of bottom padding
			// keeps spacing under the amount line.
			if(hasOneShow(extraAmount,tvAccountAmount,integralTv,codTipTv)){
				paymentTv.setPadding(0,0,0,0);
			}else{
				paymentTv.setPadding(0,0,0,DensityUtils.dip2px(OrderDetailActivity.this,10));
			}

		}
	}

	/**
	 * Returns false for no views; otherwise it returns true at the first visible view and false
	 * when none is visible.
	 */
	private boolean hasOneShow(View ...views){
		if(ArrayUtils.isEmpty(views)){
			return false;
		}else{
			for(int i=0;i<views.length;i++){
				if(views[i].getVisibility() == View.VISIBLE){
					return true;
				}
			}

			return false;
		}

	}

	private void initIdCardView() {
		if (order != null) {

			// The clearance row gets its listener every time, but it is visible only when the
			// order has an ID card number.
			LinearLayout clearanceLl = (LinearLayout)findViewById(R.id.activity_order_detail_custom_cleanrance_ll);
			clearanceLl.setOnClickListener(this);
			if(!StringUtils2.isEmpty(order.getCardNo())){
				clearanceLl.setVisibility(View.VISIBLE);
			}else{
				clearanceLl.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 处理退货
	 */
	public void handleReturnGoodsAction() {
		// Opened for a result, so that onActivityResult can fetch the order again.
		Intent refundIntent = new Intent(this, RefundGoodsSelectionActivity.class);
		refundIntent.putExtra("order_id", order.getTid());
		startActivityForResult(refundIntent, 0, false);
	}

	@Override
	public void onClick(View v) {
		// All interactive views route here by id. The refund, return, cancel, pay and fail-pay
		// actions first check fastClickAvoider and drop the click while it is throttled.
		switch (v.getId()) {
			case R.id.ibt_back:
				if (!openOrderListIfNeeded()) {
					finishAnimation();
				}
				break;
			case R.id.off_line_goods_address_location_iv:
				// The map screen gets the store address, the shop name and the coordinates
				// converted to strings.
				SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
				subbranchInfoBean.setAddress(order.getStoreAddress());
				subbranchInfoBean.setStoreName(order.getTmallShopName());
				subbranchInfoBean.setLat(order.getLatitude() + "");
				subbranchInfoBean.setLng(order.getLongitude() + "");
				Intent intent = new Intent();
				intent.setClass(this, SubbranchMapActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("detail_subbranch_info", subbranchInfoBean);
				intent.putExtras(bundle);
				startActivity(intent, false);
				break;
			case R.id.activity_order_detail_head_rl:
			case R.id.order_detail_group_on_to_send_tv:
			case R.id.order_detail_group_on_sent_tv:
			case R.id.order_detail_group_on_wait_tv:
			case R.id.order_detail_group_on_cancel_tv:
					// The header and the four group buttons all open the same group detail, keyed
					// by group detail id and group status.
					if(order != null) {
						PageNavigator.openGroupOnDetailByType(this, order.getGroupDetailId() + "", order.getGroupStatus());
					}
				break;
			case R.id.off_line_goods_store_phone_tv:
					callOffLineStore(order.getStoreTelephone());
				break;
			case R.id.activity_order_detail_refund_ll: //详情
				Intent refundListIntent = new Intent(this, RefundOrderDetailActivity.class);
				refundListIntent.putExtra("money_id", order.getMoneyId());
				startActivityForResult(refundListIntent, 0, false);
				break;
			case R.id.activity_order_detail_reject_ll:
				Intent rejectGoodsIntent = new Intent(this, RefundGoodsOrderDetailsActivity.class);
				rejectGoodsIntent.putExtra("return_goods_id", order.getGoodsId());
				startActivityForResult(rejectGoodsIntent, 0, false);
				break;
			case R.id.activity_order_detail_cancel_ll:
				PageNavigator.openRefundCancelDetail(this, order.getMoneyId());
				break;
			case R.id.activity_order_detail_service_ll:
				// Type 1 opens the refund list. Its OPEN_REFUND_LIST flag is true unless the
				// status text is shipped or completed. Otherwise refund-record orders open the
				// refund detail by money id, and the rest open the return-goods detail by goods
				// id.
				if(order.getAfterSaleOrderType() == 1){
					//不是已发货且不是已完成时打开退款列表
					boolean showRightBtn = !order.getStatus().equals("已发货") &&
							!order.getStatus().equals("已完成");
					Intent afterSaleRecordIntent = new Intent(this, RefundListActivity.class);
					afterSaleRecordIntent.putExtra("order_id", order.getTid());
					afterSaleRecordIntent.putExtra("OPEN_REFUND_LIST", showRightBtn);
					startActivity(afterSaleRecordIntent);
				} else if (showRefundRecord) {
					Intent refundListIntent2 = new Intent(this, RefundOrderDetailActivity.class);
					refundListIntent2.putExtra("money_id", order.getMoneyId());
					startActivityForResult(refundListIntent2, 0, false);
				} else { // 详情
					Intent rejectGoodsIntent2 = new Intent(this, RefundGoodsOrderDetailsActivity.class);
					rejectGoodsIntent2.putExtra("return_goods_id", order.getGoodsId()); // ReturnGoodsId
					rejectGoodsIntent2.putExtra("FROM_ORDER_DETAIL", true);
					startActivityForResult(rejectGoodsIntent2, 0, false);
				}
				break;
			case R.id.activity_order_detail_logistics_rl:
				MobclickAgent.onEvent(OrderDetailActivity.this, "memberWatchLogisticsEvent");
				//单包裹与多包裹分别跳转
				if(CollectionUtils.isEmpty(order.getMultiPackageList())){
					startLogisticsActivity(order.getTid());
				}else{
					// Copies every package id in list order, so the multi-logistics screen gets
					// one id per package.
					String[] fids= new String[order.getMultiPackageList().size()];

					for(int i = 0 ; i < order.getMultiPackageList().size();i++) {
						fids[i] = ((MultiPackageBean) order.getMultiPackageList().get(i)).getPackageId();
					}

					startMultiLogisticsActivity(fids,order.getTid());
				}
				break;
			case R.id.activity_order_detail_custom_cleanrance_ll:
				startActivity(
						new Intent(this, CustomsClearanceMsgActivity.class).putExtra("OrderBean",order),false
				);
				break;
			case R.id.order_detail_contact_service_ll://在线客服
				// Reads the tag set in initCustomService. A true tag opens the service chat when
				// shouldOpenGuider is true, otherwise the guide chat. A false tag opens the guide
				// chat when shouldOpenService is true, otherwise the service chat.
				boolean contactService = (Boolean) v.getTag();
				if(contactService){
					if(IMManager.getInstance().shouldOpenGuider()){
						IMManager.getInstance().openService(true, this);
					}else{
						IMManager.getInstance().openGuiderChat(true, this);
					}
				}else{
					if(IMManager.getInstance().shouldOpenService()){
						IMManager.getInstance().openGuiderChat(true, this);
					}else{
						IMManager.getInstance().openService(true, this);
					}
				}

				break;
			case R.id.order_detail_contact_phone_ll:
				showPhoneCallDialog();
				break;
			case R.id.activity_order_detail_refund_action_tv:
				//申请售后，申请退款
				if (fastClickAvoider.isThrottled()) {
					return;
				}
				MobclickAgent.onEvent(OrderDetailActivity.this, "memberApplyRefundEvent");
				// When getIsEnableRefund returns true the action stops here; only platform types 2
				// and 3 get an explanatory toast.
				if (order.getIsEnableRefund()) {
					if (2 == order.getOrderPlatformType() || 3 == order.getOrderPlatformType()) {
						ToastUtils.show(OrderDetailActivity.this, "该订单暂不支持线上退款，相关售后问题请联系客服处理~");
					}
					return;
				}
				// Cash-on-delivery orders go to the cancel-apply page with type 0, and other
				// orders go to the refund-apply page with type 1.
				if(isCashOnDelivery){
					PageNavigator.openRefundCancelApply(this, 0, order);
				}else{
					PageNavigator.openRefundApplyWithOrder(this, 1, order);
				}
				break;
			case R.id.order_detail_check_code_tv:
				PickupCodeDialog dialog = new PickupCodeDialog(this);
				dialog.showPickupCode(order);
				break;
			case R.id.activity_order_detail_return_action_tv:

				if (fastClickAvoider.isThrottled()) {
					return;
				}
				//申请售后，申请退货
				if (order.getIsEnableReturnGoods()) {
					if (order.getOrderPlatformType() == 1) {
						ToastUtils.show(OrderDetailActivity.this, "该订单有部分商品未发货，暂不可申请退货~");
						return;
					}
					ToastUtils.show(OrderDetailActivity.this, "该订单暂不支持线上退货，相关售后问题请联系客服处理~");
					return;
				}
				handleReturnGoodsAction();
				break;
			case R.id.order_detail_confirm_receive_tv:
				orderConfirmReceiveShower.showConfirmDialog(order);
				break;
			case R.id.activity_order_detail_cancel_tv:
				if (fastClickAvoider.isThrottled()) {
					return;
				}
				// A cancel after the local payment timeout shows the timeout dialog instead of
				// sending a cancel request.
				if(!StringUtils2.isEmpty(order.getEndPayTime())  && payTimeOut){
					showPayTimeOutDialog("支付超时，订单已取消。", false);
				}else{
					//展示取消订单dialog
					showCancelDialog();
				}
				break;
			case R.id.activity_order_detail_pay_tv:
				if (fastClickAvoider.isThrottled()) {
					return;
				}
				if(!StringUtils2.isEmpty(order.getEndPayTime()) && payTimeOut){
					showPayTimeOutDialog("支付期限过了，下次要早点哦。", false);
				}else{
					MobclickAgent.onEvent(OrderDetailActivity.this, "memberPayNowEvent");

					// The flag isDetailToPay is stored before the pay screen opens, and the order
					// is passed to it as model_order.
					SpUtils.put(this, "isDetailToPay", 1);
					Intent payIntent = new Intent();
					payIntent.putExtra("model_order", order);
					payIntent.setClass(this, PayActivity.class);
					startActivity(payIntent, false);
				}
				break;
			case R.id.activity_order_detail_fail_pay_action_tv:
				if (fastClickAvoider.isThrottled()) {
					return;
				}
				// The same condition that triggers the refund-account lookup in prepareData
				// chooses refund-apply type 3 with the order, instead of the default type 4 with
				// the money id.
				boolean showRecord = order.getGroupDetailId() > 0 && order.getRefundStatus() == 3
						&& !order.isEnabledReturnBack();
				if (showRecord) {
					PageNavigator.openRefundApplyWithOrder(this,3,order);
				} else {
					PageNavigator.openRefundApplyDefault(this, 4, order.getMoneyId(), false);
				}
				break;
		}
	}


	/**
	 * 弹出拨打电话对话框
	 */
	private void showPhoneCallDialog() {
		// A new dialog is built on each call. The call is placed only if the CALL_PHONE permission
		// is granted, and the dialog closes whether or not it is granted.
		final AlertDialog ad = new AlertDialog.Builder(this).create();
		ad.show();
		ad.getWindow().setContentView(R.layout.dialog_callphone);
		TextView title = (TextView) ad.getWindow().findViewById(R.id.tv_title);
		TextView phoneTv = (TextView) ad.getWindow().findViewById(R.id.tv_phone);
		title.setText("拨打商家客服电话");
		StringUtils2.setText(phoneTv, order.getCustomerSevicePhone());
		ad.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
		ad.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is read again from the order when OK is tapped.
				final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getCustomerSevicePhone()));
				PermissionHelper.getInstance().requestPermission(OrderDetailActivity.this, new PermissionCallBack() {
					@Override
					public void onSuccess(String successPermission) {
						startActivity(intent);
						ad.dismiss();
					}

					@Override
					public void onfail(String failPermission) {
						ad.dismiss();
					}

				}, Manifest.permission.CALL_PHONE);
			}
		});
	}

	private void callOffLineStore(final String phoneNumber){

		// With an empty number no dialog opens.
		if (StringUtils2.isEmpty(phoneNumber)) {
			return;
		}
		// The dialog is built once, so its title and the number it dials come from the first call.
		// Later calls show that same dialog.
		if (confirmDialog == null) {
			confirmDialog = new CallConfirmDialog(this);
			confirmDialog.setCustomTitle("是否拨打" + phoneNumber);
			// The keep listener places the call after the permission check, and the confirm
			// listener only closes the dialog.
			confirmDialog.setKeepListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
					PermissionHelper.getInstance().requestPermission(OrderDetailActivity.this, new PermissionCallBack() {
						@Override
						public void onSuccess(String successPermission) {
							startActivity(intent);
							confirmDialog.dismiss();
						}

						@Override
						public void onfail(String failPermission) {
							confirmDialog.dismiss();
						}

					}, Manifest.permission.CALL_PHONE);
				}
			});
			confirmDialog.setConfirmListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					confirmDialog.dismiss();
				}
			});
		}
		confirmDialog.show();
	}

	/**
	 * 确认收货
	 *
	 * @param orderId
	 */
	private void confirmReceive(String orderId) {
		// Sends nothing unless logged in. On success it toasts and refreshes the order lists of
		// types 0 and 3. It then runs initData to fetch the order again and opens the evaluation
		// center.
		if (AppSession.isLogin()) {
			EasySupportApi.getInstance().submitOrderConfirmReceipt(AppSession.session.getCustomerId() + "", orderId,new ResponseHandler(this, true) {
						@Override
						public void onApiResponse(ApiResponse response) throws Exception {
							ToastUtils.show(OrderDetailActivity.this, "确认收货成功");
							//修改我的中心订单数量
							ActivityNavigator.sendRefreshOrder(OrderDetailActivity.this, 0);
							ActivityNavigator.sendRefreshOrder(OrderDetailActivity.this, 3);
							initData();
							startActivity(new Intent(OrderDetailActivity.this, EvaluatsCenterActivity.class), false);
						}

						@Override
						public void onFailure(int errorCode) {
						}

					});
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes 9 and 1 both fetch the order again; any other result is ignored.
		if (resultCode == 9) {
			refreshOrderDetail();
		} else if (resultCode == 1) {
			refreshOrderDetail();
		}
	}

	/**
	 * The single-package logistics screen is keyed only by order id.
	 */
	private void startLogisticsActivity(String orderId) {
		Intent logisticsActivity = new Intent(this, OrderLogisticsDetailActivity.class);
		logisticsActivity.putExtra("order_id", orderId);
		startActivity(logisticsActivity, false);
	}

	/**
	 * The multi-package screen gets the package id array and the order id under their own keys.
	 */
	private void startMultiLogisticsActivity(String[] packageIds,String orderId){
		Intent intent = new Intent(this, MultiLogisticsDetailActivity.class);
		intent.putExtra("key_logistic_ids",packageIds);
		intent.putExtra("key_order_id",orderId);
		startActivity(intent,false);
	}

	private void showCancelDialog() {
		if (cancelOrderDialog == null) {
			// The dialog width is five sixths of the screen width, so a 1080-pixel screen gives
			// 900. The dialog is built once and reused.
			int width = DensityUtils.getScreenWidth(this) * 5 / 6;
			cancelOrderDialog = new ConfirmDialog(this, width);
			TextView titleTv = cancelOrderDialog.getTitleView();
			final TextView leftTv = cancelOrderDialog.getLeftButton();
			final TextView rightTv = cancelOrderDialog.getRightButton();
			titleTv.setText("取消订单后，该笔订单将作废。确认取消？");
			OnClickListener onClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The left button only logs and dismisses. The right button sends the cancel
					// request, and the dialog stays open until cancelOrderCallBack dismisses it.
					if (v == leftTv) {
						MobclickAgent.onEvent(OrderDetailActivity.this, "memberCancelOrdeCancalEvent");
						cancelOrderDialog.dismiss();
					} else if (v == rightTv) {
						int customerId = AppSession.session.getCustomerId();
						String orderId = order.getTid();
						MobclickAgent.onEvent(OrderDetailActivity.this, "memberCancelOrderSureEvent");
						EasySupportApi.getInstance().submitCancelOrder(customerId, orderId, cancelOrderCallBack);
					}
				}
			};
			cancelOrderDialog.setLeftButtonListener(onClickListener);
			cancelOrderDialog.setRightButtonListener(onClickListener);
		}
		cancelOrderDialog.show();
	}

	/**
	 * 取消订单回调
	 */
	private final ResponseHandler cancelOrderCallBack = new ResponseHandler(this,true) {

		// On success it closes the dialog, refreshes order lists 0 and 1, and marks the order
		// cancelled locally so that the flags and views are rebuilt without another fetch.
		@Override
		public void onApiResponse(ApiResponse response) {
			cancelOrderDialog.dismiss();
			ToastUtils.show(OrderDetailActivity.this, "订单取消成功");
			ActivityNavigator.sendRefreshOrder(OrderDetailActivity.this, 0);
			ActivityNavigator.sendRefreshOrder(OrderDetailActivity.this, 1);
			// 刷新当前订单详情
			order.setOrderStatus("2");
			order.setStatus("已取消");
			prepareData();
			setDataToView();
		}
		@Override
		public void onFailure(int errorCode) {
		}

		// A warning response gets the same local cancellation and list refreshes, but no success
		// toast.
		@Override
		public void onResult(ApiResponse response) {
			if (response.isWarning()) {
				cancelOrderDialog.dismiss();
				ActivityNavigator.sendRefreshOrder(OrderDetailActivity.this, 0);
				ActivityNavigator.sendRefreshOrder(OrderDetailActivity.this, 1);
				// 刷新当前订单详情
				order.setOrderStatus("2");
				order.setStatus("已取消");
				prepareData();
				setDataToView();
			}
		}
	};


	/**
	 * 显示线上线下售后
	 */
	private ResponseHandler refundAccountCallback = new ResponseHandler(this, false, false) {

		// The parsed account bean is kept for later calls to showCanceledFailed. Whether the
		// refund can go to the balance becomes isSeeGroupDetail for this redraw.
		@Override
		public void onApiResponse(ApiResponse response) {
			JsonHelper<RefundAccountBean> jsonHelper = new JsonHelper<>();
			refundAccountBean = jsonHelper.fromJson(response.getResult(), RefundAccountBean.class);
			boolean isRefundBalanceEnough = OrderAmountUtil.isBalanceRefund(refundAccountBean);
			showCanceledFailed(isRefundBalanceEnough);
		}

		@Override
		public void onFailure(int errorCode) {
		}
	};

	/**
	 * Set not to toast in initData. It renders logistics only when the result has a non-empty
	 * expressList.
	 */
	private ResponseHandler getExpressCallback = new ResponseHandler(this) {
		@Override
		public void onApiResponse(ApiResponse response) throws Exception {
			JsonHelper<ExpressInfoBean> jsonHelper = new JsonHelper<ExpressInfoBean>();
			if (!StringUtils2.isEmpty(response.getResult())) {
				List<ExpressInfoBean> expresses = new ArrayList<>();
				expresses = jsonHelper.parseList(response.getString("expressList"), ExpressInfoBean.class);
				if(!CollectionUtils.isEmpty(expresses)) {
					initExpressView(expresses);
				}
			}
		}

		@Override
		public void onFailure(int errorCode) {
		}
	};

	/**
	 * Each fetch gets its own instance. Server messages and error toasts are turned off, so
	 * onFailure decides what the user sees.
	 */
	private class OrderFetchCallback extends ResponseHandler {
		public OrderFetchCallback(Activity activity) {
			super(activity);
			setUseServerMessage(false);
			setToastEnabled(false);
		}
		@Override
		public void onApiResponse(ApiResponse response) {
			// 当前页面传过来的都是单条数据
			order = new OrderBean();
			try {
				JsonHelper<OrderBean> jsonHelper = new JsonHelper<OrderBean>();
				if (!StringUtils2.isEmpty(response.getResult())) {
					List<OrderBean> orderBeanList = jsonHelper.parseList(response.getString("orderList"), OrderBean.class);
					if (!CollectionUtils.isEmpty(orderBeanList)) {
						order = orderBeanList.get(0);
						isCashOnDelivery = order.isCashOnDelivery();
						LogUtil.debug(BaseActivity.TAG, "test:onResult");
					}
				}
			} catch (Exception e) {
				// A parse failure reports error type 1. onFailure shows a toast only for type 2,
				// so this failure is silent.
				onFailure(1);
				e.printStackTrace();
			}
			// Both steps run after every fetch, in this order, because setDataToView reads the
			// flags that prepareData has just set.
			if (order != null) {
				prepareData();
				setDataToView();
			}
		}
		@Override
		public void onResult(ApiResponse response) {
			super.onResult(response);
			// A warning response shows the payment-timeout dialog with finish-on-dismiss, so
			// closing it also closes this page.
			if (response.isWarning()) {
				showPayTimeOutDialog("支付期限过了，下次要早点哦。", true);
			}
		}


		@Override
		public void onFailure(int errorType) {
			// Only error type 2 shows the network-error toast; other types leave the page as it
			// is.
			if (errorType == 2) {
				ToastUtils.showNetworkError(OrderDetailActivity.this);
			}
		}
	}
}
