/*
 * Error callback for startSync's chain: it casts the error to Throwable and forwards it to
 * onServiceEnvSyncFailed, which only logs it.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ServiceEnvErrorConsumer implements Consumer {
    public static final ServiceEnvErrorConsumer instance = new ServiceEnvErrorConsumer();

    public ServiceEnvErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        AppConfigManager.onServiceEnvSyncFailed((Throwable) obj);
    }
}
