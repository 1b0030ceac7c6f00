/*
 * Listens to taps, long presses and camera moves on an AMap map. When a camera move settles, it
 * pulls two numbers out of the camera position's text and passes them to getMapInfo, but only if
 * the context is a GetMapAddressesActivity. The constructor stores the map and makes this object
 * the map's click, long-click and camera listener. It also turns on the location button and the
 * location dot.
 */
package app.zalletix.a15860.view.found;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.dodola.rocoo.Hack;
import com.sylarix.module.common.LogUtil;

public class MapEventListener implements AMap.OnCameraChangeListener, AMap.OnMapClickListener,
        AMap.OnMapLongClickListener {

    /**
     * city is overwritten by the constructor argument, so its initial value never survives
     * construction.
     */
    private String logTag = "GetMapEventsView", city = "厦门";
    private Context context;
    private AMap map;
    /**
     * Public and set to a fixed point in setupMap, then replaced only through setCenter; nothing
     * in this class reads it.
     */
    public LatLng center;

    public MapEventListener(Context context, AMap aMap, String city) {
        this.context = context;
        this.map = aMap;
        this.city = city;
        setupMap();
        // Boolean.FALSE unboxes to false, so this block never runs; it only gives the class a
        // reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void setupMap() {
        center = new LatLng(24.487, 118.186);

        map.setOnMapClickListener(this);
        map.setOnMapLongClickListener(this);
        map.setOnCameraChangeListener(this);

        //定位按钮
        UiSettings settings = map.getUiSettings();
        settings.setMyLocationButtonEnabled(true);

        map.setMyLocationEnabled(true);// 设置定位蓝点可显示，默认不显示

    }

    @Override
    public void onMapClick(LatLng latLng) {
        LogUtil.debug(logTag,"cameraPosition 点击事件="+latLng.toString());
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        LogUtil.debug(logTag,"cameraPosition 长按事件="+latLng.toString());
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        LogUtil.debug(logTag,"cameraPosition 移动事件="+cameraPosition.toString());

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LogUtil.debug(logTag,"cameraPosition 结束事件="+cameraPosition.toString());
        String str_CameraPosition = cameraPosition.toString();
        String startValue = "", value = "";
        // Takes the text between the first '(' and the first ',', and between that ',' and the
        // first ')'. For text containing '(1.5,2.5)' this yields 1.5 and 2.5. All three characters
        // must appear in that order, otherwise substring or Double.valueOf throws.
        if (str_CameraPosition != null && str_CameraPosition.length() > 0) {
            int startnum = 0;
            if (str_CameraPosition.contains("(")) {
                startnum = str_CameraPosition.indexOf("(") + 1;
            }
            int enint = 0;
            if (str_CameraPosition.contains(",")) {
                enint = str_CameraPosition.indexOf(",");
            }
            int endnum = 0;
            if (str_CameraPosition.contains(")")) {
                endnum = str_CameraPosition.indexOf(")");
            }
            startValue=str_CameraPosition.substring(startnum,enint);
            value=str_CameraPosition.substring(enint+1,endnum);
            // The first number goes to the argument named longitude and the second to latitude, in
            // that order, when getMapInfo is called.
            double longitude=Double.valueOf(startValue),latitude=Double.valueOf(value);
            LogUtil.debug(logTag,"cameraPosition-----------------3---------------------->startValue="+startValue+";lastValue="+value);

            if(context instanceof GetMapAddressesActivity){
                ((GetMapAddressesActivity)context).getMapInfo(longitude,latitude);
            }
        }
        LogUtil.debug(logTag,"cameraPosition"+" value="+startValue+";startValue="+value);

    }

    /**
     * Latitude comes first here, matching the LatLng constructor's order.
     */
    public void setCenter(double latitude, double longitude) {
        center = new LatLng(latitude, longitude);
    }
}
