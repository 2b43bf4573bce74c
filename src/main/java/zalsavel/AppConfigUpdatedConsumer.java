/*
 * Success callback bound to one AppConfigManager: it casts the value to Boolean and calls
 * onAppConfigUpdated, which starts the ads sync and the sub syncs.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class AppConfigUpdatedConsumer implements Consumer {
    private final AppConfigManager manager;

    public AppConfigUpdatedConsumer(AppConfigManager appConfigManager) {
        this.manager = appConfigManager;
    }

    @Override
    public final void accept(Object obj) {
        AppConfigManager.onAppConfigUpdated(this.manager, (Boolean) obj);
    }
}
