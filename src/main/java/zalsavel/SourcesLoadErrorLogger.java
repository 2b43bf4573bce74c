package zalsavel;

import io.reactivex.functions.Consumer;

/** A failed refresh of the source list is only logged: the stored list stays in use. */
public final class SourcesLoadErrorLogger implements Consumer<Throwable> {
    public static final SourcesLoadErrorLogger INSTANCE = new SourcesLoadErrorLogger();
    private static final Logger LOG = Logger.createLogger().tag("MainSourceActivity").reset();

    private SourcesLoadErrorLogger() {
    }

    @Override
    public void accept(Throwable error) {
        LOG.error(error, "update sources failed");
    }
}
