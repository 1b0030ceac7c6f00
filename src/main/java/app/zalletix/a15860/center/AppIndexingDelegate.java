/*
 * Implements the AppIndexingManager handler: it reports login state from AppSession, readies the
 * IM client, and maps an incoming deep-link intent to a launch intent. Only links whose host is
 * itemDetail are mapped, to the product detail screen with the itemId query parameter copied
 * across.
 */
package app.zalletix.a15860.center;

import android.content.Intent;
import android.net.Uri;

import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.client.sdk.IM.IMPushReceiver;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.AppIndexing.AppIndexingManager;

/**
 * 谷歌索引
 */
public class AppIndexingDelegate implements AppIndexingManager.AppIndexingHandler {

    public static final String ITEM_ID = "itemId";

    private static final String HOST_ITEM_DETAIL = "itemDetail";

    public AppIndexingDelegate() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean isLogin() {
        return AppSession.isLogin();
    }

    @Override
    public void prepare() {
        // Opens a conversation only when no IM kit exists yet, so repeated calls do not open it
        // again.
        if (IMManager.getInstance().getIMKit() == null) {
            IMManager.getInstance().openConversation(App.getContext());
        }
        IMManager.getInstance().removePushListener((IMPushReceiver) null);
    }

    @Override
    public Intent getAppIndexingIntent(Intent intent) {
        Uri data = intent.getData();
        String host = data.getHost();
        Intent intent1 = new Intent();
        // Any other host returns an empty Intent with no component or extras; a link with host
        // "home" gets exactly that.
        if (HOST_ITEM_DETAIL.equals(host)) {
            // getQueryParameter gives null when itemId is absent from the link, and that null is
            // stored as the extra.
            intent1.putExtra(ITEM_ID, data.getQueryParameter(ITEM_ID));
            intent1.setClass(App.getContext(), ProDetailActivity.class);
        }

        return intent1;
    }
}
