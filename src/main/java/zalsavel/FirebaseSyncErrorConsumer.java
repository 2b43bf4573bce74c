/*
 * Error consumer for the combined account and user-data snapshot stream; it passes the Throwable
 * on for logging.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FirebaseSyncErrorConsumer implements Consumer {

    public static final FirebaseSyncErrorConsumer INSTANCE = new FirebaseSyncErrorConsumer();

    public FirebaseSyncErrorConsumer() {

    }

    @Override
    public final void accept(Object o) {
        // The cast assumes Rx only delivers Throwables to error consumers.
        AppInitializer.logFirebaseSyncError((Throwable) o);
    }
}
