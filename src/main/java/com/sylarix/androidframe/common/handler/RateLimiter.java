/*
 * Rejects calls that arrive within an interval of the last accepted call; the interval defaults to
 * 500 ms.
 */
package com.sylarix.androidframe.common.handler;

/**
 * 频率控制，判断两次操作的时间间隔是否过短
 */
public class RateLimiter {
    private long lastTimestamp;
    private long intervalMillis = 500;

    public RateLimiter() {
    }

    public RateLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public synchronized boolean isThrottled() {
        long now = System.currentTimeMillis();
        // A rejected call keeps lastTimestamp, so at 500 ms, calls at 1000, 1300 and 1600 return
        // false, true, false.
        if (now - lastTimestamp < intervalMillis) {
            return true;
        }
        lastTimestamp = now;
        return false;
    }
}
