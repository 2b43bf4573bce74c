package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class SettingsSaveListener implements cby {
    private final AppConfigRepositoryImpl repository;

    public SettingsSaveListener(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.repository = appConfigRepositoryImpl;
    }

    @Override
    public final void ॱ(cbA emitter) {
        // Passes the emitter to saveSettings together with the repository fixed at construction.
        AppConfigRepositoryImpl.saveSettings(this.repository, emitter);
    }
}
