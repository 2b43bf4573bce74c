/*
 * Callable that startSync wraps with Observable.fromCallable; calling it runs
 * syncServiceEnvironments and returns that Boolean.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class AppConfigCallable implements Callable {
    public static final AppConfigCallable instance = new AppConfigCallable();

    public AppConfigCallable() {
    }

    @Override
    public final Object call() {
        return AppConfigManager.syncServiceEnvironments();
    }
}
