package app.zalletix.cache.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import app.zalletix.client.view.MainActivity;

/**
 * The start command (README): App and the launcher activity under Robolectric, with the stand-in server;
 * the activities the app starts are followed until MainActivity shows, each one printed, and once its home
 * page's modules have come from the server the screen is written to target/start.png. It starts as a
 * returning customer (the seed's customer 31, signed in before, guide seen), since a first run stops at
 * the guide and a signed-out one at the sign-in page.
 * Not part of the test run (surefire leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartCommand {

    @BeforeClass
    public static void startServer() throws IOException {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void start() throws IOException {
        // The kept customer must be in place before launch, since the start reads it to decide
        // between the guide, the sign-in page and the main screen.
        AppStart.returningCustomer("31", "13800000031");
        AppStart.launch();
        MainActivity shown = AppStart.follow(MainActivity.class);
        // the home page's modules come from the stand-in server after the main screen shows
        AppStart.waitFor(() -> homeRows(shown) > 1);
        // and the first module's picture (a banner) after them, loaded from the server's picture path
        long end = System.currentTimeMillis() + 10000;
        // Waits at most 10 s and never fails: if the banner never loads, the screen is written
        // without it. With no row laid out, getChildAt(0) is null and pictureShown gives false.
        while (!pictureShown(AppStart.homeList(shown).getChildAt(0)) && System.currentTimeMillis() < end) {
            AppStart.idle();
        }
        // One more idle runs what the last poll left queued before the screen is drawn.
        AppStart.idle();
        File png = AppStart.screenshot(shown, new File("target/start.png"));
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /** The module rows laid out in the home list. */
    private static int homeRows(MainActivity main) {
        RecyclerView list = AppStart.homeList(main);
        // Gives 0 until the adapter holds more than one item, so the wait above needs at least two
        // module rows actually laid out, not just items in the adapter.
        return list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= 1 ? 0 : list.getChildCount();
    }

    /** Whether a picture loaded by the image loader (Picasso's drawable, not a placeholder) shows in the view. */
    private static boolean pictureShown(View view) {
        // Matched by the drawable's simple class name, so a placeholder or any other loader's
        // drawable never counts.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && "PicassoDrawable".equals(((ImageView) view).getDrawable().getClass().getSimpleName())) {
            return true;
        }
        // Depth first through every nested group; anything that is not a ViewGroup, null included,
        // ends the search with false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (pictureShown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
