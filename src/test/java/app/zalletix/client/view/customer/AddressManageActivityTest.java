package app.zalletix.client.view.customer;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15860.model.javabean.customer.AddressBean;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.product.productArea.nextDayService.NextDayServiceAddressActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Addresses: the list, adding one (a missing name or a bad mobile refused), editing one, making one the default, deleting one; the city delivery's addresses and the next-day service's region. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {
    /**
     * Kept so tests can change the seed's addresses before a screen loads them, and read back what
     * the screens saved.
     */
    private EasySupportServer server;

    @Before
    public void server() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void stop() {
        AppStart.stopServer();
    }

    @Test
    public void anAddressNeedsANameAndAMobileAndJoinsTheList() {
        MyInfoActivity info = MeTabAccess.tap(MeTabAccess.open(), R.id.rl_my_info, MyInfoActivity.class);
        AddressManageActivity addresses = MeTabAccess.tap(info, R.id.rtlt_city, AddressManageActivity.class);
        // The seed has one address for this customer, and waiting for it makes sure the later
        // count of 2 comes from the save.
        AppStart.waitFor(() -> addresses.getModels().size() == 1);

        AddressDetailActivity detail = MeTabAccess.tap(addresses, R.id.btn_new_address, AddressDetailActivity.class);
        fill(detail, "", "13900000001", "江南大道 1 号");
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        // A seven-digit mobile is refused even with a name filled in. Each refusal is reported by
        // a toast.
        fill(detail, "王二", "1390000", "江南大道 1 号");
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.tv_address_area).performClick();
        // The area is picked in three dialogs, one per level. Each pass notes how many dialogs
        // were shown and waits until the latest alert dialog has a list before clicking. Items 0,
        // 0 and 1 give the names asserted below.
        for (int level = 0; level < 3; level++) {
            int shown = ShadowAlertDialog.getShownDialogs().size();
            AppStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().getListView() != null && ShadowAlertDialog.getShownDialogs().size() >= shown);
            // 浙江省, 杭州市, 滨江区
            org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(level == 2 ? 1 : 0);
            AppStart.idle();
        }
        fill(detail, "王二", "13900000001", "江南大道 1 号");
        AppStart.waitFor(() -> "保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        AppStart.waitFor(() -> addresses.getModels().size() == 2);
        // The new address is appended after the seed's default one and is not made the default.
        AddressBean added = (AddressBean) addresses.getModels().get(1);
        assertEquals("浙江省杭州市滨江区江南大道 1 号", added.getProvinceName() + added.getCityName() + added.getRegionName() + added.getDetailAdress());
        assertEquals("0", added.getIsDefault());
    }

    @Test
    public void anAddressIsEditedMadeTheDefaultAndDeleted() {
        // a second address of customer 31, beside the seed's default one
        JSONArray kept = server.store().find("customers", "customerId", 31).getJSONArray("addresses");
        // The clone is added to the array the store itself holds, so the screen loads two
        // addresses. The address assertion below shows the screen's later edit in this same
        // object.
        JSONObject second = (JSONObject) kept.getJSONObject(0).clone();
        second.put("addressId", 90);
        second.put("isDefault", 0);
        kept.add(second);
        MyInfoActivity info = MeTabAccess.tap(MeTabAccess.open(), R.id.rl_my_info, MyInfoActivity.class);
        AddressManageActivity addresses = MeTabAccess.tap(info, R.id.rtlt_city, AddressManageActivity.class);
        AppStart.waitFor(() -> addresses.getModels().size() == 2);
        ListView list = (ListView) addresses.findViewById(android.R.id.list);

        // Row 1 is the cloned address, so its mobile comes prefilled from the clone.
        row(addresses, list, 1).findViewById(R.id.tv_address_edit).performClick();
        AddressDetailActivity edit = AppStart.follow(AddressDetailActivity.class);
        assertEquals("13800000031", ((EditText) edit.findViewById(R.id.et_address_mobile)).getText().toString());
        fill(edit, "陈二", "13800000032", "文三路 2 号");
        AppStart.waitFor(() -> "陈二".equals(((AddressBean) addresses.getModels().get(1)).getReceiverName()));
        assertEquals("文三路 2 号", second.getString("address"));

        // Making row 1 the default moves it to the top with isDefault "1", so the seed's old
        // default becomes row 1.
        row(addresses, list, 1).findViewById(R.id.tv_address_set_default).performClick();
        AppStart.waitFor(() -> "陈二".equals(((AddressBean) addresses.getModels().get(0)).getReceiverName())
                && "1".equals(((AddressBean) addresses.getModels().get(0)).getIsDefault()));

        // manage: tick the old default (now second) and delete it
        AppStart.tap(addresses.findViewById(R.id.tv_rightBtn));
        // tv_rightBtn puts the list in manage mode with a check box per row. Ticking row 1 and
        // confirming the delete dialog removes the old default, leaving only addressId 90 in the
        // store.
        row(addresses, list, 1).findViewById(R.id.cb_address_select).performClick();
        addresses.findViewById(R.id.btn_selected_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_ok).performClick();
        AppStart.waitFor(() -> addresses.getModels().size() == 1);
        assertEquals(1, kept.size());
        assertEquals(90, kept.getJSONObject(0).getIntValue("addressId"));
    }

    @Test
    public void aProvinceChosenWithoutItsCityLeavesTheAddressesArea() {
        MyInfoActivity info = MeTabAccess.tap(MeTabAccess.open(), R.id.rl_my_info, MyInfoActivity.class);
        AddressManageActivity addresses = MeTabAccess.tap(info, R.id.rtlt_city, AddressManageActivity.class);
        AppStart.waitFor(() -> addresses.getModels().size() == 1);
        row(addresses, (ListView) addresses.findViewById(android.R.id.list), 0).findViewById(R.id.tv_address_edit).performClick();
        AddressDetailActivity edit = AppStart.follow(AddressDetailActivity.class);

        // 上海市 chosen, then the list of its cities left without a choice
        edit.findViewById(R.id.tv_address_area).performClick();
        // The first dialog is the province list. Item 1 is chosen, and the test waits until a
        // different dialog, the city list, replaces it, then cancels that one.
        AppStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
        org.robolectric.Shadows.shadowOf(provinces).clickOnItem(1);
        AppStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != provinces);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        AppStart.idle();
        fill(edit, "陈一", "13800000031", "文三路 1 号");
        AppStart.waitFor(() -> "保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Cancelling the city choice leaves the saved province, city and area as they were before
        // the edit.
        JSONObject saved = server.store().find("customers", "customerId", 31).getJSONArray("addresses").getJSONObject(0);
        assertEquals("浙江省杭州市西湖区", saved.getString("province") + saved.getString("city") + saved.getString("area"));
    }

    @Test
    public void theCartsCityDeliveryListsTheAddressesOutsideItsArea() {
        // the default address moved out of the city-delivery areas
        server.store().find("customers", "customerId", 31).getJSONArray("addresses").getJSONObject(0).put("longitude", 120.3);
        TextView address = MeTabAccess.cartDeliveryAddress("同城配送");
        assertEquals("您设置的地址不在配送范围，重新编辑", address.getText().toString());
        address.performClick();
        SpeedAddressManagerActivity speed = AppStart.follow(SpeedAddressManagerActivity.class);
        AppStart.waitFor(() -> speed.getModels().size() == 1);
        ListView list = (ListView) speed.findViewById(android.R.id.list);
        // The row is built from SpeedAddressAdapter, and its range label is visible for this
        // address, whose inRange is "0".
        View row = ((SpeedAddressAdapter) speed.getAdapter()).getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_address_range).getVisibility());
        assertEquals("0", ((AddressBean) speed.getModels().get(0)).getInRange());
        // an address outside the area is not taken
        row.findViewById(R.id.ll_address_content).performClick();
        AppStart.idle();
        // Tapping an out-of-range address does not choose it, so the screen stays open.
        assertEquals(false, speed.isFinishing());
    }

    @Test
    public void theNextDayServiceTakesTheRegionChosenFromItsArea() {
        MeTabAccess.cartDeliveryAddress("次日达").performClick();
        NextDayServiceAddressActivity nextDay = AppStart.follow(NextDayServiceAddressActivity.class);
        ExpandableListView cities = (ExpandableListView) nextDay.findViewById(R.id.activity_take_away_goods_class_elv);
        // 杭州市, 宁波市, 上海市
        AppStart.waitFor(() -> cities.getExpandableListAdapter().getGroupCount() == 3);
        // Child 1 of group 0 is the second region of the first city. Clicking its name closes the
        // screen and saves the region to the customer's nextDayRegion.
        View binjiang = cities.getExpandableListAdapter().getChildView(0, 1, false, null, cities);
        assertEquals("滨江区", ((TextView) binjiang.findViewById(R.id.tv_next_day_region_name)).getText().toString());
        binjiang.findViewById(R.id.tv_next_day_region_name).performClick();
        AppStart.waitFor(nextDay::isFinishing);
        JSONObject region = server.store().find("customers", "customerId", 31).getJSONObject("nextDayRegion");
        assertEquals("浙江省杭州市滨江区330108", region.getString("ProvinceName") + region.getString("CityName")
                + region.getString("RegionName") + region.getString("RegionCode"));
    }

    /**
     * Builds the row afresh through getView with no view to reuse, so clicks reach the adapter's
     * listeners without relying on the list's laid-out children.
     */
    private static View row(AddressManageActivity addresses, ListView list, int position) {
        return ((AddressAdapter) addresses.getAdapter()).getView(position, null, list);
    }

    /**
     * Fills the receiver's name, mobile and street, then taps save and runs the main looper so
     * that the toast or the save's follow-up has run before the caller checks.
     */
    private static void fill(AddressDetailActivity detail, String name, String mobile, String street) {
        ((EditText) detail.findViewById(R.id.et_address_name)).setText(name);
        ((EditText) detail.findViewById(R.id.et_address_mobile)).setText(mobile);
        ((EditText) detail.findViewById(R.id.et_address_detail)).setText(street);
        detail.findViewById(R.id.tv_address_save).performClick();
        AppStart.idle();
    }
}
