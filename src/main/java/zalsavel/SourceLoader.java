package zalsavel;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Blocking access to an Observable, for the old generation's background work: awaitSingle waits
 * for the value a Single derived from it gives.
 */
public final class SourceLoader {
    public final Observable observable;

    private SourceLoader(Observable observable) {
        this.observable = observable;
    }

    public static SourceLoader load(Observable observable) {
        return new SourceLoader(observable);
    }

    public Object awaitSingle(Single single) {
        return single.blockingGet();
    }
}
