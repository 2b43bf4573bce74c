/*
 * Singleton success handler that ignores the emitted value and logs a fixed debug message through
 * RecentSyncManager's shared logger.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class RemoveNewChaptersSuccessLogger<T> implements Consumer {


    public static final RemoveNewChaptersSuccessLogger INSTANCE;

    @Override
    public final void accept(Object p) {
        RecentSyncManager.getLogger().debug("removeNewChapters success", new Object[0]);
    }

    RemoveNewChaptersSuccessLogger() {
    }

    static {
        INSTANCE = new RemoveNewChaptersSuccessLogger();
    }
}
