package app.zalletix.client.view.customer;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import app.zalletix.a15860.model.javabean.customer.AddressBean;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Addresses: the list, adding one (a missing name or a bad mobile refused), making it the default. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stop() {
        AppStart.stopServer();
    }

    @Test
    public void anAddressNeedsANameAndAMobileAndJoinsTheList() {
        MyInfoActivity info = MeTabAccess.tap(MeTabAccess.open(), R.id.rl_my_info, MyInfoActivity.class);
        AddressManageActivity addresses = MeTabAccess.tap(info, R.id.rtlt_city, AddressManageActivity.class);
        AppStart.waitFor(() -> addresses.getModels().size() == 1);

        AddressDetailActivity detail = MeTabAccess.tap(addresses, R.id.btn_new_address, AddressDetailActivity.class);
        fill(detail, "", "13900000001", "江南大道 1 号");
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        fill(detail, "王二", "1390000", "江南大道 1 号");
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.tv_address_area).performClick();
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
        AddressBean added = (AddressBean) addresses.getModels().get(1);
        assertEquals("浙江省杭州市滨江区江南大道 1 号", added.getProvinceName() + added.getCityName() + added.getRegionName() + added.getDetailAdress());
        assertEquals("0", added.getIsDefault());
    }

    private static void fill(AddressDetailActivity detail, String name, String mobile, String street) {
        ((EditText) detail.findViewById(R.id.et_address_name)).setText(name);
        ((EditText) detail.findViewById(R.id.et_address_mobile)).setText(mobile);
        ((EditText) detail.findViewById(R.id.et_address_detail)).setText(street);
        detail.findViewById(R.id.tv_address_save).performClick();
        AppStart.idle();
    }
}
