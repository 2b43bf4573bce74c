/*
 * Drops any Throwable; checkAutoDeleteData uses it, so a failed save leaves no trace.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
    }
}
