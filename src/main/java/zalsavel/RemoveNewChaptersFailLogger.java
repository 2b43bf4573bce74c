/*
 * Singleton error handler that ignores the throwable itself and writes a fixed debug line through
 * the manager's logger.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class RemoveNewChaptersFailLogger<T> implements Consumer {


    public static final RemoveNewChaptersFailLogger INSTANCE;

    @Override
    public final void accept(final Object error) {
        RecentSyncManager.getLogger().debug("removeNewChapters failed", new Object[0]);
    }

    RemoveNewChaptersFailLogger() {
    }

    static {
        INSTANCE = new RemoveNewChaptersFailLogger();
    }
}
