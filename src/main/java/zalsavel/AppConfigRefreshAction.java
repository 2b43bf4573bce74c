package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigRefreshAction implements SingleSource {
    private final AppConfigRepositoryImpl impl;

    public AppConfigRefreshAction(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.impl = appConfigRepositoryImpl;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        // Each subscribe call runs refreshAppConfig again, so nothing from an earlier subscription
        // is reused here.
        AppConfigRepositoryImpl.refreshAppConfig(this.impl, singleEmitter);
    }
}
