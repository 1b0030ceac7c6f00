/*
 * Drives a 2D map screen: gets one position fix, then plans bus, drive or walk routes from that
 * position. The constructor accepts the SDK privacy terms, creates a single-fix location client
 * and starts it; onLocationChanged stores the city code and coordinates, hands the city to
 * MapHelper and reports through the callback. searchRoute uses the stored position, shows a
 * progress dialog and lets MapHelper place markers and send an asynchronous query. The SDK then
 * calls the matching route method, which clears the map, draws the first drive or walk path,
 * passes the result on and closes the dialog. The POI and ride callbacks do nothing.
 */
package welrevio.amapcenter.map;

import android.app.ProgressDialog;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.LogUtil;

import java.util.List;

public class Map2DBussiness implements AMapLocationListener,
		PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener {
	private static final String NO_RESULT_MESSAGE = "对不起，没有搜索到相关数据!";
	private static final String TOO_FAR_MESSAGE = "距离太近，暂无可推荐路线";
	private ProgressDialog progressDialog = null;// 搜索时进度条
	private Context context;
	private MapHelper mapHelper;

	// 声明AMapLocationClient类对象
	private AMapLocationClient locationClient = null;
	// 声明AMapLocationClientOption对象
	private AMapLocationClientOption locationOption = null;

	private RouteSearch routeSearch;
	/**
	 * Hold the latest drive and walk results that produced a drawn route; each successful callback
	 * overwrites them.
	 */
	private DriveRouteResult driveResult;
	private BusRouteResult busResult;
	private WalkRouteResult walkResult;

	/** 当前定位城市 */
	private String cityCode;
	/** 当前位置坐标 */
	private double latitude, longitude;
	/**
	 * Called on a location fix and on every successful route result without a null check, so set
	 * it through setResultCallback before the first fix can arrive, which may be soon after
	 * construction.
	 */
	private MapWorkResultCallback resultCallback;
	private MapView mapView;
	
	public interface MapWorkResultCallback {
        void onBusRouteResult(BusRouteResult result, List<BusPath> paths);
        void onDriveRouteResult(DriveRouteResult result, DrivePath path);
        void onWalkRouteResult(WalkRouteResult result, WalkPath path);
        void afterLocation(String cityCode, double latitude, double longitude);
	}
	
	/**
	 * Location starts at the end of the constructor. If client creation throws, no location is
	 * ever requested, latitude and longitude stay 0, and searchRoute turns down every request.
	 */
	public Map2DBussiness(Context context, MapView mapView){
		this.context = context;
		this.mapView = mapView;
		mapHelper = new MapHelper(context, mapView);
		try {
			// 当前定位与搜索SDK在用户同意隐私政策前不允许创建客户端
			AMapLocationClient.updatePrivacyShow(context, true, true);
			AMapLocationClient.updatePrivacyAgree(context, true);
			ServiceSettings.updatePrivacyShow(context, true, true);
			ServiceSettings.updatePrivacyAgree(context, true);
			locationClient = new AMapLocationClient(context);
		} catch (Exception e) {
			LogUtil.error("定位失败：" + e.getMessage());
			return;
		}
		// 初始化定位参数
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationClient.setLocationListener(this);
		// 设置是否只定位一次,默认为false
        locationOption.setOnceLocation(true);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
	}
	
	public void setResultCallback(MapWorkResultCallback resultCallback){
		this.resultCallback = resultCallback;
	}

	/**
	 * 公交路线规划结束后回调函数
	 */
	@Override
	public void onBusRouteSearched(BusRouteResult result, int errorCode) {
		// Runs before the error check, so even a failed search leaves the map empty, including the
		// start and end markers that MapHelper.searchRoute just placed.
		mapHelper.getMap().clear();// 清理地图上的所有覆盖物
		if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
			// A non-empty path list goes to the callback whole; nothing is drawn here for bus
			// routes.
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					resultCallback.onBusRouteResult(result, result.getPaths());
				} else if (result != null && result.getPaths() == null) {
					ToastUtils.show(context, NO_RESULT_MESSAGE);
				} else if (result != null && result.getPaths().size() == 0) {
					ToastUtils.show(context, TOO_FAR_MESSAGE);
				}
			} else {
				ToastUtils.show(context, NO_RESULT_MESSAGE);
			}
		} else {
			LogUtil.error("错误码：" + errorCode);
		}
		// Reached on every branch, so the dialog closes on success, on an empty result and on an
		// error code.
		dismissProgressDialog();
	}

	/**
	 * 驾车路线规划结束后回调函数
	 */
	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
		mapHelper.getMap().clear();// 清理地图上的所有覆盖物
		if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					driveResult = result;
					// Only the first path is drawn; the overlay adds the route to the map, and
					// zoomToSpan moves the camera to fit it between the start and target
					// positions.
					DrivePath drivePath = driveResult.getPaths().get(0);
					DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
							context, mapHelper.getMap(),
							drivePath, driveResult.getStartPos(),
							driveResult.getTargetPos());
					drivingRouteOverlay.removeFromMap();
					drivingRouteOverlay.addToMap();
					drivingRouteOverlay.zoomToSpan();

					int distance = (int) drivePath.getDistance();
					int time_minuters = (int) drivePath.getDuration();
					String des = AMapUtil.formatDuration(time_minuters) + "("
							+ AMapUtil.formatDistance(distance) + ")";
					int taxiCost = (int) driveResult.getTaxiCost();
					
					// The callback gets the full result together with the single path that was
					// drawn.
					resultCallback.onDriveRouteResult(result, drivePath);
				} else if (result != null && result.getPaths() == null) {
					ToastUtils.show(context, NO_RESULT_MESSAGE);
				} else if (result != null && result.getPaths().size() == 0) {
					ToastUtils.show(context, TOO_FAR_MESSAGE);
				}
			} else {
				ToastUtils.show(context,
						NO_RESULT_MESSAGE);
			}
		} else {
			LogUtil.error("错误码：" + errorCode);
		}
		dismissProgressDialog();
	}

	/**
	 * 步行路线规划结束后回调函数
	 */
	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
		mapHelper.getMap().clear();// 清理地图上的所有覆盖物
		if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					walkResult = result;
					WalkPath walkPath = walkResult.getPaths().get(0);
					WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
							context, mapHelper.getMap(), walkPath,
							walkResult.getStartPos(), walkResult.getTargetPos());
					walkRouteOverlay.removeFromMap(); 
					walkRouteOverlay.addToMap();
					walkRouteOverlay.zoomToSpan();

					int distance = (int) walkPath.getDistance();
					int time_minuters = (int) walkPath.getDuration();
					String des = AMapUtil.formatDuration(time_minuters) + "("
							+ AMapUtil.formatDistance(distance) + ")";
					// As with driving, only the first walk path is drawn and passed back, along
					// with the full result.
					resultCallback.onWalkRouteResult(result, walkPath);
				} else if (result != null && result.getPaths() == null) {
					ToastUtils
							.show(context, NO_RESULT_MESSAGE);
				}
			} else {
				ToastUtils
						.show(context, NO_RESULT_MESSAGE);
			}
		} else {
			LogUtil.error("错误码：" + errorCode);
		}
		dismissProgressDialog();
	}

	/**
	 * 获取进度条
	 */
	private void showProgressDialog() {
		// One dialog is reused across searches; each call resets its style and message and shows
		// it again, and the route callbacks dismiss it.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("正在搜索");
		progressDialog.show();
	}

	/**
	 * 隐藏进度条
	 */
	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 开始路径规划搜索
	 * 
	 * @param target
	 * @param mode
	 * @param control 为true时以target为起点、当前位置为终点
	 */
	public void searchRoute(LatLonPoint target, int mode, boolean control) {
		// Before the first successful fix, latitude and longitude are still 0, so no route is
		// planned until a position is known.
		if (latitude == 0 && longitude == 0) {
			LogUtil.error("尚未定位，无法规划路线");
			return;
		}
		// The origin is the last successful fix, so it does not move after the client has stopped.
		LatLonPoint start = new LatLonPoint(latitude, longitude);//定位起点(自己位置)

		try {
			// A new RouteSearch is made for each call with this object as its listener, so the
			// answer arrives in the matching route method above.
			routeSearch = new RouteSearch(context);
		} catch (AMapException e) {
			LogUtil.error("错误码：" + e.getErrorCode());
			return;
		}
		routeSearch.setRouteSearchListener(this);

		showProgressDialog();
		if (control) {
			// MapHelper puts the start marker on its first point, so with control set, the start
			// icon marks target and the end icon marks the current position.
			mapHelper.searchRoute(routeSearch, target, start, mode);
		} else {
			mapHelper.searchRoute(routeSearch, start, target, mode);			
		}

		// Logged as soon as the asynchronous query is sent; the result comes later through the
		// route callbacks.
		LogUtil.info("路径规划完成" + mode);
	}

	/** 搜索完成后返回搜索结果(Poi) */
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
	}
	@Override
	public void onPoiItemSearched(PoiItem item, int rcode) {
	}
	@Override
	public void onRideRouteSearched(RideRouteResult result, int errorCode) {
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Only error code 0 counts as a fix; a failed attempt leaves the earlier coordinates,
		// which are 0 until the first success.
		if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
			cityCode = aMapLocation.getCityCode();
			latitude = aMapLocation.getLatitude();
			longitude = aMapLocation.getLongitude();
			mapHelper.setCity(aMapLocation.getCity());
			// The callback fires after MapHelper's city is updated, so a bus search started from
			// it uses the new city.
			resultCallback.afterLocation(cityCode, latitude, longitude);
			locationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
		}
	}
}
