/*
 * Maps an upstream error to a fallback observable: a SyncApiException is answered with a fresh
 * loadRecentManga stream for the same manager and index, so the load and the create mutation run
 * again, while any other throwable is rethrown unchanged.
 */
package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorRetryMapper<T, R> implements Function {

    final RecentSyncManager val$manager;

    final int val$index;

    @Override
    public final Object apply(Object o) {
        try {
            Throwable error = (Throwable) o;
            Intrinsics.checkParameterIsNotNull(error, "it");
            // Other errors leave through the catch below and sneakyThrow, so the stream still
            // fails with the original throwable.
            if (!(error instanceof SyncApiException)) {
                throw error;
            }
            return RecentSyncManager.loadRecentManga(val$manager, val$index);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ErrorRetryMapper(RecentSyncManager recentSyncManager, int index) {
        this.val$manager = recentSyncManager;
        this.val$index = index;
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
