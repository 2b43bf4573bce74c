package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class WheelSaveListener implements cby {
    private final AppConfigRepositoryImpl repository;

    public WheelSaveListener(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.repository = appConfigRepositoryImpl;
    }

    @Override
    public final void ॱ(cbA emitter) {
        // Passes the emitter to saveWheel together with the repository fixed at construction.
        AppConfigRepositoryImpl.saveWheel(this.repository, emitter);
    }
}
