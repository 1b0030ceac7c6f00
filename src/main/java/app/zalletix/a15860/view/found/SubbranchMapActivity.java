/*
 * Centres an AMap 2D map on one store from the intent, adds a marker titled with its name and
 * address, and offers a route search. The MapView's lifecycle calls are forwarded from the
 * matching activity callbacks, as the map view needs. The route button sends the customer's
 * position, the store's position and the walking mode to SubbranchRouteActivity.
 */
package app.zalletix.a15860.view.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.cache.core.App;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;

/**
 * 门店在地图上的位置（detail_subbranch_info 里的门店），可查到门店的路线（默认步行）
 */
public class SubbranchMapActivity extends Activity implements View.OnClickListener {
    /**
     * 路线方式：步行（SubbranchRouteMapActivity 里 1 公交，2 驾车，其它步行）
     */
    private static final int ROUTE_WALK = 3;
    private MapView mapView;
    private SubbranchInfoBean subbranch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subbranch_map);
        // The extra must be present, because the lines below use it without a null check.
        subbranch = (SubbranchInfoBean) getIntent().getSerializableExtra("detail_subbranch_info");
        ((TextView) findViewById(R.id.subbranch_map_name_tv)).setText(subbranch.getStoreName());
        ((TextView) findViewById(R.id.subbranch_map_address_tv)).setText(subbranch.getAddress());
        findViewById(R.id.subbranch_map_back_iv).setOnClickListener(this);
        findViewById(R.id.subbranch_map_route_btn).setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.map);
        // Gets the saved state and must run before getMap, because the map view's lifecycle starts
        // here.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        LatLng latLng = new LatLng(NumberUtils.toDouble(subbranch.getLat()), NumberUtils.toDouble(subbranch.getLng()));
        aMap.addMarker(new MarkerOptions().position(latLng).title(subbranch.getStoreName()).snippet(subbranch.getAddress()));
        // Moves straight to the store at zoom level 16, without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subbranch_map_back_iv:
                finish();
                break;
            case R.id.subbranch_map_route_btn:
                // The customer's position comes from app-wide fields, not from this map.
                double lat = App.getContext().customerLat;
                double lng = App.getContext().customerLng;
                // 没有定位时查不了路线
                if (lat == 0 && lng == 0) {
                    ToastUtils.show(this, "定位失败，无法查询路线");
                    return;
                }
                Intent intent = new Intent(this, SubbranchRouteActivity.class);
                // The customer's position goes first, then the store's, then the walking mode.
                intent.putExtra("routeSearchInfo", new RouteSearchInfoBean(lat, lng,
                        NumberUtils.toDouble(subbranch.getLat()), NumberUtils.toDouble(subbranch.getLng()), ROUTE_WALK));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes map drawing together with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the map view together with the activity.
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view's state into the bundle that onCreate gets back later.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view's resources when the activity is destroyed.
        mapView.onDestroy();
    }
}
