/*
 * Shows a single titled marker on an AMap 2D map at the latitude, longitude and address passed in
 * the intent, with the camera centred on it at zoom 16. Each lifecycle callback is forwarded to
 * the MapView, which needs these calls to manage its own state.
 */
package app.zalletix.a15860.view.found;

import android.app.Activity;
import android.os.Bundle;

import app.zalletix.client.R;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

/**
 * 地图基本显示页面
 */

public class BasicMapActivity extends Activity {
    private MapView mapView;
    private AMap aMap;
    private double lat;
    private double lng;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basicmap_activity);

        mapView = (MapView) findViewById(R.id.map);

        // Must receive the saved state before init calls getMap, so the map is created before a
        // marker is added.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // Missing extras default to 0, so without coordinates the marker lands at latitude 0,
        // longitude 0.
        lat = getIntent().getDoubleExtra("AMAP_LAT", 0);
        lng = getIntent().getDoubleExtra("AMAP_LNG", 0);
        address = getIntent().getStringExtra("AMAP_ADDRESS");
        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        LatLng latLng = new LatLng(lat, lng);
        aMap.addMarker(new MarkerOptions().position(latLng).title(address));
        // Zoom level 16 is a close street-level view centred on the marker.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,16));
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map writes its own state into the same bundle that onCreate later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

}
