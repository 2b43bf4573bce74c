/*
 * RxJava consumer, shared through INSTANCE, that casts each value to Throwable and passes it to
 * FirebaseUserSync.logNewsError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class NewsErrorConsumer implements Consumer {
    public static final NewsErrorConsumer INSTANCE = new NewsErrorConsumer();

    public NewsErrorConsumer() {
    }

    @Override
    public final void accept(Object throwable) {
        FirebaseUserSync.logNewsError((Throwable) throwable);
    }
}
