/*
 * Shows a timed strip on the product detail page: a pre-sale notice, a promotion countdown or a
 * group-buy countdown, chosen from the bean given to setCountDownData. That method picks the
 * branch and, for timed cases, calls setCountDownTime. setCountDownTime cancels the shared
 * CountDownUtil, installs a listener that writes each tick into one of two text views, and starts
 * it from the gap between end time and server time. When a countdown finishes, an event is posted
 * asking for the detail data to refresh. Detaching the view cancels the timer.
 */
package app.zalletix.client.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.client.utils.CountDownUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ProDetailCountDownUI extends FrameLayout {
    @Bind(R.id.pro_count_down_type_tv)
    TextView proCountDownTypeTv;
    @Bind(R.id.count_down_time_tv)
    TextView countDownTimeTv;
    @Bind(R.id.tvCountdownArrow)
    TextView tvCountdownArrow;

    @Bind(R.id.pre_seal_label_tv)
    TextView preSealLabelTv;
    @Bind(R.id.pre_seal_content_tv)
    TextView preSealContentTv;
    @Bind(R.id.ll_pre_seal_tip_ll)
    LinearLayout llPreSealTipLl;
    /**
     * A single helper lives as long as the view and is reused for every countdown, which is why
     * each new countdown cancels the previous one first.
     */
    private CountDownUtil countDownUtil = new CountDownUtil();
    private ProDetailBean proDetailBean;
    public ProDetailCountDownUI(Context context) {
        this(context, null);
    }

    public ProDetailCountDownUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailCountDownUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_count_down, this);

        ButterKnife.bind(this, this);

        setVisibility(GONE);
    }

    public void setCountDownData(final ProDetailBean proDetailBean) {
        // The bean is stored before the null check because the tick callback reads it. A later
        // null call hides the strip and cancels any countdown that is already running.
        this.proDetailBean = proDetailBean;
        if (proDetailBean == null){
            countDownUtil.cancel();
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // An empty group activity id means a regular product. Pre-sale takes priority over
            // promotion, and with neither the whole strip is hidden.
            if (StringUtils2.isEmpty(proDetailBean.getGroupActivityId())) {
                if (proDetailBean.getIsPreSale() == 1) {
                    llPreSealTipLl.setVisibility(VISIBLE);
                    // Status 1 shows the start time, 2 counts down to the pre-sale end, and 3
                    // shows the end time. Any other value leaves the tip texts as they were.
                    switch (proDetailBean.getPreSaleStatus()) {
                        case 1:
                            preSealLabelTv.setText("预售");
                            preSealContentTv.setText(StringUtils2.formatTime(proDetailBean.getPreSaleStartTime()) + " 开始");
                            break;
                        case 2:
                            preSealLabelTv.setText("预售");
                            setCountDownTime(proDetailBean.getPreSaleEndTime(), proDetailBean.getServerTime(),1);
                            break;
                        case 3:
                            preSealContentTv.setText(StringUtils2.formatTime(proDetailBean.getPreSaleEndTime()) + " 结束");
                            break;
                        default:
                            break;
                    }
                } else if (proDetailBean.getIsPromotion() == 1) {
                    llPreSealTipLl.setVisibility(GONE);
                    setCountDownTime(proDetailBean.getPromotionEndTime(), proDetailBean.getServerTime(),1);
                } else {
                    setVisibility(GONE);
                }
            } else {
                llPreSealTipLl.setVisibility(GONE);
                // A missing end or server time, or group status 3, leaves the strip visible
                // without starting a countdown.
                if (StringUtils2.isEmpty(proDetailBean.getGroupEndTime()) || StringUtils2.isEmpty(proDetailBean.getServerTime()) || proDetailBean.getGroupStauts() == 3) {
                } else {
                    setCountDownTime(proDetailBean.getGroupEndTime(), proDetailBean.getServerTime(),2);
                }
            }
        }
    }

    /**
     * saleState is 1 for pre-sale and promotion and 2 for group-buy; it only decides whether the
     * arrow is shown.
     */
    private void setCountDownTime(String endTime, String serverTime,int saleState) {
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence str) {
                // The target text view is chosen from the bean at tick time. Pre-sale ticks go to
                // the tip line with a label prefix, and all other ticks go to the countdown text.
                if (proDetailBean.getIsPreSale() == 1) {
                    preSealContentTv.setText("活动剩余：" + str);
                } else {
                    countDownTimeTv.setText(str);
                }
            }

            @Override
            public void onFinish() {
                // The event is a plain string on the default bus, so any subscriber must match
                // this exact text.
                EventBus.getDefault().post("ACTION_REFRESH_PRODETAILINFO");
            }
        });
        try {
            // Both times are parsed with the same pattern, so the span is measured against server
            // time, not the device clock. For example, an end of 12:00:30 and a server time of
            // 12:00:00 on the same day give 30000 ms.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date endDate = df.parse(endTime);
            Date serverDate = df.parse(serverTime);
            long timeSpanMillis = endDate.getTime() - serverDate.getTime();
            countDownUtil.start(timeSpanMillis, 1000L, 1);
            // These view changes happen only after a successful start. A parse failure jumps to
            // the catch, which leaves the new listener set but no timer running.
            if (proDetailBean.getIsPreSale() != 1) {
                llPreSealTipLl.setVisibility(GONE);
            }
            switch (saleState){
                case 1:
                    // In state 1 the arrow is turned on only when the bean marks a promotion page.
                    if (proDetailBean.getIsPromotionPage() == 1){
                        tvCountdownArrow.setVisibility(VISIBLE);
                    }
                    break;
                case 2:
                    tvCountdownArrow.setVisibility(GONE);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops ticks from writing into views that are no longer on screen.
        countDownUtil.cancel();
        super.onDetachedFromWindow();
    }
}
