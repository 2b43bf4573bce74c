/*
 * Stateless Callable, shared through INSTANCE, whose call returns
 * FirebaseUserSync.createDefaultAccount() and lets any exception it throws propagate to the
 * caller.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class DefaultAccountCallable implements Callable {
    public static final DefaultAccountCallable INSTANCE = new DefaultAccountCallable();

    public DefaultAccountCallable() {
    }

    @Override
    public final Object call() throws Exception {
        return FirebaseUserSync.createDefaultAccount();
    }
}
