/*
 * Shows a fixed row of four shortcut entries and routes each tap by view id to an activity:
 * sign-in, coupons, points or the guider station. Taps on sign-in, coupons and points also record
 * analytics events. Only the sign-in entry checks for a network connection and ignores taps that
 * come too fast.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.client.R;
import app.zalletix.a15860.view.coupon.NewCouponActivity;
import app.zalletix.a15860.view.guiderStation.WayStationActivity;
import app.zalletix.client.view.integral.IntegralParadiseActivity;
import app.zalletix.client.view.integral.SignInActivity;

import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class QuickDefaultView extends LinearLayout implements View.OnClickListener {

    /**
     * Used only for the sign-in entry in this class, to drop taps within its throttle window.
     */
    public RateLimiter fastClickAvoider = new RateLimiter();
    private Context context;

    public QuickDefaultView(Context context) {
        // The shorter constructors pass null attributes and a zero style to the three-argument
        // constructor, which does all the setup.
        this(context, null);
    }

    public QuickDefaultView(final Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public QuickDefaultView(final Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Inflating with attachToRoot true makes the layout's children children of this view. The
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.default_quick_view, this,true);

        findViewById(R.id.default_quick_coupon_rl).setOnClickListener(this);
        findViewById(R.id.default_quick_guider_rl).setOnClickListener(this);
        findViewById(R.id.default_quick_point_rl).setOnClickListener(this);
        findViewById(R.id.default_quick_sign_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.default_quick_sign_rl:
                // Without a network connection, sign-in only shows a network error. With a
                // connection, a throttled tap does nothing, and the event is logged only when the
                // activity actually starts.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (!fastClickAvoider.isThrottled()) {
                        Intent intent = new Intent(context, SignInActivity.class);
                        context.startActivity(intent);
                        MobclickAgent.onEvent(context, "storeRegistrationEvent");
                    }
                } else {
                    ToastUtils.showNetworkError(context);
                }
                break;
            case R.id.default_quick_coupon_rl:
                // The coupon and points entries log their event and open their activity with no
                // network or throttle check.
                MobclickAgent.onEvent(context, "storeCouponEvent");
                Intent intent = new Intent(context, NewCouponActivity.class);
                context.startActivity(intent);
                break;
            case R.id.default_quick_point_rl:
                MobclickAgent.onEvent(context, "storePointEvent");
                context.startActivity(new Intent(context, IntegralParadiseActivity.class));
                break;
            // The guider entry logs no analytics event. It passes the boolean extra as true.
            case R.id.default_quick_guider_rl:
                Intent notifyIntent = new Intent(context, WayStationActivity.class);
                notifyIntent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                context.startActivity(notifyIntent);
                break;
            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }
}
