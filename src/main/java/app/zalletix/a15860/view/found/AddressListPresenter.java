/*
 * Runs a nearby place search around a chosen point and turns the results into address entries for
 * a list view. searchAround records the centre and keyword, and doSearch sends a fresh
 * asynchronous place search limited to a circle around that point. The search library then calls
 * onPoiSearched. That method drops any result that does not belong to the latest query. It labels
 * the current-location text by checking the first hit against the delivery polygons, then hands
 * the mapped entries to the category view or shows the empty view.
 */
package app.zalletix.a15860.view.found;

import com.amap.api.services.core.AMapException;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.MapInfoBean;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class AddressListPresenter implements PoiSearch.OnPoiSearchListener {
	private Context context;
	private GetMapCategoryView categoryView;
	private View emptyView;
	/**
	 * Reset to 0 on every doSearch, so each search asks for the first page only.
	 */
	private int pageIndex = 0;
	private LatLonPoint centerPoint = null;
	private PoiSearch poiSearch;
	/**
	 * Replaced on every doSearch. onPoiSearched compares the returned query with this one so that
	 * late replies to an older search are ignored.
	 */
	private PoiSearch.Query query;
	private String keyword = "";
	/**
	 * Result code that the place-search callback reports on success; any other code leaves the
	 * views untouched.
	 */
	private static final int SUCCESS_CODE = 1000;
	private MapInfoBean mapInfo;
	private double latitude;
	private double longitude;
	private List<Polygon> deliveryPolygons;
	private TextView addressTextView;

	public AddressListPresenter(GetMapAddressesActivity mapAddressesActivity,
			GetMapCategoryView categoryView, MapInfoBean mapInfo,
			List<Polygon> deliveryPolygons, TextView addressTextView) {
		this.context = mapAddressesActivity;
		this.addressTextView = addressTextView;
		this.deliveryPolygons = deliveryPolygons;
		this.emptyView = mapAddressesActivity
				.findViewById(R.id.bottom_empty_view);
		this.categoryView = categoryView;
		this.mapInfo = mapInfo;
	}

	/**
	 * Must be called before doSearch can send anything, because doSearch does nothing while
	 * centerPoint is still null.
	 */
	public void searchAround(double latitude, double longitude, String keyword) {
		this.latitude = latitude;
		this.longitude = longitude;
		centerPoint = new LatLonPoint(latitude, longitude);

		this.keyword = keyword;
		doSearch();
	}

	protected void doSearch() {
		pageIndex = 0;
		query = new PoiSearch.Query(keyword, "", "");
		query.setPageSize(15);
		query.setPageNum(pageIndex);

		if (centerPoint != null) {
			try {
				// If creation throws, the method returns without a listener or request, so no
				// callback arrives and the list and empty view keep their current state.
				poiSearch = new PoiSearch(context.getApplicationContext(), query);
			} catch (AMapException e) {
				// 搜索 SDK 在同意隐私政策前不能创建
				return;
			}
			poiSearch.setOnPoiSearchListener(this);
			// Bounds the search to a circle of radius 50000 (metres) around the centre, with
			// results sorted by distance.
			poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 50000,
					true));
			poiSearch.searchPOIAsyn();
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem arg0, int arg1) {

	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		if (rCode == SUCCESS_CODE) {
			if (result != null && result.getQuery() != null) {
				// Only the reply to the most recent query is shown. For example, if the user
				// searches twice quickly, the first reply fails this check and is dropped.
				if (result.getQuery().equals(query)) {
					List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					if (poiItems == null || poiItems.size() <= 0) {
						emptyView.setVisibility(View.VISIBLE);
						return;
					}
					List<MapInfoBean> addresses = new ArrayList<MapInfoBean>();
					for (int i = 0; i < poiItems.size(); i++) {
						// Only the nearest hit, index 0, decides the current-location label. The
						// point counts as deliverable if any one polygon contains it.
						if (i == 0 && deliveryPolygons != null) {// 添加当前地址
							boolean containPoint = false;
							for (Polygon polygon : deliveryPolygons) {
								if (polygon.contains(new LatLng(poiItems.get(i)
										.getLatLonPoint().getLatitude(),
										poiItems.get(i).getLatLonPoint()
												.getLongitude()))) {// 处理多个配送区域
									containPoint = true;
									break;
								}
							}
							if(containPoint){
								addressTextView.setText("当前位置");
							}else{
								String message = "当前位置"
										+ "<u><font color=\"#2294fe\">(不在配送范围)</font></u>";
								addressTextView.setText(Html.fromHtml(message));
							}
							addressTextView.setVisibility(View.VISIBLE);
						}

						LatLonPoint po = poiItems.get(i).getLatLonPoint();
						MapInfoBean address = new MapInfoBean();
						PoiItem poi = poiItems.get(i);
						address.setLatitude(po.getLatitude());
						address.setLongitude(po.getLongitude());
						address.setLocationAddress(poi.getTitle());
						// Each entry copies the delivery outline from the MapInfoBean passed to
						// the constructor, not from the place itself.
						address.setLatLngs(mapInfo.getLatLngs());
						address.setProvince(poi.getProvinceName());
						address.setProvinceCode(poi.getProvinceCode());
						address.setCurrentCity(poi.getCityName());
						address.setCityCode(poi.getCityCode());
						address.setRegionCode(poi.getAdCode());
						address.setSelectedRegionName(poi.getAdName());
						address.setLocationDetailAddress(poi.getSnippet());
						addresses.add(address);
					}
					emptyView.setVisibility(View.GONE);
					categoryView.showAddresses(addresses);
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

}
