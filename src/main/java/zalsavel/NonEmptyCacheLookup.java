/*
 * Maps a token string to an Observable of the topic-subscribe result. The topic list is fixed at
 * construction, so one instance serves every token it is applied to.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.List;

final class NonEmptyCacheLookup implements Function {
    private final PushSubscriptionPresenter presenter;
    private final List topics;

    public NonEmptyCacheLookup(PushSubscriptionPresenter presenter, List topics) {
        this.presenter = presenter;
        this.topics = topics;
    }

    @Override
    public final Object apply(Object o) {
        PushSubscriptionPresenter presenter = this.presenter;
        List list = topics;
        String str = (String) o;
        // A null or empty string never builds a ListLoadTask; the result is then just false.
        if (str == null || "".equals(str))
            return Observable.just(false);

        // The presenter call waits for a subscriber, and each apply builds a new ListLoadTask.
        // fromCallable runs the callable once per subscription, so resubscribing repeats the
        // subscribe call.
        return Observable.fromCallable(new ListLoadTask(presenter, list, str));
    }
}
