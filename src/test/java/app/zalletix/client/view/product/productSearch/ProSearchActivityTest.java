/*
 * Runs the product search screen end to end under Robolectric. The setup signs in, starts the app,
 * switches to the goods tab and follows its search button into ProSearchActivity. It keeps that
 * screen and its search box in fields. searchFor types a keyword and fires the keyboard's send
 * action, which starts a search. One test covers hot words, paging and opening a product. The
 * other covers an empty keyword, a keyword with no match, and the search history.
 */
package app.zalletix.client.view.product.productSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.a15860.view.productList.TagFlowLayout;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.client.view.MainActivity;

import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Search from the start: the signed-in customer 31 (guider 21, store 11) opens the goods tab and its search.
 */
@RunWith(RobolectricTestRunner.class)
public class ProSearchActivityTest extends StartRun {
    private ProSearchActivity search;
    private TextView box;

    @Before
    public void openSearchFromTheGoodsTab() {
        signedIn();
        // The session is set up after signedIn and before launch, so the app starts as the
        // signed-in customer.
        AppSession.initSession(RuntimeEnvironment.getApplication());
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        main.findViewById(R.id.main_tab_goods).performClick();
        // The search button is only looked up once the goods tab has put it on screen, so the wait
        // must come before the click.
        AppStart.waitFor(() -> main.findViewById(R.id.title_search_btn) != null);
        main.findViewById(R.id.title_search_btn).performClick();
        search = AppStart.follow(ProSearchActivity.class);
        box = (TextView) search.findViewById(R.id.title_search_cet);
    }

    private void searchFor(String keyWord) {
        box.setText(keyWord);
        // Setting the text alone starts nothing; the editor action stands in for the keyboard's
        // send key that starts the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void hotWordsThenAKeywordListsItsGoodsPageByPageAndATapOpensTheProduct() {
        TagFlowLayout hotWords = (TagFlowLayout) search.findViewById(R.id.search_flow_layout);
        AppStart.waitFor(() -> hotWords.getChildCount() == 4);
        assertEquals("龙井", ((TextView) hotWords.getChildAt(0)).getText().toString());

        searchFor("茶");
        // The first page holds 20 goods while the total is 23. So getData(false) loads the next
        // page, which adds the remaining 3 and brings the adapter to 23.
        AppStart.waitFor(() -> search.getAdapter().getCount() == 20);
        assertEquals(23, search.getTotalCount());
        search.getData(false);
        AppStart.waitFor(() -> search.getAdapter().getCount() == 23);
        for (Object goods : search.getAdapter().getModels()) {
            assertTrue(((GoodsBean) goods).getTitle().contains("茶"));
        }

        GridView grid = ((PullToRefreshHeadableGridView) search.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        AppStart.waitFor(() -> grid.findViewById(R.id.item_goods_background_rl) != null);
        GoodsBean first = (GoodsBean) search.getAdapter().getItem(0);
        grid.findViewById(R.id.item_goods_background_rl).performClick();
        Intent detail = AppStart.nextStarted();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Only checks that the product's local id appears somewhere in the extras' text, not under
        // which key.
        assertTrue(detail.getExtras().toString().contains(first.getLocalItemId()));
    }

    @Test
    public void anEmptyKeywordIsNotSearchedAndNoMatchShowsTheEmptyView() {
        searchFor("");
        AppStart.idle();
        assertEquals(0, search.getAdapter().getCount());
        // GONE, not VISIBLE, tells apart a keyword that was never searched from a search that
        // found nothing.
        assertEquals(View.GONE, search.findViewById(R.id.custom_empty_view).getVisibility());

        searchFor("没有这种东西");
        AppStart.waitFor(() -> search.findViewById(R.id.custom_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, search.getAdapter().getCount());

        // A touch on the box shows the history: the keyword searched, and no empty one.
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        android.widget.ListView history = (android.widget.ListView) search.findViewById(R.id.activity_search_lv);
        AppStart.waitFor(() -> history.isShown() && history.getAdapter().getCount() > 0);
        // Footer views are counted by the list's adapter, so they are taken off. One row means the
        // empty keyword was never stored, and only the unmatched one was.
        assertEquals(1, history.getAdapter().getCount() - history.getFooterViewsCount());
        assertEquals("没有这种东西", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.search_content_tv)).getText().toString());
    }
}
