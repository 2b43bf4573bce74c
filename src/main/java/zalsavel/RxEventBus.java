package zalsavel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * App-wide stream of billing and promotion events; subscribers get the events posted after they
 * subscribe.
 */
public final class RxEventBus {
    private static final PublishSubject<Object> events = PublishSubject.create();

    private RxEventBus() {
    }

    public static Observable<Object> toObservable() {
        return events;
    }
}
