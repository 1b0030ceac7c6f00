/*
 * Shows the points-spent entries in a pull-to-refresh list. onDataPrepare stores the pull flag in
 * isDrawDown and requests a page of 20 entries. standardCallback, one handler shared by every
 * request, parses the "pointDetailList" string into IntegralDetailBean items and passes them, with
 * the total and that flag, to executeOnLoadDataSuccess. onGetView then draws each entry with its
 * amount shown as a deduction.
 */
package app.zalletix.client.view.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class IntegralExpenditureFragment extends BaseAbsFragment<PullToRefreshListView> {
	
	private static final String TAG = IntegralIncomeFragment.class.getSimpleName();
	/**
	 * Holds the flag from the latest onDataPrepare, because standardCallback is created once with
	 * the fragment and cannot take it as an argument.
	 */
	private boolean isDrawDown;
	private TextView textNoneData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, R.layout.fragment_integral_income, false, true);
	}

	@Override
	public void initView() {
		super.initView();
		textNoneData=(TextView)findViewById(R.id.textNoneData);
		textNoneData.setText("暂无内容,先去别的地方逛逛吧~");
		pullToRefreshAdapterViewBase.getRefreshableView().setDividerHeight(1);
		pullToRefreshAdapterViewBase.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.integral_xuxian));
		pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);
		initAdapter();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	public void onRefresh() {
		
	}
	
	/**
	 * 获取积分详细
	 * */
	private void getIntegralDetail(boolean isDrawDown) {
		// 支出
		EasySupportApi.getInstance().getPointDetailList(AppSession.session.getCustomerId()+"",
				"0", indexPage, "20", standardCallback);
	}
	
	@Override
	public View onGetView(int position, View convertView, ViewGroup parent) {
		DetailItemHolder holder;
		if (convertView == null) {
			holder = new DetailItemHolder();
			convertView = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_integral_details, null);
			holder.titleText = (TextView) convertView .findViewById(R.id.integral_detail_title);
			holder.createdText = (TextView) convertView .findViewById(R.id.integral_detail_created);
			holder.pointNumText = (TextView) convertView .findViewById(R.id.integral_detail_pointNum);
			convertView.setTag(holder);
		} else {
			holder = (DetailItemHolder) convertView.getTag();
		}

		// A null model leaves the row's views as they were; likewise each empty field below keeps
		// whatever text the row already held.
		if(adapter.getModels().get(position)!=null){
			IntegralDetailBean bean = (IntegralDetailBean) adapter.getModels().get(position);
			
			if (!StringUtils2.isEmpty(bean.getTitle())) {
				holder.titleText.setText(bean.getTitle());
			}
			if (!StringUtils2.isEmpty(bean.getCreated())) {
				holder.createdText.setText(StringUtils2.formatDate(bean.getCreated()));
			}
			if (!StringUtils2.isEmpty(bean.getPointNum())) {
				// The minus sign is added here, so a pointNum of "50" shows as "-50 积分".
				holder.pointNumText.setText("-" + bean.getPointNum() + " 积分");
			}
		}
		return convertView;
	}

	@Override
	protected void onDataPrepare(boolean op) {
		// Must be stored before the request, since the callback reads it when the response
		// arrives.
		this.isDrawDown = op;
		getIntegralDetail(op);
	}
	
	private ResponseHandler standardCallback=new ResponseHandler(this) {

		@Override
		public void onApiResponse(ApiResponse apiResponse) throws Exception {
            try {
				String list=apiResponse.getString("pointDetailList");
				JsonHelper jsonHelper = new JsonHelper<IntegralDetailBean>();
				List<IntegralDetailBean> templlist=  jsonHelper.parseList(list,IntegralDetailBean.class);
				executeOnLoadDataSuccess(templlist, apiResponse.getTotal(), isDrawDown);

			}catch (Exception e){
			   e.printStackTrace();
				// Any parsing failure is routed to onFailure so the refresh indicator still stops.
				onFailure(1);
			}

		}

		// Only ends the refresh animation; the user gets no message.
		@Override
		public void onFailure(int statusCode) {
			((PullToRefreshListView) pullToRefreshAdapterViewBase).onRefreshComplete();

		}
	};
	/**
	 * Caches the three text views of a detail row so recycled rows skip findViewById.
	 */
	private class DetailItemHolder {
		public TextView titleText;
		public TextView createdText;
		public TextView pointNumText;
	}
}
