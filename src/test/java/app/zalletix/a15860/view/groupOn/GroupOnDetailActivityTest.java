/*
 * Opens product 1001's detail page, climbs from the "还差1人成团" text to its group item view, and
 * joins that group in GroupOnDetailActivity. The first test picks a SKU in the join dialog and
 * checks its id in the next web page's URL, then opens the group activities through the home link
 * of type 11 and finds the product there. The second saves the group screen's state twice and
 * checks that the group item id is stored each time.
 */
package app.zalletix.a15860.view.groupOn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.view.productDetail.DetailStart;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.a15860.view.productDetail.ProDetailGroupItemView;
import app.zalletix.a15860.view.productDetail.ProSkuDialog;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.sylarix.androidframe.common.javabean.BaseModel;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupOnDetailActivityTest extends StartRun {
    /** The open group of product 1001, joined from its detail page. */
    private static GroupOnDetailActivity openGroup(MainActivity main) {
        PageNavigator.openProductDetail(main, "1001");
        ProDetailActivity detail = AppStart.follow(ProDetailActivity.class);
        View group = DetailStart.text(detail, "还差1人成团");
        // Climbs parents until the group item view; if there is none, the root's parent is not a
        // View and the cast throws ClassCastException.
        while (!(group instanceof ProDetailGroupItemView)) {
            group = (View) group.getParent();
        }
        // Looked up within that group item, so it joins the group the text belongs to.
        group.findViewById(R.id.go_to_join_group_tv).performClick();
        return AppStart.follow(GroupOnDetailActivity.class);
    }

    @Test
    public void anOpenGroupOfAProductIsJoinedWithASkuAndTheGroupActivitiesAreListed() {
        MainActivity main = DetailStart.signedIn();
        GroupOnDetailActivity groupOn = openGroup(main);
        // the group's item and its member
        DetailStart.text(groupOn, "山核桃仁 200g");
        DetailStart.tap(groupOn.getWindow().getDecorView(), "立即参团");
        // The SKU dialog is found by its class, not by its text.
        Dialog sku = DetailStart.dialog(ProSkuDialog.class);
        DetailStart.tap(sku.getWindow().getDecorView(), "原味");
        sku.findViewById(R.id.btn_bugnow).performClick();
        String page = DetailStart.nextWebPage();
        // The id of the SKU picked in the dialog must reach the next page's URL.
        assertTrue(page, page.contains("skuId=10011"));

        // the group activities, as the home's group-buying link (type 11) opens them
        BaseModel groupBuying = new BaseModel();
        // Only the type is set; the other fields of the model keep their defaults.
        groupBuying.setType(11);
        PageNavigator.handleHomeModelLink(main, groupBuying);
        GroupOnActivity activities = AppStart.follow(GroupOnActivity.class);
        DetailStart.row(activities, "山核桃仁 200g", View.NO_ID);
    }

    @Test
    public void theGroupDetailIsLeftTwiceAndKeepsItsGroupEachTime() {
        GroupOnDetailActivity groupOn = openGroup(DetailStart.signedIn());
        DetailStart.text(groupOn, "山核桃仁 200g");
        // the customer leaves the app twice (to invite a friend, say): each time Android saves the screen's state
        for (int left = 0; left < 2; left++) {
            // A fresh Bundle on each pass, so the second check cannot see what the first one
            // saved.
            Bundle state = new Bundle();
            // Calls the save directly on the running activity, without stopping it.
            InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(groupOn, state);
            // Must hold on both passes, not just the first.
            assertNotNull(state.getString(GroupOnDetailActivity.GROUP_ON_ITEM_ID));
        }
    }
}
