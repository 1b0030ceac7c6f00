// Stand-in for Umeng Share's UMShareAPI (social share, not rebuilt here). share() hands the text
// and link to the platform's own app with an ACTION_SEND intent and reports the outcome to the
// listener: shared when that app is installed and the platform's key is set (PlatformConfig),
// an error otherwise. No share screen comes back, so onActivityResult has nothing to finish.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class UMShareAPI {
    private static UMShareAPI instance;

    public enum Media {
        WEIXIN("com.tencent.mm"),
        WEIXIN_CIRCLE("com.tencent.mm"),
        QQ("com.tencent.mobileqq"),
        QZONE("com.tencent.mobileqq"),
        SINA("com.sina.weibo");

        private final String clientPackage;

        Media(String clientPackage) {
            this.clientPackage = clientPackage;
        }
    }

    public interface ShareListener {
        void onResult(Media media);

        void onError(Media media, Throwable t);
    }

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void share(Activity activity, Media media, String title, String text, String targetUrl, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(media.clientPackage);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(targetUrl) ? text
                : TextUtils.isEmpty(text) ? targetUrl : text + " " + targetUrl);
        if (!PlatformConfig.isConfigured(media)) {
            listener.onError(media, new IllegalStateException("no app key set for " + media));
        } else if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(media, new IllegalStateException(media.clientPackage + " is not installed"));
        } else {
            activity.startActivity(intent);
            listener.onResult(media);
        }
    }
}
