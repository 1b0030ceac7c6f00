package app.zalletix.client.view.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.customizedView.InfoBean;
import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pull to refresh on the home tab from the start (a test class of its own, so its server's business
 * and prices are its own).
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentRefreshTest extends HomeAppTest {

    @Test
    public void pullingTheHomeDownLoadsItsFirstPageAgainFromTheServer() {
        // a business whose home may refresh on every pull (the sign-in keeps its minutes between refreshes)
        server.store().business().put("homeRefreshMinutes", 0);
        MainActivity main = signIn();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        AppStart.waitFor(() -> tabs.getChildCount() > 0
                && ((RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex)).getAdapter().getItemCount() > 3);
        RecyclerView list = (RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex);
        // the T-shirt of the goods module gets cheaper on the server
        server.store().find("products", "localItemId", 1004).put("memberPrice", "79.0");

        pull(main);
        // (the rows are laid out only after the answer: all laid out at once, the list's end would ask for the next page)
        AppStart.waitFor(() -> ((HomeGoodsModulesBean) ((BaseRecyclerAdapter) list.getAdapter()).getData().get(2).getData())
                .getModularDataList().get(2).getMemberPrice() == 79.0);
        assertTrue(texts(rows(list).get(2), new ArrayList<String>()).contains("¥79.00"));
    }

    @Test
    public void aNewsModuleShowsTheArticlesItGetsOnAPull() {
        server.store().business().put("homeRefreshMinutes", 0);
        MainActivity main = signIn();
        AppStart.waitFor(() -> AppStart.homeList(main) != null && !rows(AppStart.homeList(main)).isEmpty()
                && ((BaseRecyclerAdapter) AppStart.homeList(main).getAdapter()).getData().size() == 16);
        RecyclerView list = AppStart.homeList(main);
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) list.getAdapter();
        int at = 0;
        while (adapter.getItemViewType(at) != 41) {
            at++;
        }
        final int news = at;
        list.scrollToPosition(news);
        assertEquals(Arrays.asList("店铺动态", "夏装搭配", "春茶上新"), texts(rows(list).get(0), new ArrayList<String>()));
        // the news module 店铺动态 names its two articles the other way round on the server
        JSONObject module = server.store().module("18");
        Object seedIds = module.get("articleIds");
        module.put("articleIds", new JSONArray(Arrays.<Object>asList(61, 62)));
        try {
            pull(main);
            AppStart.waitFor(() -> !rows(list).isEmpty() && adapter.getData().size() == 16
                    && "61".equals(((InfoBean) adapter.getData().get(news).getData()).getModularDataList().get(0).getItemWikipediaId()));
            list.scrollToPosition(news);
            assertEquals(Arrays.asList("店铺动态", "春茶上新", "夏装搭配"), texts(rows(list).get(0), new ArrayList<String>()));
        } finally {
            module.put("articleIds", seedIds);
        }
    }

    private static void pull(MainActivity main) {
        AppStart.pull(((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.main_layout));
    }

    @Test
    public void theStoreHomeScrollsByDragOnceItsFirstLoadHasCome() {
        // a business on the store home (not the new home): its store modules, then its content
        server.store().business().put("isNewHome", 0);
        try {
            MainActivity main = signIn();
            AppStart.waitFor(() -> AppStart.homeList(main) != null && AppStart.homeList(main).getAdapter().getItemCount() > 0
                    && AppStart.homeList(main).getAdapter().getItemViewType(((BaseRecyclerAdapter) AppStart.homeList(main).getAdapter()).getData().size() - 1) == 2001);
            RecyclerView list = AppStart.homeList(main);
            int[] scrolled = {0};
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    scrolled[0] += dy;
                }
            });
            long now = SystemClock.uptimeMillis();
            for (float[] touch : new float[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) touch[0], 100, touch[1], 0));
            }
            assertTrue("scrolled by " + scrolled[0], scrolled[0] > 0);
        } finally {
            server.store().business().put("isNewHome", 1);
        }
    }
}
