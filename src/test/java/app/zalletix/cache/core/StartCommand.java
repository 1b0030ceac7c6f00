package app.zalletix.cache.core;

import android.app.Activity;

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
 * the activities the app starts are followed until MainActivity shows, each one printed, and the last
 * screen is written to target/start.png. It starts as a returning customer (the seed's customer 31, signed
 * in before, guide seen), since a first run stops at the guide and a signed-out one at the sign-in page.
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
        AppStart.returningCustomer("31", "13800000031");
        AppStart.launch();
        Activity shown = AppStart.follow(MainActivity.class);
        AppStart.idle();
        File png = AppStart.screenshot(shown, new File("target/start.png"));
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
