package app.zalletix.client.view.offlineActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.sylarix.androidframe.common.javabean.BaseModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivitySignUpActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /**
     * From a home link of type 30: the activities, one activity's detail, signing up (refused without
     * a name), the sign-up's detail, and the activity among my activities.
     */
    @Test
    public void signUpFromTheListShowsInMyActivities() {
        AppStart.returningCustomer("31", "13800000031");
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        BaseModel link = new BaseModel();
        link.setType(30);
        PageNavigator.handleHomeModelLink(main, link);
        OffLineActivitiesListActivity list = AppStart.follow(OffLineActivitiesListActivity.class);
        AppStart.waitFor(() -> list.getAdapter().getCount() == 3);
        ListView rows = list.getPullToRefreshAdapterViewBase().getRefreshableView();
        rows.performItemClick(null, 1, 0);

        OfflineActivityDetailActivity detail = AppStart.follow(OfflineActivityDetailActivity.class);
        TextView enrol = (TextView) detail.findViewById(R.id.enrol_btn);
        AppStart.waitFor(() -> "立即报名".equals(enrol.getText().toString()));
        enrol.performClick();
        ActivitySignUpActivity signUp = AppStart.follow(ActivitySignUpActivity.class);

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

        mine.startActivity(new android.content.Intent(mine, MyOfflLineActivitiesListActivity.class));
        MyOfflLineActivitiesListActivity my = AppStart.follow(MyOfflLineActivitiesListActivity.class);
        AppStart.waitFor(() -> my.getAdapter().getCount() == 1);
    }
}
