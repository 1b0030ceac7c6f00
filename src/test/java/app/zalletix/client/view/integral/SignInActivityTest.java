package app.zalletix.client.view.integral;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.customer.MeTabAccess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Points: the daily sign-in, from the "me" tab through the points paradise. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stop() {
        AppStart.stopServer();
    }

    @Test
    public void signingInAddsTheDaysPointsOnceADay() {
        IntegralParadiseActivity paradise = MeTabAccess.tap(MeTabAccess.open(), R.id.ll_point, IntegralParadiseActivity.class);
        TextView total = (TextView) paradise.findViewById(R.id.total_point);
        AppStart.waitFor(() -> "320".equals(total.getText().toString()));

        SignInActivity signIn = MeTabAccess.tap(paradise, R.id.rl_sign, SignInActivity.class);
        TextView state = (TextView) signIn.findViewById(R.id.tvSignState);
        AppStart.waitFor(() -> "已签到".equals(state.getText().toString()));
        assertEquals(1, succeedBoxes("+5"));

        // the same day again (the entry takes one tap a second): signed, no new points and no second "signed in" box
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        SignInActivity again = MeTabAccess.tap(paradise, R.id.rl_sign, SignInActivity.class);
        TextView stateAgain = (TextView) again.findViewById(R.id.tvSignState);
        AppStart.waitFor(() -> "已签到".equals(stateAgain.getText().toString()));
        assertEquals(1, succeedBoxes("+5"));
        IntegralParadiseActivity reloaded = MeTabAccess.tap(again, R.id.rlyt_more, IntegralParadiseActivity.class);
        TextView newTotal = (TextView) reloaded.findViewById(R.id.total_point);
        AppStart.waitFor(() -> "325".equals(newTotal.getText().toString()));
    }

    /** The "signed in" boxes shown so far that give these points. */
    private static int succeedBoxes(String points) {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView pointsTv = (TextView) dialog.findViewById(R.id.tv_signPointNum);
            n += pointsTv != null && points.equals(pointsTv.getText().toString()) ? 1 : 0;
        }
        return n;
    }
}
