/*
 * Logs a failed source refresh through UpdateSourceHelper's logger; this stateless shared INSTANCE
 * is the error handler that SourcesLoadedConsumer passes.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class UpdateErrorConsumer2 implements Consumer {
    public static final UpdateErrorConsumer2 INSTANCE = new UpdateErrorConsumer2();

    public UpdateErrorConsumer2() {

    }

    @Override
    public final void accept(Object o) {
        UpdateSourceHelper.log.error((Throwable) o, "Could not update manga sources");
    }
}
