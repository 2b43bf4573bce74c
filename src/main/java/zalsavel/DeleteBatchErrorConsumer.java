/*
 * Error handler for onChaptersDeleted: it logs the throwable at debug level through the shared
 * trace tag, and no retry or state change follows.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DeleteBatchErrorConsumer<T> implements Consumer {
    public static final DeleteBatchErrorConsumer INSTANCE = new DeleteBatchErrorConsumer<>();

    @Override
    public final void accept(final Object o) {
        final Throwable e = (Throwable) o;
        FavoriteSyncManager.getTag().debug("FavoriteSyncManager --- deleteFavorites --- Error deleting fav " + e);
    }
}
