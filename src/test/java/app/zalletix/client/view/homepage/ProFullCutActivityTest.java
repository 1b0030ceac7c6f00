package app.zalletix.client.view.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15860.view.productDetail.DetailStart;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.a15860.view.productDetail.ProDetailSkuDialog;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * Full-cut goods from the start: the home carousel's full-cut picture opens the activity's goods
 * of the customer's store from the server, a card's button puts the chosen sku into the cart, and a
 * tap on a goods card opens the product.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProFullCutActivityTest extends HomeAppTest {
    @Test
    public void fullCutGoodsOfTheStoreComeFromTheServerAndOpenTheProduct() throws Exception {
        MainActivity main = signIn();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        // The carousel is module 6, so at least seven modules must be bound before row 6 is read.
        AppStart.waitFor(() -> tabs.getChildCount() > 0
                && ((BaseRecyclerAdapter) ((RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex)).getAdapter()).getData().size() >= 7);
        RecyclerView home = (RecyclerView) tabs.getChildAt(0).findViewById(R.id.main_ex);
        ((ViewGroup) rows(home).get(6).findViewById(R.id.head_home_banner_bvp)).getChildAt(0).performClick();
        // Creates the activity from the intent the carousel click started.
        ProFullCutActivity fullCut = (ProFullCutActivity) AppStart.start(AppStart.nextStarted());
        // Sixty idle passes give the goods request time to answer; the adapter is then read with
        // no wait.
        for (int i = 0; i < 60; i++) {
            AppStart.idle();
        }
        // store 11 sells all four goods of activity 51
        FullCutGoodsAdapter goods = ReflectionHelpers.getField(fullCut, "adapter");
        assertEquals(4, goods.getCount());
        assertEquals("满199减30", ((TextView) fullCut.findViewById(R.id.tv_title)).getText().toString());
        // the header above the goods shows on screen with the promotion's tips
        AppStart.screenshot(fullCut, new File("target/screens/full-cut.png"));
        TextView headTitle = (TextView) fullCut.findViewById(R.id.activity_full_cut_head_view_title);
        // A height above zero shows the header was laid out, not only bound.
        assertTrue(headTitle != null && headTitle.isShown() && headTitle.getHeight() > 0);
        assertEquals("以下商品满199减30; 满299减50", headTitle.getText().toString());
        // the card's button opens the SKU choice of its good; the chosen sku goes into the customer's cart
        ViewGroup grid = (ViewGroup) fullCut.findViewById(R.id.pull_to_refresh_adapter_view);
        // A null convertView makes a fresh card for good 0, inflated against the grid.
        goods.getView(0, null, grid).findViewById(R.id.btn_bugnow).performClick();
        // All shown dialogs are searched, not only the latest, so a dialog opened after it cannot
        // fail the wait.
        AppStart.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProDetailSkuDialog && d.isShowing()));
        DetailStart.tap(DetailStart.skuDialog().getWindow().getDecorView(), "原味");
        DetailStart.skuDialog().findViewById(R.id.btn_addcart).performClick();
        JSONObject inCart = server.store().rows("cartItems", "customerId", 31).stream()
                .filter(row -> row.getIntValue("skuId") == 10011).findFirst().get();
        AppStart.waitFor(() -> inCart.getIntValue("quantity") == 3);

        // A tap on the card itself, not its button, opens the product.
        goods.getView(0, null, grid).performClick();
        Intent detail = AppStart.nextStarted();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
