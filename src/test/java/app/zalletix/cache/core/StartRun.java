package app.zalletix.cache.core;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.client.model.javabean.login.CustomerBean;
import app.zalletix.client.model.javabean.login.GuideBean;
import app.zalletix.client.utils.AppCache;

import easysupport.server.EasySupportServer;

/**
 * The state a run of the app starts from, as earlier runs leave it: a first run, a run after the guide
 * was seen, and a run of a customer who signed in before (the customer kept in CacheDatabase, as the
 * sign-in keeps it). Tests of the start extend it: the stand-in server runs for the test class.
 */
public abstract class StartRun {
    /**
     * Kept so subclasses can read and change the server's store.
     */
    protected static EasySupportServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Not the first run: the guide was seen; nobody signed in. */
    public static void signedOut() {
        // Clears the session, every kept customer and the guide flag, so no state from an earlier
        // test carries over.
        AppStart.newInstall();
        AppSession.session = null;
        // A null where clause deletes every row of CustomerInfo.
        CacheDatabase.getInstance(RuntimeEnvironment.getApplication()).getDatabase().delete("CustomerInfo", null, null);
        // Here false stands for the guide having been seen, so the start skips it.
        AppCache.setGuide(false);
    }

    /** The stand-in server's customer 31 signed in on an earlier run, with guider 21 of store 11. */
    public static void signedIn() {
        // Signed out first, so this customer is the only one kept.
        signedOut();
        CustomerBean customer = new CustomerBean();
        customer.setCustomerId("31");
        customer.setMobile("13800000031");
        customer.setCustomerName("陈一");
        GuideBean guide = new GuideBean();
        guide.setGuiderId("21");
        guide.setStoreId("11");
        guide.setBusinessId("1");
        guide.setBusinessName("Zalletix 商城");
        customer.setGuideBean(guide);
        CacheDatabase.getInstance(RuntimeEnvironment.getApplication()).cacheCustomer(customer);
        // Store 11 matches the guide's store id above; the agent URLs the tests expect carry
        // storeId=11.
        AppCache.setCurrentStoreId(RuntimeEnvironment.getApplication(), 11);
    }
}
