/*
 * Runs an Android CountDownTimer and, on each tick, turns the remaining time into a styled "距结束"
 * text with day, hour, minute and second segments for a listener. setStyle and setListener should
 * be called before startCountdown; the listener is read on every tick, and the style each time
 * formatTime builds text. cancel stops the timer started last.
 */
package app.zalletix.client.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import app.zalletix.client.R;
import app.zalletix.a15860.view.customView.RoundedBackgroundSpan;

public class TimerUtil {

    CountdownListener listener = null;
    CountDownTimer timer = null;

    /**
     * Picks the color set in formatTime; values other than 0 or 1 keep the main colors.
     */
    private int style = STYLE_MAIN;
    private static final int  STYLE_MAIN = 0;
    private static final int  STYLE_SOLID = 1;

    public void setStyle(int st){
        style = st;
    }

    public void setListener(CountdownListener countdownListener) {
        listener = countdownListener;
    }

    /**
     * Each call builds and starts a new timer and stores it in timer, so cancel reaches only the
     * latest one.
     */
    public void startCountdown(final long millisInFuture, final long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining millis into whole units: 90061000 ms is 1 day, 1 hour, 1
                // minute, 1 second, each padded below to "01". Days of 100 or more keep all three
                // digits.
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long minute = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
                long second = (millisUntilFinished % (60 * 1000)) / 1000;
                String d, h, m, s = "";
                if(day < 10){
                    d = "0" + String.valueOf(day);
                }else{
                    d = String.valueOf(day);
                }
                if(hour < 10){
                    h = "0" + String.valueOf(hour);
                }else{
                    h = String.valueOf(hour);
                }
                if(minute < 10){
                    m = "0" + String.valueOf(minute);
                }else{
                    m = String.valueOf(minute);
                }
                if(second < 10){
                    s = "0" + String.valueOf(second);
                }else{
                    s = String.valueOf(second);
                }
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // Tests the starting duration, not the time left, so a countdown that starts above
                // 24 hours keeps its day segment after fewer than 24 hours remain.
                if (millisInFuture > 24 * 60 * 60 * 1000) {
                    sb = formatTime(d, h, m, s, true);
                } else {
                    sb = formatTime(d, h, m, s, false);
                }
                // Ticks are still formatted without a listener; the text is then dropped.
                if (listener != null) {
                    listener.onTick(sb);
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

    public SpannableStringBuilder formatTime(String day, String hour, String minute, String second, boolean showDay) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Each segment is the number, a unit label and trailing spaces; only the number gets a
        // span below.
        SpannableString sp1 = new SpannableString(day + " 天  ");
        SpannableString sp2 = new SpannableString(hour + " 时  ");
        SpannableString sp3 = new SpannableString(minute + " 分  ");
        SpannableString sp4 = new SpannableString(second + " 秒");

        // textColor and strokeColor hold color resource ids, while shadowColor holds a color
        // value; the defaults match STYLE_MAIN.
        int textColor = R.color.main_color;
        int strokeColor = R.color.main_color;
        int shadowColor = Color.WHITE;

        switch (style){
            case STYLE_MAIN:
                textColor = R.color.main_color;
                strokeColor = R.color.main_color;
                shadowColor = Color.WHITE;
                break;
            case STYLE_SOLID:
                textColor = R.color.countdown_solid_color;
                strokeColor = R.color.countdown_stroke_color;
                shadowColor = Color.BLACK;
                break;
            default:break;
        }
         // The span runs from 0 to the number's length, so only the digits get the rounded
         // background; SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end join the span.
         sp1.setSpan(new RoundedBackgroundSpan(10, 3, textColor, strokeColor, shadowColor), 0, day.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp2.setSpan(new RoundedBackgroundSpan(10, 3, textColor, strokeColor, shadowColor), 0, hour.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp3.setSpan(new RoundedBackgroundSpan(10, 3, textColor, strokeColor, shadowColor), 0, minute.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp4.setSpan(new RoundedBackgroundSpan(10, 3, textColor, strokeColor, shadowColor), 0, second.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        if (showDay) {
            builder.append("距结束  ").append(sp1).append(sp2).append(sp3).append(sp4);
        } else {
            builder.append("距结束  ").append(sp2).append(sp3).append(sp4);
        }
        return builder;
    }

    /**
     * Does nothing if startCountdown was never called; a cancelled CountDownTimer sends no
     * onFinish.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface CountdownListener {
        void onTick(SpannableStringBuilder time);

        void onFinish();
    }
}
