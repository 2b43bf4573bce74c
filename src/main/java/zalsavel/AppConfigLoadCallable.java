/*
 * Binds one repository to the static AppConfigRepositoryImpl.loadConfig, so the load waits until
 * call is invoked and its result is returned unchanged to whoever runs the Callable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

import java.util.concurrent.Callable;

public final class AppConfigLoadCallable implements Callable {
    private final AppConfigRepositoryImpl repository;

    public AppConfigLoadCallable(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.repository = appConfigRepositoryImpl;
    }

    @Override
    public final Object call() {
        return AppConfigRepositoryImpl.loadConfig(this.repository);
    }
}
