/*
 * Success handler for onChaptersAdded: it logs one info line through the shared trace tag and
 * ignores the emitted value.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class CreateListSuccessConsumer<T> implements Consumer {
    public static final CreateListSuccessConsumer INSTANCE = new CreateListSuccessConsumer<>();

    @Override
    public final void accept(final Object o) {
        FavoriteSyncManager.getTag().info("FavoriteSyncManager --- Success create list of fav");
    }
}
