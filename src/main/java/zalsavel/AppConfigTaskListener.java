package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigTaskListener implements CompleteCallback {
    private final AppConfigRepositoryImpl impl;
    private final ConfigSet configSet;
    private final SingleEmitter emitter;

    /**
     * Keeps the repository, ConfigSet and emitter so completeSaveConfigSet gets the same objects
     * the save started with.
     */
    public AppConfigTaskListener(AppConfigRepositoryImpl impl, ConfigSet configSet, SingleEmitter singleEmitter) {
        this.impl = impl;
        this.configSet = configSet;
        this.emitter = singleEmitter;
    }

    @Override
    public final void onComplete(ResultValue resultValue) {
        AppConfigRepositoryImpl.completeSaveConfigSet(this.impl, this.configSet, this.emitter, resultValue);
    }
}
