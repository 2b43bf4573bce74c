/*
 * Receives each device identifier emitted by ZendeskHelper.registerPush and registers it with the
 * stored provider's push registration provider, with PushRegistrationCallback logging the outcome.
 */
package zalsavel;

import io.reactivex.functions.Consumer;
import zendesk.core.ProviderStore;

final class PushRegistrationConsumer implements Consumer<String> {

    private final ProviderStore store;

    public PushRegistrationConsumer(ProviderStore store) {
        this.store = store;
    }

    @Override
    public final void accept(String id) {
        this.store.pushRegistrationProvider().registerWithDeviceIdentifier(id, new PushRegistrationCallback());
    }
}
