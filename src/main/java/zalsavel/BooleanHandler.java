package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer. Each Boolean goes unchanged to AnalyticsManager.access$6100.
 */
final class BooleanHandler implements Consumer<Boolean> {

    public static final BooleanHandler INSTANCE = new BooleanHandler();

    public BooleanHandler() {
    }

    @Override
    public void accept(Boolean rxMode) {
        AnalyticsManager.access$6100(rxMode);
    }
}
