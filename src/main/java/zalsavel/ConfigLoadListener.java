package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class ConfigLoadListener implements cby {
    private final AppConfigRepositoryImpl repository;

    public ConfigLoadListener(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.repository = appConfigRepositoryImpl;
    }

    @Override
    public final void ॱ(cbA emitter) {
        // Passes the emitter to loadSettings together with the repository fixed at construction.
        AppConfigRepositoryImpl.loadSettings(this.repository, emitter);
    }
}
