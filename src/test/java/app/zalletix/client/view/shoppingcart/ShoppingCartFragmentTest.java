package app.zalletix.client.view.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.model.javabean.H5.WebPageBean;
import app.zalletix.a15860.view.customView.EditNumEditText2;
import app.zalletix.a15860.view.productDetail.DetailStart;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart job from the start: a signed-in customer opens the cart tab, sees the server's rows
 * grouped (goods to buy, goods that cannot be bought), selects all and sees the total.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoppingCartFragmentTest extends CartOrderRun {

    @Test
    public void cartTabShowsTheServersRowsAndSelectingAllTotalsTheGoodsThatCanBeBought() {
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        main.findViewById(R.id.main_tab_cart).performClick();
        // the delivery-type header, the goods to buy and the goods that cannot be bought
        AppStart.waitFor(() -> main.findViewById(R.id.cart_list_rv) != null
                && ((RecyclerView) main.findViewById(R.id.cart_list_rv)).getAdapter().getItemCount() == 3);
        final TextView total = (TextView) main.findViewById(R.id.total_amount_tv);
        assertEquals("合计（不含运费）：¥0.00", total.getText().toString());

        main.findViewById(R.id.full_check_cb).findViewById(R.id.cb_ll).performClick();
        AppStart.waitFor(() -> total.getText().toString().endsWith("¥193.00"));
    }

    /** The cart tab of a signed-in customer, once its rows are shown. */
    private static MainActivity cart() {
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        main.findViewById(R.id.main_tab_cart).performClick();
        AppStart.waitFor(() -> main.findViewById(R.id.cart_list_rv) != null
                && ((RecyclerView) main.findViewById(R.id.cart_list_rv)).getAdapter().getItemCount() == 3);
        return main;
    }

    private static void selectAll(MainActivity main) {
        main.findViewById(R.id.full_check_cb).findViewById(R.id.cb_ll).performClick();
        AppStart.waitFor(() -> total(main).endsWith("¥193.00"));
    }

    private static String total(MainActivity main) {
        return ((TextView) main.findViewById(R.id.total_amount_tv)).getText().toString();
    }

    /** Every view of the id under root, in layout order. */
    public static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    private static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (View title : all(main.findViewById(R.id.cart_list_rv), R.id.goods_title_tv)) {
            titles.add(((TextView) title).getText().toString());
        }
        return titles;
    }

    @Test
    public void theQuantityOfARowIsRaisedOnTheServerAndTheTotalFollows() throws Exception {
        MainActivity main = cart();
        selectAll(main);
        EditNumEditText2 first = (EditNumEditText2) all(main.findViewById(R.id.cart_list_rv), R.id.goods_num_eet).get(0);
        first.findViewById(R.id.jia_num_btn).performClick();
        AppStart.waitFor(() -> total(main).endsWith("¥245.00"));
        EditNumEditText2 shown = (EditNumEditText2) all(main.findViewById(R.id.cart_list_rv), R.id.goods_num_eet).get(0);
        assertEquals("3", shown.getEditNumEt().getText().toString());
        AppStart.screenshot(main, new File("target/screens/cart-quantity.png"));
    }

    @Test
    public void selectedRowsAreDeletedInEditModeAfterTheConfirmation() throws Exception {
        MainActivity main = cart();
        main.findViewById(R.id.right_text_ctv).performClick();
        AppStart.waitFor(() -> "删除".equals(((TextView) main.findViewById(R.id.footer_settle_cl).findViewById(R.id.settle_btn)).getText().toString()));
        selectAll(main);
        main.findViewById(R.id.footer_settle_cl).findViewById(R.id.settle_btn).performClick();
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // the goods that cannot be bought (never selected) and the row kept for self pick-up stay
        AppStart.waitFor(() -> all(main.findViewById(R.id.cart_list_rv), R.id.goods_num_eet).isEmpty());
        assertEquals(2, server.store().rows("cartItems", "customerId", 31).size());
        AppStart.screenshot(main, new File("target/screens/cart-deleted.png"));
    }

    @Test
    public void choosingSelfPickUpShowsTheRowsOfThatDeliveryType() throws Exception {
        MainActivity main = cart();
        List<String> before = titles(main);
        RecyclerView types = (RecyclerView) main.findViewById(R.id.delivery_type_rv);
        types.getChildAt(1).performClick();
        AppStart.waitFor(() -> titles(main).size() < before.size());
        AppStart.screenshot(main, new File("target/screens/cart-self-pickup.png"));
        assertEquals(before.subList(1, before.size()), titles(main));
    }

    @Test
    public void anotherPickUpStoreChosenIsShownAndGoesToTheOrderCheckPage() throws Exception {
        MainActivity main = cart();
        ((RecyclerView) main.findViewById(R.id.delivery_type_rv)).getChildAt(1).performClick();
        AppStart.waitFor(() -> titles(main).size() == 1);
        main.findViewById(R.id.delivery_address_tv).performClick();
        app.zalletix.client.view.logistics.SelfPickupActivity stores = AppStart.follow(app.zalletix.client.view.logistics.SelfPickupActivity.class);
        android.widget.ListView list = (android.widget.ListView) stores.findViewById(R.id.self_pickup_store_lv);
        AppStart.waitFor(() -> list.getCount() > 1);
        String chosen = list.getAdapter().getItem(1).toString();
        // not the store the cart picked first
        assertTrue(!((TextView) main.findViewById(R.id.delivery_address_tv)).getText().toString().contains(chosen));
        CartListAdapter rows = (CartListAdapter) ((RecyclerView) main.findViewById(R.id.cart_list_rv)).getAdapter();
        List<?> shown = rows.getData();
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppStart.waitFor(stores::isFinishing);
        TextView address = (TextView) main.findViewById(R.id.delivery_address_tv);
        AppStart.waitFor(() -> ("自提门店：" + chosen).equals(address.getText().toString()));
        // the cart's rows come again for that store before they are selected
        AppStart.waitFor(() -> rows.getData() != shown);
        main.findViewById(R.id.full_check_cb).findViewById(R.id.cb_ll).performClick();
        AppStart.waitFor(() -> !total(main).endsWith("¥0.00"));
        main.findViewById(R.id.footer_settle_cl).findViewById(R.id.settle_btn).performClick();
        String page = DetailStart.nextWebPage();
        String storeId = server.store().find("stores", "storeName", chosen).getString("storeId");
        assertTrue(page, page.contains("/pay/orderCheck") && page.contains("pickUpStoreId=" + storeId));
    }

    @Test
    public void checkoutHandsTheSelectedRowsToTheOrderCheckPage() throws Exception {
        MainActivity main = cart();
        selectAll(main);
        main.findViewById(R.id.footer_settle_cl).findViewById(R.id.settle_btn).performClick();
        Intent page = AppStart.nextStarted();
        WebPageBean bean = (WebPageBean) page.getSerializableExtra("WEB_PAGE_BEAN");
        assertTrue(bean.getWebPageUrl(), bean.getWebPageUrl().endsWith("/pay/orderCheck"));
        assertTrue(bean.getPostKeyValue(), bean.getPostKeyValue().contains("storeCartItems[0].cartItemId=1&storeCartItems[0].checked=true"));
    }

    @Test
    public void anEmptyCartGoesToTheHomeTabFromItsNotice() throws Exception {
        server.store().list("cartItems").removeIf(row -> ((com.alibaba.fastjson.JSONObject) row).getIntValue("customerId") == 31);
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        main.findViewById(R.id.main_tab_cart).performClick();
        AppStart.waitFor(() -> main.findViewById(R.id.to_go_home) != null && main.findViewById(R.id.to_go_home).isShown());
        AppStart.screenshot(main, new File("target/screens/cart-empty.png"));
        AppStart.tap(main.findViewById(R.id.to_go_home));
        AppStart.waitFor(() -> main.getCurrentTab() == MainActivity.TAB_HOME);
    }
}
