/*
 * RxJava consumer, shared through INSTANCE, that casts each value to Boolean and passes it to
 * FirebaseUserSync.onSyncCompleted for handling.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SyncCompletedConsumer implements Consumer {
    public static final SyncCompletedConsumer INSTANCE = new SyncCompletedConsumer();

    public SyncCompletedConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        FirebaseUserSync.onSyncCompleted((Boolean) obj);
    }
}
