/*
 * Error consumer that logs the received Throwable at error level on the shared
 * FavoriteUpdatesPresenter.LOG2 logger, with the message clearNewUpdates, and does nothing else.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class ClearNewUpdatesErrorConsumer implements Consumer {
    public static final ClearNewUpdatesErrorConsumer INSTANCE = new ClearNewUpdatesErrorConsumer();

    public ClearNewUpdatesErrorConsumer() {
    }

    @Override
    public final void accept(Object object) {
        FavoriteUpdatesPresenter.LOG2.error((Throwable) object, "clearNewUpdates");
    }
}
