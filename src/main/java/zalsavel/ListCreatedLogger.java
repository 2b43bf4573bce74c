/*
 * Singleton success handler for onRecentsChanged; the zipped TRUE value is ignored and only a
 * verbose message is logged.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ListCreatedLogger<T> implements Consumer {

    @Override
    public final void accept(Object p) {
        RecentSyncManager.getLogger().verbose("Success create list of recent", new Object[0]);
    }

    public static final ListCreatedLogger INSTANCE;


    static {
        ListCreatedLogger listCreatedLogger = new ListCreatedLogger();
        INSTANCE = listCreatedLogger;
    }
}
