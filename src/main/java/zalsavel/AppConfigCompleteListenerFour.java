package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigCompleteListenerFour implements CompleteCallback {
    private final AppConfigRepositoryImpl impl;
    private final AddonsConfig addonsConfig;
    private final ObservableEmitter emitter;

    /**
     * Keeps the repository, addons config and emitter so completeSaveAddons gets the same objects
     * the save started with.
     */
    public AppConfigCompleteListenerFour(AppConfigRepositoryImpl impl, AddonsConfig addonsConfig, ObservableEmitter singleEmitter) {
        this.impl = impl;
        this.addonsConfig = addonsConfig;
        this.emitter = singleEmitter;
    }

    @Override
    public final void onComplete(ResultValue resultValue) {
        AppConfigRepositoryImpl.completeSaveAddons(this.impl, this.addonsConfig, this.emitter, resultValue);
    }
}
