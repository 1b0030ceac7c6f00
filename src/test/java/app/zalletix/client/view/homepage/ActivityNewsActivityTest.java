/*
 * Signs in from the app's launch through HomeAppTest and clicks the second picture of the home
 * tab's eighth module. That click must start ActivityNewsActivity. The started intent is taken
 * from AppStart and launched explicitly, so the news screen runs with exactly the extras the home
 * put in. Once two articles have loaded, their titles are checked in order and a screenshot is
 * written with native graphics. Tapping the first article must open the web page for id 62.
 */
package app.zalletix.client.view.homepage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.model.javabean.H5.WebPageBean;
import app.zalletix.client.view.H5.U1CityWebViewActivity;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Activity news from the start: the home's two-picture module's second picture (link type 17)
 * opens the business's articles from the server, newest first, and a tap opens the article's page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityNewsActivityTest extends HomeAppTest {

    @Test
    public void theBusinessesArticlesComeFromTheServerNewestFirstAndOpenTheirPage() throws Exception {
        MainActivity main = signIn();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        // More than 7 modules are required so that row index 7, used below, exists.
        AppStart.waitFor(() -> tabs.getChildCount() > 0
                && ((BaseRecyclerAdapter) ((RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex)).getAdapter()).getData().size() > 7);
        RecyclerView home = (RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex);
        // rows lays the whole home list out so that row 7 exists as a child. Index 1 of that
        // module's inner list is its second picture.
        rows((RecyclerView) rows(home).get(7).findViewById(R.id.recy)).get(1).performClick();
        // The click only records the intent it starts, and nextStarted hands that intent back for
        // checking and launching.
        Intent opened = AppStart.nextStarted();
        assertEquals(ActivityNewsActivity.class.getName(), opened.getComponent().getClassName());

        ActivityNewsActivity news = (ActivityNewsActivity) AppStart.start(opened);
        // Both articles must be in the models before any row is built, since the rows are read
        // from the adapter directly.
        AppStart.waitFor(() -> news.getModels() != null && news.getModels().size() == 2);
        ListView list = news.getPullToRefreshAdapterViewBase().getRefreshableView();
        // Adapter index 0 is the first article, built with the refreshable list as parent.
        assertEquals("夏装搭配", ((TextView) news.getAdapter().getView(0, null, list).findViewById(R.id.tv_title_guidle_info)).getText().toString());
        assertEquals("春茶上新", ((TextView) news.getAdapter().getView(1, null, list).findViewById(R.id.tv_title_guidle_info)).getText().toString());
        // With native graphics mode the screenshot holds the rendered screen, written under
        // target/screenshots.
        AppStart.screenshot(news, new File("target/screenshots/activity-news.png"));

        // the list's row 1 is the first article (its pull-to-refresh header is row 0)
        list.performItemClick(null, 1, 0);
        Intent article = AppStart.nextStarted();
        assertEquals(U1CityWebViewActivity.class.getName(), article.getComponent().getClassName());
        // The page bean's id 62 is the id of the article listed first.
        assertEquals("62", ((WebPageBean) article.getSerializableExtra("WEB_PAGE_BEAN")).getId());
    }
}
