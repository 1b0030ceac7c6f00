/*
 * Drives an AMap 2D map view. It geocodes the selected city or region, centers the camera on a
 * chosen point, and then serves as the map's location source, so device fixes update the location
 * dot, an optional city overlay and a caller callback. The constructor runs mapView.onCreate and
 * initMap, which gets the map, may build the overlay and starts an asynchronous geocode.
 * onGeocodeSearched moves the camera, registers this object as the location source and enables the
 * location layer, which lets the map call activate, where the location client is built and
 * started. deactivate stops and destroys that client, and the owner calls destroyMap to destroy
 * the map view.
 */
package app.zalletix.a15860.view.found;

import com.amap.api.services.core.AMapException;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.MapInfoBean;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

public class GetMapLocationView implements AMapLocationListener, LocationSource, DistrictSearch.OnDistrictSearchListener, GeocodeSearch.OnGeocodeSearchListener {


    /**
     * 回调
     * @param callback
     */
    public void setMapInfoCallback(GetMapInfoData callback){
        this.mapInfoCallback = callback;
    }

    private Context context;
    private GetMapInfoData mapInfoCallback;    // 回调接口
    private AMap map;
    private MapView mapView;
    /**
     * Coordinates of the first geocode hit; used as overlay center and camera target when the
     * selected city is not the current one.
     */
    private double cityLatitude;
    private double cityLongitude;
    /**
     * 显示当前城市边界
     */
    private boolean showOverlay;
    private double currentLatitude;//当前纬度
    private double currentLongitude;//当前经度
    private MapInfoBean mapInfo;//地图信息

    private AMapLocationClient locationClient;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClientOption locationOption;
    /**
     * 0 requests a single fix in activate; any other value requests a fix every 3000 ms.
     */
    private int locationType = -1;
    private MapEventListener cityOverlay;
    private boolean locationStarted = false;
    private GeocodeSearch geocodeSearch;
    private static final String TAG = "GetMapLocationView";
    /**
     * When set, it replaces the computed camera target and blocks the location dot; it is cleared
     * after the first successful fix.
     */
    private LatLng targetLatLng;

    public GetMapLocationView(Context context, boolean showOverlay, MapView mapView, int locationType, LatLng targetLatLng, MapInfoBean mapInfo, Bundle savedInstanceState) {
        this.context = context;
        this.mapView = mapView;
        this.locationType = locationType;
        this.showOverlay = showOverlay;
        this.mapInfo = mapInfo;
        this.targetLatLng = targetLatLng;
        // The MapView must receive onCreate before initMap calls getMap.
        this.mapView.onCreate(savedInstanceState);
        initMap();
    }


    /**
     * 初始化map对象
     */
    private void initMap() {

        if (map == null) {
            map = mapView.getMap();
            // The overlay is built only on the first map fetch and only with showOverlay set;
            // mapInfo must then be non-null because getSelectedCity is called on it.
            if (cityOverlay == null && showOverlay) {
                cityOverlay = new MapEventListener(context,map,mapInfo.getSelectedCity());
            }
        }
        //地图搜索
        try {
            // If the search client cannot be created, the method returns before geocoding, so the
            // camera is not moved and the location source is not registered.
            geocodeSearch = new GeocodeSearch(context.getApplicationContext());
        } catch (AMapException e) {
            // 搜索 SDK 在同意隐私政策前不能创建
            return;
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
        //开始地图搜索
        geocodeCity();
    }


    /**
     * 根据选中的城市或区域进行地理编码
     */
    public void geocodeCity() {
        showProgress();
        String selectedCity = "";
        // The city stays empty when mapInfo is null or has no selected city; a non-empty region
        // name replaces it as the address while the city still scopes the search, e.g. city X with
        // region Y queries Y within X, and an empty region queries X within X.
        if (mapInfo != null && !StringUtils2.isEmpty(mapInfo.getSelectedCity())) {
            selectedCity = mapInfo.getSelectedCity();
        }
        String cityName = selectedCity + "";
        if (mapInfo != null && !"".equals(mapInfo.getSelectedRegionName())) {
            cityName = mapInfo.getSelectedRegionName() + "";
        }
        GeocodeQuery query = new GeocodeQuery(cityName, selectedCity);
        geocodeSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
    }

    /**
     * Result code treated as success in onGeocodeSearched; any other code shows a toast.
     */
    private static final int GEOCODE_SUCCESS = 1000;

    @Override
    public void onGeocodeSearched(GeocodeResult result, int intResult) {
        hideProgress();
        if (intResult == GEOCODE_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                // Only the first geocoded address is used.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LatLonPoint latLonPoint = address.getLatLonPoint();
                cityLatitude = latLonPoint.getLatitude();
                cityLongitude = latLonPoint.getLongitude();
                LatLng latLng = null;
                // Target priority: saved editing coordinates when both are above 0, so a zero or
                // negative value on either axis skips them, then the saved location when mapInfo
                // marks the current city, else the geocoded point.
                if (mapInfo!= null && mapInfo.getEditingLatitude() > 0 && mapInfo.getEditingLongitude() > 0) {
                    latLng = new LatLng(mapInfo.getEditingLatitude(), mapInfo.getEditingLongitude());
                } else if (mapInfo!= null && mapInfo.isCurrentCity()) {
                    latLng = new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude());
                } else {
                    latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                }
                Log.e(TAG, "onGeocodeSearched:  -------------------" + latLng.toString() );

                // A caller-supplied target overrides all three choices above.
                if (targetLatLng != null) {
                    latLng = new LatLng(targetLatLng.latitude, targetLatLng.longitude);
                }

                // 启用定位 1.设置mylocationenable 2.设置mylocationstyle 3.设置监听对象
                map.getCameraPosition();
                //地图以某经纬度为中心的显示区域范围
                CameraUpdate zoomTo = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 16));
                // Camera jumps without animation, at zoom 16.
                map.moveCamera(zoomTo);
                // The location source is set before the location layer is enabled, so the map's
                // activate call reaches this object.
                map.setLocationSource(this);// 设置定位监听
                map.getUiSettings().setMyLocationButtonEnabled(false);// 隐藏定位按钮
                map.getUiSettings().setZoomControlsEnabled(false);
                map.setMyLocationEnabled(true);// 显示定位层并可触发定位，默认是flase
                setLocationStyle();
            } else {
                ToastUtils.show(context.getApplicationContext(), "");
            }
        } else {
            ToastUtils.show(context.getApplicationContext(), "");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int intResult) {
    }


    /**
     * 显示进度框
     */
    public void showProgress() {
        if (context != null && context instanceof GetMapAddressesActivity) {
            ((GetMapAddressesActivity) context).showProgressDialog();
        }
    }

    /**
     * 隐藏进度框
     */
    public void hideProgress() {
        if (context != null && context instanceof GetMapAddressesActivity) {
            ((GetMapAddressesActivity) context).dissmissProgressDialog();
        }
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Acts only when the result is non-null and its error code reports success.
        if (districtResult != null && districtResult.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS) {
            districtResult.getDistrict();// 获取搜索到的城市
        }
    }

    //设置自定义定位蓝点
    private void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));// 设置自定义的定位蓝点图标

        // 设置定位蓝点的Style
        myLocationStyle.strokeColor(Color.argb(180, 3, 145, 255));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(25, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.8f);// 设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);
    }

    // 将城市行政区域信息转换为String类型
    private String describeDistrict(DistrictItem item) {

        // One value per line: name, adcode, citycode and level, then the center as longitude,
        // latitude when it is present.
        StringBuffer sb = new StringBuffer();

        String name = item.getName();
        sb.append(name + "\n");
        String code = item.getAdcode();
        sb.append(code + "\n");
        String citycode = item.getCitycode();
        sb.append(citycode + "\n");
        String level = item.getLevel();
        sb.append(level + "\n");
        LatLonPoint center = item.getCenter();
        if (center != null) {
            sb.append(center.getLongitude() + ", " + center.getLatitude() + ")\n");
        }
        return sb.toString();
    }

    private void searchSubDistrict(DistrictItem item) {
        DistrictSearch search;
        try {
            // If the district search client cannot be created, nothing is searched.
            search = new DistrictSearch(context.getApplicationContext());
        } catch (AMapException e) {
            return;
        }
        // Results arrive in onDistrictSearched on this object.
        search.setOnDistrictSearchListener(this);
        search.searchDistrictAnsy();// 异步查询行政区
        DistrictSearchQuery query = new DistrictSearchQuery(item.getName(), item.getLevel(), 0);
        search.setQuery(query);
    }


    /**
     * 定位成功时更新当前位置、城市覆盖物中心，并回调定位结果
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes arriving after deactivate has cleared the listener are ignored.
        if (amapLocation != null && locationChangedListener != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // With a target pending, the first fix does not feed the dot; since targetLatLng
                // is cleared below, later fixes do when the current-city flag holds.
                if (mapInfo.isCurrentCity() && targetLatLng == null) {
                    locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                }
                currentLatitude = amapLocation.getLatitude();
                currentLongitude = amapLocation.getLongitude();
                // The overlay follows the device in the current city and stays on the geocoded
                // city point otherwise.
                if (mapInfo.isCurrentCity()) {
                    if (cityOverlay != null) {
                        cityOverlay.setCenter(currentLatitude, currentLongitude);
                    }
                } else {
                    if (cityOverlay != null) {
                        cityOverlay.setCenter(cityLatitude, cityLongitude);
                    }
                }
                LogUtil.debug(TAG, "querySubDistrict 先到---->" + currentLatitude + ";currentLongitude=" + currentLongitude + ";getMapInfoData" + mapInfoCallback);

               // 回调定位结果
               if (mapInfoCallback!= null) {
                    // The callback receives each successful fix after the overlay is re-centered
                    // and before the current-city flag is recomputed.
                    mapInfoCallback.getMapInfo(amapLocation);
                }
                // The flag is recomputed from each fix by comparing city names; the next fix and
                // moveCameraToLocation use the new value. mapInfo and its selected city must be
                // non-null here.
                if (mapInfo.getSelectedCity().equals(amapLocation.getCity())) {
                    mapInfo.setCurrentCity(true);// 如果是选中的城市，则设置设置定位到当前城市标识为true
                } else {
                    mapInfo.setCurrentCity(false);
                }
                targetLatLng = null;
            } else {
                ToastUtils.show(context, "");
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // The client is built once per activate and deactivate cycle; a second activate only
        // replaces the listener.
        if (locationClient == null) {
            try {
                // If creation fails, the listener stays stored but no fixes arrive.
                locationClient = new AMapLocationClient(context.getApplicationContext());// 声明定位对象
            } catch (Exception e) {
                // 定位 SDK 在同意隐私政策前不能创建
                return;
            }
            locationOption = new AMapLocationClientOption();// 声明AMapLocationClientOption对象
            if (locationType == 0) {// 是否为单次定位，true为单次定位
                locationOption.setOnceLocation(true);
            } else {// 定位周期设置为3000ms
                locationOption.setInterval(3000);
            }
            locationClient.setLocationListener(this);// 设置定位监听
            // All options are set on the option object before it is handed to the client and
            // location starts.
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置高精度定位模式
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();// 启动定位
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged drop any late fix.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();// 停止定位
            locationClient.onDestroy();// 销毁定位客户端
        }
        // Nulling the client lets the next activate build a fresh one.
        locationClient = null;
        locationOption = null;
    }


    /**
     * 定位到当前位置
     */
    public void moveCameraToLocation() {
        LatLng currentLatLng = null;
        // Uses the last fix when mapInfo is null or marks the current city, otherwise the geocoded
        // city point; before any fix or geocode, both pairs are 0.0.
        if (mapInfo != null) {
            if (mapInfo.isCurrentCity()) {
                currentLatLng = new LatLng(currentLatitude, currentLongitude);
            } else {
                currentLatLng = new LatLng(cityLatitude, cityLongitude);
            }
        } else {
            currentLatLng = new LatLng(currentLatitude, currentLongitude);
        }
        // Zoom 12 is applied first, then the center, as two separate camera moves.
        map.moveCamera(CameraUpdateFactory.zoomTo(12));
        map.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
    }


    protected void destroyMap() {
        if (mapView != null) {
            // Only the map view is destroyed here; the location client is released through
            // deactivate.
            mapView.onDestroy();
        }
    }

    /**
     * Implemented by the caller to receive each successful location fix from onLocationChanged.
     */
    public interface GetMapInfoData {
        public abstract void getMapInfo(AMapLocation amapLocation);
    }

}
