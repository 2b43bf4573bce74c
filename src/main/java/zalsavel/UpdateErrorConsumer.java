/*
 * RxJava consumer, shared through INSTANCE, that casts each value to Throwable and passes it to
 * FirebaseUserSync.logUpdateError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class UpdateErrorConsumer implements Consumer {
    public static final UpdateErrorConsumer INSTANCE = new UpdateErrorConsumer();

    public UpdateErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        FirebaseUserSync.logUpdateError((Throwable) obj);
    }
}
