package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigSaveAction implements SingleSource {
    private final AppConfigRepositoryImpl impl;

    public AppConfigSaveAction(AppConfigRepositoryImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        // Each subscribe call runs saveAppConfig again on the bound repository.
        AppConfigRepositoryImpl.saveAppConfig(impl, singleEmitter);
    }
}
