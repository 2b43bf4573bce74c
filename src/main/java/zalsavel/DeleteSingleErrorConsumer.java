/*
 * Error handler for the delete path of setSingleFavorite: it logs the throwable at error level
 * through the shared logger, including the NullPointerException thrown for a missing oid.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DeleteSingleErrorConsumer<T> implements Consumer {
    public static final DeleteSingleErrorConsumer INSTANCE = new DeleteSingleErrorConsumer<>();

    @Override
    public final void accept(final Object o) {
        final Throwable e = (Throwable) o;
        FavoriteSyncManager.getLogger().error(e, "Error when delete single fav " + e, new Object[0]);
    }
}
