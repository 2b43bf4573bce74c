// Stand-in for RxJava 1's rx.schedulers.Schedulers: the one caller hands the scheduler to an
// RxJava 2 operator, so it returns the RxJava 2 computation scheduler.
package rx.schedulers;

import io.reactivex.Scheduler;

public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler computation() {
        return io.reactivex.schedulers.Schedulers.computation();
    }
}
