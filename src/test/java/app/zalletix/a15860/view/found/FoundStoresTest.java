package app.zalletix.a15860.view.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The found tab: the stores near the customer, a store's info, more stores, the route to a store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FoundStoresTest extends StartRun {

    /** With a fix near the 萧山 store come while the home page showed, the found tab lists the stores nearest first. */
    @Test
    public void foundTabListsTheStoresNearestFirst() throws Exception {
        MainActivity main = mainWithAFix();

        main.findViewById(R.id.main_tab_found).performClick();
        PullToRefreshRecycleViewEx list = storeList(main);
        AppStart.waitFor(() -> list.getSuAdapter() != null && list.getSuAdapter().getData().size() == 3);
        assertEquals("萧山店 603;滨江店 6829;西湖店 17356;", names(list));
        AppStart.screenshot(main, new File("target/screens/found-stores.png"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_subbranch_distance).getVisibility());
    }

    /** Without the location permission the app asks for it, and the found tab lists the stores without distances. */
    @Test
    public void withoutPermissionTheStoresShowWithoutDistances() throws Exception {
        signedIn();
        storesFoundPage();
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());

        main.findViewById(R.id.main_tab_found).performClick();
        PullToRefreshRecycleViewEx list = storeList(main);
        AppStart.waitFor(() -> list.getSuAdapter() != null && list.getSuAdapter().getData().size() == 3);
        assertEquals("西湖店 ;滨江店 ;萧山店 ;", names(list));
        AppStart.waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_subbranch_distance).getVisibility());
    }

    /** A pull on the nearby stores while the server cannot be reached: the refresh ends, its spinner goes. */
    @Test
    public void aPullWithoutConnectionEndsTheRefresh() throws Exception {
        MainActivity main = foundStores();
        PullToRefreshRecycleViewEx list = storeList(main);
        ViewGroup refresh = (ViewGroup) found(main).getView().findViewById(R.id.fragment_found_update_customer_ll);
        View spinner = spinner(refresh);

        AppStart.stopServer();
        try {
            AppStart.pull(refresh);
            assertEquals(View.VISIBLE, spinner.getVisibility());
            AppStart.waitFor(() -> spinner.getVisibility() == View.GONE);
            // the stores loaded before stay listed
            assertEquals(3, list.getSuAdapter().getData().size());
            AppStart.screenshot(main, new File("target/screens/found-stores-failed-refresh.png"));
        } finally {
            // the class's other tests have a server again
            server = AppStart.startServer();
        }
    }

    /**
     * A store of the found tab: its address, note, phones and running activities, and its place on the map;
     * without a fix the map cannot look up the route.
     */
    @Test
    public void storeInfoShowsItsActivitiesAndItsPlaceOnTheMap() throws Exception {
        storeList(foundStores()).getChildAt(0).performClick();

        SubbranchInfoActivity info = AppStart.follow(SubbranchInfoActivity.class);
        TextView explain = (TextView) info.findViewById(R.id.store_explain_tv);
        AppStart.waitFor(() -> explain.getText().length() > 0 && info.getModels().size() == 1);
        assertEquals("营业时间 9:00-21:00，支持到店自提", explain.getText().toString());
        assertEquals("杭州市西湖区文三路 100 号", ((TextView) info.findViewById(R.id.subbranch_address_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.subbranch_phone_rv)).getAdapter().getItemCount());
        ListView articles = info.getPullToRefreshAdapterViewBase().getRefreshableView();
        View article = articles.getAdapter().getView(articles.getHeaderViewsCount(), null, articles);
        assertEquals("春茶上新", ((TextView) article.findViewById(R.id.subbranch_sales_title)).getText().toString());
        assertEquals("2026-03-01 至 2026-04-01", ((TextView) article.findViewById(R.id.subbranch_date)).getText().toString());

        info.findViewById(R.id.address_ll).performClick();
        SubbranchMapActivity map = AppStart.follow(SubbranchMapActivity.class);
        List<Marker> markers = ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("西湖店", markers.get(0).getTitle());
        AppStart.screenshot(map, new File("target/screens/found-store-map.png"));
        map.findViewById(R.id.subbranch_map_route_btn).performClick();
        assertEquals("定位失败，无法查询路线", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The route from the fix to a store: the route screen locates and asks AMap's online route search, which
     * cannot be reached here (its network error 1804, which the app only logs); no route is listed.
     */
    @Test
    public void routeToAStoreIsSearchedFromTheFix() throws Exception {
        MainActivity main = mainWithAFix();
        main.findViewById(R.id.main_tab_found).performClick();
        PullToRefreshRecycleViewEx list = storeList(main);
        AppStart.waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        SubbranchInfoActivity info = AppStart.follow(SubbranchInfoActivity.class);
        AppStart.waitFor(() -> ((TextView) info.findViewById(R.id.subbranch_name_tv)).getText().length() > 0);
        info.findViewById(R.id.address_ll).performClick();
        SubbranchMapActivity map = AppStart.follow(SubbranchMapActivity.class);
        assertEquals("萧山店", ((TextView) map.findViewById(R.id.subbranch_map_name_tv)).getText().toString());

        map.findViewById(R.id.subbranch_map_route_btn).performClick();
        SubbranchRouteActivity route = AppStart.follow(SubbranchRouteActivity.class);
        AppStart.waitFor(() -> giveFix() && ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("错误码：1804")));
        AppStart.screenshot(route, new File("target/screens/found-store-route.png"));
        assertEquals(0, ((ListView) route.findViewById(R.id.subbranch_route_lv)).getAdapter().getCount());
    }

    /** The business's found page is the page of its stores (foundPageType other than 1, a template page). */
    /** A store page the customer liked: its store shows in the collected stores, opened from the found tab's title. */
    @Test
    public void theStoreOfALikedPageShowsInTheCollectedStores() throws Exception {
        signedIn();
        storesFoundPage();
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        app.zalletix.a15860.center.PageNavigator.openWebUrl(main, "61");
        app.zalletix.client.view.H5.U1CityWebViewActivity page = AppStart.follow(app.zalletix.client.view.H5.U1CityWebViewActivity.class);
        page.findViewById(R.id.iv_head_store).performClick();
        AppStart.waitFor(() -> server.store().list("pageFavorites").size() == 1);
        page.finish();

        main.findViewById(R.id.main_tab_found).performClick();
        storeList(main);
        AppStart.tap(found(main).getView().findViewById(R.id.tv_rightBtn));
        CollectStoreActivity collected = AppStart.follow(CollectStoreActivity.class);
        ListView rows = (ListView) ((com.sylarix.module.pulltorefresh.PullToRefreshListView) collected.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        AppStart.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        AppStart.screenshot(collected, new File("target/screens/collected-stores.png"));
        assertEquals("西湖店", ((TextView) rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.tv_add_shop_name)).getText().toString());
    }

    /** The main screen of customer 31, with the location permission and the fix near the 萧山 store come. */
    private static MainActivity mainWithAFix() {
        signedIn();
        storesFoundPage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        AppStart.waitFor(() -> giveFix() && App.getContext().customerLat != 0);
        return main;
    }

    private static void storesFoundPage() {
        server.store().business().put("foundPageType", "0");
    }

    private static String names(PullToRefreshRecycleViewEx list) {
        StringBuilder names = new StringBuilder();
        for (SubbranchInfoBean store : list.getSuAdapter().getData()) {
            names.append(store.getStoreName()).append(' ').append(store.getDistance()).append(';');
        }
        return names.toString();
    }

    /** Customer 31 signed in to a found page of stores: the app started, its found tab showing the three stores. */
    private static MainActivity foundStores() {
        signedIn();
        storesFoundPage();
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        main.findViewById(R.id.main_tab_found).performClick();
        PullToRefreshRecycleViewEx list = storeList(main);
        AppStart.waitFor(() -> list.getChildCount() == 3);
        return main;
    }

    private static PullToRefreshRecycleViewEx storeList(MainActivity main) {
        AppStart.waitFor(() -> found(main) != null && found(main).getView() != null);
        return (PullToRefreshRecycleViewEx) found(main).getView().findViewById(R.id.main_ex);
    }

    /** The refresh layout's spinner, which shows while a refresh runs. */
    private static View spinner(ViewGroup refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ProgressBar) {
                return refresh.getChildAt(i);
            }
        }
        throw new AssertionError("no spinner in " + refresh);
    }

    private static FoundFragment found(MainActivity main) {
        return (FoundFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_FOUND);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The GPS giving a fix near the 萧山 store. */
    private static boolean giveFix() {
        LocationManager manager = locationManager();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.17);
        fix.setLongitude(120.26);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return true;
    }
}
