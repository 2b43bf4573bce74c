/*
 * Success handler for the create path of setSingleFavorite: it writes one debug line to the shared
 * logger and ignores the response.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class CreateSingleSuccessConsumer<T> implements Consumer {
    public static final CreateSingleSuccessConsumer INSTANCE = new CreateSingleSuccessConsumer<>();

    @Override
    public final void accept(final Object o) {
        FavoriteSyncManager.getLogger().debug("Success create single fav", new Object[0]);
    }
}
