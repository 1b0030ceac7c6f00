/*
 * Binds one live id to a LiveShowPlayPresenter and acts as that presenter's listener. refresh asks
 * for the live record, and updateLiveInfo turns the returned status into real-time playback,
 * recorded playback, a toast or the trailer page. Both goods callbacks are empty, so goods data
 * sent here is dropped.
 */
package app.zalletix.presenter.liveShow;

import android.app.Activity;
import android.content.Context;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.liveShow.LiveBean;
import app.zalletix.client.model.javabean.liveShow.LiveShowGoodsBean;

import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.List;

/**
 * Rem: 直播展示助手
 */

public class LiveShowPlayHelper implements LiveShowPlayPresenter.ILiveShowPlayPresenter {
    private Context context;
    private String liveId;
    private LiveShowPlayPresenter presenter;

    /**
     * The context is cast to Activity for the presenter, so it must be an Activity or construction
     * throws ClassCastException.
     */
    private LiveShowPlayHelper(Context context, String liveId) {
        this.context = context;
        this.liveId = liveId;
        presenter = new LiveShowPlayPresenter((Activity) context, this);
    }

    public synchronized static LiveShowPlayHelper create(Context context, String liveId) {
        return new LiveShowPlayHelper(context, liveId);
    }

    /**
     * 刷行直播信息
     */
    public void refresh() {
        // Uses autoPlay false, so the presenter only reports the record, and the playback choice
        // is made in updateLiveInfo.
        presenter.refreshLive(liveId);
    }

    @Override
    public void updateLiveInfo(LiveBean liveBean) {
        if (liveBean != null) {
            // Status "3" plays the real-time stream, "4" plays the recording, and "5" or "6" shows
            // a toast. Any other value opens the trailer page. A null bean is ignored.
            switch (liveBean.getLiveStatus()) {
                case "3":
                    presenter.playRealTime(liveId);
                    break;
                case "4":
                    presenter.playVod(liveId);
                    break;
                case "5":
                case "6":
                    ToastUtils.show(context, "该视频暂时无法播放");
                    break;
                default:
                    PageNavigator.openLiveTrailer(context, liveBean);
                    break;
            }
        }
    }

    @Override
    public void updateLiveShowGoodsList(List<LiveShowGoodsBean> goodsList) {
    }

    @Override
    public void updateRecommondGoods(List<LiveShowGoodsBean> goodsList) {
    }
}
