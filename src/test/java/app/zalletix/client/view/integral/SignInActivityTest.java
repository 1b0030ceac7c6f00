/*
 * Drives points through the app. Each test starts the server before it runs and stops it
 * afterwards. Screens are reached by tapping from the "me" tab with MeTabAccess, and
 * AppStart.waitFor polls until the texts loaded from the server show. The first test signs in
 * twice on one day and checks the total is raised only once, from 320 to 325. The second checks
 * the task list's order before and after signing in from the task button. "Signed in" boxes are
 * counted through ShadowDialog, which keeps every dialog shown during the test.
 */
package app.zalletix.client.view.integral;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.integral.IntegralTaskListBean;
import app.zalletix.client.view.customer.MeTabAccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Points: the daily sign-in and the point tasks, from the "me" tab through the points paradise. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    @Before
    public void server() throws Exception {
        AppStart.startServer();
    }

    @After
    public void stop() {
        AppStart.stopServer();
    }

    @Test
    public void signingInAddsTheDaysPointsOnceADay() {
        IntegralParadiseActivity paradise = MeTabAccess.tap(MeTabAccess.open(), R.id.ll_point, IntegralParadiseActivity.class);
        TextView total = (TextView) paradise.findViewById(R.id.total_point);
        // 320 is the total before any sign-in today.
        AppStart.waitFor(() -> "320".equals(total.getText().toString()));

        SignInActivity signIn = MeTabAccess.tap(paradise, R.id.rl_sign, SignInActivity.class);
        TextView state = (TextView) signIn.findViewById(R.id.tvSignState);
        AppStart.waitFor(() -> "已签到".equals(state.getText().toString()));
        // The first sign-in shows exactly one box giving 5 points.
        assertEquals(1, succeedBoxes("+5"));

        // the same day again (the entry takes one tap a second): signed, no new points and no second "signed in" box
        try {
            // 1.1 s rather than exactly 1 s leaves a margin over the one-second gap between taps.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        SignInActivity again = MeTabAccess.tap(paradise, R.id.rl_sign, SignInActivity.class);
        TextView stateAgain = (TextView) again.findViewById(R.id.tvSignState);
        AppStart.waitFor(() -> "已签到".equals(stateAgain.getText().toString()));
        // The count stays 1 because getShownDialogs includes the first box; a second +5 box would
        // make it 2.
        assertEquals(1, succeedBoxes("+5"));
        // The "more" view on the second sign-in screen leads back to the points paradise, which
        // reloads the total.
        AppStart.tap(MeTabAccess.shownView(again, R.id.rlyt_more));
        IntegralParadiseActivity reloaded = AppStart.follow(IntegralParadiseActivity.class);
        TextView newTotal = (TextView) reloaded.findViewById(R.id.total_point);
        // 325 is 320 plus the 5 points of the first sign-in only.
        AppStart.waitFor(() -> "325".equals(newTotal.getText().toString()));
    }

    @Test
    public void theTasksListOpenOnesFirstAndSigningInFromThemCompletesIt() {
        IntegralParadiseActivity paradise = MeTabAccess.tap(MeTabAccess.open(), R.id.ll_point, IntegralParadiseActivity.class);
        IntegralTaskActivity tasks = MeTabAccess.tap(paradise, R.id.all_integral_task, IntegralTaskActivity.class);
        AppStart.waitFor(() -> tasks.getModels().size() == 4);
        assertEquals("每日签到 完善资料 分享得积分 评价商品", titles(tasks));
        // Row 0 is built with no parent; it is the daily sign-in task, whose button still offers
        // points.
        TextView signButton = (TextView) tasks.onGetView(0, null, null).findViewById(R.id.get_integral_btn);
        assertEquals("赚积分", signButton.getText().toString());

        signButton.performClick();
        SignInActivity signIn = AppStart.follow(SignInActivity.class);
        TextView state = (TextView) signIn.findViewById(R.id.tvSignState);
        AppStart.waitFor(() -> "已签到".equals(state.getText().toString()));
        // The same pause as in the first test, so the next tap on the paradise is not ignored.
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The list is opened again from the paradise so that it reloads the task states.
        IntegralTaskActivity again = MeTabAccess.tap(paradise, R.id.all_integral_task, IntegralTaskActivity.class);
        AppStart.waitFor(() -> again.getModels().size() == 4);
        // a done task goes after the open ones (the evaluation task stays last, with the order tasks)
        assertEquals("完善资料 分享得积分 每日签到 评价商品", titles(again));
        // Index 2 is where the sign-in task moved once it was done.
        TextView done = (TextView) again.onGetView(2, null, null).findViewById(R.id.get_integral_btn);
        assertEquals("已完成", done.getText().toString());
        // A done task's button cannot be tapped again.
        assertEquals(false, done.isEnabled());
    }

    /**
     * Joins the model titles with single spaces; the separator is added only once the builder
     * holds text, so ["A", "B"] gives "A B" with no leading space. Each model must be a
     * PointNumTask, or the cast throws.
     */
    private static String titles(IntegralTaskActivity tasks) {
        StringBuilder titles = new StringBuilder();
        for (Object task : tasks.getModels()) {
            titles.append(titles.length() == 0 ? "" : " ").append(((IntegralTaskListBean.PointNumTask) task).getTitle());
        }
        return titles.toString();
    }

    /** The "signed in" boxes shown so far that give these points. */
    private static int succeedBoxes(String points) {
        // Dialogs without a points view count 0, so other boxes shown in the test do not affect
        // the sum.
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView pointsTv = (TextView) dialog.findViewById(R.id.tv_signPointNum);
            n += pointsTv != null && points.equals(pointsTv.getText().toString()) ? 1 : 0;
        }
        return n;
    }
}
