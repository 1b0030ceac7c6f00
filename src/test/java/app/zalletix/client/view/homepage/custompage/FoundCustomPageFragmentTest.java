package app.zalletix.client.view.homepage.custompage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.homepage.HomeAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The found tab's custom page from the start: the business's found page type 1 makes the found tab a
 * custom page of the found template (201) from the server, one tab, so no tab strip; its page lists
 * the stores near the customer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FoundCustomPageFragmentTest extends HomeAppTest {

    @Test
    public void theFoundTabIsTheFoundTemplatesCustomPage() throws Exception {
        MainActivity main = signIn();
        // The found tab's fragment is added under the tag "main_tab_2".
        main.findViewById(R.id.main_tab_found).performClick();
        // Both the fragment and its view must exist before views are looked up in it.
        AppStart.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("main_tab_2") != null
                && main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView() != null);
        FoundCustomPageFragment found = (FoundCustomPageFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        ViewPager pages = (ViewPager) found.getView().findViewById(R.id.viewpager);
        // The nearest-store rows arrive last, so the wait holds until one of them is shown.
        AppStart.waitFor(() -> pages.getChildCount() == 1 && shown(pages).contains("萧山店"));
        assertEquals("发现", ((TextView) found.getView().findViewById(R.id.home_header_title_tv)).getText().toString());
        // With a single tab the tab strip is hidden.
        assertEquals(View.GONE, found.getView().findViewById(R.id.sliding_tabs).getVisibility());
        assertEquals(1, pages.getAdapter().getCount());
        // The pager's list carries template ids as strings; "201" is the found template.
        assertEquals("201", ((FoundCustomPageFragment.PagerAdapter) pages.getAdapter()).getList().get(0).getTemplateId());
        assertTrue(shown(pages).containsAll(Arrays.asList("西湖店", "滨江店", "萧山店")));
        AppStart.screenshot(main, new File("target/screenshots/found-custom-page.png"));
    }

    /** The texts of the found page's rows: the stores near the customer, as no found modules are seeded. */
    private static List<String> shown(ViewPager pages) {
        List<String> texts = new ArrayList<>();
        // Only pager child 0 is read, as the found page has one tab.
        for (View row : rows((RecyclerView) pages.getChildAt(0).findViewById(R.id.main_ex))) {
            texts(row, texts);
        }
        return texts;
    }
}
