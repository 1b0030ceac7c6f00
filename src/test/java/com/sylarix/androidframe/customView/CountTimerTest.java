/*
 * Drives CountTimer on Robolectric's paused main looper and advances virtual time to watch the
 * button text count down one second at a time from 60. With the default settings the button is
 * disabled while counting, and at the end it gets back its original text and enabled state. With
 * autoEnable off the timer leaves enabling to the listener, which receives one start call and one
 * end call.
 */
package com.sylarix.androidframe.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountTimerTest {

    @Test
    public void countsDownASecondAtATimeThenGivesTheButtonBack() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        new CountTimer(button).start();
        assertFalse(button.isEnabled());
        // The first label appears as soon as start is called, before any time passes.
        assertEquals("60秒后重新获取", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Fifteen seconds of looper time takes the count from 60 down to 45.
        assertEquals("45秒后重新获取", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void withoutAutoEnableTheListenerHandlesTheButton() {
        final TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setEnabled(false);
        final List<String> calls = new ArrayList<>();
        CountTimer timer = new CountTimer(button);
        // With this off, the button was disabled beforehand and must still be disabled at the end.
        timer.setAutoEnable(false);
        timer.setCountTimerListener(new CountTimer.OnBacllkCountTimer() {
            @Override
            public void startTimerTvColor() {
                calls.add("start");
            }

            @Override
            public void endTimerTvColor() {
                // Records the enabled state at the end call, which shows that the timer did not
                // re-enable the button itself.
                calls.add("end enabled=" + button.isEnabled());
            }
        });
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(List.of("start", "end enabled=false"), calls);
    }
}
