/*
 * Tests of the guide station and of a dynamic's detail. station() signs in, launches to
 * MainActivity, sends a BaseModel of type 6 through PageNavigator.handleHomeModelLink, follows to
 * WayStationActivity and waits until its two dynamics are listed. The tests then open the first
 * dynamic's detail, praise it, comment on it and reply. Before checking what the screens show,
 * they wait on the server store's dynamicPraises, dynamicComments and dynamicReplies rows, keyed
 * by dynamicId 91 or toId "21". The @Before method gives each test a new server, so both tests
 * start from the same seed.
 */
package app.zalletix.a15860.view.guiderStation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.view.comment.DynamicAllCommentActivity;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The shop-guide station of the customer's guide: the dynamics, a dynamic's detail, praise and comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WayStationActivityTest extends StartRun {

    /** Each test on a stand-in server of its own: both reply to the guide's answer. */
    @Before
    public void freshServer() throws Exception {
        // The shared field is assigned before any test step. The counts the tests wait for (one
        // seeded comment, then two, then seven, and one reply) therefore start from the seed, not
        // from rows the other test added.
        server = AppStart.startServer();
    }

    /** The guide station, opened as the home's link of type 6 opens it, once its two dynamics are listed. */
    private static WayStationActivity station() throws Exception {
        signedIn();
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        BaseModel link = new BaseModel();
        link.setType(6);
        PageNavigator.handleHomeModelLink(main, link);
        WayStationActivity station = AppStart.follow(WayStationActivity.class);
        ListView rows = rows(station);
        // Counts data rows only; for example one header, two dynamics and one footer give 4 - 1 -
        // 1 = 2.
        AppStart.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        return station;
    }

    private static ListView rows(WayStationActivity station) {
        return ((PullToRefreshListView) station.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
    }

    @Test
    public void guideStationListsTheGuidesDynamics() throws Exception {
        WayStationActivity station = station();
        ListView rows = rows(station);
        AppStart.screenshot(station, new File("target/screens/guide-station.png"));

        // Position getHeaderViewsCount() is the first dynamic. Its row is built fresh with a null
        // convert view rather than taken from the list's children.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.item_shop_guide_ll).performClick();
        ShopGuideDynamicDetailActivity detail = AppStart.follow(ShopGuideDynamicDetailActivity.class);
        TextView title = (TextView) detail.findViewById(R.id.tvDynamicTitle);
        AppStart.waitFor(() -> title.getText().length() > 0);
        assertEquals("明前龙井到店了，欢迎来品", title.getText().toString());
        assertEquals(2, ((ListView) detail.findViewById(R.id.elvDynamicProList)).getAdapter().getCount());
        TextView likes = (TextView) detail.findViewById(R.id.dynamic_detail_like_num_tv);
        assertEquals("0", likes.getText().toString());
        detail.findViewById(R.id.dynamic_detail_like_iv).performClick();
        // The like count is read only after the server holds a praise row for dynamic 91, so the
        // text has had time to go from 0 to 1.
        AppStart.waitFor(() -> !server.store().rows("dynamicPraises", "dynamicId", 91).isEmpty());
        assertEquals("1", likes.getText().toString());

        detail.findViewById(R.id.send_comment_tv).performClick();
        // An empty comment is refused with this toast. The count of 2 awaited below is the seeded
        // comment plus the one sent next.
        assertEquals("评论内容不能为空~", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.dynamic_comment_content_et)).setText("周末去店里尝尝");
        detail.findViewById(R.id.send_comment_tv).performClick();
        AppStart.waitFor(() -> server.store().rows("dynamicComments", "dynamicId", 91).size() == 2);
        AppStart.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

        // the detail shows six comments; "查看全部" shows once there are more
        View allComments = detail.findViewById(R.id.comment_all_tv);
        assertEquals(View.GONE, allComments.getVisibility());
        // Sends comments 3 to 7 and waits for each stored row before the next send, so every count
        // is reached in turn. Seven is more than the six the detail shows, so the link to all
        // comments has to appear.
        for (int n = 3; n <= 7; n++) {
            // A final copy of n for the lambda.
            final int total = n;
            ((EditText) detail.findViewById(R.id.dynamic_comment_content_et)).setText("第" + n + "条评论");
            detail.findViewById(R.id.send_comment_tv).performClick();
            AppStart.waitFor(() -> server.store().rows("dynamicComments", "dynamicId", 91).size() == total);
        }
        AppStart.waitFor(() -> allComments.getVisibility() == View.VISIBLE);
        allComments.performClick();
        DynamicAllCommentActivity all = AppStart.follow(DynamicAllCommentActivity.class);
        AppStart.waitFor(() -> all.getModels().size() == 7);
        ListView comments = all.getPullToRefreshAdapterViewBase().getRefreshableView();
        // newest first: the customer's first question, which the guide answered, is the last row
        View guideReply = ((ListView) comments.getAdapter().getView(comments.getHeaderViewsCount() + 6, null, comments)
                .findViewById(R.id.collapsible_list_view)).getAdapter().getView(0, null, null);
        // Row header + 6 is the seventh row which, newest first, is the oldest comment. Tapping
        // the guide's answer under it sets the input's hint to reply to that answer's author.
        guideReply.findViewById(R.id.item_reply_content_tv).performClick();
        // Lets the tap's work run on the main looper before the hint is read.
        AppStart.idle();
        EditText input = (EditText) all.findViewById(R.id.dynamic_comment_content_et);
        assertEquals("#回复#小周:", input.getHint().toString());
        input.setText("谢谢，明天就去");
        all.findViewById(R.id.send_comment_tv).performClick();
        // Waits until the reply is stored before its content is read.
        AppStart.waitFor(() -> server.store().rows("dynamicReplies", "toId", "21").size() == 1);
        assertEquals("谢谢，明天就去", server.store().rows("dynamicReplies", "toId", "21").get(0).getString("content"));
    }

    @Test
    public void theGuidesAnswerIsRepliedToOnTheDynamicsDetail() throws Exception {
        WayStationActivity station = station();
        ListView rows = rows(station);
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.item_shop_guide_ll).performClick();
        ShopGuideDynamicDetailActivity detail = AppStart.follow(ShopGuideDynamicDetailActivity.class);
        ListView comments = (ListView) detail.findViewById(R.id.dynamic_comments_list_lv);
        // One data row: the seeded question, with the guide's answer nested under it.
        AppStart.waitFor(() -> comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount() == 1);

        // the customer's question, which the guide answered, scrolled into view
        comments.setSelection(comments.getHeaderViewsCount());
        // Lets the list lay out after setSelection, so the question's row is among its children.
        AppStart.idle();
        // getChildAt counts only the children on screen, so the child index is the position minus
        // the first visible position; for example, one header with position 1 first visible gives
        // child 0.
        ListView replies = (ListView) comments.getChildAt(comments.getHeaderViewsCount() - comments.getFirstVisiblePosition())
                .findViewById(R.id.collapsible_list_view);
        AppStart.tap(replies.getChildAt(0).findViewById(R.id.item_reply_content_tv));
        AppStart.idle();
        EditText input = (EditText) detail.findViewById(R.id.dynamic_comment_content_et);
        assertEquals("#回复#小周:", input.getHint().toString());
        input.setText("谢谢，明天就去");
        detail.findViewById(R.id.send_comment_tv).performClick();
        AppStart.waitFor(() -> server.store().rows("dynamicReplies", "toId", "21").size() == 1);
        assertEquals("谢谢，明天就去", server.store().rows("dynamicReplies", "toId", "21").get(0).getString("content"));
        // the question's row, drawn again, lists the guide's answer and the new reply
        AppStart.waitFor(() -> input.getText().length() == 0);
        // Lets the replies list redraw before the screenshot and the count.
        AppStart.idle();
        AppStart.screenshot(detail, new File("target/screens/dynamic-detail-replies.png"));
        // Two replies: the guide's answer and the one just sent.
        assertEquals(2, replies.getChildCount());
    }
}
