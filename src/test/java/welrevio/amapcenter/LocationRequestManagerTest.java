/*
 * Tests one-shot location under Robolectric. LocationRequestManager's singleton is run with
 * location permissions granted and GPS enabled, fed simulated GPS fixes until its listener has
 * them, and checked for skipping a repeat request within a minute. OnceLocationBusiness is fed
 * AMapLocation objects directly to show that only a successful one reaches its listener as a
 * LocationInfo.
 */
package welrevio.amapcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationRequestManagerTest {

    @Test
    public void oneFixPerMinute_theFixIsHandedOnFromTheGps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions and enables the GPS provider in the shadow
        // LocationManager before any request is made.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // getInstance returns one shared manager, so its last request time and enabled state carry
        // across calls. The test moves that time back itself.
        LocationRequestManager manager = LocationRequestManager.getInstance();
        List<LocationInfo> fixes = new ArrayList<>();
        manager.requestLocation(app, fixes::add);
        awaitFixes(fixes, 1);
        assertEquals(24.48, fixes.get(0).getLatitude(), 0.01);
        assertEquals(118.09, fixes.get(0).getLongitude(), 0.01);

        // 一分钟内再次请求不定位
        manager.requestLocation(app, fixes::add);
        // Within a minute of the first fix, a new request leaves the manager disabled, and no new
        // fix is expected.
        assertFalse(manager.isEnabled());
        // 一分钟后重新定位
        manager.setLastRequestTime(new Date(System.currentTimeMillis() - 61000));
        manager.requestLocation(app, fixes::add);
        assertTrue(manager.isEnabled());
        awaitFixes(fixes, 2);
    }

    @Test
    public void onlyASuccessfulFixReachesTheListener() {
        List<LocationInfo> fixes = new ArrayList<>();
        OnceLocationBusiness business = new OnceLocationBusiness(RuntimeEnvironment.getApplication());
        business.setLocationInfoListener(fixes::add);
        AMapLocation failed = new AMapLocation("lbs");
        // A nonzero error code and a null location both leave the list empty.
        failed.setErrorCode(13);
        business.onLocationChanged(failed);
        business.onLocationChanged(null);
        assertEquals(0, fixes.size());

        AMapLocation located = new AMapLocation("lbs");
        located.setLatitude(24.48);
        located.setLongitude(118.09);
        located.setCity("厦门市");
        located.setAddress("思明区湖滨南路");
        // A location with no error code set is handed on with its city, address and coordinates.
        business.onLocationChanged(located);
        assertEquals(1, fixes.size());
        assertEquals("厦门市", fixes.get(0).getCity());
        assertEquals("思明区湖滨南路", fixes.get(0).getAddress());
        assertEquals(118.09, fixes.get(0).getLongitude(), 0);
    }

    /** 每秒给GPS一个位置，直到定位结果到达 */
    private static void awaitFixes(List<LocationInfo> fixes, int count) throws InterruptedException {
        // Runs up to 30 rounds. Each round posts a new GPS fix stamped with the current wall and
        // elapsed time, advances the main looper by one second, and sleeps 200 ms. It stops early
        // once count fixes have arrived; otherwise the final assertion fails.
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 30 && fixes.size() < count; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(24.48);
            fix.setLongitude(118.09);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(200);
        }
        assertEquals(count, fixes.size());
    }
}
