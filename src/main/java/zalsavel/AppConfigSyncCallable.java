/*
 * Callable that onAppConfigUpdated wraps with fromCallable, so the seven blocking sub syncs of
 * syncSubConfigs run only when that chain is subscribed.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class AppConfigSyncCallable implements Callable {
    private final AppConfigManager manager;

    public AppConfigSyncCallable(AppConfigManager appConfigManager) {
        this.manager = appConfigManager;
    }

    @Override
    public final Object call() {
        try {
            return this.manager.syncSubConfigs();
        } catch (Throwable thrown) {
            // syncSubConfigs declares Exception, which call cannot throw, so it is rethrown
            // unchecked and fromCallable turns it into onError.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
