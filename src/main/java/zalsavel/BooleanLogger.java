/*
 * Stateless RxJava consumer that hands each Boolean to FirebaseUserSync.access$7300; the single
 * INSTANCE can be shared.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanLogger implements Consumer<Boolean> {
    public static final BooleanLogger INSTANCE = new BooleanLogger();

    public BooleanLogger() {
    }

    @Override
    public final void accept(final Boolean it) {
        FirebaseUserSync.access$7300(it);
    }
}
