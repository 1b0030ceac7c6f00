/*
 * Shows the route from the current position to a shop on a 2D AMap map, with a list of route steps
 * below it. onCreate reads the step lists from static fields of SubbranchRouteActivity and the
 * chosen route and search info from the intent, then creates the map and the step list.
 * Map2DBussiness locates the device, and its afterLocation callback starts the route search. The
 * bus, drive or walk result callback then clears the map, draws that route's overlay and recentres
 * the camera. Every activity lifecycle call is forwarded to the MapView.
 */
package app.zalletix.a15860.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.RouteInfoBean;
import app.zalletix.a15860.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.a15860.model.javabean.found.StepInfoBean;
import app.zalletix.client.view.RealBaseActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.dodola.rocoo.Hack;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.map.Map2DBussiness;
import app.zalletix.a15860.presenter.found.LatLngUtil;
import app.zalletix.a15860.presenter.found.OfflineMapUtil;

/**
 * 显示到分店的路线地图
 */
public class SubbranchRouteMapActivity extends RealBaseActivity implements View.OnClickListener,
        AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    private ImageView backImageView, locationImageView;
    private MapView mapView;
    private AMap aMap;
    private TextView pathTxt, distanceTxt;
    public PullToRefreshListView listview;
    public ArrayAdapter<String> aAdapter;
    private BrandShopStepAdapter stepAdapter;
    private WalkRouteResult walkRouteResult;
    private DriveRouteResult driveRouteResult;
    private BusRouteResult busRouteResult;
    /**
     * 1 selects the bus step lists together with busRouteIndex, 2 the drive steps, and anything
     * else the walk steps; overwritten from the intent's route search info.
     */
    private int routeType = 1;
    /**
     * Index of the chosen bus path, used both for busStepInfos and for the paths of the bus search
     * result, so it must be below the size of each.
     */
    private int busRouteIndex = 0;
    private RouteInfoBean routeInfoBean = null;
    /**
     * Start as empty lists and are replaced in onCreate by the lists in SubbranchRouteActivity's
     * static fields when those are not null; the references are shared, not copied.
     */
    public List<List<StepInfoBean>> busStepInfos = new ArrayList<>();
    public List<StepInfoBean> driveStepInfoBeen = new ArrayList<>();
    public List<StepInfoBean> walkStepInfoBeen = new ArrayList<>();
    private RouteSearchInfoBean rsInfo;
    private Map2DBussiness map2DBussiness;

    /**
     * 关于查询所用的定义。
     */
    private PoiSearch.Query startSearchQuery;
    private PoiSearch.Query endSearchQuery;
    private LatLonPoint startPoint = null;
    private LatLonPoint endPoint = null;
    /**
     * Passed unchanged to Map2DBussiness.searchRoute.
     */
    private boolean isExchange;//是否切换起点终点
    private boolean isClickStart = false, isClickTarget = false,
            isOpen = true;
    private Marker startMk;
    private Marker targetMk;

    public SubbranchRouteMapActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_subbranch_route_map);

        // A null static field leaves the empty default list, so the step adapter never receives
        // null. For route type 1, busStepInfos.get(busRouteIndex) still needs a real entry.
        if (SubbranchRouteActivity.busStepInfos != null) {
            busStepInfos = SubbranchRouteActivity.busStepInfos;
        }
        if (SubbranchRouteActivity.driveStepInfoBeen != null) {
            driveStepInfoBeen = SubbranchRouteActivity.driveStepInfoBeen;
        }
        if (SubbranchRouteActivity.walkStepInfoBeen != null) {
            walkStepInfoBeen = SubbranchRouteActivity.walkStepInfoBeen;
        }

        //初始化参数
        Intent intent = getIntent();
        busRouteIndex = intent.getIntExtra("busRouteIndex", 0);
        routeInfoBean = (RouteInfoBean) intent.getSerializableExtra("RouteInfoBean");
        // The intent must carry routeSearchInfo. rsInfo is dereferenced at once and later supplies
        // the start point, the shop point and every camera move.
        rsInfo = (RouteSearchInfoBean) intent.getSerializableExtra("routeSearchInfo");
        routeType = rsInfo.getRouteType();
        isExchange = intent.getBooleanExtra("isExchange", false);

        // startPoint is the current position and endPoint the shop; only endPoint is passed to the
        // route search.
        startPoint = new LatLonPoint(rsInfo.getCurrentLatitude(), rsInfo
                .getCurrentLongitude());
        endPoint = new LatLonPoint(rsInfo.getShopLatitude(), rsInfo
                .getShopLongitude());

        // Set before mapView.onCreate, the first call made into the map view.
        MapsInitializer.sdcardDir = OfflineMapUtil.getOfflineMapDir();
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // aMap is null on a fresh activity, so the map is fetched once here. initMap depends on
        // it, which is why initMap comes after this block.
        if (aMap == null) {
            aMap = mapView.getMap();
            registerListener();
        }
        initMap();
        loadStepInfo();


        // Created after the views and the map are ready; all route drawing happens inside its
        // callbacks.
        map2DBussiness = new Map2DBussiness(this, mapView);
        map2DBussiness.setResultCallback(new Map2DBussiness.MapWorkResultCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            // Each time this callback fires, a route search toward the shop starts with the stored
            // route type and exchange flag.
            @Override
            public void afterLocation(String location, double latitude,
                                      double longitude) {
                //开始自动查询
                map2DBussiness.searchRoute(endPoint, routeType, isExchange);

            }

            @Override
            public void onBusRouteResult(BusRouteResult result,
                                         List<BusPath> busLresult) {

                // Only a result with at least one path is drawn; otherwise the map keeps whatever
                // it already shows.
                if (result != null && result.getPaths() != null
                        && result.getPaths().size() > 0) {
                    busRouteResult = result;
                    // busRouteIndex picks the path chosen on the previous screen and must be
                    // within the result's path count.
                    BusPath busPath = busRouteResult.getPaths().get(busRouteIndex);
                    aMap.clear();// 清理地图上的所有覆盖物
                    BusRouteOverlay busRouteOverlay = new BusRouteOverlay(
                            SubbranchRouteMapActivity.this, aMap, busPath,
                            busRouteResult.getStartPos(),
                            busRouteResult.getTargetPos());
                    busRouteOverlay.removeFromMap();
                    // The overlay zooms to fit the route, but moveCamera(true) then recentres on
                    // the current position at zoom 14, so that is the view the user ends on.
                    busRouteOverlay.addToMap();
                    busRouteOverlay.zoomToSpan();

                    moveCamera(true);

                }
            }

            @Override
            public void onDriveRouteResult(DriveRouteResult result,
                                           DrivePath drivePath) {
                // Same sequence as the bus case: store the result, clear the map, draw the given
                // drive path, fit it, then recentre at zoom 14.
                driveRouteResult = result;
                aMap.clear();// 清理地图上的所有覆盖物
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                        SubbranchRouteMapActivity.this, aMap, drivePath,
                        driveRouteResult.getStartPos(),
                        driveRouteResult.getTargetPos());
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();

                moveCamera(true);
            }

            @Override
            public void onWalkRouteResult(WalkRouteResult result,
                                          WalkPath walkPath) {
                // Same clear, draw, fit and recentre sequence, here for the walking path.
                walkRouteResult = result;
                aMap.clear();// 清理地图上的所有覆盖物
                WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                        SubbranchRouteMapActivity.this, aMap, walkPath,
                        walkRouteResult.getStartPos(),
                        walkRouteResult.getTargetPos());
                walkRouteOverlay.removeFromMap();
                walkRouteOverlay.addToMap();
                walkRouteOverlay.zoomToSpan();

                moveCamera(true);
            }

        });

    }

    /**
     * 加载地图UI
     */
    private void initMap() {
        // Zoom buttons are hidden; moveCamera sets the zoom level after each route is drawn.
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏放大、缩小键
    }

    private void registerListener() {
    }

    /**
     * 加载路线步骤信息
     *
     */
    public void loadStepInfo() {
        // Binds the header views and click handlers, then fills the step list from the list that
        // matches routeType.
        listview = (PullToRefreshListView) this.findViewById(R.id.list_view_route_line);
        pathTxt = (TextView) this.findViewById(R.id.tv_path);
        distanceTxt = (TextView) this.findViewById(R.id.tv_distance);
        backImageView = (ImageView) this.findViewById(R.id.iv_back);
        backImageView.setOnClickListener(this);

        locationImageView = (ImageView) this.findViewById(R.id.iv_location);
        locationImageView.setOnClickListener(this);

        if (routeInfoBean != null) {
            String path = routeInfoBean.getPath();
            // Paths longer than 20 characters are cut to the first 20 plus '...', so a
            // 25-character path shows 23 characters.
            if (path.length() > 20) {
                path = path.substring(0, 20) + "...";
            }
            pathTxt.setText(path);
            float distance = routeInfoBean.getDistance() / 1000;
            // The pattern ##0.00 always prints two decimals and at least one integer digit, so 1.5
            // prints as 1.50 and 0.5 as 0.50.
            DecimalFormat df = new DecimalFormat("##0.00");
            String str_distance = df.format(distance);
            // Type 1 puts an extra label before the number; other types show only the number and
            // the unit.
            if (routeType == 1) {
                distanceTxt.setText("步行" + str_distance + "公里");
            } else {
                distanceTxt.setText(str_distance + "公里");
            }


        }

        // For type 1 only the steps of the chosen bus path are listed.
        if (routeType == 1) {
            stepAdapter = new BrandShopStepAdapter(this, busStepInfos.get(busRouteIndex), routeType);
        } else if (routeType == 2) {
            stepAdapter = new BrandShopStepAdapter(this, driveStepInfoBeen, routeType);
        } else {
            stepAdapter = new BrandShopStepAdapter(this, walkStepInfoBeen, routeType);
        }
        listview.setAdapter(stepAdapter);
        stepAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The back icon and the system back key both go through finishAnimation.
            case R.id.iv_back:
                finishAnimation();
                break;
            case R.id.iv_location:
                // The location icon recentres on the start position without changing the zoom
                // level.
                moveCamera(false);
                break;
            default:
                break;
        }
    }

    /**
     * 移动镜头到当前的位置
     *
     * @param isZoom
     */
    public void moveCamera(boolean isZoom) {

        // Centres on the current position stored in rsInfo, not on a fresh location fix.
        LatLng center = new LatLng(
                rsInfo.getCurrentLatitude(), rsInfo.getCurrentLongitude());
        // Two separate camera moves: the centre first, then the zoom level only when isZoom is
        // true.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(center)); //step1
        if (isZoom) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14)); //step2
        }
    }


    @Override
    public void onBackPressed() {
        finishAnimation();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker arg0) {

        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Both click flags are reset on any info window click, whichever marker it belongs to.
        isClickStart = false;
        isClickTarget = false;
        // A click on the start or target marker's window stores that marker's position as the new
        // start or end point and removes the marker.
        if (marker.equals(startMk)) {
            startPoint = LatLngUtil.toLatLonPoint(startMk.getPosition());
            startMk.hideInfoWindow();
            startMk.remove();
        } else if (marker.equals(targetMk)) {
            endPoint = LatLngUtil.toLatLonPoint(targetMk.getPosition());
            targetMk.hideInfoWindow();
            targetMk.remove();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the marker's info window. Returning false means the click is not reported as
        // consumed.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng arg0) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive the activity lifecycle calls; each override here forwards to it
        // after calling the superclass.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its state into the same bundle that onCreate later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

}
