/*
 * Checks CountDownUtil's remaining-time arithmetic, its ticks and finish on the main looper, and
 * the text it shows in two display modes.
 */
package app.zalletix.client.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CountDownUtilTest {

    @Test
    public void countsFromServerTimeToTheDeadlineInTheModesUnits() throws Exception {
        CountDownUtil countDown = new CountDownUtil();
        // Thirty minutes between the two times gives 30 x 60 x 1000 = 1,800,000 ms, while an empty
        // server time gives 0.
        assertEquals(30 * 60 * 1000L, countDown.getRemainingMillis("2026-05-01 10:00:00", "2026-05-01 10:30:00"));
        assertEquals(0, countDown.getRemainingMillis("", "2026-05-01 10:30:00"));

        final List<String> shown = new ArrayList<>();
        CountDownUtil.CountdownListener listener = new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence timeLeft) {
                shown.add(timeLeft.toString());
            }

            @Override
            public void onFinish() {
                shown.add("end");
            }
        };
        countDown.setCountdownListener(listener);
        countDown.start(2000, 1000, 2);
        // Advancing the main looper by three seconds passes the two-second deadline, so the first
        // tick and then onFinish are delivered.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("00:02", shown.get(0));
        assertEquals("end", shown.get(shown.size() - 1));

        // A group countdown from the server time to the group's end, with days shown.
        shown.clear();
        CountDownUtil group = new CountDownUtil("2026-05-01 10:00:00", "2026-05-02 12:03:04", 1000, 4);
        group.setCountdownListener(listener);
        group.start();
        // One idle delivers the first tick, whose text is checked below, and cancel stops further
        // ticks. The span is 1 day, 2 h, 3 min and 4 s, and mode 4 shows the day apart.
        ShadowLooper.idleMainLooper();
        group.cancel();
        assertEquals("1天02:03:04", shown.get(0));
        // Mode 3 keeps whole hours past 24 with no day part: 51 h 4 min 5 s reads 51:04:05.
        assertEquals("51:04:05", CountDownUtil.format(51 * 3600000L + 4 * 60000 + 5000, 3).toString());
    }
}
