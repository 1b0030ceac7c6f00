/*
 * The length of a countdown is fixed either by the constructor, from two time strings, or passed
 * directly to start. start replaces any running CountDownTimer with a new one whose ticks are
 * turned into text by format and sent to the listener. The listener is read at each tick, so it
 * may be set or changed after start, and with a null listener the ticks pass silently.
 */
package app.zalletix.client.utils;

import android.os.CountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 倒计时：每个间隔把剩余时间格式化后交给监听器，到时调 onFinish。
 * 格式由 mode 决定最大的单位：1、4 到天（"2天03:04:05"，不足一天为 "03:04:05"），3 到小时（"51:04:05"），
 * 2 到分钟（"64:05"）。时间串为 "yyyy-MM-dd HH:mm:ss"。
 */
public class CountDownUtil {

    public interface CountdownListener {
        void onTick(CharSequence timeLeft);

        void onFinish();
    }

    public static class TimeFormatter {
        public CharSequence format(long days, long hours, long minutes, long seconds) {
            String hms = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            return days > 0 ? days + "天" + hms : hms;
        }
    }

    private CountdownListener listener;
    private CountDownTimer timer;
    private long millis;
    private long interval;
    private int mode;

    public CountDownUtil() {
    }

    /**
     * 从 startTime 数到 endTime；时间串不合格式时抛出 ParseException。
     */
    public CountDownUtil(String startTime, String endTime, long interval, int mode) throws ParseException {
        // millis is the end time minus the start time, so an end earlier than the start gives a
        // negative length.
        this.millis = parseTime(endTime) - parseTime(startTime);
        this.interval = interval;
        this.mode = mode;
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public long parseTime(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
    }

    /**
     * 从服务器时间到截止时间的毫秒数；时间串不合格式时为 0。
     */
    public long getRemainingMillis(String serverTime, String endTime) {
        try {
            return parseTime(endTime) - parseTime(serverTime);
        } catch (ParseException e) {
            return 0;
        }
    }

    public void start() {
        start(millis, interval, mode);
    }

    public void start(long millis, long interval, final int mode) {
        // Cancelling first keeps at most one timer per instance, so calling start twice does not
        // produce two streams of ticks.
        cancel();
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(format(millisUntilFinished, mode));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Works in whole seconds and drops the remainder, so 1999 ms shows as one second. Mode 2 keeps
     * total minutes, mode 3 keeps total hours, and any other mode value splits off days; for
     * example, 183845000 ms in mode 3 gives "51:04:05".
     */
    static CharSequence format(long millis, int mode) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        if (mode == 2) {
            return String.format("%02d:%02d", minutes, seconds % 60);
        }
        if (mode == 3) {
            return new TimeFormatter().format(0, hours, minutes % 60, seconds % 60);
        }
        return new TimeFormatter().format(hours / 24, hours % 24, minutes % 60, seconds % 60);
    }
}
