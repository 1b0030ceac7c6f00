package app.zalletix.a15860.sdk.IM;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.view.guiderStation.ShopGuideDynamicDetailActivity;
import app.zalletix.a15860.view.guiderStation.WayStationActivity;
import app.zalletix.a15860.view.login.SignedInStart;
import app.zalletix.a15860.view.productDetail.DetailStart;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.sdk.IM.IMMessageModel;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.YWMessage;
import com.sylarix.androidframe.common.javabean.BaseModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Chat with the guide and the customer service, from the screens that open it, as 林二 (guide 小周, G021) signs in. */
@RunWith(RobolectricTestRunner.class)
public class IMManagerTest extends StartRun {

    /** "Contact the guide" on a product opens the chat with the guide and sends the product being looked at. */
    @Test
    public void productChatGoesToTheGuideWithTheGoods() {
        MainActivity main = SignedInStart.signIn();
        PageNavigator.openProductDetail(main, "1001");
        ProDetailActivity detail = AppStart.follow(ProDetailActivity.class);
        DetailStart.text(detail, "山核桃仁 200g");
        detail.findViewById(R.id.contact_guider_rl).performClick();

        YWIMKit kit = IMManager.getInstance().getIMKit();
        // The kit must be logged in as user "32" with the signed-in customer's guide "G021" as the
        // chat target.
        assertEquals("32", kit.getUserId());
        assertEquals("G021", kit.getChattingTarget());
        List<YWMessage> sent = kit.getConversation("G021").getMessageSender().getSentMessages();
        // Only the last sent message is read, since it is the product card. An empty sent list
        // fails here with IndexOutOfBoundsException.
        IMMessageModel goods = IMMessageConverter.toMessageModel(sent.get(sent.size() - 1));
        assertEquals(1001, goods.getId());
        assertEquals("山核桃仁 200g", goods.getTitle());
    }

    /** The contact line on the guide's station opens the business's customer service, from the sign-in's settings. */
    @Test
    public void stationContactGoesToTheCustomerService() {
        WayStationActivity station = station(SignedInStart.signIn());
        View contact = view(station, R.id.head_shop_guide_content_tv);
        assertEquals(View.VISIBLE, contact.getVisibility());
        contact.performClick();
        assertEquals("zx-service", IMManager.getInstance().getIMKit().getChattingTarget());
    }

    /** With the business's online service closed, the station's contact line says so and opens no chat. */
    @Test
    public void closedServiceOpensNoChat() {
        // The business record lives in the shared server store. The finally block reopens the
        // service even when an assertion fails, so later tests find it open.
        server.store().business().put("isOpenOnlineService", 0);
        try {
            WayStationActivity station = station(SignedInStart.signIn());
            // Logging in first creates a kit whose chat target can be read before the click. The
            // same target after the click shows that no chat was opened.
            IMManager.getInstance().loginWithContact(ContactManager.getInstance().getSelfContact());
            String before = IMManager.getInstance().getIMKit().getChattingTarget();
            view(station, R.id.head_shop_guide_content_tv).performClick();
            assertEquals("商家已关闭在线客服", ShadowToast.getTextOfLatestToast());
            assertEquals(before, IMManager.getInstance().getIMKit().getChattingTarget());
        } finally {
            server.store().business().put("isOpenOnlineService", 1);
        }
    }

    /** "Contact the guide" under a guide's post opens the chat with that guide. */
    @Test
    public void postChatGoesToTheGuide() {
        MainActivity main = SignedInStart.signIn();
        PageNavigator.openShopGuideDynamicDetail(main, "91", 0);
        ShopGuideDynamicDetailActivity post = AppStart.follow(ShopGuideDynamicDetailActivity.class);
        view(post, R.id.btnContactGuider).performClick();
        assertEquals("G021", IMManager.getInstance().getIMKit().getChattingTarget());
    }

    /** The chat service's unread count shows on the station's badge with its number; none shows at zero. */
    @Test
    public void unreadCountShowsOnTheBadge() {
        MainActivity main = SignedInStart.signIn();
        IMManager.getInstance().loginWithContact(ContactManager.getInstance().getSelfContact());
        // The count is set before the station opens, so the badge gets it when the station loads.
        IMManager.getInstance().getIMKit().setUnreadCount(3);
        WayStationActivity station = station(main);
        IMUnReadView badge = (IMUnReadView) view(station, R.id.head_shop_guide_im_note_tv);
        AppStart.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());

        IMManager.getInstance().getIMKit().setUnreadCount(0);
        // After the count drops to 0, it is asked for again and queued work is run before checking
        // that the badge is gone.
        IMManager.getInstance().getTotalUnreadCount();
        AppStart.idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** The guide's station, opened from the main screen as a home link of type 6 opens it. */
    private static WayStationActivity station(MainActivity main) {
        // A link of type 6, the same kind the home page uses, opens the station.
        BaseModel link = new BaseModel();
        link.setType(6);
        PageNavigator.handleHomeModelLink(main, link);
        return AppStart.follow(WayStationActivity.class);
    }

    private static View view(Activity shown, int id) {
        // A one-element array, because the lambda can only capture effectively final locals. It
        // lets the poll keep the view it found.
        View[] found = new View[1];
        AppStart.waitFor(() -> (found[0] = shown.findViewById(id)) != null);
        return found[0];
    }
}
