/*
 * RxJava consumer, shared through INSTANCE, that casts each value to Boolean and passes it to
 * FirebaseUserSync.onNewsCleared.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class NewsClearedConsumer implements Consumer {
    public static final NewsClearedConsumer INSTANCE = new NewsClearedConsumer();

    public NewsClearedConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        FirebaseUserSync.onNewsCleared((Boolean) obj);
    }
}
