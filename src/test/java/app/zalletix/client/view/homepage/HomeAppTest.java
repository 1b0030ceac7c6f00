package app.zalletix.client.view.homepage;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15860.view.login.GuideActivity;
import app.zalletix.a15860.view.login.LoginActivity;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;

import easysupport.server.EasySupportServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The home area's tests from the app's start: the stand-in server, the customer signed in by code
 * through the guide and the sign-in screen, and the rows a list shows.
 */
public abstract class HomeAppTest {
    protected static EasySupportServer server;

    @BeforeClass
    public static void server() throws Exception {
        // the customer has a password, so signing in by code goes straight to the home page
        server = AppStart.startServer();
        server.store().find("customers", "customerId", 31).put("password", "abc123");
    }

    @AfterClass
    public static void stop() {
        AppStart.stopServer();
    }

    /** From the launcher through the guide and the sign-in by code (read from the code's "SMS") to the main screen. */
    protected static MainActivity signIn() {
        AppStart.launch();
        AppStart.follow(GuideActivity.class).findViewById(R.id.activity_guide_skip_iv).performClick();
        Activity login = AppStart.follow(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000031");
        login.findViewById(R.id.tv_verification).performClick();
        for (int i = 0; i < 30; i++) {
            AppStart.idle();
        }
        ((TextView) login.findViewById(R.id.et_verification_code)).setText((String) ReflectionHelpers.getField(login, "verifyCode"));
        login.findViewById(R.id.bt_login).performClick();
        return AppStart.follow(MainActivity.class);
    }

    /** How many modules the home tab's list holds, 0 before it is made. */
    protected static int homeModules(MainActivity main) {
        RecyclerView list = AppStart.homeList(main);
        return list == null || list.getAdapter() == null ? 0 : ((BaseRecyclerAdapter) list.getAdapter()).getData().size();
    }

    /** The rows a list shows, every one laid out (the list made tall enough for all). */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
