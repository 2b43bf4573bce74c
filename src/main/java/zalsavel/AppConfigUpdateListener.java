package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigUpdateListener implements cby {
    private final AppConfigRepositoryImpl repository;

    public AppConfigUpdateListener(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.repository = appConfigRepositoryImpl;
    }

    @Override
    public final void ॱ(cbA emitter) {
        // Passes each emitter to observeConfig along with the repository captured at construction.
        AppConfigRepositoryImpl.observeConfig(this.repository, emitter);
    }
}
