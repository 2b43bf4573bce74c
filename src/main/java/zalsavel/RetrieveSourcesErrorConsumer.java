/*
 * Logs a failure to fetch manga sources through UpdateSourceHelper's logger; it holds no state, so
 * the shared INSTANCE can serve every subscription.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class RetrieveSourcesErrorConsumer implements Consumer {

    public static final RetrieveSourcesErrorConsumer INSTANCE = new RetrieveSourcesErrorConsumer();

    @Override
    public final void accept(Object o) {
        UpdateSourceHelper.log.error((Throwable) o, "Could not retrieve manga sources");
    }
}
