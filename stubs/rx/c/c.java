// Stand-in for an obfuscated name of RxJava's Schedulers (rx.schedulers.Schedulers) that the app uses
// inline: e() is the io scheduler and c() the new-thread scheduler (the obfuscated letters follow the
// order in which Schedulers declares them); both hand on to the served RxJava.
package rx.c;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class c {
    private c() {
    }

    public static Scheduler c() {
        return Schedulers.newThread();
    }

    public static Scheduler e() {
        return Schedulers.io();
    }
}
