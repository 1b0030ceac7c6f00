/*
 * Shows a pull-to-refresh list of value-added coupons under a banner header. onDataPrepare
 * requests one page of coupons, and standardCallback passes successful results to
 * executeOnLoadDataSuccess, which fills the list that onGetView renders row by row. Each row shows
 * how many people have claimed, the base value plus the accumulated added value, the usage range
 * and the validity period. Its taps open a code dialog, sharing, claim details, applicable stores
 * or a category dialog. The isDrawDown field carries the refresh direction from the request to its
 * asynchronous callback.
 */
package app.zalletix.a15860.view.coupon;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.CashAddValueCouponBean;
import app.zalletix.client.model.jsonanalyis.coupon.CashAddValueCouponAnalysis;
import app.zalletix.a15860.view.found.ApplyStoreActivity;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.ZXingScanner.ZxingImageCreator;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * 抵值券
 */
public class ValueVoucherActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener{
	private final static String TAG = ValueVoucherActivity.class.getSimpleName();

	private View headerView;
	private ImageView bannerView;
	private boolean isDrawDown;
	TextView code;
	ImageView codeImage;
	private ImageView barImage;
	private boolean codeDialogIsShow = false;
	private ZxingImageCreator createZxingImage = new ZxingImageCreator();
	private StandardCodeDialog codeDialog;
	private CouponDialog dialog;

	public ValueVoucherActivity() {
		// Boolean.FALSE unboxes to false, so this branch never runs and only references the Hack
		// class.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_voucher_value, R.layout.title_default);

	}

	@Override
	public void initView() {
		super.initView();

		TextView tv = (TextView) findViewById(R.id.tv_title);
		tv.setText("福利券");
		tv.setTextSize(20);
		findViewById(R.id.ibt_back).setOnClickListener(this);

		// The header is inflated without a parent because the list, not a ViewGroup here, becomes
		// its container.
		headerView = LayoutInflater.from(this).inflate(R.layout.header_voucher_value, null);
		bannerView = (ImageView) headerView.findViewById(R.id.voucher_value_banner_iv);
		bannerView.setBackgroundResource(R.drawable.img_banner_2);
		// The header is added before initAdapter runs, so it sits above the adapter rows from the
		// first layout.
		pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headerView);

		setFooterViewBgColor(R.color.white);
		initAdapter();
		// One CouponDialog serves every row; each shop-limit tap passes its own row's category to
		// it.
		dialog = new CouponDialog(this);
	}

	@Override
	public View onGetView(int position, View contentView, ViewGroup parent) {
		// Recycled rows keep the previous coupon's text and drawables, so each view below must be
		// set again for every position.
		if(contentView == null){
			contentView = LayoutInflater.from(ValueVoucherActivity.this).inflate(R.layout.item_voucher_value,null);
		}

		final TextView hasReceiveNumsTv = (TextView) com.sylarix.androidframe.common.ViewHelper.findView(contentView,R.id.has_receive_nums_tv);
		TextView code = (TextView) com.sylarix.androidframe.common.ViewHelper.findView(contentView,R.id.voucher_value_see_number_tv);
		TextView ticketMoneyTv = (TextView) com.sylarix.androidframe.common.ViewHelper.findView(contentView,R.id.voucher_ticket_money_tv);
		TextView useLimitTv = (TextView) com.sylarix.androidframe.common.ViewHelper.findView(contentView,R.id.voucher_use_limit_tv);
		TextView shopLimitTv = (TextView) com.sylarix.androidframe.common.ViewHelper.findView(contentView,R.id.voucher_shop_limit_tv);
		TextView limitTimeTv = (TextView) com.sylarix.androidframe.common.ViewHelper.findView(contentView,R.id.voucher_limit_time_tv);
		TextView seeShopTv = (TextView) com.sylarix.androidframe.common.ViewHelper.findView(contentView,R.id.voucher_see_shop_tv);
		seeShopTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		RelativeLayout shareLayout = (RelativeLayout) com.sylarix.androidframe.common.ViewHelper.findView(contentView,R.id.share_to_friends_rl);

		CashAddValueCouponBean coupon = (CashAddValueCouponBean) adapter.getModels().get(position);
		if(coupon != null){
			hasReceiveNumsTv.setText(Html.fromHtml("<font color='#FFFFFF'>已有 " + coupon.getAlreadyIncrementCoupon() + "/" + coupon.getTotalIncrementCoupon()
					+ "人领取福利，每次增值</font><font color='#FCC46B'>" + coupon.getShareAddValue() + "元</font>"));
			// While nobody has claimed, the added value shows as "?" instead of the running total.
			String couponValue = coupon.getAlreadyIncrementCoupon() == 0 ? "?" : (coupon.getTotalIncrementValue() + "");
			ticketMoneyTv.setText(Html.fromHtml("<font color='#FFFFFF' style='font-size:75px;'>" + (int)coupon.getCouponValue()
					+ "</font><font color='#ffffff' style='font-size:24px;'> + </font><font color='#FAE96F' style='font-size:75px;'>"
					+ couponValue + "</font><font color='#ffffff' style='font-size:30px'>元</font>"));
			// For example, a coupon value of 20.9 is cast to 20, and "?" gives the text "20 + ?元",
			// which is 7 characters. The spans are then [0,6) at 37dp and [6,7), the final "元", at
			// 15dp.
			int start = ticketMoneyTv.getText().length();
			Spannable spannable = new SpannableString(ticketMoneyTv.getText());
			spannable.setSpan(new AbsoluteSizeSpan(37,true),0,start - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new AbsoluteSizeSpan(15,true),start - 1,start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ticketMoneyTv.setText(spannable);
			// An empty title leaves useLimitTv with whatever text the layout or a recycled row
			// already holds.
			if(!StringUtils2.isEmpty(coupon.getTitle())){
				useLimitTv.setText(coupon.getTitle());
			}

			// The shop limit text is filled from the range tips; without tips the text and arrow
			// are cleared.
			if(!StringUtils2.isEmpty(coupon.getUseRangeTips())){
				// A non-empty category takes priority over the tips text and shows a fixed label
				// with an arrow, which signals that tapping opens the category dialog.
				if(!StringUtils2.isEmpty(coupon.getApplicableCategory())){
					shopLimitTv.setText("指定类目商品可用");
					Drawable topDrawable1 = getResources().getDrawable(R.drawable.ic_left_arrow);
					// setCompoundDrawables draws with the drawable's own bounds, so they must be
					// set or the arrow has zero size.
					topDrawable1.setBounds(1,1, topDrawable1.getMinimumWidth(), topDrawable1.getMinimumHeight());
					shopLimitTv.setCompoundDrawablePadding(10);
					shopLimitTv.setCompoundDrawables(null,null,topDrawable1,null);
				}else {
					shopLimitTv.setCompoundDrawables(null,null,null,null);
					shopLimitTv.setText(coupon.getUseRangeTips());
				}
			}else {
				shopLimitTv.setCompoundDrawables(null,null,null,null);
				shopLimitTv.setText("");
			}

			// Both times present gives "start - end" with dashes turned into dots. Both empty
			// gives the permanent-validity text. If only one is present, the text is not touched.
			if(!StringUtils2.isEmpty(coupon.getStartTime()) && !StringUtils2.isEmpty(coupon.getEndTime())){
				limitTimeTv.setText(parseTime(coupon.getStartTime()) + " - " + (parseTime(coupon.getEndTime())));
			}else if(StringUtils2.isEmpty(coupon.getStartTime()) && StringUtils2.isEmpty(coupon.getEndTime())){
				limitTimeTv.setText("永久有效,兑完即止");
			}
		}

		// The listener reads this row's coupon, captured when the row was bound.
		code.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(View v) {
				showCodeDialog(coupon.getCouponType(), coupon.getRecordId());
			}
		});

		shareLayout.setOnClickListener(new CashAddValueCouponShareListener(this, coupon));
		// 点“已有几人领取”看领取详情
		hasReceiveNumsTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ValueVoucherActivity.this, FuVoucherReceiveDetailActivity.class);
				// The claim-detail screen takes the record id as an int, converted by
				// NumberUtils.toInt.
				intent.putExtra("couponId", NumberUtils.toInt(coupon.getRecordId()));
				startActivity(intent, false);
			}
		});

		seeShopTv.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(View v) {
				// Without a record id the tap does nothing, since the store screen is keyed by it.
				if(!StringUtils2.isEmpty(coupon.getRecordId())){
					Intent intent = new Intent(ValueVoucherActivity.this,ApplyStoreActivity.class);
					intent.putExtra("recordId",coupon.getRecordId());
					startActivity(intent,false);
				}
			}
		});

		shopLimitTv.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(View v) {
				// Only rows whose category is set respond, matching the arrow shown above.
				if(!StringUtils2.isEmpty(coupon.getApplicableCategory())){
					dialog.dialogShow(1, coupon.getApplicableCategory());
				}
			}
		});

		return contentView;
	}

	/**
	 * Each call replaces codeDialog with a new dialog built for the given coupon type and record
	 * id.
	 */
	protected void showCodeDialog(int couponType, String recordId) {
		codeDialog = new StandardCodeDialog(this);
		codeDialog.setStandCode(couponType,recordId);
	}

	@Override
	protected void onDataPrepare(boolean isDrawDown) {
		// Stored in a field because standardCallback needs it when the response arrives later.
		this.isDrawDown = isDrawDown;
		// The customer id is sent as a string, with type 2, the current indexPage and a page size
		// of 20.
		EasySupportApi.getInstance().getNewCouponList(AppSession.session.getCustomerId() + "",2, indexPage,20,standardCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ibt_back:
				finishAnimation();
				break;
			default:
		}
	}

	private ResponseHandler standardCallback = new ResponseHandler(this){
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onApiResponse(ApiResponse response) throws Exception {
			CashAddValueCouponAnalysis ca = new CashAddValueCouponAnalysis(response);
			// The response is parsed before the check, but the coupons are only handed to the list
			// on success.
			if (response.isSuccess()) {
				executeOnLoadDataSuccess(ca.getCoupons(), ca.getTotal(),isDrawDown);
			}

		}

		@Override
		public void onFailure(int fail) {
			// The refresh indicator is stopped here so a failed load does not leave the list
			// spinning.
			ToastUtils.showToast(ValueVoucherActivity.this);
			pullToRefreshAdapterViewBase.onRefreshComplete();
		}
	};

	/**
	 * 解析时间
	 */
	private String parseTime(String time) {
		// Every "-" becomes ".", so "a-b-c" turns into "a.b.c".
		return time.replace("-", ".");
	}
}
