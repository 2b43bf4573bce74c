/*
 * Singleton success handler that ignores the emitted value and logs a fixed text through the
 * manager's logger, at the same wtf level as the failure logger.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class UpdateSingleSuccessLogger<T> implements Consumer {

    public static final UpdateSingleSuccessLogger INSTANCE;

    @Override
    public final void accept(final Object p) {

        RecentSyncManager.getLogger().wtf("updateSingleUserRecent success", new Object[0]);
    }

    UpdateSingleSuccessLogger() {
    }

    static {
        UpdateSingleSuccessLogger updateSingleSuccessLogger = new UpdateSingleSuccessLogger();
        INSTANCE = updateSingleSuccessLogger;
    }
}
