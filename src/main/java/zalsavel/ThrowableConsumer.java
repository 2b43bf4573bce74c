/*
 * RxJava consumer, shared through INSTANCE, that casts each value to Throwable and passes it to
 * FirebaseUserSync.logError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ThrowableConsumer implements Consumer {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    public ThrowableConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        FirebaseUserSync.logError((Throwable) obj);
    }
}
