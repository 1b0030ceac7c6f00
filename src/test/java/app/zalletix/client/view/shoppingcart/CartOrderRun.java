package app.zalletix.client.view.shoppingcart;

import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;

import org.junit.Before;

/**
 * The start of the cart and order tests: the seed's customer 31 signed in, on a stand-in server of the
 * test's own (the jobs change the cart, the orders and the refunds).
 */
public abstract class CartOrderRun extends StartRun {

    @Before
    public void signIn() throws Exception {
        // Each test gets its own server, so the cart, order and refund changes of one test never
        // reach the next.
        server = AppStart.startServer();
        signedIn();
    }
}
