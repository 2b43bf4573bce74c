/*
 * Error consumer for clearNewUpdates that logs the Throwable at error level on LOG2 with the
 * message removeAllNewMangaFromFavorite; no reload or HUD follows.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class RemoveAllUpdatesErrorConsumer implements Consumer {
    public static final RemoveAllUpdatesErrorConsumer INSTANCE = new RemoveAllUpdatesErrorConsumer();

    public RemoveAllUpdatesErrorConsumer() {
    }

    @Override
    public final void accept(Object object) {
        FavoriteUpdatesPresenter.LOG2.error((Throwable) object, "removeAllNewMangaFromFavorite");
    }
}
