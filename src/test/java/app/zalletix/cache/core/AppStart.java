package app.zalletix.cache.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.login.CustomerBean;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.MainActivity;
import easysupport.server.EasySupportServer;

/**
 * The host's part of the app's start under Robolectric, for the start command and the tests: the stand-in
 * server on loopback with the app's addresses pointed at it (AppSession reads them when App starts), the
 * launcher activity of the manifest built as the launcher starts it, and every activity the app then starts
 * built in turn, as Android would, while the main looper runs.
 */
public final class AppStart {
    private static final long TIMEOUT_MS = 60000;
    private static EasySupportServer server;
    private static final long STARTED = System.currentTimeMillis();
    private static Object installed;

    private AppStart() {
    }

    /** A fresh stand-in server, with the settings that point the app at it; call before App starts (@BeforeClass). */
    public static EasySupportServer startServer() throws IOException {
        stopServer();
        server = new EasySupportServer().start(0);
        System.setProperty("easysupport.apiUrl", server.apiUrl());
        System.setProperty("easysupport.liveUrl", server.liveUrl());
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * A new install for the test: Robolectric makes a new App for every test, but the app's own statics (the
     * session, the cache database bound to the last App's files) live on in the test JVM, where a device would
     * start a new process. Call it first, before the test writes anything the app keeps.
     */
    public static void newInstall() {
        if (installed == RuntimeEnvironment.getApplication()) {
            return;
        }
        installed = RuntimeEnvironment.getApplication();
        AppSession.session = null;
        try {
            java.lang.reflect.Field instance = CacheDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppSession.initSession(RuntimeEnvironment.getApplication());
    }

    /** A customer who has signed in before and seen the guide: kept in the app's cache as its sign-in keeps it. */
    public static void returningCustomer(String customerId, String mobile) {
        newInstall();
        CustomerBean customer = new CustomerBean();
        customer.setCustomerId(customerId);
        customer.setMobile(mobile);
        CacheDatabase.getInstance(RuntimeEnvironment.getApplication()).cacheCustomer(customer);
        AppSession.initSession(RuntimeEnvironment.getApplication());
        AppCache.setGuide(false);
    }

    /** The manifest's launcher activity, started with the launcher's intent. */
    public static Activity launch() {
        // a new process has made no location request yet (the last test's one would hold the next off for a minute)
        try {
            for (String name : new String[]{"lastRequestTime", "lastLocation", "instance"}) {
                java.lang.reflect.Field field = welrevio.amapcenter.LocationRequestManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(main);
    }

    /** Builds the activity an intent names (or the one the manifest resolves it to) and runs the main looper. */
    public static Activity start(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new AssertionError("no activity in the manifest for " + intent);
            }
            name = found.get(0).activityInfo.name;
        }
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("shown: " + name + " (" + (System.currentTimeMillis() - STARTED) + " ms)");
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts each activity the app starts, in turn, until one of the given class shows. */
    public static <T extends Activity> T follow(Class<T> until) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            Intent next = nextStarted();
            if (next == null) {
                continue;
            }
            Activity shown = start(next);
            if (until.isInstance(shown)) {
                return until.cast(shown);
            }
        }
        throw new AssertionError("no " + until.getSimpleName() + " was started");
    }

    /** The next activity intent the app starts, waiting for it while the main looper runs; null after a while. */
    public static Intent nextStarted() {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && isOwn(next)) {
                return next;
            }
            idle();
        }
        return null;
    }

    /** An intent for one of the app's own activities (not the system's, such as its permission dialog). */
    private static boolean isOwn(Intent intent) {
        return intent.getComponent() != null || !RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).isEmpty();
    }

    /** Runs the main looper (and lets background requests answer) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
        }
    }

    /** Lets the main looper run the tasks due in the next 100 ms, and background threads work for 20 ms. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Taps the view as a user would: only an enabled one that shows on the screen with a width and a height. */
    public static void tap(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0 || !view.isEnabled()) {
            throw new AssertionError("not shown enabled with a size: " + view + " (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        view.performClick();
    }

    /** Pulls the view down as a user would: a touch near its top dragged 850px down and let go. */
    public static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        for (float[] touch : new float[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) touch[0], 200, touch[1], 0));
        }
    }

    /** The home tab's module list (of its first template tab), or null before it is made. */
    public static RecyclerView homeList(MainActivity main) {
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        return tabs == null || tabs.getChildCount() == 0 ? null : (RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex);
    }

    /** Draws the activity's window into a PNG file (needs @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, File file) throws IOException {
        return screenshot(activity.getWindow().getDecorView(), file);
    }

    /** Draws the view (a dialog's window: its decor view) into a PNG file. */
    public static File screenshot(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
