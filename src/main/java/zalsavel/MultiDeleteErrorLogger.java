/*
 * Error handler for the zipped updates of onRecentsLoaded; it logs only the throwable's message,
 * through Logger2.logger at debug level rather than the manager's logger.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class MultiDeleteErrorLogger<T> implements Consumer {

    public static final MultiDeleteErrorLogger INSTANCE;


    @Override
    public final void accept(final Object p1) {
        final Throwable err = (Throwable) p1;
        Logger2.logger.debug("Error when deleting multiple recent " + err.getMessage(), new Object[0]);
    }

    static {
        MultiDeleteErrorLogger multiDeleteErrorLogger = new MultiDeleteErrorLogger();
        INSTANCE = multiDeleteErrorLogger;
    }
}
