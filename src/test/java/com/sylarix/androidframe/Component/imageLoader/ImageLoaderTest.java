/*
 * Serves a blank 8x6 PNG from a loopback HTTP server and drives the ImageLoader singleton against
 * it under Robolectric. Each listener callback appends a label to the shared results list. await
 * waits for a given total of callbacks by advancing the main looper clock, so the order can then
 * be asserted. The test covers a served image, a path the server has no context for, an empty URL,
 * and fetching a raw Bitmap through a separate listener.
 */
package com.sylarix.androidframe.Component.imageLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private HttpServer server;
    private String base;
    private final List<String> results = new ArrayList<>();

    @Before
    public void serveAPng() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The size matters: width 8 and height 6 are what the later drawable and bitmap assertions
        // check.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] bytes = png.toByteArray();
        // Port 0 lets the system choose a free port, which is read back to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void await(int count) throws InterruptedException {
        // Runs up to 500 rounds of 50 ms looper time plus a 10 ms real sleep, and the sleep gives
        // background work real time to finish.
        for (int i = 0; i < 500 && results.size() < count; i++) {
            // Picasso batches its results on a delay: the clock has to move
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Exact equality also catches an extra callback that arrives before the loop exits.
        assertEquals(count, results.size());
    }

    @Test
    public void loadsAServedImageAndReportsMissingOnes() throws Exception {
        ImageView ok = new ImageView(RuntimeEnvironment.getApplication());
        ImageView missing = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoadingListener listener = new ImageLoadingListener() {
            @Override
            public void onSuccess(ImageView imageView, String imageUrl) {
                // Both targets share one listener, so the view identity tells them apart.
                results.add((imageView == ok ? "ok " : "missing ") + "success");
            }

            @Override
            public void onError(ImageView imageView, String imageUrl) {
                results.add((imageView == ok ? "ok " : "missing ") + "error");
            }
        };
        ImageLoader.getInstance().displayImage(base + "/a.png", ok, listener);
        await(1);
        ImageLoader.getInstance().displayImage(base + "/none.png", missing, listener);
        await(2);
        // There is no await here, because the assertion below expects the empty-URL error to be
        // recorded before displayImage returns.
        ImageLoader.getInstance().displayImage("", missing, listener);
        assertEquals(List.of("ok success", "missing error", "missing error"), results);
        // An intrinsic width of 8 matches the served PNG, which shows the drawable came from the
        // download.
        assertEquals(8, ok.getDrawable().getIntrinsicWidth());
        // The two failed loads leave this view without a drawable.
        assertNull(missing.getDrawable());

        final Bitmap[] got = new Bitmap[1];
        ImageLoader.getInstance().loadBitmap(RuntimeEnvironment.getApplication(), base + "/a.png", new ImageBitmapListener() {
            @Override
            public void getBitmapSuccess(String imageUrl, Bitmap bitmap) {
                got[0] = bitmap;
                results.add("bitmap");
            }

            @Override
            public void getBitmapError(String imageUrl) {
                results.add("bitmap error");
            }
        });
        // results already holds three entries, so the bitmap callback makes the fourth.
        await(4);
        assertNotNull(got[0]);
        assertEquals(6, got[0].getHeight());
    }
}
