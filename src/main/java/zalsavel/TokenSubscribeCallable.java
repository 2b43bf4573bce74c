/*
 * Defers presenter.subscribeDevice(token) so that Observable.fromCallable in
 * subscribeTokenIfAvailable runs it on subscription. The Boolean result or any thrown exception
 * goes into the stream.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class TokenSubscribeCallable implements Callable {

    final private PushSubscriptionPresenter presenter;
    final private String token;

    public TokenSubscribeCallable(PushSubscriptionPresenter presenter, String token) {
        this.presenter = presenter;
        this.token = token;
    }

    @Override
    final public Object call() throws Exception {
        return presenter.subscribeDevice(token);
    }

}
