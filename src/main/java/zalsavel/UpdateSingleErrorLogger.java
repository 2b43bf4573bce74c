/*
 * Singleton error handler that drops the throwable and logs a fixed failure text at wtf level
 * through the manager's logger.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class UpdateSingleErrorLogger<T> implements Consumer {

    public static final UpdateSingleErrorLogger INSTANCE;

    @Override
    public final void accept(Object p) {

        RecentSyncManager.getLogger().wtf("updateSingleUserRecent failed", new Object[0]);
    }

    UpdateSingleErrorLogger() {
    }

    static {
        UpdateSingleErrorLogger updateSingleErrorLogger = new UpdateSingleErrorLogger();
        INSTANCE = updateSingleErrorLogger;
    }
}
