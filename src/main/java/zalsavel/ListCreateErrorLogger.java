/*
 * Error handler for the onRecentsChanged upload; it logs the throwable's string form through the
 * manager's logger at wtf level, and the error goes no further.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ListCreateErrorLogger<T> implements Consumer {


    public static final ListCreateErrorLogger INSTANCE;

    @Override
    public final void accept(Object p) {
        final Throwable err = (Throwable) p;
        RecentSyncManager.getLogger().wtf("Error when create list of recent " + err, new Object[0]);
    }

    static {
        ListCreateErrorLogger listCreateErrorLogger = new ListCreateErrorLogger();
        INSTANCE = listCreateErrorLogger;
    }
}
