package app.zalletix.client.view.homepage;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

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

        ViewGroup pull = (ViewGroup) tabs.getChildAt(0).findViewById(R.id.main_layout);
        long now = SystemClock.uptimeMillis();
        // A drag down from y 50 to 900 at x 200, all with one timestamp: far enough to trigger the
        // pull to refresh.
        for (float[] touch : new float[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) touch[0], 200, touch[1], 0));
        }
        // (the rows are laid out only after the answer: all laid out at once, the list's end would ask for the next page)
        AppStart.waitFor(() -> ((HomeGoodsModulesBean) ((BaseRecyclerAdapter) list.getAdapter()).getData().get(2).getData())
                .getModularDataList().get(2).getMemberPrice() == 79.0);
        // The new price 79.0 is shown with two decimals.
        assertTrue(texts(rows(list).get(2), new ArrayList<String>()).contains("¥79.00"));
    }

    @Test
    public void theStoreHomeScrollsByDragOnceItsFirstLoadHasCome() {
        // a business on the store home (not the new home): its store modules, then its content
        server.store().business().put("isNewHome", 0);
        // The server is shared by the class's tests, so the new home flag is set back in the
        // finally block.
        try {
            MainActivity main = signIn();
            // The wait is on the last item's type, not just a count, so the drag comes after the
            // whole first load and not the store modules alone.
            AppStart.waitFor(() -> AppStart.homeList(main) != null && AppStart.homeList(main).getAdapter().getItemCount() > 0
                    && AppStart.homeList(main).getAdapter().getItemViewType(((BaseRecyclerAdapter) AppStart.homeList(main).getAdapter()).getData().size() - 1) == 2001);
            RecyclerView list = AppStart.homeList(main);
            // A one-element array, so the listener can add to a total the test reads afterwards.
            int[] scrolled = {0};
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    scrolled[0] += dy;
                }
            });
            long now = SystemClock.uptimeMillis();
            // The finger moves up from y 400 to 200, so a list that follows it scrolls down and dy
            // adds up positive.
            for (float[] touch : new float[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) touch[0], 100, touch[1], 0));
            }
            assertTrue("scrolled by " + scrolled[0], scrolled[0] > 0);
        } finally {
            server.store().business().put("isNewHome", 1);
        }
    }
}
