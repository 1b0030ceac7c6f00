package app.zalletix.a15860.sdk.share.integral;

import android.app.Activity;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;

/**
 * 分享得积分：分享成功后把分享报给服务器，由服务器加积分（每个目标每天只加一次）
 */
public class IntegralShareTask implements ShareCallback {
    private Activity activity;
    /** 分享类型：1商品，2文章 */
    private int shareType;
    /** 分享目标id（商品id或文章id） */
    private String targetId;

    public IntegralShareTask(Activity activity) {
        this.activity = activity;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public void onShareComplete(int errorCode, Platform type) {
        // 只有分享到第三方平台成功才算；复制链接、二维码不加积分
        if (errorCode != SUCCESS || type.getMedia() == null || AppSession.session == null) {
            return;
        }
        EasySupportApi.getInstance().submitSendPointByShare("" + AppSession.session.getCustomerId(), type.ordinal() + 1,
                targetId, shareType, new ResponseHandler(activity) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        int point = response.getInt("point");
                        if (point > 0) {
                            ToastUtils.show(activity, "分享成功，获得" + point + "积分");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }
                });
    }
}
