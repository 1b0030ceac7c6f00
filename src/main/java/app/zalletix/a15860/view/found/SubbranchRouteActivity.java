/*
 * Lists routes from the located position to a shop for one of three route types: bus (1), drive
 * (2) or walk (3), with the first type taken from the serialized search info in the launching
 * intent. The map helper reports a location first, and only then does search() ask it for routes.
 * Its callbacks turn each result into RouteInfoBean rows for the list, plus StepInfoBean step
 * lists kept in the public static fields. Changing the radio button reruns the search for the new
 * type. Tapping a row opens the route map screen with that row's index.
 */
package app.zalletix.a15860.view.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.RouteInfoBean;
import app.zalletix.a15860.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.a15860.model.javabean.found.StepInfoBean;

import com.amap.api.maps2d.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.map.Map2DBussiness;

/**
 * 到门店的路线方案（公交、驾车、步行）：定位后查路线，列出方案；点一个方案在地图上看它的每一步。
 * 各方案的步骤放在静态表里，由 SubbranchRouteMapActivity 读
 */
public class SubbranchRouteActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * One step list per bus path, in the same order as the rows built in onBusRouteResult, so a
     * row position indexes its steps; each bus result replaces the whole list rather than clearing
     * it.
     */
    public static List<List<StepInfoBean>> busStepInfos;
    /**
     * Steps of the single drive path; each drive result replaces the list with a new one.
     */
    public static List<StepInfoBean> driveStepInfoBeen;
    public static List<StepInfoBean> walkStepInfoBeen;

    private RouteSearchInfoBean searchInfo;
    /**
     * Route type code shared by the radio group, the adapter and searchRoute: 1 bus, 2 drive, 3
     * walk; onCreate overwrites the default with the intent's value.
     */
    private int routeType = 1;
    private final List<RouteInfoBean> routes = new ArrayList<RouteInfoBean>();
    private ListView routeListView;
    private MapView mapView;
    private Map2DBussiness map2DBussiness;
    /**
     * Set once the map helper reports a location; until then search() only empties the list.
     */
    private boolean located;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subbranch_route);
        // The intent must carry this extra, since the next line reads the route type from it
        // straight away.
        searchInfo = (RouteSearchInfoBean) getIntent().getSerializableExtra("routeSearchInfo");
        routeType = searchInfo.getRouteType();
        findViewById(R.id.subbranch_route_back_iv).setOnClickListener(this);
        routeListView = (ListView) findViewById(R.id.subbranch_route_lv);
        routeListView.setOnItemClickListener(this);
        ((RadioGroup) findViewById(R.id.subbranch_route_type_rg)).check(typeButton(routeType));
        ((RadioGroup) findViewById(R.id.subbranch_route_type_rg)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the bus or drive button counts as 3, walk.
                routeType = checkedId == R.id.subbranch_route_bus_rb ? 1 : checkedId == R.id.subbranch_route_drive_rb ? 2 : 3;
                search();
            }
        });
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs its lifecycle forwarded, starting here and continuing in onResume, onPause
        // and onDestroy below.
        mapView.onCreate(savedInstanceState);
        map2DBussiness = new Map2DBussiness(this, mapView);
        map2DBussiness.setResultCallback(new Map2DBussiness.MapWorkResultCallback() {
            @Override
            public void afterLocation(String cityCode, double latitude, double longitude) {
                // located never goes back to false, so later type changes search at once.
                located = true;
                search();
            }

            @Override
            public void onBusRouteResult(BusRouteResult result, List<BusPath> paths) {
                routes.clear();
                busStepInfos = new ArrayList<List<StepInfoBean>>();
                for (BusPath path : paths) {
                    // Joins the bus line names of one path, e.g. lines A then B give "A > B"; no
                    // separator goes before the first name.
                    StringBuilder lines = new StringBuilder();
                    List<StepInfoBean> steps = new ArrayList<StepInfoBean>();
                    // Each bus step may add a walk entry (type 3) before its bus line entries
                    // (type 1), so the step list reads in travel order.
                    for (BusStep busStep : path.getSteps()) {
                        if (busStep.getWalk() != null) {
                            // The cast drops the fraction, e.g. 350.8 metres shows as 350.
                            steps.add(step("步行" + (int) busStep.getWalk().getDistance() + "米", 3));
                        }
                        for (RouteBusLineItem line : busStep.getBusLines()) {
                            lines.append(lines.length() == 0 ? "" : " > ").append(line.getBusLineName());
                            steps.add(step("乘坐" + line.getBusLineName(), 1));
                        }
                    }
                    // A bus row carries the path's walk distance, not its total distance.
                    routes.add(route(lines.toString(), path.getDuration(), path.getWalkDistance()));
                    busStepInfos.add(steps);
                }
                showRoutes();
            }

            @Override
            public void onDriveRouteResult(DriveRouteResult result, DrivePath path) {
                driveStepInfoBeen = new ArrayList<StepInfoBean>();
                for (DriveStep driveStep : path.getSteps()) {
                    driveStepInfoBeen.add(step(driveStep.getInstruction(), 2));
                }
                routes.clear();
                // Drive and walk results give one path, so the list holds a single row labelled
                // with the mode.
                routes.add(route("驾车", path.getDuration(), path.getDistance()));
                showRoutes();
            }

            @Override
            public void onWalkRouteResult(WalkRouteResult result, WalkPath path) {
                walkStepInfoBeen = new ArrayList<StepInfoBean>();
                for (WalkStep walkStep : path.getSteps()) {
                    walkStepInfoBeen.add(step(walkStep.getInstruction(), 3));
                }
                routes.clear();
                routes.add(route("步行", path.getDuration(), path.getDistance()));
                showRoutes();
            }
        });
    }

    private int typeButton(int type) {
        return type == 1 ? R.id.subbranch_route_bus_rb : type == 2 ? R.id.subbranch_route_drive_rb : R.id.subbranch_route_walk_rb;
    }

    /**
     * 定位之后才查；路线查询是高德的在线服务，失败时由 Map2DBussiness 处理
     */
    private void search() {
        // Emptying the list first means rows of the previous type are not shown while the new
        // query runs.
        routes.clear();
        showRoutes();
        if (located) {
            // Only the shop position is passed, as the destination, together with the current
            // route type.
            map2DBussiness.searchRoute(new LatLonPoint(searchInfo.getShopLatitude(), searchInfo.getShopLongitude()), routeType, false);
        }
    }

    private static StepInfoBean step(String des, int type) {
        StepInfoBean step = new StepInfoBean();
        step.setRouteDes(des);
        step.setRouteType(type);
        return step;
    }

    private static RouteInfoBean route(String path, float duration, float distance) {
        RouteInfoBean route = new RouteInfoBean();
        route.setPath(path);
        route.setDuration(duration);
        route.setDistance(distance);
        return route;
    }

    private void showRoutes() {
        // Each call builds a fresh adapter over a copy of routes, so a later clear of routes does
        // not touch the rows already shown.
        routeListView.setAdapter(new BrandShopRouteAdapter(this, new ArrayList<RouteInfoBean>(routes), routeType));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SubbranchRouteMapActivity.class);
        // position indexes routes, which holds the same rows as the adapter on screen.
        intent.putExtra("RouteInfoBean", routes.get(position));
        // Rebuilt from current values so the map screen gets the type chosen now, not the one from
        // the launching intent.
        intent.putExtra("routeSearchInfo", new RouteSearchInfoBean(searchInfo.getCurrentLatitude(), searchInfo.getCurrentLongitude(),
                searchInfo.getShopLatitude(), searchInfo.getShopLongitude(), routeType));
        // Sent for every route type; for bus it is also the index into busStepInfos.
        intent.putExtra("busRouteIndex", position);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back image has this listener, so any click closes the screen.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
