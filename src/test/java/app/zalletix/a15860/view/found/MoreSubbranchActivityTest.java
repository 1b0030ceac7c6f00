/*
 * Adds an "all stores" module to the front of home template 101 on the test server, launches
 * signed in, and finds that module's row among the home list's laid-out children. Clicking the
 * module head opens MoreSubbranchActivity, which must load three stores from the server, the first
 * and third checked by name.
 */
package app.zalletix.a15860.view.found;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** More stores (a class of its own: the home page's location request would drop the found tab's in FoundStoresTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreSubbranchActivityTest extends StartRun {

    /** A home "all stores" module (type 7, style 0: the home list's type 70): its head opens more stores, from the server. */
    @Test
    public void homeAllStoresModuleOpensMoreStores() throws Exception {
        signedIn();
        JSONObject module = new JSONObject();
        module.put("modularId", "99");
        module.put("modularType", "7");
        module.put("modularStyle", "0");
        module.put("modularTitle", "全部门店");
        // Empty, so the stores on the more page come from the server, not from the module.
        module.put("modularDataList", new JSONArray());
        // Must come before AppStart.launch, since the home page reads the template when it loads;
        // index 0 puts the module first.
        server.store().find("templates", "templateId", "101").getJSONArray("modules").add(0, module);
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        // More than one item means the template's modules have been laid out, not just the page.
        AppStart.waitFor(() -> tabs.getChildCount() > 0
                && ((RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex)).getAdapter().getItemCount() > 1);
        RecyclerView home = (RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex);
        AppStart.idle();
        // Scans the laid-out children only; a row without module_title_tv gives null, fails
        // instanceof and is skipped.
        int row = 0;
        while (!(home.getChildAt(row).findViewById(R.id.module_title_tv) instanceof TextView
                && "全部门店".equals(((TextView) home.getChildAt(row).findViewById(R.id.module_title_tv)).getText().toString()))) {
            // No matching row among the children ends with getChildAt returning null and the loop
            // throwing.
            row++;
        }
        home.getChildAt(row).findViewById(R.id.module_head_rl).performClick();

        MoreSubbranchActivity more = AppStart.follow(MoreSubbranchActivity.class);
        // Three stores, in the server's order: 西湖店 first, 萧山店 third.
        AppStart.waitFor(() -> more.getModels().size() == 3);
        AppStart.idle();
        AppStart.screenshot(more, new File("target/screens/found-more-stores.png"));
        assertEquals("西湖店", ((SubbranchInfoBean) more.getModels().get(0)).getStoreName());
        assertEquals("萧山店", ((SubbranchInfoBean) more.getModels().get(2)).getStoreName());
    }
}
