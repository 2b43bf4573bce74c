/*
 * Error handler for a single favorite creation in setSingleFavorite: it logs the throwable at
 * error level through the shared logger and does nothing else.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class CreateSingleErrorConsumer<T> implements Consumer {
    public static final CreateSingleErrorConsumer INSTANCE = new CreateSingleErrorConsumer<>();

    @Override
    public final void accept(final Object o) {
        final Throwable e = (Throwable) o;
        FavoriteSyncManager.getLogger().error(e, "Error when create single fav " + e, new Object[0]);
    }
}
