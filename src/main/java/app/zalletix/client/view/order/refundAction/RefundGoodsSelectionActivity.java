/*
 * Lets the user pick which goods of an order to return, and how many of each, before moving to the
 * next refund page. initData loads the order detail first and, once that answers, the returnable
 * goods grouped by package, which fill a list of packages with a nested list of goods per package.
 * Row checkboxes, the quantity buttons and the select-all box all write into the shared
 * hmCheckedIdList map and the goods beans themselves. The next-step button turns that selection
 * into two JSON strings on the selection bean and hands the bean and order on. A refund-success
 * broadcast closes the page.
 */
package app.zalletix.client.view.order.refundAction;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.order.MultiPackageBean;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.model.javabean.order.OrderGoodsBean;
import app.zalletix.client.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.client.utils.AppCache;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundGoodsSelectionActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Parsed result of the return-goods request; stays null until that request succeeds, and the
	 * next-step button checks for that.
	 */
	private RefundGoodsSelectionBean refundGoodsSelectionBean;
	/**
	 * 商品列表数据源
	 */
	private ReturnGoodsListAdapter adapter;
	private Button nextStepButton;
	/**
	 * Replaced in initView by the "order_id" intent extra, which can be null if the caller did not
	 * set it.
	 */
	private String orderId = "";
	/**
	 * Mirrors the select-all box; true only while every goods row across all packages is checked.
	 */
	private boolean isFullChecked = false;
	private CheckBox allCheck;
	private OrderBean orderBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The filter is given to the base class before super.onCreate, so that onReceiveBroadCast
		// gets the refund-success action and can close this page.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ORDER_REFUND_APPLY_SUCCESS");
		setIntentFilter(intentFilter);
		super.onCreate(savedInstanceState, R.layout.activity_refund_goods_selection_new,
				R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();

		// The order id is read here because initData, which uses it, runs after initView.
		orderId = getIntent().getStringExtra("order_id");
		initTitle();
		allCheck = (CheckBox) findViewById(R.id.select_all_cb);
		allCheck.setOnClickListener(this);
		nextStepButton = (Button) findViewById(R.id.select_return_nextStep_btn);
		nextStepButton.setOnClickListener(this);
	}

	/**
	 * HashMap<包号,List<选中的订单商品>>
	 */
	private Map<String,List<OrderGoodsBean>> hmCheckedIdList = new HashMap<String,List<OrderGoodsBean>>();

	/**
	 * Wraps the package list in the outer adapter; ReturnGoodsListAdapter.getView then makes one
	 * nested GoodsInfoAdapter per package.
	 */
	private void initAdapter(final RefundGoodsSelectionBean refundGoodsSelectionBean) {
		adapter = new ReturnGoodsListAdapter();
		adapter.setModels(refundGoodsSelectionBean.getReturnGoodsPackageList());
		ListView listView = (ListView) findViewById(R.id.select_return_goods_lv);
//		多个包裹 进行下拉展示 底部 加上 footerView
        if(refundGoodsSelectionBean.getReturnGoodsPackageList().size()>1){
            // The footer is added before setAdapter is called, and only when there are two or more
            // packages.
            View footerView = LayoutInflater.from(this).inflate(R.layout.refund_goods_selection_footer_view, null);
            listView.addFooterView(footerView);
        }

		listView.setAdapter(adapter);
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		TextView tv_notice = (TextView) findViewById(R.id.return_goods_notice_tv);
		tv_notice.setText("温馨提示：该订单支持线下门店退货，如需线下退货可直接联系"
				+ AppCache.getGuiderAlias(RefundGoodsSelectionActivity.this) + "为您服务");
		findViewById(R.id.ibt_back).setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("选择退货商品");
		titleText.setTextSize(20);
	}

	@Override
	public void initData() {
		super.initData();
		// Starts the two-request chain: the order detail, then the return-goods list (see
		// getOrderDetailByOrderId).
		getOrderDetailByOrderId(orderId);
	}

	/**
	 * 根据订单号获得退货商品的列表，并初始化商品列表
	 * 
	 * @param orderId
	 */
	private void getReturnGoodsListByOrderId(String orderId) {
		// Built with only the activity as argument, unlike the order-detail handler, which passes
		// two extra false flags.
		ResponseHandler handler = new ResponseHandler(this) {
			@Override
			public void onFailure(int statusCode) {
				
			}

			@Override
			public void onApiResponse(ApiResponse response) throws Exception {
				JsonHelper<RefundGoodsSelectionBean> jsonHelper = new JsonHelper<RefundGoodsSelectionBean>();
				refundGoodsSelectionBean = jsonHelper.fromJson(response.getResult(),
						RefundGoodsSelectionBean.class);

				// Counted once per load; every later select-all check compares against this total.
				allReturnNum = getAllReturnNum();

				initAdapter(refundGoodsSelectionBean);
			}
		};

		EasySupportApi.getInstance().getReturnGoodsListByOrderId(AppSession.session.getCustomerId(), orderId,
				handler);
	}

	/**
	 * Runs the return-goods request only after the order-detail response arrives. An empty
	 * orderList leaves orderBean null, but the goods list is still requested, and that null
	 * orderBean is what the next-step button passes on.
	 */
	private void getOrderDetailByOrderId(final String orderId) {
		EasySupportApi.getInstance().getOrderDetailByOrderId(
				AppSession.session.getCustomerId() + "", orderId,
				new ResponseHandler(this, false, false) {
					@Override
					public void onFailure(int statusCode) {

					}

					@Override
					public void onApiResponse(ApiResponse response) throws Exception {

						JsonHelper<OrderBean> Hev_OrderBeanList = new JsonHelper<>();
						List<OrderBean> orderBeanList = Hev_OrderBeanList.parseList(response.getString("orderList"), OrderBean.class);
						if (!CollectionUtils.isEmpty(orderBeanList)) {
							orderBean = orderBeanList.get(0);
						}
						getReturnGoodsListByOrderId(orderId);

					}
				});
	}

	/**
	 * Builds the flat {"ItemInfo":[{itemOrderId, itemNum, packageId}, ...]} form, with one entry
	 * for each selected item in every package, and stores it on the bean as the info JSON.
	 */
	private void getRefundAccountJsonItemInfo() {
		JSONArray array = new JSONArray();
		for(String packageId:hmCheckedIdList.keySet()) {
			for (int j = 0;j<hmCheckedIdList.get(packageId).size();j++) {
				OrderGoodsBean orderGoodsBean = hmCheckedIdList.get(packageId).get(j);
				JSONObject info = new JSONObject();
				info.put("itemOrderId", orderGoodsBean.getItemOrderId());
				info.put("itemNum", orderGoodsBean.getSeletedNum());
				info.put("packageId", packageId);
				array.add(j, info);
			}
		}
		JSONObject object = new JSONObject();
		object.put("ItemInfo", array);
		LogUtil.error("---ItemInfo:"+object.toJSONString());
		refundGoodsSelectionBean.setInfoJsonItemInfo(object.toJSONString());
	}

	/**
	 * Builds the grouped form {"packageList":[{"packageId":..., "itemList":[{itemOrderId,
	 * itemNum}]}]}. A package whose selection list is empty is left out, so packages with nothing
	 * chosen never reach the submit JSON.
	 */
	private void getCheckedJsonItemInfoJson() {

		JSONArray array = new JSONArray();

		if (hmCheckedIdList != null && hmCheckedIdList.size() > 0) {
			for (String s:hmCheckedIdList.keySet()) {
				JSONObject info = new JSONObject();
				List<OrderGoodsBean> orderGoodsBeans = hmCheckedIdList.get(s);
				if (!CollectionUtils.isEmpty(orderGoodsBeans)) {
					JSONArray itemArray = new JSONArray();
					for (int j = 0; j < orderGoodsBeans.size(); j++) {
						JSONObject itemInfo = new JSONObject();
						itemInfo.put("itemOrderId", orderGoodsBeans.get(j).getItemOrderId());
						itemInfo.put("itemNum", orderGoodsBeans.get(j).getSeletedNum());
						itemArray.add(j, itemInfo);
					}
					info.put("packageId", s);
					info.put("itemList", itemArray);
					array.add(info);
				}
			}
		}
		JSONObject object = new JSONObject();
		object.put("packageList",array);
		LogUtil.error("--------"+object.toString());
		refundGoodsSelectionBean.setSubmitJsonItemInfo(object.toJSONString());
	}

	/***
	 * 获得订单中 退货的数量
	 * @return
     */
	private int getAllReturnNum() {
		int allReturnGoods = 0;
		for (MultiPackageBean order : refundGoodsSelectionBean.getReturnGoodsPackageList()) {
			for (OrderGoodsBean orderGoodsBean : order.getItemList()) {
				allReturnGoods++;
			}
		}
		return allReturnGoods;
	}

	/**
	 * Counts entries in the selection lists whose bean is marked checked. Quantities are ignored,
	 * so one item with 3 selected counts as 1.
	 */
	private int getSelectReturnNum() {
		int selectOrderBeanList = 0;
		if (hmCheckedIdList != null && hmCheckedIdList.size() > 0) {
			for (String s: hmCheckedIdList.keySet()) {
				List<OrderGoodsBean> orderGoodsBeans = hmCheckedIdList.get(s);
				for (int position = 0; position < orderGoodsBeans.size(); position++) {
					if (orderGoodsBeans.get(position).getIsChecked()) {
						selectOrderBeanList++;
					}
				}
			}
		}
		return selectOrderBeanList;
	}

	private int allReturnNum = 0;


	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end use the same page name so the statistics service can pair them up for
		// this screen.
		StatService.onPageStart(this, "选择退货商品");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "选择退货商品");
	}

	@Override
	public void onReceiveBroadCast(Context context, Intent intent) {
		super.onReceiveBroadCast(context, intent);
		if ("ORDER_REFUND_APPLY_SUCCESS".equals(intent.getAction())) {
			finish();
		}
	}

	/**
	 * Shared throttle for the select-all box; a tap inside its 300 window is dropped before any
	 * state changes.
	 */
	private RateLimiter fastClickAvoider = new RateLimiter(300);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibt_back:
			this.finishAnimation();
			break;
		/**
		 * 全选按钮,全部选中,选择退货商品数量与商品数量相同
		 */
		case R.id.select_all_cb:
			if(fastClickAvoider.isThrottled()){
				return ;
			}
			// The box has already toggled itself on click, so its new state decides whether
			// everything is checked or unchecked.
			isFullChecked = allCheck.isChecked();
			allCheck.setChecked(isFullChecked);
			if (adapter == null) {
				return ;
			}
			for (int i = 0; i < adapter.getCount(); i++) {
				MultiPackageBean multiPackageBean = (MultiPackageBean) adapter.getItem(i);
				for (int j = 0; j < multiPackageBean.getItemList().size(); j++) {
					OrderGoodsBean orderGoodsBean = multiPackageBean.getItemList().get(j);
					orderGoodsBean.setIsChecked(isFullChecked);
					// Selecting or clearing all also resets each item's selected quantity to its
					// full return number. For example, an item with returnNum 3 shows 3 again
					// after select-all.
					orderGoodsBean.setSeletedNum(String.valueOf(orderGoodsBean.getReturnNum()));
				}
				if (isFullChecked) {
					// On full select, a copy of the package's item list becomes the selection list
					// for that package.
					if (!hmCheckedIdList.containsKey(multiPackageBean.getPackageId())) {
						hmCheckedIdList.put(multiPackageBean.getPackageId(), new ArrayList<OrderGoodsBean>(multiPackageBean.getItemList()));
					}
				} else {
					hmCheckedIdList.clear();
					hmCheckedIdList.put(multiPackageBean.getPackageId(),new ArrayList<OrderGoodsBean>());
				}
			}

			// Rebinding the rows calls each checkbox's setChecked after its listener is installed,
			// so any checkbox whose state flips adds its item to, or removes it from, that
			// package's list in hmCheckedIdList.
			adapter.notifyDataSetChanged();
			
			break;
		/**
		 * 下一步按钮
		 */
		case R.id.select_return_nextStep_btn:
			if (refundGoodsSelectionBean == null || CollectionUtils.isEmpty(refundGoodsSelectionBean.getReturnGoodsPackageList())) {
				ToastUtils.show(RefundGoodsSelectionActivity.this, "没有可退货的商品");
				return;
			}

			// Zero checked items stops the flow here, even when quantities were changed.
			if(getSelectReturnNum()<=0){
				ToastUtils.show(RefundGoodsSelectionActivity.this, "请选择退货商品~");
				return ;
			}

			// Both JSON forms are written onto refundGoodsSelectionBean before it is passed to the
			// next page, so they must be built before the openRefundGoodsSelection call.
			getCheckedJsonItemInfoJson();
			getRefundAccountJsonItemInfo();

			PageNavigator.openRefundGoodsSelection(this, refundGoodsSelectionBean, orderBean);
			break;
		default:
			break;
		}
	}

	/**
	 * 退货商品列表的数据
	 */
	class ReturnGoodsListAdapter extends U1CityAdapter<MultiPackageBean> {

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(RefundGoodsSelectionActivity.this)
						.inflate(R.layout.item_select_multipakage_return_goods, null);
			}
			MultiPackageBean packageBean = getModels().get(position);
			TextView titleNameTextView = (TextView) convertView.findViewById(R.id.multi_package_name_tv);
			ExactlyListView goodsListView = (ExactlyListView) convertView.findViewById(R.id.select_multi_return_goods_lv);

			// Creates the package's selection list before any of its goods rows bind, because the
			// checkbox and minus-button listeners call hmCheckedIdList.get(packageId) and use the
			// result directly.
			if (!hmCheckedIdList.containsKey(packageBean.getPackageId())) {
				hmCheckedIdList.put(packageBean.getPackageId(),new ArrayList<OrderGoodsBean>());
			}

			// A package title and its dividers appear only when there are several packages and
			// this one has goods; a single package is shown without a header.
			if ( getCount()>1&& !CollectionUtils.isEmpty(packageBean.getItemList())) {
				titleNameTextView.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.view_divider_line_hearder).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.view_divider_line_bottom).setVisibility(View.VISIBLE);
				StringUtils2.setText(titleNameTextView,packageBean.getPackageName());
			}else {
				titleNameTextView.setVisibility(View.GONE);
				convertView.findViewById(R.id.view_divider_line_hearder).setVisibility(View.GONE);
				convertView.findViewById(R.id.view_divider_line_bottom).setVisibility(View.GONE);
			}

			// A new nested adapter is made on every bind, tied to this package's id so its
			// listeners update the matching selection list.
			GoodsInfoAdapter goodsInfoAdapter = new GoodsInfoAdapter(packageBean.getPackageId());
			goodsInfoAdapter.setModels(packageBean.getItemList());
			goodsListView.setAdapter(goodsInfoAdapter);
			return convertView;
		}

		class GoodsInfoAdapter extends U1CityAdapter<OrderGoodsBean>{

			/**
			 * Key into hmCheckedIdList for the package whose goods this adapter shows.
			 */
			private String packageId;

			public GoodsInfoAdapter(String packageId){
				this.packageId = packageId;
			}
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(RefundGoodsSelectionActivity.this)
							.inflate(R.layout.item_select_return_goods, null);
				}
				final OrderGoodsBean model = getModels().get(position);
				if(model != null){
					final CheckBox cb = ViewHelper.findView(convertView, R.id.item_return_goods_cb);
					ImageView returnImg = ViewHelper.findView(convertView, R.id.item_return_goods_iv);
					TextView tv_title = ViewHelper.findView(convertView, R.id.select_return_goods_title_tv);
					TextView tv_sku = ViewHelper.findView(convertView, R.id.select_return_goods_sku_tv);
					final TextView reduceNum = ViewHelper.findView(convertView, R.id.select_reduce_num_tv);
					final TextView goodsNum = ViewHelper.findView(convertView, R.id.select_goods_num_tv);
					TextView increaseNum = ViewHelper.findView(convertView, R.id.select_increase_num_tv);

					cb.setTag(R.id.tag_position, position);

					if(!StringUtils2.isEmpty(model.getTitle())){
						tv_title.setText(model.getTitle());
					}
					StringUtils2.setText(tv_sku,model.getProductSKU());
					ImageLoader.getInstance().displayImage(model.getPicPath(), R.drawable.list_loading_goods2, returnImg);

					goodsNum.setText(""+model.getSeletedNum());

					// The listener is installed before setChecked below, so binding a row whose
					// bean state differs from the recycled checkbox fires it and keeps the
					// selection list in step with the beans.
					cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							List<OrderGoodsBean> selling = hmCheckedIdList.get(packageId);
							model.setIsChecked(isChecked);

							if(isChecked){
								// The contains check keeps repeated check events from adding the
								// same bean twice.
								if(!selling.contains(model)){
									selling.add(model);
								}
							}else {
								selling.remove(model);
							}

							//选中时数量至少为1
							if(model.getSeletedNum() == 0&&isChecked){
								model.setSeletedNum("1");
								GoodsInfoAdapter.this.notifyDataSetChanged();
							}

							LogUtil.error("------getAllReturnNum();"+getAllReturnNum()+"------selectOrderBeanList.size():"+getSelectReturnNum()+"-----isFullChecked:"+isFullChecked);
							// The select-all box follows row changes. For example, with
							// allReturnNum 5 it turns on when the fifth row is checked and off as
							// soon as any row is unchecked.
							isFullChecked = allReturnNum == getSelectReturnNum();
							allCheck.setChecked(isFullChecked);
						}
					});
					cb.setChecked(model.getIsChecked());

					reduceNum.setTag(R.id.tag_position, position);
					reduceNum.setTag(goodsNum);
					reduceNum.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							List<OrderGoodsBean> selling = hmCheckedIdList.get(packageId);

							// The quantity never goes below 0; at 0 only a toast is shown.
							if (model.getSeletedNum() <= 0) {
								ToastUtils.show(RefundGoodsSelectionActivity.this,"商品数量已经为0!");
							} else {
								int n = model.getSeletedNum()-1;
								model.setSeletedNum(""+n);
								goodsNum.setText(""+n);
								// Dropping to 0 unchecks the row, which also fires the checkbox
								// listener. The explicit remove then finds the bean already gone.
								if(model.getSeletedNum() == 0){
									cb.setChecked(false);

									selling.remove(model);
								}
							}
						}
					});

					increaseNum.setTag(R.id.tag_position, position);
					increaseNum.setTag(goodsNum);
					increaseNum.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (model != null && position < getCount()) {
								// The return number is the upper bound. For example, with
								// returnNum 2 and 2 selected, the tap only shows the limit toast.
								if (model.getReturnNum() <= model.getSeletedNum()) {
									ToastUtils.show(RefundGoodsSelectionActivity.this,
											"商品数量已达上限!");
								} else {
									int n = model.getSeletedNum()+1;
									model.setSeletedNum(""+n);
									((TextView)v.getTag()).setText(""+n);
								}
							}
						}
					});
				}
				return convertView;
			}
		}

	}

}
