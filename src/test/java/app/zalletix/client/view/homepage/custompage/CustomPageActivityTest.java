package app.zalletix.client.view.homepage.custompage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.homepage.HomeAppTest;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

/**
 * A custom page from the start: the home's two-picture module links to template 103 (link type 28),
 * which opens as a screen of its tabs, each a page of its own template's modules from the server; a
 * tab whose template has no modules shows the custom page's empty view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomPageActivityTest extends HomeAppTest {

    @Test
    public void aModuleLinkOpensTheCustomPageWithItsTabsAndAnEmptyTabShowsTheEmptyView() throws Exception {
        MainActivity main = signIn();
        ViewPager homeTabs = (ViewPager) main.findViewById(R.id.viewpager);
        // The two-picture module is row 7, so more than seven items must be bound.
        AppStart.waitFor(() -> homeTabs.getChildCount() > 0 && ((RecyclerView) homeTabs.getChildAt(0).findViewById(R.id.main_ex))
                .getAdapter().getItemCount() > 7);
        RecyclerView home = (RecyclerView) homeTabs.getChildAt(0).findViewById(R.id.main_ex);
        // Row 7 holds its pictures in an inner list; picture 0 links to template 103.
        RecyclerView twoPictures = (RecyclerView) rows(home).get(7).findViewById(R.id.recy);
        rows(twoPictures).get(0).performClick();
        Intent opened = AppStart.nextStarted();
        // The template id travels as a string extra.
        assertEquals("103", opened.getStringExtra("templateId"));

        CustomPageActivity page = (CustomPageActivity) AppStart.start(opened);
        ViewPager tabs = (ViewPager) page.findViewById(R.id.viewpager);
        // Three tabs for templates 103, 104 and 105; all three pages must be created and the first
        // two filled (2 and 1 modules).
        AppStart.waitFor(() -> tabs.getAdapter().getCount() == 3 && tabs.getChildCount() == 3
                && adapter(tabs.getChildAt(0)).getData().size() == 2 && adapter(tabs.getChildAt(1)).getData().size() == 1);
        assertEquals("春茶节", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The screen title and the first tab title come from different fields.
        assertEquals("春茶", tabs.getAdapter().getPageTitle(0));
        // template 103: its banner and its goods; template 104 (the second tab): its snacks
        assertEquals(100, adapter(tabs.getChildAt(0)).getItemViewType(0));
        assertTrue(texts(rows(list(tabs.getChildAt(0))).get(1), new ArrayList<String>()).contains("春茶好物"));
        assertTrue(texts(rows(list(tabs.getChildAt(1))).get(0), new ArrayList<String>()).contains("配茶零食"));

        // template 105 has no modules: its tab shows the empty view
        ((ViewGroup) ((ViewGroup) page.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(2).performClick();
        // An empty template draws one row, the empty view, while its data stays empty.
        AppStart.waitFor(() -> rows(list(tabs.getChildAt(2))).size() == 1
                && rows(list(tabs.getChildAt(2))).get(0).findViewById(R.id.custom_page_empty_tv) != null);
        assertEquals(0, adapter(tabs.getChildAt(2)).getData().size());
        // Ten idle passes before the screenshot; no single condition marks the page as settled.
        for (int i = 0; i < 10; i++) {
            AppStart.idle();
        }
        AppStart.screenshot(page, new File("target/screenshots/custom-page.png"));
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.main_ex);
    }

    private static BaseRecyclerAdapter adapter(View page) {
        return (BaseRecyclerAdapter) list(page).getAdapter();
    }
}
