/*
 * Shows one tab of the order list: it loads orders of a single dataType from the order-list API, 5
 * per page, into an OrderAdapter inside a pull-to-refresh list. The type is set by newInstance and
 * also stored in the arguments, so onCreate can restore it. A broadcast "action_refresh_order"
 * reloads this tab only when its tab index maps through dataTypes to this fragment's type. Tapping
 * the empty-state image or text starts a fresh load.
 */
package app.zalletix.a15860.view.order.orderList;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：订单各自状态的Fragment
 */
public class OrderFragment extends BaseAbsFragment<PullToRefreshListView> implements View.OnClickListener {

	private int dataType;
	/**
	 * Maps a tab index to the order type sent to the API: indices 0 to 3 give 0, 1, 3, 5, so tab 2
	 * means type 3.
	 */
	private int[] dataTypes = new int[] { 0, 1, 3, 5 };// 页面的类型
	private boolean isLazy = true;

	public OrderFragment() {
	}

	/**
	 * The type is also kept in the fragment arguments, so a fragment rebuilt through the public
	 * no-arg constructor reads it back in onCreate.
	 */
	private OrderFragment(int type) {
		this.dataType = type;
		Bundle args = new Bundle();
		args.putInt("data_type", type);
		setArguments(args);
	}

	public static OrderFragment newInstance(int type) {
		return new OrderFragment(type);
	}

	private boolean isDrawDown;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, R.layout.fragment_order, true, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The current field value is the default, so when the key is absent the type stays as
			// it was.
			dataType = getArguments().getInt("data_type", dataType);
		}
	}

	@Override
	public void initView() {
		super.initView();
		// The timestamp is divided by 100, so the value logged is in tenths of a second.
		LogUtil.debug("order time fragment end:"+ new Date().getTime()/100);
		initAdapter(new OrderAdapter(getActivity()));
		initNoneDataView();

		setPageSize(5);// 每页加载的数量
		// Registers for the refresh action that onReceiveBroadCast handles.
		setIntentFilter(new IntentFilter("action_refresh_order"));
	}

	/**
	 * 描述：初始化订单为空时显示的数据
	 */
	private void initNoneDataView() {
		ImageView noneDateIv = (ImageView) findViewById(R.id.empty_view_iv);
		noneDateIv.setImageResource(R.drawable.empty_image_order);

		TextView noneDateTv = (TextView) findViewById(R.id.empty_view_tv);
		noneDateTv.setText("您还没有相关订单");

		noneDateIv.setOnClickListener(this);
		noneDateTv.setOnClickListener(this);
	}

	@Override
	public void onReceiveBroadCast(Context context, Intent intent) {
		super.onReceiveBroadCast(context, intent);
		String action = intent.getAction();
		int dataT = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
		LogUtil.debug(TAG, "action:" + action + " -- dataType:" + dataType);
		// A tab index outside 0 to 3 is ignored, including the -1 used when the extra is missing.
		if (!((dataT < 0) || (dataT >= dataTypes.length))) {
			if ("action_refresh_order".equals(action)) {
				// Only the tab whose type matches reloads, e.g. index 3 refreshes only the type-5
				// fragment.
				if (dataType == dataTypes[dataT]) {
					getData(true);
				}
			}
		}
	}

	@Override
	public View onGetView(int index, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	protected void onDataPrepare(boolean isDrawDown) {
		// The flag is kept in a field so onLineCallBack can pass it on when the response arrives;
		// if requests overlap, the last call's value is used.
		this.isDrawDown = isDrawDown;
		int customerId = AppSession.session.getCustomerId();
		EasySupportApi.getInstance().getNewCustomerAllOrderList(customerId, getIndexPage(),
				getPageSize(), dataType, "0", onLineCallBack);
	}

	/**
	 * Finds the index of dataType in dataTypes (0 if none matches) and multiplies the activity's
	 * offset for that index by 50; type 5, for example, uses index 3.
	 */
	private long getLazyTime() {
		// 获取分页offSet
		int offSet = 0;
		for (int i = 0; i < dataTypes.length; i++) {
			if (dataType == dataTypes[i]) {
				offSet = i;
			}
		}
		return ((OrdersActivity) getActivity()).getCurrentOffSet(offSet) * 50;
	}

	private ResponseHandler onLineCallBack = new ResponseHandler(this) {
		@Override
		public void onApiResponse(ApiResponse response) {
			List<OrderBean> orderBeanList = new ArrayList<>();
			try {
				JsonHelper<OrderBean> json = new JsonHelper<>();

				// An empty result still calls executeOnLoadDataSuccess with an empty list, so the
				// page shows its empty state.
				if (!StringUtils2.isEmpty(response.getResult())) {
					String orderListJsonRes = response.getString("orderList");
					orderBeanList = json.parseList(orderListJsonRes,OrderBean.class);
				}

				executeOnLoadDataSuccess(orderBeanList, response.getTotal(), isDrawDown);
			} catch (Exception e) {
				e.printStackTrace();
				onFailure(1);
			}
		}

		@Override
		public void onFailure(int code) {
			((PullToRefreshListView) pullToRefreshAdapterViewBase).onRefreshComplete();
		}
	};

	@Deprecated
	@Override
	public void onRefresh() {
	}

	/**
	 * 描述：出现无网络以及出错时候的类型页面的监听事件
	 */
	@Override
	public void onClick(View view) {
		// Marks the next load as a first load before starting it again.
		setFirstLoading(true);
		initData();
	}
}
