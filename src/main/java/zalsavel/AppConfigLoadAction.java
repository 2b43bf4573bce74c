package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigLoadAction implements SingleSource {
    private final AppConfigRepositoryImpl impl;

    public AppConfigLoadAction(AppConfigRepositoryImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        // Each subscribe call runs loadAppConfig again on the bound repository.
        AppConfigRepositoryImpl.loadAppConfig(this.impl, singleEmitter);
    }
}
