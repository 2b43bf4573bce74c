/*
 * Singleton onNext handler for the single update that onRecentAdded sends; it ignores the emitted
 * value and only writes a verbose log line.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DeleteSingleSuccessLogger<T> implements Consumer {


    public static final DeleteSingleSuccessLogger INSTANCE;

    @Override
    public final void accept(final Object p) {


        RecentSyncManager.getLogger().verbose("Success delete single recent", new Object[0]);
    }

    static {
        DeleteSingleSuccessLogger deleteSingleSuccessLogger = new DeleteSingleSuccessLogger();
        INSTANCE = deleteSingleSuccessLogger;
    }
}
