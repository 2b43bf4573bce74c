/*
 * Stateless RxJava consumer that passes each Throwable to FirebaseUserSync.access$6800; one shared
 * INSTANCE serves all callers.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorLogger implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public ErrorLogger() {
    }

    @Override
    public final void accept(final Throwable it) {
        FirebaseUserSync.access$6800(it);
    }
}
