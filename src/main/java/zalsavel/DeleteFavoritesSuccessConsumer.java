/*
 * Success handler for onChaptersDeleted, run on the main thread: it logs one debug line per
 * emitted result through the shared trace tag.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DeleteFavoritesSuccessConsumer<T> implements Consumer {
    public static final DeleteFavoritesSuccessConsumer INSTANCE = new DeleteFavoritesSuccessConsumer<>();

    @Override
    public final void accept(final Object o) {
        FavoriteSyncManager.getTag().debug("FavoriteSyncManager --- deleteFavorites --- success deleting favorite");
    }
}
