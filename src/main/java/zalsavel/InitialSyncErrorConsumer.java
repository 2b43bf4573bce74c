package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer that hands sync errors to InitialSyncHandler.onSyncError.
 */
final class InitialSyncErrorConsumer implements Consumer<Throwable> {
    public static final InitialSyncErrorConsumer INSTANCE = new InitialSyncErrorConsumer();

    public InitialSyncErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        InitialSyncHandler.onSyncError(throwable);
    }
}
