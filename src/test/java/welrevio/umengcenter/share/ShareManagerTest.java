/*
 * Tests two parts of sharing. SharePlatforms builds platform lists from the switches in
 * ShareConfig. ShareManager.share shows a dialog panel that lists the platforms it is given, with
 * a hint row first and QR code and cancel rows added after them, and reports the outcome of each
 * choice through ShareCallback. The dialogs are found with ShadowDialog.getLatestDialog and are
 * read and clicked through the two helpers. The outcomes list fixes the code and platform of each
 * report and their order.
 */
package welrevio.umengcenter.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import welrevio.umengcenter.share.engine.ShareEngineConfig;
import welrevio.umengcenter.share.view.ShareListener;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    @Test
    public void platformListsFollowTheSwitches() {
        ShareConfig none = new ShareConfig();
        // With every switch off the default list is empty, yet the link list still has COPY.
        assertArrayEquals(new Platform[0], SharePlatforms.getDefaultPlatforms(none));
        assertArrayEquals(new Platform[]{Platform.COPY}, SharePlatforms.getLinkPlatforms(none));

        ShareConfig config = new ShareConfig();
        config.setWechatEnabled(true);
        config.setWeiboEnabled(true);
        // WeChat adds its chat and moments entries ahead of SINA; QQ is still off, so none of its
        // entries appear.
        assertArrayEquals(new Platform[]{Platform.WECHAT, Platform.WECHAT_MOMENTS, Platform.SINA},
                SharePlatforms.getDefaultPlatforms(config));
        config.setQQEnabled(true);
        // Turning QQ on puts QQ and QZONE between the WeChat pair and SINA; the link list ends
        // with COPY.
        assertArrayEquals(new Platform[]{Platform.WECHAT, Platform.WECHAT_MOMENTS, Platform.QQ, Platform.QZONE,
                Platform.SINA, Platform.COPY}, SharePlatforms.getLinkPlatforms(config));
        // The group-detail list keeps only the WeChat pair, even with QQ and Weibo on.
        assertArrayEquals(new Platform[]{Platform.WECHAT, Platform.WECHAT_MOMENTS},
                SharePlatforms.getGroupDetailPlatforms(config));
    }

    @Test
    public void panelListsTheCallersPlatformsAndReportsEachOutcome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareContent content = new ShareContent();
        content.setTitle("门店");
        content.setContent("这个门店值得一逛");
        content.setUrl("http://shop.example/store?id=7");
        ShareEngineConfig engineConfig = new ShareEngineConfig();
        engineConfig.setScanTip("扫码查看店铺主页");
        content.setEngineConfig(engineConfig);
        ShareListener panel = new ShareListener(activity);
        // The hint becomes the panel's first row, ahead of the platforms.
        panel.setHintText("邀请好友得积分");
        final List<String> outcomes = new ArrayList<String>();
        ShareCallback callback = new ShareCallback() {
            @Override
            public void onShareComplete(int errorCode, Platform type) {
                // Records "code:platform"; a cancel reports a null platform, which shows as
                // "2:null".
                outcomes.add(errorCode + ":" + type);
            }
        };

        // 链接已复制
        ShareManager.getInstance().share(activity, content, new Platform[]{Platform.WECHAT, Platform.COPY}, panel, callback);
        // Hint, then the platforms in the order given, then QR code and cancel, which are added
        // although the caller did not pass them.
        assertEquals("[邀请好友得积分, 微信, 复制链接, 二维码, 取消]", labels(ShadowDialog.getLatestDialog()).toString());
        click(ShadowDialog.getLatestDialog(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the content's URL on the clipboard and reports code 3 with COPY.
        assertEquals("http://shop.example/store?id=7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // 没有微信客户端时分享失败；二维码带扫码提示；取消
        ShareManager.getInstance().share(activity, content, new Platform[]{Platform.WECHAT}, panel, callback);
        click(ShadowDialog.getLatestDialog(), "微信");
        ShareManager.getInstance().share(activity, content, new Platform[]{Platform.WECHAT}, panel, callback);
        // The QR code row opens a new dialog and reports code 4 with QRCODE.
        click(ShadowDialog.getLatestDialog(), "二维码");
        // The first child is not a TextView, so it shows as ""; the second is the scan tip from
        // the content's engine config.
        assertEquals("[, 扫码查看店铺主页]", labels(ShadowDialog.getLatestDialog()).toString());
        // With no platforms and a null panel a dialog still comes up and has a cancel row;
        // cancelling reports code 2.
        ShareManager.getInstance().share(activity, content, new Platform[0], null, callback);
        click(ShadowDialog.getLatestDialog(), "取消");

        assertEquals("[3:COPY, 1:WECHAT, 4:QRCODE, 2:null]", outcomes.toString());
    }

    /**
     * The first child of the content view is taken as the panel's root; each child is recorded in
     * order, with "" for any view that is not a TextView, so positions stay comparable.
     */
    private static List<String> labels(Dialog dialog) {
        ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.content);
        layout = (ViewGroup) layout.getChildAt(0);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            labels.add(child instanceof TextView ? ((TextView) child).getText().toString() : "");
        }
        return labels;
    }

    /**
     * Clicks the first TextView whose text matches exactly; if none matches it throws an
     * AssertionError naming the label, which fails the test.
     */
    private static void click(Dialog dialog, String label) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }
}
