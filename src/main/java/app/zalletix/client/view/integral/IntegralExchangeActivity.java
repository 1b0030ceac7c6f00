/*
 * Shows the user's point balances above a paged list of items that can be bought with points, and
 * runs each exchange through one dialog. onDataPrepare fetches a page, fills the three header
 * counts and hands the item list to the base adapter, which draws rows through onGetView. Tapping
 * a row's exchange button stores its position in currentCheckItemPosition and calls showDialog,
 * which checks stock and the available-point count read back from the header. Confirming calls
 * submitPointExchane, whose response switches the dialog to a result panel and reloads the data,
 * while onDismiss returns the dialog to its confirm panel so each opening starts from the same
 * state.
 */
package app.zalletix.client.view.integral;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.client.model.javabean.integral.IntegralExchangePageBean;
import app.zalletix.a15860.presenter.H5.WebPageLauncher;
import app.zalletix.a15860.view.productDetail.IntegralExchangeProDetailActivity;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

public class IntegralExchangeActivity extends BaseAbsActivity<PullToRefreshListView> implements DialogInterface.OnDismissListener,View.OnClickListener {
	
	/**
	 * Request code for the product detail screen; onActivityResult reloads the list when a result
	 * for it arrives.
	 */
	public static final int REFSHI_DATA=1;
	
	private BaseDialog dialog;
	private IntegralExchangePageBean  integralExchangePageBean;
	private ImageButton backView;
	private TextView title;
	
	//头部控件
	private TextView integralIncomeNum;
	private TextView integralExpandNum;
	private TextView integralTotalNum;
	private TextView integralRecord;
	private LinearLayout integralDetail;
	private WebPageLauncher webPageHandlePresenter;


	/**
	 * Index into the adapter's models of the row whose exchange button was tapped last; it stays
	 * -1 until then, and both showDialog and the confirm button read it.
	 */
	private int currentCheckItemPosition = -1;

 	//隐藏的类型默认
 	private int currentExchaneType =0;

	//弹窗控件
	private RelativeLayout dialogCheckMainView;
	private ImageView dialogClose;
	private Button integralOkButton;
	private Button integralCancelButton;

	//兑换装填
	private LinearLayout exchangeSuccessView;
	private TextView exchangeCodeView;
	private Button exchangeCodeOkButton;
	private LinearLayout exchangeErrorView;
	private TextView toGetPointView;

	//现金兑换
	private LinearLayout exchangeCashView;
	private Button exchangeCashButton;
	private TextView lookCashView;
	/**
	 * cashCode sits in the coupon result panel and goodsCode in the goods panel; both get the same
	 * code text, so either panel can be shown.
	 */
	private TextView cashCode,goodsCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_simple_list, R.layout.title_default);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.tv_title);
		title.setTextSize(20);
		title.setText("积分兑换");
		backView  =(ImageButton)findViewById(R.id.ibt_back);
		backView.setOnClickListener(this);

		// The header is inflated with a null parent, so its views are found on this view rather
		// than through the activity.
		View view  = LayoutInflater.from(this).inflate(R.layout.header_integral_exchange,null);
		integralIncomeNum = (TextView)view.findViewById(R.id.integral_income_num);
		integralExpandNum = (TextView)view.findViewById(R.id.integral_out_num);
		integralTotalNum = (TextView)view.findViewById(R.id.integral_total_num);
		integralRecord = (TextView)view.findViewById(R.id.integral_records);
		integralRecord.setOnClickListener(this);
		integralDetail = (LinearLayout)view.findViewById(R.id.ll_integral_detail);
		integralDetail.setOnClickListener(this);

		view.findViewById(R.id.integral_how_to_get_tv).setOnClickListener(this);
		view.findViewById(R.id.integral_records_ll).setOnClickListener(this);
		view.findViewById(R.id.integral_detail_ll).setOnClickListener(this);

		// 给listView添加头
		pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(view);
		pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);

		pullToRefreshAdapterViewBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions count the rows ahead of the models, including the header added
				// above, so 2 is subtracted to reach the adapter index; taps on those leading rows
				// or past the last model fail the check and do nothing.
				if (position - 2 >= 0
						&& position - 2 < adapter.getModels().size()) {
					IntegralExchangeBean item = (IntegralExchangeBean) adapter.getModels().get(position - 2);

					Intent intent = new Intent();
					intent.setClass(IntegralExchangeActivity.this, IntegralExchangeProDetailActivity.class);
					intent.putExtra("integralExchange", item);
					// Starting for a result makes onActivityResult reload, so changes made on the
					// detail screen show up on return.
					startActivityForResult(intent,REFSHI_DATA, false);
				}
			}
		});
		
		initAdapter();
		dialog = new BaseDialog(this, R.layout.dialog_integral_exchange) {
			@Override
			public void onClick(View v) {
			
			}
		};
		// The dialog gets this freshly inflated layout as its content, and every panel view below
		// is looked up on it, so these are the views the dialog actually displays.
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_integral_exchange, null);
		dialog.setContentView(dialogView);
		// The back key can close the dialog but a touch outside cannot; either way onDismiss runs
		// and resets the panels.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDismissListener(this);

		dialogCheckMainView = (RelativeLayout)dialogView.findViewById(R.id.integral_exchange_check_layout);
		dialogClose = (ImageView) dialogView.findViewById(R.id.integral_dialog_close);
		dialogClose.setOnClickListener(this);
		integralOkButton = (Button) dialogView.findViewById(R.id.integral_exchange_ok);
		integralOkButton.setOnClickListener(this);
		integralCancelButton = (Button)dialogView.findViewById(R.id.integral_exchange_cancel);
		integralCancelButton.setOnClickListener(this);
		//兑换成功面板
		exchangeSuccessView = (LinearLayout)dialogView.findViewById(R.id.integral_exchange_success_layout);
		exchangeCodeView = (TextView)dialogView.findViewById(R.id.integral_exchange_code);
		exchangeCodeOkButton = (Button)dialogView.findViewById(R.id.integral_exchange_code_btn);
		exchangeCodeOkButton.setOnClickListener(this);

		TextView tv_goods_info= (TextView) dialogView.findViewById(R.id.tv_goods_info);
		// Offsets 12 and 17 place the colored span starting at the '[' of the bracketed part, so
		// changing the wording means recounting them.
		SpannableStringBuilder builder	=	 SpanUtils.color("您获得的商品兑换券已放入[我的券]中，到门店出示此券可兑换该商品。",getResources().getColor(R.color.main_color),12,17);
		tv_goods_info.setText(builder);
		//兑换失败面板
		exchangeErrorView = (LinearLayout)dialogView.findViewById(R.id.integral_exchange_error);
		toGetPointView = (TextView)dialogView.findViewById(R.id.integral_exchange_toget);
		toGetPointView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设置下滑线
		toGetPointView.setOnClickListener(this);
		//现金兑换
		exchangeCashView = (LinearLayout)dialogView.findViewById(R.id.integral_exchange_cash_success_layout);
		exchangeCashButton = (Button) dialogView.findViewById(R.id.integral_exchange_cash_btn);
		exchangeCashButton.setOnClickListener(this);

		TextView tv_cash_info= (TextView) dialogView.findViewById(R.id.tv_cash_info);
		// As above, offsets 5 and 10 start the colored span at the '[' of the bracketed part of
		// this text.
		SpannableStringBuilder   builder1	= SpanUtils.color("该券已放入[我的券]中，凭此券可到指定的门店中消费。",getResources().getColor(R.color.main_color),5,10);
		tv_cash_info.setText(builder1);

		((Button) dialogView.findViewById(R.id.btn_no_enough_score)).setOnClickListener(this);//积分不足

		 cashCode= (TextView) dialogView.findViewById(R.id.tv_cash_code);
		 goodsCode= (TextView) dialogView.findViewById(R.id.tv_goods_code);

		
		setFooterViewBgColor(R.color.white);
	}

  /**
   * Submits the exchange for one record. On success the code texts are filled, the dialog shows
   * the coupon (type 1) or goods panel with the code, and the points and list are loaded again.
   */
  private void submitPointExchane(String recordId){
	  startLoading();
	  ResponseHandler callback = new ResponseHandler(IntegralExchangeActivity.this) {

		  @Override
		  public void onApiResponse(ApiResponse response) {
			  try {
				  // A missing "Result" or "exchageCode" key is caught and only logged, leaving the
				  // code views unchanged and no panel shown.
				  String exchageCode = response.getJSONObject("Result").getString("exchageCode");
				  // Offset 3 is the length of the "券号：" prefix, so the span starts at the code
				  // itself.
				  SpannableStringBuilder builder	=SpanUtils.colorFrom("券号："+exchageCode, getResources().getColor(R.color.main_color),3);
				  cashCode.setText(builder.toString());
				  goodsCode.setText(builder.toString());
				  // Hiding the confirm panel is needed because onDismiss, run when the confirm
				  // button closed the dialog, made it visible again.
				  dialogCheckMainView.setVisibility(View.GONE);
				  (currentExchaneType == 1 ? exchangeCashView : exchangeSuccessView).setVisibility(View.VISIBLE);
				  dialog.show();
				  // Reloading refreshes the header, so the available points shown, which
				  // showDialog reads, reflect the spend.
				  getData(true);
			  } catch (JSONException e) {
				  e.printStackTrace();
			  }


		  }

		  @Override
		  public void onFailure(int statusCode) {
		  }
	  };
	   // Reads AppSession.session, which onResume restores if it is null.
	   EasySupportApi.getInstance().submitPointExchane(AppSession.session.getCustomerId()+"",recordId,callback);
   }
	
	@Override
	public void onClick(View v) {
		// Created on the first click of any kind, so every case below that opens a web page finds
		// it set.
		if(null == webPageHandlePresenter){
			webPageHandlePresenter	=new WebPageLauncher(this);
		}

		switch (v.getId()) {
			case R.id.ibt_back:
				finishAnimation();
				break;
			case R.id.integral_dialog_close:
				dialog.dismiss();
				break;
			case R.id.integral_exchange_ok:
				// Dismissing first runs onDismiss and resets the panels; the response handler
				// later reopens the dialog on a result panel.
				dialog.dismiss();
				IntegralExchangeBean tempBean = (IntegralExchangeBean) adapter.getModels().get(currentCheckItemPosition);
				// The type is set again here because showDialog records it only when the points
				// suffice; a type of 1 makes submitPointExchane show the coupon panel, any other
				// value the goods panel.
				currentExchaneType = NumberUtils.toInt(tempBean.getExchageType());
				submitPointExchane(tempBean.getRecordId());
				break;// 兑换
			case R.id.integral_exchange_cancel:
				dialog.dismiss();
				break;
			case R.id.integral_exchange_code_btn:
				dialog.dismiss();
				break;
			case R.id.btn_no_enough_score:
				dialog.dismiss();
				break;
			case R.id.integral_exchange_toget:
				dialog.dismiss();
				// Opens the same page as the "how to get points" link in the header.
				webPageHandlePresenter.openCartUrl();
				//跳到h5页面
				break;
				
				case R.id.integral_exchange_cash_btn:
					dialog.dismiss();
					break;
				case R.id.integral_how_to_get_tv:
					dialog.dismiss();
					// Records an analytics event before opening the explanation page.
					MobclickAgent.onEvent(this, "memberIntegralExplainEvent");
					webPageHandlePresenter.openCartUrl();

					break;
				case R.id.integral_detail_ll:
					startActivity(new Intent(this,IntegralDetailActivity.class),false);

					break;

				case R.id.integral_records_ll:
					startActivity(new Intent(this,IntegralRecordActivity.class),false);
				//跳转积分记录
					break;
			case R.id.tv_rightBtn:
				webPageHandlePresenter.openCartUrl();
				break;

	             
		}
	}


 
	private void showDialog(){
		try {
			IntegralExchangeBean currentBtn  = (IntegralExchangeBean) adapter.getModels().get(currentCheckItemPosition);

			LogUtil.info("api1","======"+currentBtn.toString());

			// The balance is parsed back from the header text that onDataPrepare set, so
			// non-numeric text throws and the catch below skips the dialog.
			int totalCount  = Integer.valueOf(integralTotalNum.getText().toString().trim());
			int surplusNum  = Integer.valueOf(currentBtn.getSurplusNum());

			// -1 marks unlimited stock, as in onGetView; a count of 0 shows the sold-out toast,
			// while -1 or 3 go on to the point check.
			if(surplusNum <=0 && surplusNum !=-1){
				ToastUtils.show(IntegralExchangeActivity.this,"当前商品已兑换完，暂不可兑换！");
			}
			else{
				// With a balance of 500 and a cost of 300 the confirm panel opens; with a balance
				// of 200 the not-enough panel opens, whose button only closes the dialog.
				if(totalCount >=Integer.valueOf(currentBtn.getExchagePointNum())){
					dialogCheckMainView.setVisibility(View.VISIBLE);
					currentExchaneType  = Integer.valueOf(currentBtn.getExchageType());
				}
				else{
					dialogCheckMainView.setVisibility(View.GONE);
					exchangeErrorView.setVisibility(View.VISIBLE);
				}

				dialog.show();
			}

		} catch (Exception e) {
		    // A failed parse or lookup ends here, and the user sees nothing.
		    e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the Umeng analytics session that onResume opens.
		MobclickAgent.onPause(IntegralExchangeActivity.this); 
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Restores the default state, with the confirm panel shown and the three result panels
		// hidden, which showDialog and the submit response both build on.
		dialogCheckMainView.setVisibility(View.VISIBLE);
		exchangeSuccessView.setVisibility(View.GONE);
		exchangeErrorView.setVisibility(View.GONE);
		exchangeCashView.setVisibility(View.GONE);
	}
 

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests tied to this activity so their handlers do not update views after it is
		// destroyed.
		EasySupportApi.getInstance().cancelRequest(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(IntegralExchangeActivity.this); 		
		// Both request methods read AppSession.session.getCustomerId(), so the session is rebuilt
		// here before any of them can run with it null.
		if (AppSession.session == null) {
			AppSession.initSession(IntegralExchangeActivity.this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code is checked; any result code, including a cancel, triggers the
		// reload.
		switch (requestCode){
			case REFSHI_DATA:
				getData(true);
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onDataPrepare(boolean op) {
		ResponseHandler callback = new ResponseHandler(this) {
			@Override
			public void onApiResponse(ApiResponse apiResponse) {
				JsonHelper jsonHelper = new JsonHelper<IntegralExchangePageBean>();
				// The whole result is parsed into the page bean that supplies both the header
				// counts and the item list.
				integralExchangePageBean =  (IntegralExchangePageBean)jsonHelper.fromJson(apiResponse.getResult(), IntegralExchangePageBean.class);

				integralIncomeNum.setText(""+integralExchangePageBean.getTotalPoint());
				integralExpandNum.setText(""+integralExchangePageBean.getExpandPoint());
				// This field holds the available points, the figure showDialog compares against an
				// item's cost.
				integralTotalNum.setText(""+integralExchangePageBean.getAvailablePoint());
				
				//处理返回回来的列表，做填充
				if(integralExchangePageBean.getAvailableExchageList() !=null){
					// When the list is absent the adapter gets no items, but the footer below is
					// still chosen from the total.
					executeOnLoadDataSuccess(integralExchangePageBean.getAvailableExchageList(), apiResponse.getTotal(), op);

				}
				// A total of zero or below picks the empty-state footer; any positive total picks
				// the end-of-list footer.
				if (0 >= apiResponse.getTotal()) {
					//传归0，在这里可显示空白的
					setFooter(R.layout.empty_view_integral_exchange);
				} else {
					setFooter(R.layout.footer_adapterview_none_data);
				}
			}

			@Override
			public void onFailure(int statusCode) {
				((PullToRefreshListView) pullToRefreshAdapterViewBase).onRefreshComplete();
				// On failure the refresh indicator is stopped and a generic toast is shown.
				ToastUtils.showToast(IntegralExchangeActivity.this);
			}
		};
		
		// The page index comes from the base class, with a fixed page size of 20.
		EasySupportApi.getInstance().getNewPointExchaneList(
				""+AppSession.session.getCustomerId(), indexPage,20,callback);
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View onGetView(final int position, View convertView, ViewGroup parent) {
		ExchangeItemHolder holder;
		// Child views are looked up only on first inflation; recycled rows reuse the holder kept
		// in the tag.
		if (convertView == null) {
			holder = new ExchangeItemHolder();
			convertView = LayoutInflater.from(this).inflate(
					R.layout.item_integral_exchange_list, null);
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.integral_goods_img);
			holder.exchangeNumText = (TextView) convertView
					.findViewById(R.id.integral_goods_exchange_num);
			holder.surplusText = (TextView) convertView
					.findViewById(R.id.integral_goods_surplus);
			holder.goodsTitle = (TextView) convertView
					.findViewById(R.id.integral_goods_title);
			holder.exchangeButton = (Button) convertView
					.findViewById(R.id.integral_exchange_btn);
			convertView.setTag(holder);
		} else {
			holder = (ExchangeItemHolder) convertView.getTag();
		}
		
		try {
			IntegralExchangeBean bean = (IntegralExchangeBean)adapter.getModels().get(position);
			holder.exchangeButton.setBackgroundResource(R.drawable.integral_exchange_btn);
			ImageLoader.getInstance().displayImage(bean.getPicUrl(), R.drawable.list_loading_goods2, holder.goodsImage);
			holder.exchangeNumText.setText(bean.getExchagePointNum() + "积分");
			// "-1" is matched as a string before any parsing, so unlimited rows show "剩余: 无限制"; a
			// positive count such as 5 shows "剩余: 5", and zero or other negatives set no text.
			if("-1".equals(bean.getSurplusNum())){
				holder.surplusText.setText("剩余: 无限制");
			}else if(Integer.valueOf(bean.getSurplusNum()) >0){
				holder.surplusText.setText("剩余: " + bean.getSurplusNum());
			}
			holder.goodsTitle.setText(bean.getTitle());
		} catch (Exception e) {
			// A parse failure leaves the rest of this row unset, but the button listener below is
			// still attached.
			e.printStackTrace();
		}

		// A new listener on every bind captures this call's position, so a recycled row opens the
		// item it now shows.
		holder.exchangeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentCheckItemPosition = position;
				showDialog();
			}
		});
		
		return convertView;
	}
	
	private class ExchangeItemHolder {
		public ImageView goodsImage;
		public TextView goodsTitle;
		public TextView surplusText;
		public TextView exchangeNumText;
		public Button exchangeButton;
	}
}
