package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed Zendesk push registration; the registration is not retried.
 */
final class PushErrorConsumer implements Consumer<Throwable> {
    static final PushErrorConsumer instance = new PushErrorConsumer();

    @Override
    public final void accept(Throwable e) {
        Logs.error(e, "Register ZenDesk push failed");
    }
}
