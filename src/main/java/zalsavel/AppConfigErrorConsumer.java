/*
 * Error callback bound to one AppConfigManager: it passes the manager and the Throwable to
 * onAppConfigUpdateFailed, which logs the error and still starts the ads config sync.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class AppConfigErrorConsumer implements Consumer {
    private final AppConfigManager manager;

    public AppConfigErrorConsumer(AppConfigManager appConfigManager) {
        this.manager = appConfigManager;
    }

    @Override
    public final void accept(Object obj) {
        AppConfigManager.onAppConfigUpdateFailed(this.manager, (Throwable) obj);
    }
}
