/*
 * Error handler for the single update sent by onRecentAdded; it logs the throwable's string form
 * at verbose level, and the error goes no further.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SingleDeleteErrorLogger<T> implements Consumer {


    public static final SingleDeleteErrorLogger INSTANCE;

    @Override
    public final void accept(Object p) {
        final Throwable err = (Throwable) p;
        RecentSyncManager.getLogger().verbose("Error when deleting single recent " + err, new Object[0]);
    }

    static {
        SingleDeleteErrorLogger singleDeleteErrorLogger = new SingleDeleteErrorLogger();
        INSTANCE = singleDeleteErrorLogger;
    }
}
