/*
 * Robolectric test of Map2DBussiness, driven through a location fix, a drive route search and its
 * result, and then a failed walk search. At each step it checks the markers on the map and what
 * reaches the result callback. The fix and the DriveRouteResult are built by hand and passed
 * straight to the business object's listener methods, so no location service or network takes
 * part. The callback adds one string to results per call, so the last assertion fixes both which
 * callbacks fire and in what order.
 */
package welrevio.amapcenter.map;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Robolectric runner supplies the Android classes that the activity, the map view and the
 * looper calls below need.
 */
@RunWith(RobolectricTestRunner.class)
public class Map2DBussinessTest {

    @Test
    public void routeFromTheFixIsMarkedDrawnAndHandedOn_aFailedSearchClearsTheMap() {
        // setup() takes the activity through create, start and resume, so it has a window that can
        // hold the map view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity);
        // The map view's own onCreate is called by hand, as a hosting activity would call it,
        // before its map is used.
        mapView.onCreate(null);
        activity.setContentView(mapView);
        // Runs the work the activity and view have posted to the main looper, so the map is ready
        // before the camera moves.
        ShadowLooper.idleMainLooper();
        // Centred at 24.47,118.09 with zoom 11, the screen covers both the fix (24.44,118.08) and
        // the destination (24.5,118.1), so getMapScreenMarkers, which counts on-screen markers,
        // sees both.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(24.47, 118.09), 11));
        final List<String> results = new ArrayList<>();
        Map2DBussiness business = new Map2DBussiness(activity, mapView);
        // The bus and walk callbacks are expected never to fire; their tags would show up in the
        // final list if they did.
        business.setResultCallback(new Map2DBussiness.MapWorkResultCallback() {
            public void onBusRouteResult(BusRouteResult result, List<BusPath> paths) {
                results.add("bus");
            }

            public void onDriveRouteResult(DriveRouteResult result, DrivePath path) {
                // The cast keeps the distance as "7300" rather than "7300.0".
                results.add("drive " + (int) path.getDistance());
            }

            public void onWalkRouteResult(WalkRouteResult result, WalkPath path) {
                results.add("walk");
            }

            public void afterLocation(String cityCode, double latitude, double longitude) {
                results.add(cityCode + "@" + latitude + "," + longitude);
            }
        });

        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(24.44);
        fix.setLongitude(118.08);
        fix.setCityCode("0592");
        business.onLocationChanged(fix);
        // 起点、终点两个标记；查询结果在主线程回调，此时尚未到达
        business.searchRoute(new LatLonPoint(24.5, 118.1), MapHelper.DRIVE_ROUTE, false);
        // Counted right after searchRoute, before any result has been delivered.
        assertEquals(2, mapView.getMap().getMapScreenMarkers().size());

        // One step whose polyline joins the fix to the destination, inside a single 7300 m path;
        // this is the minimum a result needs for a route to be drawn.
        DriveStep step = new DriveStep();
        step.setPolyline(Arrays.asList(new LatLonPoint(24.44, 118.08), new LatLonPoint(24.5, 118.1)));
        DrivePath path = new DrivePath();
        path.setDistance(7300);
        path.setSteps(Arrays.asList(step));
        DriveRouteResult result = new DriveRouteResult();
        result.setStartPos(new LatLonPoint(24.44, 118.08));
        result.setTargetPos(new LatLonPoint(24.5, 118.1));
        result.setPaths(Arrays.asList(path));
        // 1000 is AMap's success code, so the path is drawn and handed to onDriveRouteResult as
        // "drive 7300".
        business.onDriveRouteSearched(result, 1000);
        // After drawing, the start marker comes first on screen and the end marker second.
        assertEquals("起点", mapView.getMap().getMapScreenMarkers().get(0).getTitle());
        assertEquals("终点", mapView.getMap().getMapScreenMarkers().get(1).getTitle());

        // A null result with a code other than the success one: the map is cleared and, judging by
        // the final list, no callback fires.
        business.onWalkRouteSearched(null, 1802);
        assertEquals(0, mapView.getMap().getMapScreenMarkers().size());
        // One location entry and one drive entry, in that order; the failed walk search adds
        // nothing.
        assertEquals("[0592@24.44,118.08, drive 7300]", results.toString());
    }
}
