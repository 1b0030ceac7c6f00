/*
 * Shows one live-show row in product detail. The constructor inflates item_pro_live_info into this
 * LinearLayout, finds the cover, title, anchor and status views, and registers itself as the row's
 * click listener. initViewData stores the bean and fills those views. onClick reads the stored
 * bean, so a click before the first initViewData does nothing.
 */
package app.zalletix.a15860.view.productDetail.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.presenter.liveShow.LiveShowPlayHelper;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 商品详情里的一条直播：封面、标题、主播、状态；点击按直播状态去看直播、回放或预告。
 */
public class ProLiveInfoItemView extends LinearLayout implements View.OnClickListener {
    private ImageView livePicIv;
    private TextView liveTitleTv;
    private TextView liveAnchorTv;
    private TextView liveStatusTv;
    /**
     * Set by initViewData and read by onClick; null until the first bind.
     */
    private LiveInfoBean liveInfoBean;

    public ProLiveInfoItemView(Context context) {
        super(context);
        inflate(context, R.layout.item_pro_live_info, this);
        livePicIv = (ImageView) findViewById(R.id.live_pic_iv);
        liveTitleTv = (TextView) findViewById(R.id.live_title_tv);
        liveAnchorTv = (TextView) findViewById(R.id.live_anchor_tv);
        liveStatusTv = (TextView) findViewById(R.id.live_status_tv);
        setOnClickListener(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The bean is dereferenced at once, so it must not be null. Calling this again on a reused row
     * replaces the stored bean.
     */
    public void initViewData(LiveInfoBean liveInfoBean) {
        this.liveInfoBean = liveInfoBean;
        ImageLoader.getInstance().displayImage(liveInfoBean.getLivePicUrl(), livePicIv);
        liveTitleTv.setText(liveInfoBean.getLiveTitle());
        liveAnchorTv.setText(liveInfoBean.getAnchorNick());
        // 3 直播中，4 回放，其余为预告
        switch (liveInfoBean.getLiveStatus()) {
            case 3:
                liveStatusTv.setText("直播中");
                break;
            case 4:
                liveStatusTv.setText("回放");
                break;
            // Every other status code, unknown ones included, gets the preview label.
            default:
                liveStatusTv.setText("预告");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (liveInfoBean != null) {
            // Only the live id is passed, not the status shown on the row. refresh is called right
            // after create.
            LiveShowPlayHelper.create(getContext(), liveInfoBean.getLiveId()).refresh();
        }
    }
}
