// Stand-in for an obfuscated name of RxAndroid's AndroidSchedulers that the app uses inline: a() is the
// main-thread scheduler of the served RxAndroid.
package rx.a.b;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
