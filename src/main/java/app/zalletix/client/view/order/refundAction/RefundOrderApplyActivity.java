/*
 * Builds and submits a refund or return-goods application for one order, choosing its sections,
 * texts and requests from an integer action type passed in the launching intent. initView reads
 * the intent extras and sets up each section for that type, and initData then loads the reason
 * list and the refund account, first fetching the order by money id when the type is 4. The refund
 * account response fills the amount rows, the returned-goods list and the return-coupon list.
 * Submitting validates the reason and the account, uploads every chosen picture, and sends the
 * refund or return request once all uploads have succeeded. A success dialog then broadcasts
 * refreshes and closes the screen, and an account-update broadcast re-requests the refund account.
 */
package app.zalletix.client.view.order.refundAction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.model.javabean.order.OrderGoodsBean;
import app.zalletix.client.model.javabean.order.RefundAccountBean;
import app.zalletix.client.model.javabean.order.RefundCauseBean;
import app.zalletix.client.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.a15860.presenter.order.BitmapCache;
import app.zalletix.a15860.presenter.order.RefundAccountPresenter;
import app.zalletix.client.utils.OrderAmountUtil;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.order.orderList.OrdersActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.androidframe.Component.pictureTaker.PictureTaker;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.handler.DelayHandler;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.ArrayUtils;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.U1CityAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 退款申请
 */
public class RefundOrderApplyActivity extends RealBaseActivity implements View.OnClickListener {

	/**
	 * Image URLs returned by the upload responses for the current submission. submitApplyRefund
	 * clears the list, and applyRequestRefundGoods joins it with commas into the request.
	 */
	private ArrayList<String> urlList;
	/**
	 * Picture slots are addressed by grid position. The size of this container sets how many cells
	 * PicAdapter shows and how many uploads one submission starts.
	 */
	private BitmapCache bitmapContainer;// 用来装载选择图片的容器
	/**
	 * Read from the REFUND_APPLY_TYPE extra, and -1 when the extra is absent. Types 0 and 2 are
	 * return-goods flows and 1, 3 and 4 are refund flows, and almost every branch in this class
	 * keys on this value.
	 */
	private int actionType;
	
	/**
	 * Null checks guard most uses. For action type 4, getRefundInfoByMoneyId replaces this field
	 * with the first order in its response.
	 */
	private OrderBean orderBean;// 订单

	/**
	 * Checked only on the apply button, so repeated taps within its window do not submit twice.
	 */
	private RateLimiter fastClickAvoider = new RateLimiter();

	private ScrollView scrollView;
	/**
	 * Starts as an empty bean so display code can read it before any response arrives. Each refund
	 * account response replaces it with the parsed result.
	 */
	private RefundAccountBean refundAccountBean = new RefundAccountBean();

	/**
	 * Grid position of the add cell last tapped. The next taken picture is stored at this index.
	 */
	private int picIndex = 0;
	/**
	 * Successful uploads in the current submission. The request is sent when this reaches the
	 * container size.
	 */
	private int uploadImageCount = 0;

	/**
	 * Maps reason id to reason text. setReasonId looks an id up by text, which turns the picked
	 * text back into the id sent to the server.
	 */
	private SparseArray<String> causeArray = new SparseArray<>();
	/**
	 * Holds the same reason texts in response order and feeds the picker. refundCauseCallback
	 * fills this list together with causeArray.
	 */
	private List<String> causeTexts = new ArrayList<>();
	private PictureTaker pictureTaker;
	/**
	 * Created on first use and then reused for every later add-picture tap.
	 */
	private PictureTakeDialog pictureTakeDialog;
	/**
	 * Built once on first open with the reasons loaded at that time.
	 */
	private SinglePickerDialog reasonPickerDialog;

	/**
	 * Sent with a return-goods submission. It stays "0" unless action type 2 arrives with an
	 * order, in which case it takes the order's goods id.
	 */
	private String returnGoodsId = "0";
	/**
	 * Holds the account bean from the server. It also supplies and validates the account the user
	 * enters before submission.
	 */
	private RefundAccountPresenter refundAccountPresenter;
	/**
	 * Read from the intent. For action type 0 it provides the item info for the account request,
	 * and when present it provides the item JSON for the return-goods submission.
	 */
	private RefundGoodsSelectionBean refundGoodsSelectionBean;

	//申请原因
	private TextView refundCauseTv;

	//申请备注
	private EditText refundRemarkTv;

	/**
	 * Bound in initRefundAccountInfo. handleRefundAccountLl needs it, so it must be bound before
	 * any account response is handled.
	 */
	private LinearLayout emptyAccountIntoLL;

	//退货信息
	private LinearLayout goodsListLl;
	/**
	 * The goods-list views are bound lazily by initReturnGoodsListView and stay null in refund
	 * flows.
	 */
	private LinearLayout goodsListTitleLl;
	private TextView goodsMoneyTv;
	private TextView goodsExpandTv;
	private ExactlyListView goodsElv;
	private View titleBorderView;
	private View goodsListFooterView;

	//退货券
	private LinearLayout selectReturnCouponLl;
	/**
	 * Bound in initReturnCoupon, which runs only in return-goods flows.
	 */
	private TextView selectReturnCouponTv;
	private ExactlyListView selectReturnCouponElv;
	private View borderView;

	//退款金额格式化
	private DecimalFormat df = new DecimalFormat("0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registers the account-update action, so onReceiveBroadCast is called when the refund
		// account changes elsewhere. The filter is set before the base onCreate call.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
		setIntentFilter(intentFilter);
		// Passes the content layout and the title layout to the base activity. The initView and
		// initData overrides below do the real setup, and the callbacks started by initData use
		// fields that initView sets.
		onCreate(savedInstanceState, R.layout.activity_refund_order_apply, R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();
		Intent intent = getIntent();
		// -1 matches no action type, so type-specific sections keep their layout defaults and
		// getOrderType falls back to 0.
		actionType = intent.getIntExtra("REFUND_APPLY_TYPE", -1);
		orderBean = (OrderBean) intent.getSerializableExtra("model_order");
		refundGoodsSelectionBean = (RefundGoodsSelectionBean) intent
				.getSerializableExtra("EXTRA_REFUND_GOODS_SELECTION");
		// The presenter must exist before the first account response, because that response hands
		// the bean to it.
		refundAccountPresenter = new RefundAccountPresenter(this);

		// Section setup order matters. setPicGv creates the picture adapter before setPicInfo
		// starts async loads that call notifyDataSetChanged, and initRefundAccountInfo binds the
		// empty-account view last.
		initTitle(actionType);
		setPaymentDescription(actionType);
		setRefundReason(actionType, orderBean);
		setReFundRemark(actionType, orderBean);
		setReturnGoodsId(actionType, orderBean);
		setPicGv(actionType);
		setApplyButton(actionType);
		//退款显示
		initRefundAccountInfo();

	}

	/**
	 * Runs on every account response in a return-goods flow, so it rebinds the views and the
	 * toggle listener each time. The coupon row is hidden when the response has no coupon list.
	 */
	private void initReturnCoupon() {
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		LinearLayout scrollLl = (LinearLayout) findViewById(R.id.scroll_ll);
		selectReturnCouponLl = (LinearLayout) findViewById(R.id.selected_return_coupon_ll);
		selectReturnCouponTv = (TextView) findViewById(R.id.selected_return_coupon_tv);
		selectReturnCouponElv = (ExactlyListView) findViewById(R.id.selected_return_coupon_elv);
		borderView = findViewById(R.id.selected_return_coupon_border_view);
		// Tapping the header toggles the coupon list and its border line.
		selectReturnCouponLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selectReturnCouponElv.getVisibility()==View.VISIBLE){
					borderView.setVisibility(View.GONE);
					selectReturnCouponElv.setVisibility(View.GONE);
				}else {
					borderView.setVisibility(View.VISIBLE);
					selectReturnCouponElv.setVisibility(View.VISIBLE);
					// The 200 ms delay lets the newly visible list lay out first. The scroll
					// target is the measured height of the scroll content, which brings the list
					// into view.
					new DelayHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							scrollView.smoothScrollTo(0, scrollLl.getMeasuredHeight());
						}
					},200);
				}
			}
		});
		//显示退货券
		if (ArrayUtils.isEmpty(refundAccountBean.getReturnCouponList())){
			selectReturnCouponLl.setVisibility(View.GONE);
		}else {
			selectReturnCouponLl.setVisibility(View.VISIBLE);
			// The text is the prefix followed by the coupon count, for example the prefix and then
			// "3" for three coupons. The color span runs from the prefix length to the end, so
			// only the count is highlighted.
			String text = "退货成功以后"+refundAccountBean.getReturnCouponList().length;
			String recommendText = text + "";
			selectReturnCouponTv.setText(SpanUtils.color(recommendText, getResources().getColor(R.color.main_color), "退货成功以后".length(), text.length()));
			// The adapter shows a fixed note row first, then one row per coupon.
			selectReturnCouponElv.setAdapter(new SelectReturnCouponAdapter(this, Arrays.asList(refundAccountBean.getReturnCouponList())));
		}
	}

	/**
	 * Creates the picture container, URL list and adapter before anything can add bitmaps. It then
	 * shows or hides the picture area by flow kind and creates the picture taker.
	 */
	private void setPicGv(int actiontype) {
		bitmapContainer = new BitmapCache();
		urlList = new ArrayList<>();

		ExactlyGridView picGv = (ExactlyGridView) findViewById(R.id.gv_refund_pic);
		// Assigned to the adapter field, which the image-load callbacks, the picture taker and the
		// delete dialog all refresh.
		adapter = new PicAdapter();
		picGv.setAdapter(adapter);

		LinearLayout picInfoLl = (LinearLayout) findViewById(R.id.activity_refund_order_apply_picinfo_ll);
		View picBorderView = findViewById(R.id.picinfo_border_view);

		// The picture area is shown for return goods and hidden for refunds. For an unknown type
		// neither branch runs and the layout default stays.
		if (isReturnGoods(actiontype)) {
			picGv.setVisibility(View.VISIBLE);
			picInfoLl.setVisibility(View.VISIBLE);
			picBorderView.setVisibility(View.VISIBLE);
		} else if (isReFund(actiontype)) {
			picGv.setVisibility(View.GONE);
			picInfoLl.setVisibility(View.GONE);
			picBorderView.setVisibility(View.GONE);
		}

		// Types 2 and 3 start with the pictures already attached to the order. The pictures load
		// asynchronously.
		if (actiontype == 2) {
			setPicInfo();
		} else if (actiontype == 3) {
			setPicInfo();
		}

		initPictureTaker();
	}

	/**
	 * Only types 0 and 2 assign the id. Any other type keeps the field's initial "0".
	 */
	private void setReturnGoodsId(int actionType, OrderBean orderBean) {
		if (actionType == 0) {
			returnGoodsId = "0";
		} else if (actionType == 2) {
			if (orderBean != null)
				returnGoodsId = orderBean.getGoodsId();
		}
	}

	/**
	 * Refund flows are types 1, 3 and 4. This set does not overlap isReturnGoods, and types
	 * outside both sets, such as -1, belong to neither.
	 */
	private boolean isReFund(int actionType) {
		return actionType == 1
				|| actionType == 3 || actionType == 4;
	}

	/**
	 * Return-goods flows are types 0 and 2.
	 */
	private boolean isReturnGoods(int actionType) {
		return actionType == 0
				|| actionType == 2;
	}

	/**
	 * 获取当前订单类型
	 */
	private int getOrderType() {
		// Maps the action type to the order type sent with the account request. Types 0 and 1 give
		// 0, type 2 gives 1, types 3 and 4 give 2, and anything else gives 0. For example, type 4
		// maps to 2, so getTypeId sends the order's money id.
		int tempOrderType = 1;
		if (actionType==1 ||
				actionType==0){
			tempOrderType = 0;
		}else if (actionType == 3 ||
				actionType == 4) {
			tempOrderType = 2;
		}else if (actionType==2){
			tempOrderType = 1;
		}else {
			tempOrderType = 0;
		}
		return tempOrderType;
	}

	/**
	 * 根据订单类型获取tid、goodsId或moneyId
	 * @param currentOrderType 订单类型
	 */
	private String getTypeId(int currentOrderType) {
		// Picks the id that matches the order type: 0 uses the tid, 1 the goods id and 2 the money
		// id. With no order the id is empty.
		String typeId;
		if (orderBean == null){
			typeId = "";
		}else if (currentOrderType==0){
			typeId = orderBean.getTid();
		}else if (currentOrderType==1){
			typeId = orderBean.getGoodsId();
		}else if (currentOrderType==2){
			typeId = orderBean.getMoneyId();
		}else {
			typeId = orderBean.getTid();
		}
		return typeId;
	}

	/**
	 * 获取当前选中的项目列表
	 *
	 * @param currentOrderType 订单类型
	 * @return  "ItemInfo": [ { "itemOrderId", "itemNum", "packageId" } ]
	 */
	private String getJsonItemInfo(int currentOrderType) {
		// Builds JSON only for order type 0 with an order, and returns an empty string otherwise.
		// The result looks like {"ItemInfo":[{"itemOrderId":…,"itemNum":…,"packageId":0}]}, with
		// one entry per order item in item order.
		String jsonItemInfoStr = "";
		if (currentOrderType  == 0 && orderBean != null ){
			OrderGoodsBean[] orderGoodsBeens = orderBean.getItemList();
			JSONArray itemInfoJsonArray = new JSONArray();
			for (int i = 0; i < orderGoodsBeens.length; i++) {
				OrderGoodsBean orderGoodsBean = orderGoodsBeens[i];
				JSONObject itemInfoJsonObject = new JSONObject();
				itemInfoJsonObject.put("itemOrderId",orderGoodsBean.getItemOrderId());
				// itemNum is the selected quantity for type 0 and the full quantity for type 1.
				// For other types the entry carries only itemOrderId and packageId.
				if (actionType == 0){
					itemInfoJsonObject.put("itemNum",orderGoodsBean.getSeletedNum());
				}else if (actionType == 1){
					itemInfoJsonObject.put("itemNum",orderGoodsBean.getNum());
				}
				itemInfoJsonObject.put("packageId",0);
				itemInfoJsonArray.add(i,itemInfoJsonObject);
			}
			JSONObject itemInfoMainObject = new JSONObject();
			itemInfoMainObject.put("ItemInfo",itemInfoJsonArray);
			LogUtil.info(TAG,"ItemInfo:"+itemInfoMainObject.toJSONString());
			jsonItemInfoStr = itemInfoMainObject.toJSONString();
		}
		return jsonItemInfoStr;
	}

	/**
	 * 处理退款方式与退款账户的显示
	 */
	private void handleRefundTypeAndAccount(boolean hasWalletForApply, boolean hasAccountForApply) {
		// The back-track section is always updated first. The general refund info block is hidden
		// when return-back is enabled or the account type is 14, and only otherwise are the refund
		// type and account rows refreshed.
		handleBackTrack();
		if (refundAccountBean.isEnableReturnBack() || refundAccountBean.getAccountType() == 14) {
			findViewById(R.id.ll_refund_info).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_refund_info).setVisibility(View.VISIBLE);
			handleRefundType(hasWalletForApply, hasAccountForApply);
			handleRefundAccountLl(hasWalletForApply, hasAccountForApply);
		}
	}

	/**
	 * Shows the back-track block only when return-back is enabled and the account type is not 14.
	 * It computes its own wallet and extra flags from the raw amounts, independently of the flags
	 * the caller received.
	 */
	private void handleBackTrack() {
		if (refundAccountBean !=null ) {
			LinearLayout refundBackTrackLL = (LinearLayout) findViewById(R.id.ll_back_track_info);
			if (refundAccountBean.isEnableReturnBack() && refundAccountBean.getAccountType() != 14) {
				refundBackTrackLL.setVisibility(View.VISIBLE);
			} else {
				refundBackTrackLL.setVisibility(View.GONE);
			}

			// The wallet rows appear when the wallet amount is above 0, and the other-account rows
			// appear when the extra amount is above 0. Each tip is shown only when its row is
			// shown and the tip text is non-empty.
			boolean hasWalletForApply = refundAccountBean.getAccountAmount() > 0;
			boolean hasAccountForApply = refundAccountBean.getExtraAmount() > 0;
			boolean showWalletTipsForApply = !StringUtils2.isEmpty(refundAccountBean.getRetundByAccountAmountTips());
			boolean showMethodTipsForApply = !StringUtils2.isEmpty(refundAccountBean.getRefundMethodTips());
			boolean showMoneyTipsForApply = !StringUtils2.isEmpty(refundAccountBean.getReceiveAccountMoneyTips());
			// The 10 dp bottom padding is added only when the other-account rows are present.
			if (hasAccountForApply) {
				refundBackTrackLL.setPadding(DensityUtils.dip2px(this, 15f), 0, 0, DensityUtils.dip2px(this, 10f));
			} else {
				refundBackTrackLL.setPadding(DensityUtils.dip2px(this, 15f), 0, 0, 0);
			}
			//钱包抵扣
			TextView walletPaymentTv = (TextView) findViewById(R.id.refund_apply_backtrack_wallet_payment_tv);
			TextView walletNoticeTv = (TextView) findViewById(R.id.refund_apply_backtrack_wallet_notice_tv);
			walletPaymentTv.setVisibility(hasWalletForApply ? View.VISIBLE : View.GONE);
			walletNoticeTv.setVisibility(hasWalletForApply && showWalletTipsForApply ? View.VISIBLE : View.GONE);
			findViewById(R.id.refund_apply_backtrack_wallet_tv).setVisibility(hasWalletForApply ? View.VISIBLE : View.GONE);
			// df gives two decimals, so an amount of 12.5 is shown as "12.50".
			walletPaymentTv.setText(df.format(refundAccountBean.getAccountAmount()) + "");
			StringUtils2.setText(walletNoticeTv, refundAccountBean.getRetundByAccountAmountTips());
			//分隔线
			findViewById(R.id.backtrack_border_view).setVisibility(hasWalletForApply && hasAccountForApply ? View.VISIBLE : View.GONE);
			//订单抵扣
			TextView accountPaymentTv = (TextView) findViewById(R.id.refund_apply_backtrack_account_payment_tv);
			TextView methodTipsTv = (TextView) findViewById(R.id.refund_apply_backtrack_method_tips_tv);
			TextView moneyTipsTv = (TextView) findViewById(R.id.refund_apply_backtrack_money_tips_tv);
			findViewById(R.id.refund_apply_backtrack_account_tv).setVisibility(hasAccountForApply ? View.VISIBLE : View.GONE);
			accountPaymentTv.setVisibility(hasAccountForApply ? View.VISIBLE : View.GONE);
			methodTipsTv.setVisibility(hasAccountForApply && showMethodTipsForApply ? View.VISIBLE : View.GONE);
			moneyTipsTv.setVisibility(hasAccountForApply && showMoneyTipsForApply ? View.VISIBLE : View.GONE);
			accountPaymentTv.setText(df.format(refundAccountBean.getExtraAmount()) + "");
			StringUtils2.setText(methodTipsTv, refundAccountBean.getRefundMethodTips());
			StringUtils2.setText(moneyTipsTv, refundAccountBean.getReceiveAccountMoneyTips());
		}
	}

	/**
	 * 处理退款类型：退回钱包和其他
	 */
	private void handleRefundType(boolean hasWalletForApply, boolean hasAccountForApply) {
		// Fills both amount texts and then sets their visibility. In the cancel-fail case, where
		// the order was cancelled after payment-account failure and the balance is being refunded,
		// the wallet amount is hidden and the other-account row is forced visible whatever the
		// amounts are.
		if (orderBean !=null ) {
			boolean isCancelFail = (orderBean.isOrderCancleByPayAccountFail() &&
					OrderAmountUtil.isBalanceRefund(refundAccountBean));
			//退回钱包账户的信息
			TextView walletPaymentTv = (TextView) findViewById(R.id.refund_to_wallet_payment_tv);
			walletPaymentTv.setText(df.format(refundAccountBean.getAccountAmount()) + "");
			//退回其他账户的信息
			TextView accountPaymentTv = (TextView) findViewById(R.id.refund_to_other_account_payment_tv);
			accountPaymentTv.setText(df.format(refundAccountBean.getExtraAmount()) + "");

			if (!isCancelFail) {
				//退回钱包账户的信息显示
				findViewById(R.id.refund_to_wallet_account_tv).setVisibility(hasWalletForApply ? View.VISIBLE : View.GONE);
				findViewById(R.id.refund_to_wallet_account_notice_tv).setVisibility(hasWalletForApply ? View.VISIBLE : View.GONE);
				walletPaymentTv.setVisibility(hasWalletForApply ? View.VISIBLE : View.GONE);
				//退回其他账户的信息显示
				findViewById(R.id.refund_to_other_account_tv).setVisibility(hasAccountForApply ? View.VISIBLE : View.GONE);
				accountPaymentTv.setVisibility(hasAccountForApply ? View.VISIBLE : View.GONE);
				//分隔线显示
				findViewById(R.id.wallect_account_border_view).setVisibility(hasWalletForApply && hasAccountForApply ? View.VISIBLE : View.GONE);
			}else {
				walletPaymentTv.setVisibility(View.GONE);
				findViewById(R.id.refund_to_other_account_tv).setVisibility(View.VISIBLE);
				accountPaymentTv.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 处理退款类型信息LL显示隐藏
	 */
	private void handleRefundAccountLl(boolean hasWalletForApply,boolean hasAccountForApply) {
		// The condition reduces to hiding the empty-account block only when the case is not
		// cancel-fail, a wallet amount exists, and there is no extra amount. For example, wallet
		// 10 and extra 0 hides the block, while wallet 10 and extra 5, or both 0, shows it.
		if (orderBean !=null && refundAccountBean !=null ) {
			boolean isCancelFail = (orderBean.isOrderCancleByPayAccountFail() && OrderAmountUtil.isBalanceRefund(refundAccountBean));
			if (!isCancelFail && (hasWalletForApply || hasAccountForApply) && !hasAccountForApply) {
				emptyAccountIntoLL.setVisibility(View.GONE);
			} else {
				emptyAccountIntoLL.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Clears the reason text for the flow kind, then prefills it from the order. Type 2 uses the
	 * back reason, and type 3 or a cancel-fail order uses the refund reason. It is called again
	 * after the order is loaded by money id.
	 */
	private void setRefundReason(int actionType, OrderBean orderBean) {
		refundCauseTv = (TextView) findViewById(R.id.tv_refund_cause);
		TextView reasonDescriptionTv = (TextView) findViewById(R.id.tv_refund_reason_description);
		if (isReturnGoods(actionType)) {
			reasonDescriptionTv.setText("");
			refundCauseTv.setText("");
		} else if (isReFund(actionType)) {
			reasonDescriptionTv.setText("");
			if (orderBean != null && !orderBean.isOrderCancleByPayAccountFail()) {
				refundCauseTv.setText("");
			}
		}

		if (orderBean != null) {
			if (actionType == 2) {
				StringUtils2.setText(refundCauseTv, orderBean.getBackReason());
			} else if (actionType == 3 || orderBean.isOrderCancleByPayAccountFail()) {
				StringUtils2.setText(refundCauseTv, orderBean.getRefundReason());
			}
		}

		// A group refund here means the order has a group detail id above 0, a refund status of 3
		// and return-back disabled. Such a refund, like a cancel-fail order, has a fixed reason
		// that the user cannot pick.
		boolean enabledTheGroupRefund = (orderBean != null) ?
				orderBean.getGroupDetailId() > 0 && orderBean.getRefundStatus() == 3 && !orderBean.isEnabledReturnBack()
				:
				false;
		if (orderBean != null && (orderBean.isOrderCancleByPayAccountFail() || enabledTheGroupRefund)) {//未支付退款
			findViewById(R.id.ll_refund_cause).setClickable(false);
			findViewById(R.id.ic_choose_refund).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ic_choose_refund).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_refund_cause).setOnClickListener(this);
		}
		// A failed group order shows a fixed reason text. applyRequestRefund sends reason id 9 in
		// that case instead of looking the text up.
		if (isGroupFail(orderBean)) {//拼团退款
			findViewById(R.id.ll_refund_cause).setClickable(false);
			findViewById(R.id.ic_choose_refund).setVisibility(View.GONE);
			refundCauseTv.setText("拼团人数不足，已支付金额退款");
		} else {
			findViewById(R.id.ic_choose_refund).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_refund_cause).setOnClickListener(this);
		}
	}

	/**
	 * True when the order has a group detail id above 0 and a group status of 3. False when there
	 * is no order.
	 */
	private boolean isGroupFail(OrderBean orderBean) {
		return (orderBean!=null) ?
				orderBean.getGroupDetailId() > 0 && orderBean.getGroupStatus() == 3
				:
				false;
	}

	/**
	 * Sets the hint by flow kind and prefills the remark for types 2 and 3 from the order. A
	 * cancel-fail order clears the hint.
	 */
	private void setReFundRemark(int actionType, OrderBean orderBean) {
		refundRemarkTv = (EditText) findViewById(R.id.et_refund_remark);
		if (isReturnGoods(actionType)) {
			refundRemarkTv.setHint("请填写退货说明");
		} else if (isReFund(actionType)) {
			refundRemarkTv.setHint("请填写退款说明");
		}

		if (orderBean != null) {
			if (actionType == 2) {
				StringUtils2.setText(refundRemarkTv, orderBean.getBackRemark());
			} else if (actionType == 3) {
				StringUtils2.setText(refundRemarkTv, orderBean.getRefundRemark());
			}
			if(orderBean.isOrderCancleByPayAccountFail()){
				refundRemarkTv.setHint("");
			}
		}
	}

	private void setPaymentDescription(int actionType) {
		TextView paymentDescription = (TextView) findViewById(R.id.activity_refund_order_apply_paymen_description_tv);
		// Counts as having a goods id only when the order's goods id parses to a number above 0.
		boolean hasGoodsId = (orderBean !=null ) ? NumberUtils.toLong(orderBean.getGoodsId()) > 0 : false;
		if (actionType == 4) {
			paymentDescription.setText("");
		} else if (isReFund(actionType) && hasGoodsId) {
			paymentDescription.setText("");
		}
	}

	/**
	 * The title text set here is also the page name that onResume and onPause report to the
	 * statistics service.
	 */
	private void initTitle(int actionType) {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setTextSize(20);
		if (actionType == 0) {
			tvTitle.setText("");
		} else if (actionType == 1) {
			tvTitle.setText("");
		} else if (actionType == 2 || actionType == 3) {
			tvTitle.setText("");
		} else if (actionType == 4) {
			tvTitle.setText("");
		}

		ImageButton ibtBack = (ImageButton) findViewById(R.id.ibt_back);
		ibtBack.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the page name from the title view, so the start and end events use the same name.
		StatService.onPageStart(this, ((TextView) findViewById(R.id.tv_title)).getText().toString());
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, ((TextView) findViewById(R.id.tv_title)).getText().toString());
	}

	private void setApplyButton(int actionType) {
		TextView applyBtn = (TextView) findViewById(R.id.tv_apply_btn);
		applyBtn.setOnClickListener(this);
		// The button text is grouped as types 0 and 1, types 2 and 3, and type 4.
		if (actionType == 0
				|| actionType == 1) {
			applyBtn.setText("");
		} else if (actionType == 2
				|| actionType == 3) {
			applyBtn.setText("");
		} else if (actionType == 4) {
			applyBtn.setText("");
		}
	}

	/**
	 * The empty-account block is shown up front for every type except 4. For type 4 it keeps its
	 * layout default until an account response runs handleRefundAccountLl.
	 */
	private void initRefundAccountInfo() {
		emptyAccountIntoLL = (LinearLayout) findViewById(R.id.ll_empty_account_info);
		if (actionType != 4) {
			emptyAccountIntoLL.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取申请退款原因类型
	 * @return
	 * 		1 退款 0 退货
	 */
	private int getReasonType() {
		// Because the two sets do not overlap, this equals isReFund: 1 for types 1, 3 and 4, and 0
		// for everything else including -1. The value selects the reason list and is sent with the
		// success broadcast.
		return (!isReturnGoods(actionType) && isReFund(actionType)) ? 1 : 0;
	}

	/**
	 * 显示退货商品列表
	 */
	private void initReturnGoodsListView() {
		// Called only while goodsListLl is still null, so the footer is added once. The footer is
		// added before setAdapter, because older ListView versions accept a footer only before the
		// adapter is set.
		goodsListLl = (LinearLayout) findViewById(R.id.activity_refund_order_apply_ll);
		goodsListTitleLl = (LinearLayout) findViewById(R.id.activity_refund_order_apply_title_ll);
		goodsMoneyTv = (TextView) findViewById(R.id.activity_refund_order_apply_money_tv);
		goodsExpandTv = (TextView) findViewById(R.id.activity_refund_order_apply_expand_tv);
		goodsElv = (ExactlyListView) findViewById(R.id.activity_refund_order_apply_elv);
		titleBorderView = findViewById(R.id.activity_refund_order_apply_title_border_view);
		goodsListFooterView = LayoutInflater.from(this).inflate(R.layout.head_refund_order_apply_goods, null);
		goodsElv.addFooterView(goodsListFooterView);
		goodsListTitleLl.setOnClickListener(this);
	}

	/**
	 * 设置会退的商品金额
	 */
	private void setRefundGoodsPayment(){
		// Shows the return money in the goods-list title row, formatted to two decimals with a
		// highlighted span.
		String goodsMoney = df.format(refundAccountBean.getReturnMoney())+"";
		SpannableStringBuilder style = SpanUtils.color(goodsMoney,
				getResources().getColor(R.color.main_color),
				7,
				goodsMoney.length());
		goodsMoneyTv.setText(style);
	}

	/**
	 * 显示退货的商品列表
	 */
	private void setReturnGoodsListView() {
		// Switches the amount display from the single payment row to the goods list. The adapter
		// is replaced only when the response has items, so an empty list keeps any earlier
		// adapter.
		if (orderBean !=null ) {
			goodsListLl.setVisibility(View.VISIBLE);
			findViewById(R.id.activity_refund_order_apply_payment_ll).setVisibility(View.GONE);
			List<OrderGoodsBean> orderGoodsBeenList = refundAccountBean.getItemList();
			if (orderGoodsBeenList != null && orderGoodsBeenList.size() > 0){
				goodsElv.setAdapter(new GoodsListAdapter(this, orderGoodsBeenList));
			}
			TextView goodMoneyTv = (TextView) goodsListFooterView.findViewById(R.id.head_refund_order_apply_goods_money_tv);
			String moneyStr = df.format(refundAccountBean.getReturnMoney()) + "";
			SpannableStringBuilder spannableStringBuilder = SpanUtils.colorFrom(moneyStr, getResources().getColor(R.color.main_color), 7);
			TextView refundIntegralTextView = (TextView) findViewById(R.id.head_refund_order_apply_goods_integral_tv);
			// The order's integral tip is shown in parentheses under the footer amount, or hidden
			// when it is empty.
			if (!StringUtils2.isEmpty(orderBean.getIntegralReduceAmountTips())) {
				refundIntegralTextView.setText("("+orderBean.getIntegralReduceAmountTips()+")");
				refundIntegralTextView.setVisibility(View.VISIBLE);
			} else {
				refundIntegralTextView.setVisibility(View.GONE);
			}
			goodMoneyTv.setText(spannableStringBuilder);
		}
	}

	/**
	 * Each picture loads asynchronously and is stored at its own index, so the grid order matches
	 * the order's list whatever order the loads finish in. A failed load leaves its slot empty.
	 */
	private void setPicInfo() {
		if (orderBean != null) {
			String[] picInfoList = orderBean.getPicInfoList();
			if (picInfoList != null) {
				for (int i = 0; i < picInfoList.length; i++) {
					final int index = i;
					ImageLoader.getInstance().loadBitmap(this, picInfoList[i], new ImageBitmapListener() {

						@Override
						public void getBitmapSuccess(String imageUri, Bitmap loadedImage) {
							bitmapContainer.putBitmap(index, loadedImage);
							adapter.notifyDataSetChanged();
						}

						@Override
						public void getBitmapError(String imageUri) {
						}
					});
				}
			}
		}
	}

	/**
	 * Used for type 4 right after the order is fetched, and shows the raw money value unformatted.
	 * The account response later overwrites it through the other overload.
	 */
	private void setRefundMoney(OrderBean orderBean) {
		TextView refundMoney = (TextView) findViewById(R.id.tv_refund_payment);
		if (orderBean != null) {
			refundMoney.setText(orderBean.getRefundMoney() + "");
		}
	}

	/**
	 * Order type 2, the money-id based refund, shows refundMoney, and every other type shows
	 * returnMoney. Both use two decimals.
	 */
	private void setRefundMoney(int currentOrderType, RefundAccountBean refundAccountBean) {
		TextView refundMoney = (TextView) findViewById(R.id.tv_refund_payment);
		if (refundAccountBean != null) {
			if ( currentOrderType==2){
				refundMoney.setText(df.format(refundAccountBean.getRefundMoney())+ "");
			}else {
				refundMoney.setText(df.format(refundAccountBean.getReturnMoney())+ "");
			}
		}
	}

	private void setRefundIntegral() {
		TextView refundIntegralTextView = (TextView) findViewById(R.id.activity_refund_order_apply_integral_tv);
		// The integral tip is shown only in refund flows and only when it is non-empty.
		if (!isReturnGoods(actionType) && !StringUtils2.isEmpty(refundAccountBean.getIntegralTips())) {
			refundIntegralTextView.setVisibility(View.VISIBLE);
			refundIntegralTextView.setText(refundAccountBean.getIntegralTips());
		} else {
			refundIntegralTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Cropping is turned off. A taken picture goes to the slot at picIndex, and a null result is
	 * ignored.
	 */
	private void initPictureTaker() {
		pictureTaker = new PictureTaker(this, "");
		pictureTaker.setCropEnabled(false);
		pictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
			@Override
			public void onPictureTaked(Bitmap bitmap) {
				if (bitmap != null) {
					bitmapContainer.putBitmap(picIndex, bitmap);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Shows one cell per picture plus one add cell, capped at 3 cells. For example, 0 pictures
	 * give 1 cell, 2 give 3, and 3 still give 3 with no add cell.
	 */
	class PicAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			int count = 0;
			if (bitmapContainer != null) {
				count = bitmapContainer.size();
			}
			if (count < 3) {
				count += 1;
			}
			return count <= 3 ? count : 3;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(RefundOrderApplyActivity.this).inflate(R.layout.item_refund_pic,
						null);
			}
			// Each cell carries its position as a tag, so the two shared listeners know which slot
			// was tapped.
			ImageView iconImg = ViewHelper.findView(convertView, R.id.iv_evidence_pic);
			iconImg.setTag(R.id.tag_position, position);
			iconImg.setOnClickListener(addPicListener);

			ImageView delImg = ViewHelper.findView(convertView, R.id.iv_del_pic); //删除图片
			delImg.setTag(R.id.tag_position, position);
			delImg.setOnClickListener(delPicListener);

			// Cells below the container size show their picture and a delete button. The remaining
			// cell shows the upload image, and its delete button is set INVISIBLE so the layout
			// keeps its space.
			if (position < bitmapContainer.size()) {
				Bitmap picBmp = bitmapContainer.getBitmap(position);
				if (picBmp != null) {
					iconImg.setImageBitmap(picBmp);
				}
				delImg.setVisibility(View.VISIBLE);
			} else {
				iconImg.setImageResource(R.drawable.img_upload);
				delImg.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}

	private View.OnClickListener addPicListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Records the tapped position, but opens the picker only for the add cell at or past
			// the container size. Tapping an existing picture does nothing.
			picIndex = (int) v.getTag(R.id.tag_position);
			if (picIndex >= bitmapContainer.size()) {
				showPictureTakerDialog();
			}
		}
	};

	private View.OnClickListener delPicListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Deletion always goes through a confirmation dialog.
			int position = (int) view.getTag(R.id.tag_position);
			showDelPicDialog(position);
		}
	};

	private PicAdapter adapter;

	public void showPictureTakerDialog() {
		if (pictureTakeDialog == null) {
			pictureTakeDialog = new PictureTakeDialog(this, pictureTaker);
		}
		pictureTakeDialog.show();
	}

	/**
	 * When the FROM_PAY_FAIL extra is set, opens the order list and sends a tab change to tab 0.
	 * It returns the flag so the success dialog can skip its own refresh broadcasts.
	 */
	private boolean openOrderListIfPayFail() {
		boolean b = getIntent().getBooleanExtra("FROM_PAY_FAIL", false);
		if (b) {
			new Intent(this, OrdersActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(new Intent(this, OrdersActivity.class), false);
			ActivityNavigator.sendChangeOrderTab(this, 0);
		}
		return b;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibt_back:
			finishAnimation();
			break;
		case R.id.tv_apply_btn:// 申请按钮
			// Throttled taps are dropped before any validation.
			if (fastClickAvoider.isThrottled()) {
				return;
			}
			// A submission needs a non-empty reason text. Otherwise a toast is shown and nothing
			// is sent.
			if ("".equals(refundCauseTv.getText().toString())) {
				ToastUtils.show(this, "");
				return;
			}
			if ("".equals(refundCauseTv.getText().toString())) {
				ToastUtils.show(this, "");
				return;
			}
			//获取退款账户信息
			resultAccountBean = refundAccountPresenter.getRefundAccount();
			//验证退款账户是否填写
			boolean b = refundAccountPresenter.validateAndFill(resultAccountBean);
			// Loading starts only after the account validates. The submit callbacks stop it.
			if (b) {
				startLoading();
				submitApplyRefund();
			}
			break;
		case R.id.ll_refund_cause:// 选择原因
			showReasonPickerDialog();
			break;
		case R.id.activity_refund_order_apply_title_ll:
			// Toggles the goods list and swaps the arrow icon and the border to match.
			if (goodsElv.getVisibility() == View.VISIBLE) {
				goodsElv.setVisibility(View.GONE);
				goodsExpandTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
				goodsExpandTv.setText("");
				titleBorderView.setVisibility(View.GONE);
			} else {
				goodsElv.setVisibility(View.VISIBLE);
				goodsExpandTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
				goodsExpandTv.setText("");
				titleBorderView.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * 获取申请退款/退货的类型
	 */
	private String getRefundType() {
		// Types 3 and 4 send "2" and every other type sends "0". On success, "0" reads the new
		// money id from the response, while "2" reuses the order's money id.
		return (actionType == 3
				|| actionType == 4) ? "2" : "0";
	}

	private void showReasonPickerDialog() {
		// The reason list arrives asynchronously, so tapping before it has loaded does nothing.
		if (CollectionUtils.isEmpty(causeTexts) || causeArray.size() <= 0) {
			return;
		}
		String title = isReturnGoods(actionType) ? "" : "";
		if (reasonPickerDialog == null) {
			reasonPickerDialog = new SinglePickerDialog(this);
			reasonPickerDialog.getTitleTv().setText(title);
			reasonPickerDialog.getConfirmBtn().setTextColor(RefundOrderApplyActivity.this.getResources().getColor(R.color.main_color));
			reasonPickerDialog.setDatas(causeTexts);
			reasonPickerDialog.setOnSinglePickedListener(new SinglePickerDialog.OnSinglePickedListener() {
				@Override
				public void onPicked(String data) {
					// Only the text is stored here. setReasonId resolves it back to an id when the
					// request is built.
					refundCauseTv.setText(data);
				}
			});
			// For types 2 and 3, tries to preselect the order's back reason. An index of -1 means
			// it was not found and the default selection stays.
			if (actionType == 3
					|| actionType == 2) {
				if (orderBean != null) {
					int index = causeArray.indexOfValue(orderBean.getBackReason());
					if (index != -1) {
						reasonPickerDialog.getPickerView().setSelected(index);
					}
				}
			}
		}
		reasonPickerDialog.show();
	}

	/**
	 * Scans every entry, so with duplicate texts the last match wins. When no text matches,
	 * reasonId keeps its previous value, which starts at 0.
	 */
	private void setReasonId(String causeRemark) {
		if (causeRemark != null) {
			for (int index = 0; index < causeArray.size(); index++) {
				if (causeRemark.equals(causeArray.valueAt(index))) {
					reasonId = causeArray.keyAt(index);
				}
			}
		}
	}

	/**
	 * 删除图片
	 */
	public void showDelPicDialog(final int position) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is set, because AlertDialog installs its
		// own layout when shown and would replace content set earlier.
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_refund_success);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Window window = dialog.getWindow();
		TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The slot is removed only when pictures exist. The adapter is then refreshed so
				// the grid re-indexes its cells.
				if (bitmapContainer.size() > 0) {
					bitmapContainer.removeBitmap(position);
				}
				adapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});
		TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Sent as a string. It is set by setReasonId or directly in applyRequestRefund just before
	 * each refund request.
	 */
	private int reasonId;

	/**
	 * 申请提交成功弹窗
	 */
	public void submitApplySuccessDialog(final String data, String msg, final boolean needJump2DetailPage) {
		// Types 2 and 3 use a fixed title and other types show the server message. Confirming
		// sends the success broadcast when data is non-empty, refreshes tab 0 and the tab for the
		// flow kind unless the pay-fail path opened the order list, optionally opens the order
		// detail, and then finishes.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_refund_apply_success);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Window window = dialog.getWindow();
		TextView titleTextView = (TextView) window.findViewById(R.id.tv_refund_apply_title);
		if (actionType == 3 || actionType == 2) {
			titleTextView.setText("");
		} else {
			titleTextView.setText(msg);
		}
		window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int type = getReasonType();
				if (!StringUtils2.isEmpty(data)) {
					ActivityNavigator.sendRefundApplySuccess(RefundOrderApplyActivity.this, type, data);
				}
				if (!openOrderListIfPayFail()) {
					ActivityNavigator.sendRefreshOrder(RefundOrderApplyActivity.this, 0);
					if (isReturnGoods(actionType)) {
						ActivityNavigator.sendRefreshOrder(RefundOrderApplyActivity.this, 3);
					} else if (isReFund(actionType)) {
						ActivityNavigator.sendRefreshOrder(RefundOrderApplyActivity.this, 2);
					}
				}
				if (needJump2DetailPage) {
					PageNavigator.openOrderDetailWithList(RefundOrderApplyActivity.this, orderBean.getTid(), true);
				}
				dialog.dismiss();
				finishAnimation();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to the picture taker, which handles its own camera
		// and gallery request codes.
		pictureTaker.handleActivityResult(data, requestCode);
	}

	private RefundAccountBean resultAccountBean;

	/**
	 * Resets the counters and cancels this activity's pending requests, then starts one upload per
	 * picture. The request itself is sent from the upload callback once the last upload succeeds,
	 * or right away when there are no pictures.
	 */
	private void submitApplyRefund() {
		uploadImageCount = 0;
		urlList.clear();

		if (bitmapContainer.size() > 0) {
			EasySupportApi.getInstance().cancelRequest(this);
			for (int i = 0; i < bitmapContainer.size(); i++) {
				uploadImage(bitmapContainer.getBitmap(i));
			}
		} else if (bitmapContainer.size() == 0) {
			switchTypeAndApply();
		}
	}

	@Override
	public void onReceiveBroadCast(Context context, Intent intent) {
		super.onReceiveBroadCast(context, intent);
		// Re-requests the account so the amount and account rows show the updated account.
		if ("REFUND_ACCOUNT_UPDATE_SUCCESS".equals(intent.getAction())) {
			// 重新请求退款账户信息
			requestCustomerRefundAccount();
		}
	}

	/**
	 * Sends the return-goods or refund request by flow kind. An unknown type sends nothing.
	 */
	private void switchTypeAndApply() {
		if (isReturnGoods(actionType)) {
			applyRequestRefundGoods();
		} else if (isReFund(actionType)) {
			applyRequestRefund();
		}
	}

	@Override
	public void initData() {
		super.initData();
		// The reason list is not fetched for a cancel-fail order, because its reason is fixed.
		if (orderBean == null || !orderBean.isOrderCancleByPayAccountFail()) {
			getRefundCauseList();
		}
		// Type 4 has no order in the intent, so it first fetches the order by money id and
		// requests the account from that callback. Other types request the account directly.
		if (actionType == 4) {
			getRefundInfoByMoneyId();
		}else {
			requestCustomerRefundAccount();
		}
	}
	/**
	 * 根据moneyId请求获取退款相关信息
	 */
	public void getRefundInfoByMoneyId() {
		String moneyId = getIntent().getStringExtra("money_id");
		// Runs only when logged in and the money id parses to a number above 0.
		if (AppSession.isLogin() && !(NumberUtils.toDouble(moneyId) <= 0)) {
			String customerId = AppSession.session.getCustomerId() + "";
			EasySupportApi.getInstance().getRefundInfoByMoneyId(customerId, moneyId, new ResponseHandler(this) {
				@Override
				public void onApiResponse(ApiResponse response) throws Exception {
					List<OrderBean> orderBeans = new ArrayList<>();
					JsonHelper<OrderBean> jsonHelper = new JsonHelper<OrderBean>();
					if (!StringUtils2.isEmpty(response.getResult())) {
						orderBeans = jsonHelper.parseList(response.getString("orderList"), OrderBean.class);
						// Only the first order in the list is used. Refreshing the reason and
						// money before the account request makes the order's values visible while
						// the account loads, and the account request needs this order for its type
						// id.
						if(orderBeans.size()>0){
							orderBean = orderBeans.get(0);
							setRefundReason(actionType, orderBean);
							setRefundMoney(orderBean);
							requestCustomerRefundAccount();
						}
					}
				}

				@Override
				public void onFailure(int errorCode) {
				}
			});
		}
	}

	/**
	 * 获取退款账户信息
	 */
	private void requestCustomerRefundAccount() {

		// Builds the request from the order type, the matching id and the item info. For type 0
		// the item info comes from the goods selection extra.
		int currentOrderType = getOrderType();
		String typeId = getTypeId(currentOrderType);
		String itemInfo = "";
		if (actionType == 0) {
			itemInfo = refundGoodsSelectionBean.getInfoJsonItemInfo();
		}else {
			itemInfo = getJsonItemInfo(currentOrderType);
		}
		EasySupportApi.getInstance().getNewCustomerRefundAccount(AppSession.session.getCustomerId() + "",
				currentOrderType, typeId, itemInfo,
				new ResponseHandler(this) {
					@Override
					public void onApiResponse(ApiResponse response) {
						JsonHelper<RefundAccountBean> jsonHelper = new JsonHelper<>();
						refundAccountBean = jsonHelper.fromJson(response.getResult(), RefundAccountBean.class);

						// Both flags are computed through OrderAmountUtil before the null check
						// and are passed on to handleRefundTypeAndAccount.
						boolean hasWalletForApply = OrderAmountUtil.hasAccountAmount(refundAccountBean);
						boolean hasAccountForApply = OrderAmountUtil.hasExtraAmount(refundAccountBean);
						if (refundAccountBean != null) {
							// With a wallet amount of 0, some account types are remapped. With
							// return-back enabled, 3 becomes 0, 6 becomes 7, 11 becomes 10 and 13
							// becomes 12. Without it, 3 and 6 become 0, and 4, 8, 11 and 13 become
							// 1. For example, type 8 with no return-back becomes 1.
							if (refundAccountBean.getAccountAmount()==0){
								int accountType = refundAccountBean.getAccountType();
								if (refundAccountBean.isEnableReturnBack()){
									if(accountType == 3){
										refundAccountBean.setAccountType("0");
									}else if (accountType == 6){
										refundAccountBean.setAccountType("7");
									}else if (accountType == 11 ){
										refundAccountBean.setAccountType("10");
									}else if (accountType == 13){
										refundAccountBean.setAccountType("12");
									}
								}else {
									if (accountType == 6 || accountType == 3){
										refundAccountBean.setAccountType("0");
									}else if (accountType == 11|| accountType == 8 || accountType == 4|| accountType == 13){
										refundAccountBean.setAccountType("1");
									}
								}


							}
							// The presenter gets the adjusted bean, so the account form matches
							// the remapped type.
							refundAccountPresenter.setRefundAccount(refundAccountBean);
							setRefundIntegral();
							if (isReturnGoods(actionType)) {//处理退换货
								// Views are bound on the first response only. Later responses
								// reuse them.
								if (goodsListLl == null) {
									initReturnGoodsListView();
								}
								setReturnGoodsListView();
								setRefundGoodsPayment();
								initReturnCoupon();
							} else {
								setRefundMoney(currentOrderType,refundAccountBean);
							}
						}
						LogUtil.info("-----hasWalletForApply:" + hasWalletForApply + "---hasAccountForApply:" + hasAccountForApply);
						//处理退款方式与账户
						handleRefundTypeAndAccount(hasWalletForApply, hasAccountForApply);
					}

					@Override
					public void onFailure(int errorCode) {
					}
				});
	}

	private void applyRequestRefund() {
		if (orderBean != null) {
			// Same group-refund rule as in setRefundReason.
			boolean enabledTheGroupRefund = orderBean.getGroupDetailId() > 0 && orderBean.getRefundStatus() == 3 && !orderBean.isEnabledReturnBack();
			// The reason id comes from the order for cancel-fail and group-refund orders, is fixed
			// at 9 for failed group orders, and is otherwise looked up from the displayed text.
			if (orderBean.isOrderCancleByPayAccountFail() || enabledTheGroupRefund) {
				//未支付退款，返回原因
				reasonId = orderBean.getReasonId();
			} else {
				//已支付未发货退款，需要定位原因
				if (isGroupFail(orderBean)) {
					reasonId = 9;
				} else {
					setReasonId(refundCauseTv.getText().toString());
				}
			}
			EasySupportApi.getInstance().submitApplyRefund(AppSession.session.getCustomerId() + "",
					orderBean.getTid(), reasonId + "",
					refundRemarkTv.getText().toString().trim(), getRefundType(),
					orderBean.getMoneyId(), resultAccountBean,
					new ResponseHandler(this, true, true) {

						@Override
						public void onApiResponse(ApiResponse response) throws Exception {
							stopLoading();
							String data = "";
							// A money id that cannot be read is caught and data stays empty, so
							// the success broadcast is skipped.
							if ("0".equals(getRefundType())) {
								try {
									data = response.getString("moneyId");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								data = orderBean.getMoneyId();
							}
							String msg;
							// Falls back to the raw result when the response has no Msg field.
							try {
								msg = response.getString("Msg");
							} catch (Exception e) {
								e.printStackTrace();
								msg = response.getResult();
							}
							submitApplySuccessDialog(data, msg, true);
							ActivityNavigator.sendRefreshRefundDetail(RefundOrderApplyActivity.this);
						}

						@Override
						public void onFailure(int errorCode) {
							stopLoading();
						}
					});
		}
	}

	private void applyRequestRefundGoods() {
		if (orderBean != null) {
			// Type 2 sends apply type "2" and type 0 sends "0".
			String applyType = "0";
			if (actionType == 2) {
				applyType = "2";
			}
			// 遍历urlList
			StringBuffer picture = new StringBuffer();
			// Joins the URLs with commas and no trailing comma. For example, a, b and c become
			// "a,b,c", and an empty list gives an empty string.
			for (int i = 0; i < urlList.size(); i++) {
				picture.append(urlList.get(i));
				if (i != urlList.size() - 1)
					picture.append(",");
			}
			String urlListStr = picture.toString();

			LogUtil.info("api4", "" + urlListStr);
			LogUtil.info("api4", "urlList.size():" + urlList.size());

			setReasonId(refundCauseTv.getText().toString());//退货
			// Toasts are turned off for this handler. onResult also shows a success dialog with
			// the response message and no detail-page jump.
			ResponseHandler responseHandler = new ResponseHandler(this) {
				@Override
				public void onApiResponse(ApiResponse response) throws Exception {
					stopLoading();
					String goodsId = response.getString("goodsId");
					if (StringUtils2.isEmpty(goodsId)) {
						// Falls back to the order's goods id when the response has no goods id.
						goodsId = orderBean.getGoodsId();
					}
					submitApplySuccessDialog(goodsId+"", response.getMessage(), true);
					ActivityNavigator.sendRefreshReturnGoodsDetail(RefundOrderApplyActivity.this);
				}

				@Override
				public void onFailure(int errorCode) {
					stopLoading();
				}

				@Override
				public void onResult(ApiResponse response) {
					super.onResult(response);
					submitApplySuccessDialog("", response.getMessage(), false);
				}
			};
			responseHandler.setToastEnabled(false);
			String jsonItemInfo = "";
			// The selection extra supplies the item JSON when present. Otherwise it is built from
			// the order's selected quantities.
			if (refundGoodsSelectionBean != null) {
				jsonItemInfo = refundGoodsSelectionBean.getSubmitJsonItemInfo();
			}else {
				jsonItemInfo = getJsonItemInfoString();
			}
			EasySupportApi.getInstance().submitNewApplyReturnGoods(AppSession.session.getCustomerId(),
					orderBean.getTid(), reasonId + "", refundRemarkTv.getText().toString().trim(),
					jsonItemInfo, urlListStr,
					applyType, returnGoodsId + "", orderBean.getTmallShopId(), resultAccountBean, responseHandler);
		}
	}

	/**
	 * Puts every order item into a single package with id 0, giving
	 * {"packageList":[{"packageId":0,"itemList":[{"itemOrderId":…,"itemNum":…}]}]} with selected
	 * quantities in item order.
	 */
	private String getJsonItemInfoString() {

		JSONObject mainObject = new JSONObject();
		JSONArray packageListArray = new JSONArray();
		JSONArray itemListNewArray = new JSONArray();
		for (int i = 0; i < orderBean.getItemList().length; i++) {
			// 遍历每一个商品数组

			JSONObject childItemObject = new JSONObject();//单个的item对象
			childItemObject.put("itemOrderId", orderBean.getItemList()[i].getItemOrderId());
			childItemObject.put("itemNum", orderBean.getItemList()[i].getSeletedNum());
			itemListNewArray.add(i, childItemObject);
		}
		//单个包下的包对象
		mainObject.put("packageId", 0);
		mainObject.put("itemList", itemListNewArray);
		packageListArray.add(mainObject);

		JSONObject object = new JSONObject();
		object.put("packageList", packageListArray);
		return object.toString();
	}

	public void getRefundCauseList() {
		// Failures stay silent because the toast is turned off. The request is sent only when
		// logged in, with reason type 1 for refunds and 0 for returns.
		refundCauseCallback.setToastEnabled(false);
		if (AppSession.isLogin()){
			EasySupportApi.getInstance().getReasonList(AppSession.session.getCustomerId(), getReasonType(), refundCauseCallback);
		}
	}

	private ResponseHandler refundCauseCallback = new ResponseHandler(this) {
		@Override
		public void onApiResponse(ApiResponse response) throws Exception {
			JsonHelper<RefundCauseBean> jsonHelper = new JsonHelper<>();
			List<RefundCauseBean> refundCauseBeanList = jsonHelper.parseList(response.getString("refundResonList"), RefundCauseBean.class);
			// Appends each reason in response order. A repeated id overwrites its causeArray entry
			// while its text is still appended to causeTexts.
			for (RefundCauseBean bean : refundCauseBeanList) {
				causeArray.put(bean.getReasonId(), bean.getReasonRemark());
				causeTexts.add(bean.getReasonRemark());
			}
		}

		@Override
		public void onFailure(int errorCode) {
		}
	};

	private void uploadImage(Bitmap bitmap) {
		// The session is initialised before the mobile number is read for the file name. The name
		// joins the mobile number, the current time in milliseconds and a fixed suffix.
		AppSession.initSession(this);
		String self_photo = AppSession.session.getMobile() + "_" + new Date().getTime() + "_self_photo.jpg";

		EasySupportApi.getInstance().postEasyPostImageTwoUrl(
				BitmapUtils.compress(bitmap, 75),
				self_photo, new LoadingListener(this) {
					@Override
					public void onSuccess2(org.json.JSONObject response) {

						LogUtil.info("api4", "kkk" + response.toString());
						ApiResponse res = new ApiResponse(response);
						if (res.isSuccess()) {
							try {
								// Stores the URL from the "all" field with every backslash
								// removed, then submits once the success count equals the picture
								// count.
								urlList.add(res.getString("all").replace("\\", ""));
								uploadImageCount++;
								if (uploadImageCount == bitmapContainer.size()) {
									//进行申请提交
									switchTypeAndApply();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// A failed upload does not increment the counter, so the application
							// is not submitted for that attempt.
							ToastUtils.show(RefundOrderApplyActivity.this, "");
						}

					}

					@Override
					public void onError(VolleyError error) {
						ToastUtils.showError(RefundOrderApplyActivity.this, "");
					}

				});
	}

	/**
	 * Explains that a multi-package order becomes several return orders. Touching outside cannot
	 * dismiss it, and its button runs the whole submission, uploads included.
	 */
	private void showSubmitApplyTipDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		Window window = dialog.getWindow();
		dialog.show();
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.dialog_refund_apply_success);
		dialog.setCanceledOnTouchOutside(false);
		TextView textView = (TextView) window.findViewById(R.id.tv_refund_apply_title);
		textView.setTextColor(Color.parseColor(""));
		textView.setText("该笔订单为多包裹订单，将生成多个退货单分开退货");
		TextView button = (TextView) window.findViewById(R.id.tv_apply_ok);
		button.setTextColor(Color.parseColor(""));
		button.setText("");

		window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitApplyRefund();
				dialog.dismiss();
			}
		});
	}

	/**
	 * 退货商品列表的Adapter
	 */
	private class GoodsListAdapter extends U1CityAdapter<OrderGoodsBean> {

		public GoodsListAdapter(Context context, List<OrderGoodsBean> content) {
			super(context, content);
		}

		/**
		 * A refund money of -1 marks an item with no per-item amount. That amount is set INVISIBLE
		 * so the row keeps its alignment.
		 */
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			if (view == null) {
				view = inflater.inflate(R.layout.item_refund_order_apply_goods, null);
			}
			OrderGoodsBean itemBean = (OrderGoodsBean) getItem(i);
			if (itemBean != null) {
				TextView goodsNameTv = ViewHelper.findView(view, R.id.item_refund_order_apply_goods_name_tv);
				TextView goodsNumTv = ViewHelper.findView(view, R.id.item_refund_order_apply_goods_num_tv);
				TextView goodsMoneyTv = ViewHelper.findView(view, R.id.item_refund_order_apply_goods_money_tv);
				ImageView goodsPicIv = ViewHelper.findView(view, R.id.item_refund_order_apply_goods_pic_iv);
				ImageLoader.getInstance().displayImage(itemBean.getPicPath(), R.drawable.list_loading_goods2, goodsPicIv);
				StringUtils2.setText(goodsNameTv, itemBean.getTitle());
				goodsNumTv.setText(itemBean.getNum() + "");
				if (itemBean.getRefundMoney() != -1) {
					goodsMoneyTv.setVisibility(View.VISIBLE);
					goodsMoneyTv.setText(SpanUtils.colorFrom(df.format(itemBean.getRefundMoney()) + "", getResources().getColor(R.color.main_color), 5));
				} else {
					goodsMoneyTv.setVisibility(View.INVISIBLE);
				}
			}
			return view;
		}
	}

	/**
	 * Adds one note row at position 0, so row i shows coupon i-1. For example, 2 coupons give 3
	 * rows.
	 */
	private class SelectReturnCouponAdapter extends U1CityAdapter<String> {

		public SelectReturnCouponAdapter(Context context, List<String> content) {
			super(context, content);
		}

		@Override
		public int getCount() {
			return super.getCount() + 1;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			if (view == null) {
				view = LayoutInflater.from(getContext()).inflate(R.layout.item_select_return_coupon, null);
			}

			TextView textView = ViewHelper.findView(view, R.id.item_select_return_coupon_tv);
			if (i == 0) {
				textView.setText("已使用的券则在退款时会扣除相应金额");
				textView.setTextColor(getResources().getColor(R.color.main_color));
			}else{
				textView.setTextColor(getResources().getColor(R.color.light_text_color));
				textView.setText(String.valueOf(getItem(i - 1)));
			}
			return view;
		}
	}
}
