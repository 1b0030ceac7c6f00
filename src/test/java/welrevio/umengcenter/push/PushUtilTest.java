/*
 * Checks that the click handler given to PushUtil.init is the one the Umeng PushAgent uses: a
 * custom-action message is pushed through the agent's own click handler, and its extra field has
 * to reach the test's handler.
 */
package welrevio.umengcenter.push;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushUtilTest {

    @Test
    public void notificationClicksGoToTheHandlerGivenToInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> handled = new ArrayList<String>();
        new PushUtil(app).init(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage message) {
                // Reads extra.noti_type from the raw JSON, which gives "signTips" for the message
                // built below.
                handled.add(message.getRaw().optJSONObject("extra").optString("noti_type"));
            }
        }, false);

        // after_open set to go_custom makes UmengNotificationClickHandler send the click to
        // dealWithCustomAction.
        UMessage click = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"after_open\":\"go_custom\",\"custom\":\"\",\"title\":\"签到\",\"text\":\"今天还没签到\"},"
                + "\"extra\":{\"noti_type\":\"signTips\"}}"));
        click.clickOrDismiss = true;
        // The click goes through the handler the agent holds, not through the test's object, so it
        // reaches the test only if init registered that handler.
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, click);
        // Unregistering after the click leaves the recorded entry in place; only one click is
        // expected.
        new PushUtil(app).unregister();

        assertEquals("[signTips]", handled.toString());
    }
}
