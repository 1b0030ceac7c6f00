package app.zalletix.client.view.offlineActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.javabean.BaseModel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivitySignUpActivityTest extends StartRun {
    /** The main screen and the activities' list rows that openSignUp went through. */
    private MainActivity main;
    private ListView rows;

    /**
     * From a home link of type 30: the activities, one activity's detail, signing up (refused without
     * a name), the sign-up's detail, the activity's enrolled list, and my activities with my activity's detail.
     */
    @Test
    public void signUpFromTheListShowsInMyActivities() throws Exception {
        ActivitySignUpActivity signUp = openSignUp();

        ((EditText) signUp.findViewById(R.id.sign_up_mobile_et)).setText("13800000031");
        signUp.findViewById(R.id.sign_up_submit_btn).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        AppStart.idle();
        assertFalse(signUp.isFinishing());

        ((EditText) signUp.findViewById(R.id.sign_up_name_et)).setText("陈一");
        signUp.findViewById(R.id.sign_up_submit_btn).performClick();
        MyOfflineActivityDetailActivity mine = AppStart.follow(MyOfflineActivityDetailActivity.class);
        TextView status = (TextView) mine.findViewById(R.id.my_offline_status_tv);
        AppStart.waitFor(() -> status.getText().length() > 0);
        assertEquals("已报名：陈一 13800000031", status.getText().toString());

        // the activity again from the list: its enrolled list holds the new sign-up
        rows.performItemClick(null, 1, 0);
        OfflineActivityDetailActivity again = AppStart.follow(OfflineActivityDetailActivity.class);
        TextView enrolAgain = (TextView) again.findViewById(R.id.enrol_btn);
        AppStart.waitFor(() -> enrolAgain.getText().length() > 0 && !"立即报名".equals(enrolAgain.getText().toString()));
        again.findViewById(R.id.enroll_layout).performClick();
        OfflineActivityEnrollListActivity enrolled = AppStart.follow(OfflineActivityEnrollListActivity.class);
        RecyclerView enrolledRows = (RecyclerView) enrolled.findViewById(R.id.recy);
        AppStart.waitFor(() -> enrolledRows.getAdapter() != null && ((BaseQuickAdapter) enrolledRows.getAdapter()).getData().size() == 1);
        AppStart.idle();
        AppStart.screenshot(enrolled, new File("target/screens/offline-enrolled.png"));

        // my activities from the me tab, and my activity's detail from there
        main.findViewById(R.id.main_tab_me).performClick();
        AppStart.waitFor(() -> main.findViewById(R.id.ll_activity) != null);
        main.findViewById(R.id.ll_activity).performClick();
        MyOfflLineActivitiesListActivity my = AppStart.follow(MyOfflLineActivitiesListActivity.class);
        AppStart.waitFor(() -> my.getAdapter().getCount() == 1);
        my.getPullToRefreshAdapterViewBase().getRefreshableView().performItemClick(null, 1, 0);
        MyOfflineActivityDetailActivity myDetail = AppStart.follow(MyOfflineActivityDetailActivity.class);
        TextView myStatus = (TextView) myDetail.findViewById(R.id.my_offline_status_tv);
        AppStart.waitFor(() -> myStatus.getText().length() > 0);
        assertEquals("已报名：陈一 13800000031", myStatus.getText().toString());
    }

    /** A sign-up sent while the server cannot be reached: the page tells the user and stays. */
    @Test
    public void signUpWithoutConnectionTellsTheUser() throws Exception {
        ActivitySignUpActivity signUp = filledSignUp();
        AppStart.idle();
        AppStart.screenshot(signUp, new File("target/screens/offline-sign-up.png"));

        AppStart.stopServer();
        try {
            AppStart.tap(signUp.findViewById(R.id.sign_up_submit_btn));
            AppStart.waitFor(() -> "服务器开小差了".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(signUp.isFinishing());
        } finally {
            // the class's other tests have a server again
            server = AppStart.startServer();
        }
    }

    /** The sign-up is answered, then the connection goes before the result page asks for the sign-up's detail. */
    @Test
    public void signUpsDetailWithoutConnectionTellsTheUser() throws Exception {
        ActivitySignUpActivity signUp = filledSignUp();
        AppStart.tap(signUp.findViewById(R.id.sign_up_submit_btn));
        Intent result = AppStart.nextStarted();

        AppStart.stopServer();
        try {
            MyOfflineActivityDetailActivity mine = (MyOfflineActivityDetailActivity) AppStart.start(result);
            AppStart.waitFor(() -> "服务器开小差了".equals(ShadowToast.getTextOfLatestToast()));
            AppStart.screenshot(mine, new File("target/screens/offline-sign-up-result-no-connection.png"));
            assertEquals("", ((TextView) mine.findViewById(R.id.my_offline_status_tv)).getText().toString());
        } finally {
            // the class's other tests have a server again, without this sign-up
            server = AppStart.startServer();
        }
    }

    /** The sign-up page of customer 31, not yet signed up whatever the class's other tests did, filled with a name and mobile. */
    private ActivitySignUpActivity filledSignUp() {
        server.store().list("activityEnrolments").clear();
        ActivitySignUpActivity signUp = openSignUp();
        ((EditText) signUp.findViewById(R.id.sign_up_name_et)).setText("陈一");
        ((EditText) signUp.findViewById(R.id.sign_up_mobile_et)).setText("13800000031");
        return signUp;
    }

    /** Customer 31 from a home link of type 30 to the activities, the second one's detail, and its sign-up page. */
    private ActivitySignUpActivity openSignUp() {
        AppStart.returningCustomer("31", "13800000031");
        AppStart.launch();
        main = AppStart.follow(MainActivity.class);
        BaseModel link = new BaseModel();
        link.setType(30);
        PageNavigator.handleHomeModelLink(main, link);
        OffLineActivitiesListActivity list = AppStart.follow(OffLineActivitiesListActivity.class);
        AppStart.waitFor(() -> list.getAdapter().getCount() == 3);
        rows = list.getPullToRefreshAdapterViewBase().getRefreshableView();
        rows.performItemClick(null, 1, 0);

        OfflineActivityDetailActivity detail = AppStart.follow(OfflineActivityDetailActivity.class);
        TextView enrol = (TextView) detail.findViewById(R.id.enrol_btn);
        AppStart.waitFor(() -> "立即报名".equals(enrol.getText().toString()));
        enrol.performClick();
        return AppStart.follow(ActivitySignUpActivity.class);
    }
}
