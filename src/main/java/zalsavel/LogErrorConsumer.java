/*
 * Logs each Throwable it receives through MainHelper.LOG with a fixed message. It keeps no state,
 * so the single INSTANCE can be shared.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class LogErrorConsumer implements Consumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    public LogErrorConsumer() {
    }

    @Override
    public final void accept(Object o) {
        MainHelper.LOG.error((Throwable) o, "award user for invitation code");
    }
}
