/*
 * Checks a RateLimiter with a 200 ms interval: the first call passes, an immediate second call is
 * throttled, a call after 250 ms passes again, and a new instance keeps its own state.
 */
package com.sylarix.androidframe.common.handler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RateLimiterTest {

    @Test
    public void aSecondTapWithinTheIntervalIsDropped() throws InterruptedException {
        RateLimiter limiter = new RateLimiter(200);
        assertFalse(limiter.isThrottled());
        assertTrue(limiter.isThrottled());
        Thread.sleep(250);
        assertFalse(limiter.isThrottled());
        // a separate guard is not affected
        assertFalse(new RateLimiter(200).isThrottled());
    }
}
