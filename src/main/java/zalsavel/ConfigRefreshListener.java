package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class ConfigRefreshListener implements cby {
    private final AppConfigRepositoryImpl repository;

    public ConfigRefreshListener(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.repository = appConfigRepositoryImpl;
    }

    @Override
    public final void ॱ(cbA emitter) {
        // Passes the emitter to refreshSettings together with the repository fixed at
        // construction.
        AppConfigRepositoryImpl.refreshSettings(this.repository, emitter);
    }
}
