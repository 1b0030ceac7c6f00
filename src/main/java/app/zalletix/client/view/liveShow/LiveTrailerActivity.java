/*
 * Shows a live-show preview built from the LiveBean passed in the launching intent and lets the
 * user book a reminder for when it starts. initView fills the picture, the title and an "anchor
 * nick + start time" line once, and keeps the bean in a field. onClick later reads that field to
 * send the reminder request for the bean's live id, and locks the button once the request
 * succeeds.
 */
package app.zalletix.client.view.liveShow;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.liveShow.LiveBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

/**
 * 直播预告：标题、主播、开播时间，可预约开播提醒
 */
public class LiveTrailerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set once in initView from the "LiveBean" intent extra. It stays null when the extra is
     * missing; the views then keep their layout content and the reminder button does nothing.
     */
    private LiveBean liveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_live_trailer, R.layout.title_live);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("直播预告");
        ImageButton backIbt = (ImageButton) findViewById(R.id.ibt_back);
        backIbt.setVisibility(View.VISIBLE);
        backIbt.setOnClickListener(this);
        findViewById(R.id.live_trailer_remind_btn).setOnClickListener(this);
        liveBean = (LiveBean) getIntent().getSerializableExtra("LiveBean");
        if (liveBean != null) {
            // The drawable is the placeholder shown while the picture URL loads, or in its place
            // if the load fails.
            ImageLoader.getInstance().displayImage(liveBean.getLivePicUrl(), R.drawable.img_live_show_bg, (ImageView) findViewById(R.id.live_trailer_pic_iv));
            ((TextView) findViewById(R.id.live_trailer_title_tv)).setText(liveBean.getLiveTitle());
            ((TextView) findViewById(R.id.live_trailer_time_tv)).setText(liveBean.getAnchorNick() + "  " + liveBean.getStartTime() + " 开播");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.live_trailer_remind_btn:
                if (liveBean != null) {
                    // Only a successful response changes the UI. A failure leaves the button
                    // enabled, so the user can tap it again.
                    EasySupportApi.getInstance().submitLiveAdvanceNoticePush(liveBean.getLiveId(), 1, new ResponseHandler(this, true) {
                        @Override
                        public void onApiResponse(ApiResponse response) throws Exception {
                            // Disabling the button stops repeat bookings from this screen
                            // instance.
                            findViewById(R.id.live_trailer_remind_btn).setEnabled(false);
                            ((TextView) findViewById(R.id.live_trailer_remind_btn)).setText("已预约提醒");
                            ToastUtils.show(LiveTrailerActivity.this, "开播时将提醒您");
                        }

                        @Override
                        public void onFailure(int code) {
                        }
                    });
                }
                break;
        }
    }
}
