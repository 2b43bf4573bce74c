package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer. Each Boolean goes unchanged to AppInitializer.onPendingDeletionChecked.
 */
final class BooleanHandler implements Consumer<Boolean> {

    public static final BooleanHandler INSTANCE = new BooleanHandler();

    public BooleanHandler() {
    }

    @Override
    public void accept(Boolean rxMode) {
        AppInitializer.onPendingDeletionChecked(rxMode);
    }
}
