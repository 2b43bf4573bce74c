/*
 * The flatMap step of unsubscribeTopics. It turns each push token into an observable that either
 * reports FALSE or runs a ListFetchTask for the captured topics and that token.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.List;

final class TokenTopicMapper implements Function {

    final private PushSubscriptionPresenter presenter;
    final private List topics;

    public TokenTopicMapper(PushSubscriptionPresenter presenter, List topics) {
        this.presenter = presenter;
        this.topics = topics;
    }

    @Override
    final public Object apply(Object t) {
        PushSubscriptionPresenter presenter = this.presenter;
        List topics = this.topics;
        String token = (String) t;
        // A null or empty token emits FALSE without building any request. Otherwise the
        // ListFetchTask work is deferred until subscription.
        return token == null || "".equals(token) ?
                Observable.just(Boolean.FALSE) :
                Observable.fromCallable(new ListFetchTask(presenter, topics, token));
    }

}
