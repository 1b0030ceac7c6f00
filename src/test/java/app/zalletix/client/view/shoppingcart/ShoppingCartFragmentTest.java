package app.zalletix.client.view.shoppingcart;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.login.CustomerBean;
import app.zalletix.client.model.javabean.login.GuideBean;
import app.zalletix.client.view.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cart job from the start: a signed-in customer opens the cart tab, sees the server's rows
 * grouped (goods to buy, goods that cannot be bought), selects all and sees the total.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stop() {
        AppStart.stopServer();
    }

    /** The customer of the seed, signed in as the app keeps a sign-in. */
    static void signIn() {
        CustomerBean customer = new CustomerBean();
        customer.setCustomerId("31");
        customer.setMobile("13800000031");
        customer.setCustomerName("陈一");
        GuideBean guide = new GuideBean();
        guide.setBusinessId("1");
        guide.setBusinessName("Zalletix 商城");
        guide.setGuiderId("21");
        guide.setStoreId("11");
        customer.setGuideBean(guide);
        CacheDatabase.getInstance(RuntimeEnvironment.getApplication()).cacheCustomer(customer);
        AppSession.initSession(RuntimeEnvironment.getApplication());
    }

    @Test
    public void cartTabShowsTheServersRowsAndSelectingAllTotalsTheGoodsThatCanBeBought() {
        signIn();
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
}
