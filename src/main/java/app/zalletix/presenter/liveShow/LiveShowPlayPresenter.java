/*
 * Fetches live-show data for a live id and launches players. playRealTime and playVod each show a
 * loading dialog, request a play URL and start the matching player activity. loadLiveInfo and
 * loadGoods pass parsed results to an optional listener, and reportWatch sends a request whose
 * outcome is ignored. Two flags block a second play request of the same kind while one is pending;
 * both are cleared on success and on failure.
 */
package app.zalletix.presenter.liveShow;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.liveShow.LiveBean;
import app.zalletix.client.model.javabean.liveShow.LiveShowGoodsBean;
import app.zalletix.a15860.model.modelWork.live.CustomerModelWork;
import app.zalletix.client.view.liveShow.LiveShowRealTimeActivity;
import app.zalletix.client.view.liveShow.VODPlayActivity;

import com.sylarix.module.common.JsonHelper;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.loading.LoadingDialog;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;

import java.util.List;

public class LiveShowPlayPresenter {
    /**
     * True from the start of a real-time request until its response or failure; while it is set,
     * further playRealTime calls are ignored. requestingVod does the same for playVod.
     */
    private boolean requestingPlay;
    private boolean requestingVod;
    private Activity activity;
    private CustomerModelWork liveShowModel;
    private ILiveShowPlayPresenter listener;

    /**
     * With no listener, loadLiveInfo and loadGoods results are used only for autoPlay.
     */
    public LiveShowPlayPresenter(Activity activity) {
        this(activity, null);
    }

    public LiveShowPlayPresenter(Activity activity, ILiveShowPlayPresenter listener) {
        this.activity = activity;
        liveShowModel = new CustomerModelWork();
        this.listener = listener;
    }

    public void playRealTime(final String liveId) {
        if (!requestingPlay) {
            final LoadingDialog dialog = new LoadingDialog(activity);
            dialog.show();
            requestingPlay = true;
            liveShowModel.fetchCustomerInfo(liveId, new ResponseHandler(activity, true) {
                @Override
                public void onApiResponse(ApiResponse response) throws Exception {
                    // Any floating live window is hidden before the full-screen player opens.
                    if (App.getContext().getLiveShowManager().isLiveWindowShowing()) {
                        App.getContext().getLiveShowManager().hideLiveWindow();
                    }
                    // The server's heartbeat interval is passed to the player as an extra, next to
                    // the RTMP URL.
                    int heartBeatIntervals = response.getInt("heartBeatIntervals");
                    LogUtil.debug("heartBeatIntervals","heartBeatIntervals:"+heartBeatIntervals);
                    Intent intent = new Intent(activity, LiveShowRealTimeActivity.class);
                    intent.putExtra("EXTRA_MEDIA_URL", response.getString("rtmpPlayUrl"));
                    // The play type is 1 for real-time; playVod sends 0.
                    intent.putExtra("EXTRA_PLAY_TYPE", 1);
                    intent.putExtra("EXTRA_LIVE_ID", liveId);
                    intent.putExtra("EXTRA_REAL_TIME_HEART_BEAT_INTERVALS", heartBeatIntervals);
                    activity.startActivity(intent);
                    requestingPlay = false;
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int code) {
                    requestingPlay = false;
                    dialog.dismiss();
                }

            });
        }
    }

    public void playVod(final String liveId) {
        if (!requestingVod) {
            requestingVod = true;
            final LoadingDialog dialog = new LoadingDialog(activity);
            dialog.show();
            liveShowModel.fetchCustomerList(liveId, new ResponseHandler(activity, true) {
                @Override
                public void onApiResponse(ApiResponse response) throws Exception {
                    // The flag is cleared here before the window check and the launch, unlike
                    // playRealTime, which clears its flag after startActivity.
                    requestingVod = false;
                    if (App.getContext().getLiveShowManager().isLiveWindowShowing()) {
                        App.getContext().getLiveShowManager().hideLiveWindow();
                    }
                    Intent intent = new Intent(activity, VODPlayActivity.class);
                    intent.putExtra("EXTRA_MEDIA_URL", response.getString("vodPlayUrl"));
                    intent.putExtra("EXTRA_PLAY_TYPE", 0);
                    intent.putExtra("EXTRA_LIVE_ID", liveId);
                    activity.startActivity(intent);
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int code) {
                    requestingVod = false;
                    dialog.dismiss();
                }
            });
        }
    }

    public void refreshLive(String liveId) {
        loadLiveInfo(liveId, false);
    }

    /**
     * The listener gets the parsed bean first. Then, only when autoPlay is set, the same status
     * mapping as the helper picks playback, a toast or the trailer. If a listener also starts
     * playback, the requesting flags make the second play call a no-op while the first is still
     * pending.
     */
    public void loadLiveInfo(final String liveId, final boolean autoPlay) {
        liveShowModel.fetchCustomerRecord(liveId, new ResponseHandler(activity, true) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                LiveBean liveBean = new JsonHelper<LiveBean>().fromJson(response.getResult(), LiveBean.class);
                if (listener != null) {
                    listener.updateLiveInfo(liveBean);
                }
                if (autoPlay) {
                    switch (liveBean.getLiveStatus()) {
                        case "3":
                            playRealTime(liveId);
                            break;
                        case "4":
                            playVod(liveId);
                            break;
                        case "5":
                        case "6":
                            ToastUtils.show(activity, "该视频暂时无法播放");
                            break;
                        default:
                            PageNavigator.openLiveTrailer(activity, liveBean);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int code) {

            }

        });
    }

    /**
     * Parses the "itemList" and "recommItemList" fields into two goods lists. The listener gets
     * the main list first, then the recommended one; failures are ignored.
     */
    public void loadGoods(String liveId) {
        liveShowModel.fetchCustomerSummary(liveId, new ResponseHandler(activity, true) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                JsonHelper<LiveShowGoodsBean> jsonHelper = new JsonHelper<>();
                List<LiveShowGoodsBean> goodsList = jsonHelper.parseList(response.getString("itemList"), LiveShowGoodsBean.class);
                List<LiveShowGoodsBean> recommendGoodsList = jsonHelper.parseList(response.getString("recommItemList"), LiveShowGoodsBean.class);
                if (listener != null) {
                    listener.updateLiveShowGoodsList(goodsList);
                    listener.updateRecommondGoods(recommendGoodsList);
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * Passes false and false to the handler, unlike the other requests here. Both the response and
     * any failure are ignored.
     */
    public void reportWatch(String liveId) {
        liveShowModel.fetchCustomerProfile(liveId, new ResponseHandler(activity, false, false) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    /**
     * Implemented by LiveShowPlayHelper; each method is called from a response handler with the
     * parsed data.
     */
    public interface ILiveShowPlayPresenter {
        void updateLiveInfo(LiveBean liveBean);

        void updateLiveShowGoodsList(List<LiveShowGoodsBean> goodsList);

        void updateRecommondGoods(List<LiveShowGoodsBean> goodsList);
    }
}
