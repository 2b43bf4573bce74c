package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer that hands sync errors to InitialSyncHelper.onSyncError.
 */
final class SyncErrorConsumer implements Consumer<Throwable> {
    public static final SyncErrorConsumer INSTANCE = new SyncErrorConsumer();

    public SyncErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        InitialSyncHelper.onSyncError(throwable);
    }
}
