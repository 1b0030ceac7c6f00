package app.zalletix.client.view.homepage;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A home module of small pictures in a row, drawn at xhdpi (2px a dp) so that a size in dp and the
 * same number in px differ. A class of its own: a test at other qualifiers in MainFragmentTest's JVM
 * leaves the next start there stuck on the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class SmallPicturesModuleTest extends HomeAppTest {

    @Test
    public void aSpacedRowOfTwoSmallPicturesShowsThemAsWideAsTheModuleIsHigh() {
        // module 15 (200dp high) as a row of small pictures with spacing, holding two of its pictures
        JSONObject module = server.store().module("15");
        module.put("modularStyle", "10");
        module.put("isShowSpace", "1");
        module.put("modularDataList", new JSONArray(module.getJSONArray("modularDataList").subList(0, 2)));
        MainActivity main = signIn();
        // the first page laid out asks for the next one, which holds module 15
        AppStart.waitFor(() -> homeModules(main) >= 10 && !rows(AppStart.homeList(main)).isEmpty() && homeModules(main) == 16);
        RecyclerView list = AppStart.homeList(main);
        assertEquals(109, list.getAdapter().getItemViewType(10));
        View first = rows(list).get(10).findViewById(R.id.img1);
        // 200dp is 400px at xhdpi, across as down
        assertEquals(400, first.getLayoutParams().height);
        assertEquals(400, first.getLayoutParams().width);
    }
}
