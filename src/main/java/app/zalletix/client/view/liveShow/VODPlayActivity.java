/*
 * Plays back a recorded live show on top of LiveShowBaseActivity, which holds the liveId and the
 * goods-panel state. initView inflates the playback layout and asks the presenter for the show
 * info and the goods. The presenter answers through updateLiveInfo and updateLiveShowGoodsList,
 * which pass the data to base-class renderers. After binding, the shared LiveShowManager from the
 * app context receives the seek bar, the position and duration labels, and the play button with
 * its two icons.
 */
package app.zalletix.client.view.liveShow;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.liveShow.LiveBean;
import app.zalletix.client.model.javabean.liveShow.LiveShowGoodsBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;

import java.util.List;

/**
 * 直播回放（点播）：进度条、播放/暂停按钮、时长，商品列表
 */
public class VODPlayActivity extends LiveShowBaseActivity implements LiveShowPlayPresenter.ILiveShowPlayPresenter {
    private LiveShowPlayPresenter presenter;

    @Override
    public void initView() {
        attackView(R.layout.layout_live_show_vod);
        findViewById(R.id.layout_live_show_real_time_goods_collection_iv).setOnClickListener(this);
        presenter = new LiveShowPlayPresenter(this, this);
        // The false flag is passed as is. Both requests use the liveId held by the base class.
        presenter.loadLiveInfo(liveId, false);
        presenter.loadGoods(liveId);
    }

    @Override
    public void initAfterBind() {
        super.initAfterBind();
        LiveShowManager manager = App.getContext().getLiveShowManager();
        manager.bindProgressBar((SeekBar) findViewById(R.id.live_show_vod_seek_bar));
        manager.showTextView((TextView) findViewById(R.id.live_show_vod_position_tv));
        manager.hideTextView((TextView) findViewById(R.id.live_show_vod_duration_tv));
        manager.showCover((ImageView) findViewById(R.id.live_show_vod_play_iv), R.drawable.ic_live_show_vod_pause, R.drawable.ic_live_show_vod_play);
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own click ids first. This override only adds opening the
        // goods list and hiding it again.
        super.onClick(view);
        if (view.getId() == R.id.layout_live_show_real_time_goods_collection_iv) {
            showGoodsList(R.id.layout_live_show_head_ll);
        } else if (view.getId() == R.id.layout_live_show_real_time_goods_list_add_btn) {
            hideGoodRl();
        }
    }

    @Override
    protected void showNormal() {
        // Checking and clearing the flag makes a second call a no-op once the goods list is
        // already hidden.
        if (showGoods) {
            showGoods = false;
            showNormalLayout(R.id.layout_live_show_head_ll);
        }
    }

    @Override
    public void updateLiveInfo(LiveBean liveBean) {
        updateLiveShowInfo(liveBean);
    }

    @Override
    public void updateLiveShowGoodsList(List<LiveShowGoodsBean> goodsList) {
        updateGoodsList(goodsList);
    }

    @Override
    public void updateRecommondGoods(List<LiveShowGoodsBean> goodsList) {
    }
}
