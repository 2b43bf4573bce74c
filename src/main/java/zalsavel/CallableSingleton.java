/*
 * Stateless Callable, shared through INSTANCE, whose call returns the result of
 * FirebaseUserSync.getUserSnapshot() unchanged.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class CallableSingleton implements Callable {
    public static final CallableSingleton INSTANCE = new CallableSingleton();

    public CallableSingleton() {
    }

    @Override
    public final Object call() {
        return FirebaseUserSync.getUserSnapshot();
    }
}
