/*
 * Wraps the AMap of a MapView to show traffic and to start route searches. searchRoute checks both
 * endpoints, places start and end markers, then sends an asynchronous bus, drive or walk query on
 * the given RouteSearch, whose listener gets the result. Bus queries use a city that starts at a
 * fixed name and is replaced through setCity.
 */
package welrevio.amapcenter.map;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.BusRouteQuery;
import com.amap.api.services.route.RouteSearch.DriveRouteQuery;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.amap.api.services.route.RouteSearch.WalkRouteQuery;
import com.sylarix.androidframe.common.toast.ToastUtils;
import welrevio.amapcenter.R;

public class MapHelper {
	private MapView mapView;
	private Context context;
	private AMap map;
	/** 公交路线搜索代码 */
	public final static int BUS_ROUTE = 1;
	/** 驾车路线搜索代码 */
	public final static int DRIVE_ROUTE = 2;
	/** 步行路线搜索代码 */
	public final static int WALK_ROUTE = 3; 

	public MapHelper(Context context, MapView mapView) {
		this.context = context;
		this.mapView = mapView;
		map = mapView.getMap();
		initMap();
	}
	
	/**
	 * 刷新地图为初始状态
	 */
	public void reset(){
		
	}

	/**
	 * Only bus queries read this value; Map2DBussiness sets it from each successful location fix.
	 */
	private String city = "厦门";
	
	/**
	 * 初始化地图
	 */
	private void initMap() {
	}

	public void enableTraffic(MapView mapView) {
		// 默认状态为路况，卫星地图，正常地图三者切换
		setTrafficMapType(mapView, 2);
	}

	/**
	 * Sets traffic and the map type on the AMap taken from the constructor's MapView.
	 */
	public void setTrafficMapType(MapView mapView, int mapType) {
		// 开启地图交通状况。
		map.setTrafficEnabled(true);
		// 把地图设置成需要的地图类型
		map.setMapType(mapType);
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * 搜索路径规划
	 * 
	 * @param start
	 * @param target
	 * @param mode
	 */
	public void searchRoute(RouteSearch routeSearch, LatLonPoint start,
			LatLonPoint target, int mode) {

		// Start is checked before target, so when both are null only the first message appears.
		if (start == null) {
			ToastUtils.show(context, "定位中,请稍后...");
		} else if (target == null) {
			ToastUtils.show(context, "未设置终点位置!");
		} else {
			map.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(start))
	                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
			map.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(target))
	                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
			FromAndTo fromAndTo = new FromAndTo(start, target);
			// A mode other than BUS_ROUTE, DRIVE_ROUTE or WALK_ROUTE still adds both markers but
			// sends no query, so no route callback follows.
			switch (mode) {
			case BUS_ROUTE:
				BusRouteQuery query = new BusRouteQuery(fromAndTo,
						0, city, 0);
				routeSearch.calculateBusRouteAsyn(query);
				break;
			case DRIVE_ROUTE:
				DriveRouteQuery driverRouteQuery = new DriveRouteQuery(
						fromAndTo, 0, null, null, "");
				routeSearch.calculateDriveRouteAsyn(driverRouteQuery);
				break;
			case WALK_ROUTE:
				WalkRouteQuery walkQuery = new WalkRouteQuery(fromAndTo, 0);
				routeSearch.calculateWalkRouteAsyn(walkQuery);
				break;
			}
		}
	}
	public AMap getMap(){
		return map;
	}
}
