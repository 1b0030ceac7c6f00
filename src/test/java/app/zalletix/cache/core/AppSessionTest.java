/*
 * Checks that the signed-in customer and the H5 address come back from storage after the in-memory
 * session is dropped, and stop coming back once the cached customer row is deleted.
 */
package app.zalletix.cache.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What of the session survives a restart of the app: the signed-in customer and the H5 address. */
@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

    @Test
    public void aRestartReadsBackTheSignedInCustomerUntilSignOutDeletesIt() {
        Application app = RuntimeEnvironment.getApplication();
        StartRun.signedIn();
        AppSession.setHtml5Url("http://127.0.0.1:8080/h5");
        AppSession.session = null; // a new process

        // needsLogin rebuilds the session from CacheDatabase, which is why session is non-null
        // right after it. The store and business ids come from the guide saved by
        // StartRun.signedIn.
        assertFalse(AppSession.needsLogin(app));
        assertEquals("31", AppSession.getCustomerId());
        assertEquals("11", AppSession.session.getGuideBean().getStoreId());
        assertEquals("1", AppSession.getBusinessId());
        assertEquals("http://127.0.0.1:8080/h5", AppSession.getH5Url());
        // getHost keeps only the host of the H5 address: the port 8080 and the path /h5 are
        // dropped.
        assertEquals("127.0.0.1", AppSession.getHost());

        CacheDatabase.getInstance(app).getDatabase().execSQL("delete from customerinfo "); // as the sign-out does
        AppSession.session = null;
        assertTrue(AppSession.needsLogin(app));
        assertNull(AppSession.session);
        // With no cached customer the getters fall back to "0" and an empty business id rather
        // than null.
        assertEquals("0", AppSession.getCustomerId());
        assertEquals("", AppSession.getBusinessId());
    }
}
