package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

/**
 * Like AppConfigLoadForwarder, except each ॱ call runs loadStoreConfig instead of loadAppConfig.
 */
public final class AppConfigStoreForwarder implements cby {
    private final AppConfigRepositoryImpl repository;

    public AppConfigStoreForwarder(AppConfigRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final void ॱ(cbA emitter) {
        AppConfigRepositoryImpl.loadStoreConfig(repository, emitter);
    }
}
