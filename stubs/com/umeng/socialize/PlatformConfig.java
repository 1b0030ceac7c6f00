// Stand-in for Umeng Share's PlatformConfig (social share, not rebuilt here): the app keys set
// for each platform; UMShareAPI shares only to a platform whose key is set.
package com.umeng.socialize;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<UMShareAPI.Media, String> appKeys = new HashMap<UMShareAPI.Media, String>();

    /**
     * Unlike Umeng's, this stub ignores the secret.
     */
    public static void setWeixin(String appId, String appSecret) {
        appKeys.put(UMShareAPI.Media.WEIXIN, appId);
        appKeys.put(UMShareAPI.Media.WEIXIN_CIRCLE, appId);
    }

    public static void setQQZone(String appId, String appKey) {
        appKeys.put(UMShareAPI.Media.QQ, appId);
        appKeys.put(UMShareAPI.Media.QZONE, appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        appKeys.put(UMShareAPI.Media.SINA, appKey);
    }

    static boolean isConfigured(UMShareAPI.Media media) {
        return !TextUtils.isEmpty(appKeys.get(media));
    }
}
