/*
 * Error handler for the batch creation in onChaptersAdded: it logs the throwable at debug level
 * through the shared trace tag, and nothing is retried.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class CreateListErrorConsumer<T> implements Consumer {
    public static final CreateListErrorConsumer INSTANCE = new CreateListErrorConsumer<>();

    @Override
    public final void accept(final Object o) {
        final Throwable e = (Throwable) o;
        FavoriteSyncManager.getTag().debug("FavoriteSyncManager --- Error when create list of fav " + e);
    }
}
