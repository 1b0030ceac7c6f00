/*
 * Lists the stores where one coupon can be used and shows each store's distance when a location is
 * known. onCreate seeds the coordinates from the app's cached customer position and requests a
 * one-off location fix before the base class builds the view. initView reads the coupon id from
 * the intent. onDataPrepare sends that id with the business id, coordinates and customer id, and
 * parses storeList into the list. Tapping a row opens that store on a map, located through the
 * position stored in the row's tag.
 */
package app.zalletix.a15860.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15860.view.found.SubbranchMapActivity;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.DistanceFormatter;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationRequestManager;
import welrevio.amapcenter.OnceLocationBusiness;

/**
 * 券适用门店
 */
public class VoucherApplyStoreActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener{
	private String couponId;
	/**
	 * 0.00 for both latitude and longitude means no position is known, and hides the distance
	 * column.
	 */
	private double longitude = 0.00;
	private double latitude = 0.00;

	public VoucherApplyStoreActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the coordinates are set before the view and the first data
		// request exist.
		initLocation();
		super.onCreate(savedInstanceState, R.layout.activity_voucher_apply_store, R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();
		// getStringExtra returns null when the extra is absent, and the request would then carry a
		// null coupon id.
		couponId = getIntent().getStringExtra("couponId");

		TextView tv = (TextView) findViewById(R.id.tv_title);
		tv.setTextSize(20);
		tv.setText("适用门店");
		findViewById(R.id.ibt_back).setOnClickListener(this);
		View headerView = LayoutInflater.from(this).inflate(R.layout.item_voucher_apply_store_head, null);
		pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headerView);

		initAdapter();
		pullToRefreshAdapterViewBase.getRefreshableView().setOnItemClickListener(this);

	}

	@Override
	public View onGetView(int position, View contentView, ViewGroup parent) {
		// The row's store is fetched first because both the distance and the texts depend on it.
		final SubbranchInfoBean subBranch = (SubbranchInfoBean)adapter.getItem(position);
		if(contentView == null){
			contentView = LayoutInflater.from(this).inflate(R.layout.item_voucher_apply_store, null);
		}


		TextView storeName = ViewHelper.findView(contentView, R.id.tv_storeName);
		TextView distance = ViewHelper.findView(contentView, R.id.tv_distance);
		TextView storeAddress = ViewHelper.findView(contentView, R.id.tv_address);
		// Rows hide the distance while both coordinates are still exactly zero. Otherwise they
		// format the server-sent distance.
		if(latitude == 0.00 && longitude == 0.00){
			distance.setVisibility(View.GONE);
		}else {
			distance.setVisibility(View.VISIBLE);
			distance.setText(DistanceFormatter.format(subBranch.getDistance()));
		}
		StringUtils2.setText(storeName, subBranch.getStoreName());
		StringUtils2.setText(storeAddress, subBranch.getAddress());

		View voucherApplyStoreLl = com.sylarix.androidframe.common.ViewHelper.findView(contentView,R.id.voucher_apply_store_ll);
		// The adapter position is stored on the row so onClick can find the store without a
		// per-row listener.
		voucherApplyStoreLl.setTag(R.id.tag_position, position);
		voucherApplyStoreLl.setOnClickListener(this);
		return contentView;
	}

	@Override
	protected void onDataPrepare(boolean isDrawDown) {
		// When not logged in, no request is sent and the list is left unloaded.
		if(AppSession.isLogin()){
			EasySupportApi.getInstance().getStoreListByCoupon(couponId, AppSession.session.getGuideBean().getBusinessId(),longitude
					,latitude,AppSession.session.getCustomerId()+"",new ResponseHandler(this){
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}

				@Override
				public void onApiResponse(ApiResponse response) throws Exception {
					JsonHelper<SubbranchInfoBean> jh = new JsonHelper<>();
					// The stores arrive as a JSON string under "storeList", and the total count
					// comes from the response itself.
					List<SubbranchInfoBean> list = jh.parseList(response.getString("storeList"), SubbranchInfoBean.class);
					executeOnLoadDataSuccess(list, response.getTotal() , isDrawDown);
				}

				@Override
				public void onFailure(int fail) {
					// Failure only ends the loading state and leaves existing rows in place.
					executeOnLoadFinish();
				}
			});
		}
	}

	private void initLocation() {
		// The cached values give a first position at once, before the asynchronous fix arrives.
		latitude = App.getContext().customerLat;
		longitude = App.getContext().customerLng;
		LocationRequestManager.getInstance().requestLocation(this, new OnceLocationBusiness.LocationInfoListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void getLocation(LocationInfo locationInfo) {
				// The new fix only affects requests and row bindings made after it arrives; rows
				// already drawn keep their old distance.
				latitude = locationInfo.getLatitude();
				longitude = locationInfo.getLongitude();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ibt_back:
				finishAnimation();
				break;
			case R.id.voucher_apply_store_ll:
				// The position is the tag set in onGetView for this row.
				Integer pos = (Integer) v.getTag(R.id.tag_position);
				SubbranchInfoBean subbranchInfoBean = (SubbranchInfoBean) adapter.getItem(pos);
				Intent intent = new Intent();
				intent.setClass(this, SubbranchMapActivity.class);
				Bundle load = new Bundle();
				// The store bean is passed as a Serializable under "detail_subbranch_info" for the
				// map screen.
				load.putSerializable("detail_subbranch_info", subbranchInfoBean);
				intent.putExtras(load);
				startActivity(intent);
				break;
			default:

		}
	}
}
