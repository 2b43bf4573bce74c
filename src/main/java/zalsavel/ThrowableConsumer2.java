/*
 * Stateless RxJava consumer that hands each Throwable to FirebaseUserSync.access$6600 through one
 * shared INSTANCE.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ThrowableConsumer2 implements Consumer<Throwable> {
    public static final ThrowableConsumer2 INSTANCE = new ThrowableConsumer2();

    public ThrowableConsumer2() {
    }

    @Override
    public final void accept(Throwable it) {
        FirebaseUserSync.access$6600(it);
    }
}
