package app.zalletix.cache.core;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Each test begins as a new process of the app would: the app's own threads left by the last test end
 * (such as the welcome's waits for answers that the last test's main looper will never deliver, which
 * would otherwise spin on Robolectric's shared clock). Registered with surefire in the pom.
 */
public class AppProcessListener extends RunListener {
    @Override
    @SuppressWarnings("removal")
    public void testStarted(Description description) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The thread's class is matched, not its name. Only subclasses declared under the
            // app's package qualify, so plain Thread instances of JUnit, Robolectric or the server
            // keep running.
            if (thread.getClass().getName().startsWith("app.zalletix.")) {
                thread.stop();
            }
        }
    }
}
