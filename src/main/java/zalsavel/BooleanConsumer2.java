/*
 * Stateless RxJava consumer that hands each Boolean to FirebaseUserSync.access$7500; the one
 * INSTANCE can serve every subscription.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanConsumer2 implements Consumer<Boolean> {
    public static final BooleanConsumer2 INSTANCE = new BooleanConsumer2();

    public BooleanConsumer2() {
    }

    @Override
    public final void accept(Boolean booleanValue) {
        FirebaseUserSync.access$7500(booleanValue);
    }
}
