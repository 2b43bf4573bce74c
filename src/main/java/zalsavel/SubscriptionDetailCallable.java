/*
 * Callable whose call returns SubscriptionDetailDeepLinkHandler.getUserToken(), so
 * Observable.fromCallable can read the device id through one shared INSTANCE.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class SubscriptionDetailCallable implements Callable {

    public static final SubscriptionDetailCallable INSTANCE = new SubscriptionDetailCallable();

    public SubscriptionDetailCallable() {
    }

    @Override
    public final Object call() {
        return SubscriptionDetailDeepLinkHandler.getUserToken();
    }

}
