/*
 * Value consumer for the combined snapshot stream; it forwards each Boolean to
 * AppInitializer.onAccountSynced.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FirebaseSyncResultConsumer implements Consumer {

    public static final FirebaseSyncResultConsumer INSTANCE = new FirebaseSyncResultConsumer();

    public FirebaseSyncResultConsumer() {

    }

    @Override
    public final void accept(Object o) {
        AppInitializer.onAccountSynced((Boolean) o);
    }

}
