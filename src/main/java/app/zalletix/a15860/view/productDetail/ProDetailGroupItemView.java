/*
 * A group-buy entry for the product page. It inflates its layout, shows an avatar loaded from
 * picUrl, the number of people still needed and a countdown, and opens the group page when the
 * join button is tapped. setData cancels any running countdown and starts a new one from the gap
 * between the end and current time strings. countDownDeadline records the countdown's end on the
 * elapsed-realtime clock. This lets onDetachedFromWindow cancel the timer and onAttachedToWindow
 * restart it with only the time that remains.
 */
package app.zalletix.a15860.view.productDetail;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.client.utils.CountDownUtil;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.SpanUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 商品详情拼团item
 */
public class ProDetailGroupItemView extends RelativeLayout {
    private CountDownUtil countDownUtil;
    /**
     * The tick interval passed to CountDownUtil.start: one second, in milliseconds.
     */
    private final long SCHEDULE_TIME = 1 * 1000;
    /**
     * Elapsed-realtime moment when the current countdown ends; 0 when none is running.
     */
    private long countDownDeadline;
    private ImageView headerView;
    private TextView goToJoinGroupView;
    private TextView surplusNumView,surplusTimeView;
    private Context context;

    public ProDetailGroupItemView(Context context) {
        this(context,null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProDetailGroupItemView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ProDetailGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_group_pro_detail, this, true);
        headerView = (ImageView) findViewById(R.id.item_group_user_header_iv);
        goToJoinGroupView = (TextView) findViewById(R.id.go_to_join_group_tv);//去参团
        surplusNumView = (TextView) findViewById(R.id.item_group_surplus_tv);
        surplusTimeView = (TextView) findViewById(R.id.item_group_surplus_time_tv);
        countDownUtil = new CountDownUtil();
    }

    public void setData(final ProDetailBean.ProDetailGroupBean groupBean,String nowTime) {
        if (groupBean != null) {

            // Cancels first so the previous group's countdown stops before the new one starts. A
            // null groupBean leaves the view unchanged.
            if (countDownUtil != null)
                countDownUtil.cancel();
            setCountDownTime(groupBean.getGroupEndTime(),nowTime);

            surplusNumView.setText("还差" + groupBean.getSurplusNum() + "人成团");

            ImageLoader.getInstance().displayImage(groupBean.getPicUrl(), R.drawable.img_default_customer, headerView);
            goToJoinGroupView.setOnClickListener(new OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    PageNavigator.openGroupOnDetailWithRole(context,groupBean.getGroupId(),false,false);
                }
            });
        }
    }
    /**
     * 开始倒计时
     */
    private void setCountDownTime(String endTime, String nowTime) {
        if (countDownUtil == null)
            countDownUtil = new CountDownUtil();

        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onTick(CharSequence timeLeftText) {
                String format = "剩余%s结束";
                String result = String.format(format, timeLeftText);
                // The time text starts after the two leading characters of the format, so coloring
                // from 2 to length + 2 covers just the time. Example: "05:10" (5 characters)
                // colors indices 2 to 7.
                surplusTimeView.setText(SpanUtils.color(result, getResources().getColor(R.color.main_color), 2, timeLeftText.length()+2));
            }

            @Override
            public void onFinish() {
            }
        });

        // Cleared before parsing, so a parse failure leaves no deadline and onAttachedToWindow
        // will not restart anything.
        countDownDeadline = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date end = sdf.parse(endTime);
            Date now = sdf.parse(nowTime);
            // Both strings must match yyyy-MM-dd HH:mm:ss. Example: an end of 10:00:00 and a now
            // of 09:58:00 on the same day give l = 120000 ms.
            long l = end.getTime() - now.getTime();
            // The end is pinned to elapsedRealtime, which changes to the wall clock do not move.
            countDownDeadline = SystemClock.elapsedRealtime() + l;
            countDownUtil.start(l, SCHEDULE_TIME, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownUtil != null && countDownDeadline > 0) {
            long remaining = countDownDeadline - SystemClock.elapsedRealtime();
            // The timer restarts only when the deadline is still in the future. cancel runs first
            // so the old countdown stops before the new one starts.
            if (remaining > 0) {
                countDownUtil.cancel();
                countDownUtil.start(remaining, SCHEDULE_TIME, 3);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while the view is detached; the deadline stays set for the restart in
        // onAttachedToWindow.
        if (countDownUtil != null)
            countDownUtil.cancel();
        super.onDetachedFromWindow();
    }
}
