/*
 * Success callback for startSync's chain: it casts the value to Boolean and calls
 * onServiceEnvSynced, which logs success and ignores the value.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ServiceEnvSuccessConsumer implements Consumer {
    public static final ServiceEnvSuccessConsumer instance = new ServiceEnvSuccessConsumer();

    public ServiceEnvSuccessConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        AppConfigManager.onServiceEnvSynced((Boolean) obj);
    }
}
