/*
 * Success handler for onRecentsLoaded; once every per-manga update has emitted, it writes a debug
 * message through Logger2.logger.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class MultiDeleteSuccessLogger<T> implements Consumer {


    public static final MultiDeleteSuccessLogger INSTANCE;


    @Override
    public final void accept(final Object p) {
        Logger2.logger.debug("Success delete multiple recent", new Object[0]);
    }

    static {
        MultiDeleteSuccessLogger multiDeleteSuccessLogger = new MultiDeleteSuccessLogger();
        INSTANCE = multiDeleteSuccessLogger;
    }
}
