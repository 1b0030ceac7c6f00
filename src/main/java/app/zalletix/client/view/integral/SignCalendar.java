/*
 * Draws a month of sign-in days as a fixed 7 by 6 grid of TextViews under a weekday header, all
 * built in code in the constructor. showCalendar works out on which cell the first day falls and
 * how many days the month has, then fills each cell. Marks come from a date-keyed map filled by
 * addMarks. Horizontal flings are caught by a GestureDetector and turned into nextMonth or
 * lastMonth. Each showCalendar call, including the redraw after addMarks, notifies the listener
 * with the year and the 1-based month.
 */
package app.zalletix.client.view.integral;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.model.javabean.integral.SignMarksBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 签到日历：一个月一页（周日在前），左右滑动换月，换月时通知 OnCalendarDateChangedListener（月份从 1 起）。
 * addMarks 给日子打标记：dataType 0 是已签到的记录（显示“已签”），1 是将来签到可得的积分（显示“+积分”）。
 */
public class SignCalendar extends LinearLayout {

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    /**
     * Header labels in Sunday-first order, matching the offset computed from Calendar.SUNDAY in
     * showCalendar.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Any other dataType is shown as points to be earned.
     */
    private static final int MARK_SIGNED = 0;

    /**
     * Six rows of seven cells: enough for any month, since a 31-day month starting on Saturday
     * ends on cell 36.
     */
    private final TextView[] dayViews = new TextView[42];
    /**
     * Keyed by the first ten characters of the mark's date; a later mark for the same day replaces
     * the earlier one, and entries are never removed.
     */
    private final Map<String, SignMarksBean> marks = new HashMap<String, SignMarksBean>();
    private int calendarYear;
    /**
     * Month is 1-based here, unlike java.util.Calendar.
     */
    private int calendarMonth;
    private OnCalendarDateChangedListener listener;
    private GestureDetector gestureDetector;

    public SignCalendar(Context context) {
        this(context, null);
    }

    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The header row gets texts and no cell array, so its cells are never written to again.
        addView(newRow(WEEK, null));
        for (int row = 0; row < 6; row++) {
            TextView[] days = new TextView[7];
            addView(newRow(null, days));
            // Copies the seven cells of row r into dayViews from index r*7, so cell index = row *
            // 7 + column.
            System.arraycopy(days, 0, dayViews, row * 7, 7);
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is needed for the detector to keep receiving the gesture
                // and report the fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Skips a fling with no start event or one that moved more vertically than
                // horizontally.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // Finger moved left: show the next month; moved right: the previous one.
                if (e2.getX() < e1.getX()) {
                    nextMonth();
                } else {
                    lastMonth();
                }
                return true;
            }
        });
        Calendar today = Calendar.getInstance();
        // Shows the current month once at build time; no listener is set yet, so nobody is told
        // about this first call.
        showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    /**
     * With texts, the cells show those labels; otherwise they are stored into cells for later
     * filling. Each cell gets equal weight so the seven share the row width.
     */
    private LinearLayout newRow(String[] texts, TextView[] cells) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 8, 0, 8);
            if (texts != null) {
                cell.setText(texts[i]);
            } else {
                cells[i] = cell;
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result wins; the normal LinearLayout handling runs only when the detector
        // did not consume the event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.listener = listener;
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    /**
     * 显示某年某月（月份从 1 起）
     */
    public void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        Calendar first = Calendar.getInstance();
        // Clearing first drops the current time, so only year, month and day 1 are set.
        first.clear();
        // Calendar months are 0-based, hence month - 1.
        first.set(year, month - 1, 1);
        // Number of blank cells before day 1, for example 3 when the first falls on a Wednesday (4
        // - 1).
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayViews.length; i++) {
            // With offset 3, cells 0 to 2 get days below 1 and stay blank, and cell 3 shows day 1.
            int day = i - offset + 1;
            TextView cell = dayViews[i];
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            // The key is built as zero-padded four-digit year, two-digit month and two-digit day,
            // so mark dates must use the same yyyy-MM-dd form to match.
            SignMarksBean mark = marks.get(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
            if (mark == null) {
                cell.setText(String.valueOf(day));
                cell.setBackgroundColor(Color.TRANSPARENT);
            } else if (mark.getDataType() == MARK_SIGNED) {
                // Signed days get a two-line label and a highlight background.
                cell.setText(day + "\n已签");
                cell.setBackgroundColor(Color.parseColor("#FFE0E0"));
            } else {
                // Other marks show the day and the points to earn on a transparent background.
                cell.setText(day + "\n+" + mark.getSignPointNum());
                cell.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        if (listener != null) {
            listener.onCalendarDateChanged(year, month);
        }
    }

    public void nextMonth() {
        // From month 12 the year goes up and 12 % 12 + 1 gives 1; from month 5 it gives 6 in the
        // same year.
        showCalendar(calendarMonth == 12 ? calendarYear + 1 : calendarYear, calendarMonth % 12 + 1);
    }

    public void lastMonth() {
        // From month 1 it goes to month 12 of the previous year; otherwise one month back.
        showCalendar(calendarMonth == 1 ? calendarYear - 1 : calendarYear, calendarMonth == 1 ? 12 : calendarMonth - 1);
    }

    /**
     * 给日子打上签到记录或可得积分的标记（日期 yyyy-MM-dd），再画一遍当前月
     */
    public void addMarks(List<SignMarksBean> list) {
        // The list must not be null; marks are added to those already stored, never replacing the
        // whole set.
        for (SignMarksBean mark : list) {
            String date = mark.getSignPointDate();
            // Dates shorter than ten characters are skipped, and anything after the first ten,
            // such as a time part, is ignored.
            if (date != null && date.length() >= 10) {
                marks.put(date.substring(0, 10), mark);
            }
        }
        // Redraws the shown month, which also notifies the listener again for that month.
        showCalendar(calendarYear, calendarMonth);
    }
}
