/*
 * RxJava consumer, shared through INSTANCE, that casts each value to Boolean and passes it to
 * FirebaseUserSync.onLoginStateChanged.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanConsumer implements Consumer {
    public static final BooleanConsumer INSTANCE = new BooleanConsumer();

    public BooleanConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        FirebaseUserSync.onLoginStateChanged((Boolean) obj);
    }
}
