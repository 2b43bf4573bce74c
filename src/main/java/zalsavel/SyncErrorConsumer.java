/*
 * RxJava consumer, shared through INSTANCE, that casts each value to Throwable and passes it to
 * FirebaseUserSync.logSyncError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SyncErrorConsumer implements Consumer {
    public static final SyncErrorConsumer INSTANCE = new SyncErrorConsumer();

    public SyncErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        FirebaseUserSync.logSyncError((Throwable) obj);
    }
}
