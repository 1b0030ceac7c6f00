/*
 * Runs the cart from the user's side under Robolectric, on the server that CartOrderRun starts for
 * each test. The tests change quantities, delete rows, switch delivery type and pick-up store, and
 * check out. They check what the screen shows and what the server's store or the order-check page
 * receives. cart opens the cart tab and waits for its three adapter items. selectAll, askToDelete,
 * addFromSearch, chooseRegion and checkOut chain taps and waits, and later steps rely on the state
 * they leave. all and titles read views by id across the whole cart list. Screenshots are written
 * under target/screens.
 */
package app.zalletix.client.view.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.view.product.productArea.speedinesss.SpeedinessActivity;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.product.productArea.nextDayService.NextDayServiceActivity;
import app.zalletix.client.view.product.productArea.nextDayService.NextDayServiceAddressActivity;
import app.zalletix.client.view.product.productSearch.NextDayServicesSearchActivity;
import app.zalletix.client.view.product.productSearch.SpeedinessSearchActivity;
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
        // Nothing is selected yet, so the total starts at ¥0.00.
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
        // 193.00 is the sum over the rows that can be bought once all are selected. Rows that
        // cannot be bought add nothing.
        AppStart.waitFor(() -> total(main).endsWith("¥193.00"));
    }

    private static String total(android.app.Activity main) {
        return ((TextView) main.findViewById(R.id.total_amount_tv)).getText().toString();
    }

    /** Every view of the id under root, in layout order. */
    public static List<View> all(View root, int id) {
        // Walks the tree depth first and checks a view before its children, so the list keeps
        // layout order. If both root and its first child carry the id, the result is [root,
        // child].
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        // Leaf views end the recursion. A root that does not match and has no children gives an
        // empty list, not null.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    private static List<String> titles(android.app.Activity main) {
        List<String> titles = new ArrayList<>();
        // Reads the titles from every row bound to the list, in layout order. Tests compare these
        // lists before and after a change.
        for (View title : all(main.findViewById(R.id.cart_list_rv), R.id.goods_title_tv)) {
            titles.add(((TextView) title).getText().toString());
        }
        return titles;
    }

    @Test
    public void theQuantityOfARowIsRaisedOnTheServerAndTheTotalFollows() throws Exception {
        MainActivity main = cart();
        selectAll(main);
        // The first quantity editor belongs to the first buyable row.
        EditNumEditText2 first = (EditNumEditText2) all(main.findViewById(R.id.cart_list_rv), R.id.goods_num_eet).get(0);
        first.findViewById(R.id.jia_num_btn).performClick();
        // One tap on plus moves the total from 193.00 to 245.00, so one unit of that row costs
        // 52.00.
        AppStart.waitFor(() -> total(main).endsWith("¥245.00"));
        // The editor is looked up again instead of reusing first, because the rows are bound again
        // after the server's answer.
        EditNumEditText2 shown = (EditNumEditText2) all(main.findViewById(R.id.cart_list_rv), R.id.goods_num_eet).get(0);
        // After one raise the count reads 3, so the row held 2 before.
        assertEquals("3", shown.getEditNumEt().getText().toString());
        AppStart.screenshot(main, new File("target/screens/cart-quantity.png"));
    }

    /** Every row of the cart selected in edit mode and 删除 tapped, once its confirmation shows. */
    private static void askToDelete(MainActivity main) {
        // Edit mode turns the settle button into 删除. Selecting all before that would leave the
        // settle button doing checkout.
        main.findViewById(R.id.right_text_ctv).performClick();
        AppStart.waitFor(() -> "删除".equals(((TextView) main.findViewById(R.id.footer_settle_cl).findViewById(R.id.settle_btn)).getText().toString()));
        selectAll(main);
        main.findViewById(R.id.footer_settle_cl).findViewById(R.id.settle_btn).performClick();
        // Waits for the confirmation dialog. Nothing is deleted until one of its buttons is
        // tapped.
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }

    @Test
    public void selectedRowsAreDeletedInEditModeAfterTheConfirmation() throws Exception {
        MainActivity main = cart();
        askToDelete(main);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // the goods that cannot be bought (never selected) and the row kept for self pick-up stay
        AppStart.waitFor(() -> all(main.findViewById(R.id.cart_list_rv), R.id.goods_num_eet).isEmpty());
        // Checks the server's store itself, not just the screen: two cart rows remain for customer
        // 31.
        assertEquals(2, server.store().rows("cartItems", "customerId", 31).size());
        AppStart.screenshot(main, new File("target/screens/cart-deleted.png"));
    }

    @Test
    public void choosingSelfPickUpShowsTheRowsOfThatDeliveryType() throws Exception {
        MainActivity main = cart();
        List<String> before = titles(main);
        RecyclerView types = (RecyclerView) main.findViewById(R.id.delivery_type_rv);
        // The second delivery type in the header list is self pick-up.
        types.getChildAt(1).performClick();
        AppStart.waitFor(() -> titles(main).size() < before.size());
        AppStart.screenshot(main, new File("target/screens/cart-self-pickup.png"));
        // Self pick-up drops only the first title. For titles A, B, C the list becomes B, C.
        assertEquals(before.subList(1, before.size()), titles(main));
    }

    @Test
    public void anotherPickUpStoreChosenIsShownAndGoesToTheOrderCheckPage() throws Exception {
        MainActivity main = cart();
        ((RecyclerView) main.findViewById(R.id.delivery_type_rv)).getChildAt(1).performClick();
        // Under self pick-up exactly one row is left, which the later checkout uses.
        AppStart.waitFor(() -> titles(main).size() == 1);
        main.findViewById(R.id.delivery_address_tv).performClick();
        app.zalletix.client.view.logistics.SelfPickupActivity stores = AppStart.follow(app.zalletix.client.view.logistics.SelfPickupActivity.class);
        android.widget.ListView list = (android.widget.ListView) stores.findViewById(R.id.self_pickup_store_lv);
        AppStart.waitFor(() -> list.getCount() > 1);
        // The second store in the list is chosen, because the check below needs it to be a store
        // other than the one the cart shows.
        String chosen = list.getAdapter().getItem(1).toString();
        // not the store the cart picked first
        assertTrue(!((TextView) main.findViewById(R.id.delivery_address_tv)).getText().toString().contains(chosen));
        CartListAdapter rows = (CartListAdapter) ((RecyclerView) main.findViewById(R.id.cart_list_rv)).getAdapter();
        // Keeps the adapter's current list object, so the wait below can see it replaced.
        List<?> shown = rows.getData();
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppStart.waitFor(stores::isFinishing);
        TextView address = (TextView) main.findViewById(R.id.delivery_address_tv);
        AppStart.waitFor(() -> ("自提门店：" + chosen).equals(address.getText().toString()));
        // the cart's rows come again for that store before they are selected
        AppStart.waitFor(() -> rows.getData() != shown);
        main.findViewById(R.id.full_check_cb).findViewById(R.id.cb_ll).performClick();
        // Waits for a non-zero total, which shows that the selection took hold on the reloaded
        // rows.
        AppStart.waitFor(() -> !total(main).endsWith("¥0.00"));
        main.findViewById(R.id.footer_settle_cl).findViewById(R.id.settle_btn).performClick();
        String page = DetailStart.nextWebPage();
        // Finds the store's id by its shown name in the server's data, and expects it in the
        // order-check URL.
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
        // The selected rows go to the page as form fields in the bean's post data, with the first
        // row's cartItemId 1 marked checked.
        assertTrue(bean.getPostKeyValue(), bean.getPostKeyValue().contains("storeCartItems[0].cartItemId=1&storeCartItems[0].checked=true"));
    }

    @Test
    public void aDeletionCancelledIsNotAskedAgainWhenTheCartOpensAgain() throws Exception {
        MainActivity main = cart();
        askToDelete(main);
        // the dialogs asked so far (a cart screen of an earlier test may ask too)
        List<android.app.Dialog> asked = new ArrayList<>(ShadowDialog.getShownDialogs());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        // Opens the cart as its own activity, not as the main screen's tab, to check a fresh cart
        // screen.
        PageNavigator.openShoppingCart(main);
        ShoppingCartActivity again = AppStart.follow(ShoppingCartActivity.class);
        AppStart.waitFor(() -> !titles(again).isEmpty());
        // Repeated idling gives any deferred work time to open a dialog before the check below.
        for (int i = 0; i < 20; i++) {
            AppStart.idle();
        }
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            // A dialog passes if it was shown before the cancel, if it is not a MaterialDialog, or
            // if it is no longer showing. So only a confirmation that is newly showing fails the
            // test.
            assertTrue(asked.contains(shown) || !(shown instanceof MaterialDialog) || !shown.isShowing());
        }
    }

    @Test
    public void anEmptyCartGoesToTheHomeTabFromItsNotice() throws Exception {
        // Every cart row of customer 31 is removed from the server before the app starts, so the
        // cart loads empty and shows its notice.
        server.store().list("cartItems").removeIf(row -> ((com.alibaba.fastjson.JSONObject) row).getIntValue("customerId") == 31);
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        main.findViewById(R.id.main_tab_cart).performClick();
        AppStart.waitFor(() -> main.findViewById(R.id.to_go_home) != null && main.findViewById(R.id.to_go_home).isShown());
        AppStart.screenshot(main, new File("target/screens/cart-empty.png"));
        AppStart.tap(main.findViewById(R.id.to_go_home));
        // The notice's button switches the main screen to the home tab and does not open a new
        // screen.
        AppStart.waitFor(() -> main.getCurrentTab() == MainActivity.TAB_HOME);
    }
    /** Searches the keyword on a quick-delivery or next-day search screen and taps the good's cart button. */
    private static void addFromSearch(android.app.Activity search, String keyWord, String title) {
        TextView box = (TextView) search.findViewById(R.id.title_search_cet);
        box.setText(keyWord);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        // Climbs from the title text up through its parents until it reaches the view that holds
        // the cart button, which is the good's row.
        View row = ((View) DetailStart.text(search, title).getParent());
        while (row.findViewById(R.id.item_take_away_goods_to_shopcart_iv) == null) {
            row = (View) row.getParent();
        }
        AppStart.tap(row.findViewById(R.id.item_take_away_goods_to_shopcart_iv));
        TextView count = (TextView) row.findViewById(R.id.item_take_away_goods_num_tv);
        // A count of 1 on the row shows the good was added.
        AppStart.waitFor(() -> "1".equals(count.getText().toString()));
    }

    /** The cart its icon opens from the quick-delivery search, 西湖龙井茶 100g added there. */
    private static ShoppingCartActivity cityDeliveryCart() {
        AppStart.launch();
        PageNavigator.openSpeediness(AppStart.follow(MainActivity.class));
        AppStart.tap(AppStart.follow(SpeedinessActivity.class).findViewById(R.id.speediness_search_tv));
        SpeedinessSearchActivity search = AppStart.follow(SpeedinessSearchActivity.class);
        addFromSearch(search, "龙井", "西湖龙井茶 100g");
        AppStart.tap(search.findViewById(R.id.iv_shopping_rl));
        ShoppingCartActivity cart = AppStart.follow(ShoppingCartActivity.class);
        // The cart opened from that search shows only the good just added.
        AppStart.waitFor(() -> titles(cart).equals(java.util.Collections.singletonList("西湖龙井茶 100g")));
        return cart;
    }

    /** Selects all of the cart's rows, which total the amount, draws the cart and taps 去结算. */
    private static void checkOut(ShoppingCartActivity cart, String amount, String png) throws Exception {
        AppStart.tap(cart.findViewById(R.id.full_check_cb).findViewById(R.id.cb_ll));
        // Waits for the total to reach the given amount before the screenshot and the tap, so the
        // checkout sends the selected rows.
        AppStart.waitFor(() -> total(cart).endsWith(amount));
        AppStart.screenshot(cart, new File("target/screens/" + png));
        AppStart.tap(cart.findViewById(R.id.footer_settle_cl).findViewById(R.id.settle_btn));
    }

    @Test
    public void aQuickDeliveryGoodIsCheckedOutOnCityDeliveryToTheDefaultAddress() throws Exception {
        ShoppingCartActivity cart = cityDeliveryCart();
        TextView address = (TextView) cart.findViewById(R.id.delivery_address_tv);
        // City delivery shows the customer's default address with a 送至 prefix.
        assertEquals("送至：浙江省杭州市西湖区文三路 1 号", address.getText().toString());
        checkOut(cart, "¥43.20", "cart-city-delivery.png");
        String page = DetailStart.nextWebPage();
        // shopCartType=2 marks city delivery, and addressId=41 is the default address shown above.
        assertTrue(page, page.contains("/pay/orderCheck") && page.contains("shopCartType=2") && page.contains("addressId=41"));
    }

    @Test
    public void aDefaultAddressOutsideTheCityDeliveryAreasAsksForAnotherAtCheckout() throws Exception {
        // Moves the default address's longitude in the server's data before the app starts, which
        // puts it outside the delivery area.
        server.store().find("customers", "customerId", 31).getJSONArray("addresses").getJSONObject(0).put("longitude", 120.3);
        ShoppingCartActivity cart = cityDeliveryCart();
        assertEquals("您设置的地址不在配送范围，重新编辑", ((TextView) cart.findViewById(R.id.delivery_address_tv)).getText().toString());
        checkOut(cart, "¥43.20", "cart-city-delivery-outside-cart.png");
        MaterialDialog dialog = (MaterialDialog) DetailStart.dialog(MaterialDialog.class);
        // The dialog at checkout must hold the 修改地址 text.
        DetailStart.text(dialog.getWindow().getDecorView(), "修改地址");
        AppStart.screenshot(dialog.getWindow().getDecorView(), new File("target/screens/cart-city-delivery-outside.png"));
    }

    @Test
    public void aNextDayGoodIsCheckedOutToTheChosenRegionAndARegionOutsideShowsNoRows() throws Exception {
        AppStart.launch();
        PageNavigator.openNextDayService(AppStart.follow(MainActivity.class));
        NextDayServiceActivity nextDay = AppStart.follow(NextDayServiceActivity.class);
        AppStart.tap(nextDay.findViewById(R.id.speediness_address_tv));
        NextDayServiceAddressActivity regions = chooseRegion("西湖区");
        // the result goes back to the next-day screen, as Android hands it back
        shadowOf(nextDay).receiveResult(regions.getIntent(), shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        // The region chosen is shown as city and district.
        AppStart.waitFor(() -> "杭州市西湖区".equals(((TextView) nextDay.findViewById(R.id.speediness_address_tv)).getText().toString()));
        AppStart.tap(nextDay.findViewById(R.id.speediness_search_tv));
        NextDayServicesSearchActivity search = AppStart.follow(NextDayServicesSearchActivity.class);
        addFromSearch(search, "碧螺春", "碧螺春茶 150g");
        AppStart.tap(search.findViewById(R.id.iv_shopping_rl));
        ShoppingCartActivity cart = AppStart.follow(ShoppingCartActivity.class);
        AppStart.waitFor(() -> titles(cart).equals(java.util.Collections.singletonList("碧螺春茶 150g")));
        TextView address = (TextView) cart.findViewById(R.id.delivery_address_tv);
        assertEquals("配送区域：浙江省 杭州市 西湖区", address.getText().toString());
        checkOut(cart, "¥49.10", "cart-next-day.png");
        String page = DetailStart.nextWebPage();
        String region = server.store().find("customers", "customerId", 31).getJSONObject("nextDayRegion").getString("DeliveryId");
        // For next-day delivery, shopCartType=4 is sent, and addressId carries the DeliveryId of
        // the customer's chosen next-day region, not an address.
        assertTrue(page, page.contains("/pay/orderCheck") && page.contains("shopCartType=4") && page.contains("addressId=" + region));

        // 滨江区 is outside the next-day regions: no address, no rows
        Thread.sleep(1100); // the address line takes one tap a second
        AppStart.tap(address);
        chooseRegion("滨江区");
        // Choosing a region outside the service clears the address line to its prompt, and the
        // cart lists no rows.
        AppStart.waitFor(() -> "请选择配送服务区域".equals(address.getText().toString()) && titles(cart).isEmpty());
        AppStart.screenshot(cart, new File("target/screens/cart-next-day-outside.png"));
    }

    /** Opens 杭州市 on the next-day address screen and taps its region, which closes the screen. */
    private static NextDayServiceAddressActivity chooseRegion(String name) throws Exception {
        NextDayServiceAddressActivity regions = AppStart.follow(NextDayServiceAddressActivity.class);
        // The city has to be opened first, so its districts can be tapped.
        DetailStart.tap(regions.getWindow().getDecorView(), "杭州市");
        AppStart.tap(DetailStart.text(regions, name));
        AppStart.screenshot(regions, new File("target/screens/cart-next-day-regions.png"));
        // Picking a district ends the region screen. The caller reads the result from the returned
        // activity.
        AppStart.waitFor(regions::isFinishing);
        return regions;
    }
}
