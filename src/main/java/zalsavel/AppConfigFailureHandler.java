package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigFailureHandler implements FailureCallback {
    private final SingleEmitter emitter;

    public AppConfigFailureHandler(SingleEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only forwards the exception. completeSaveCategory's companion emitCategoryFailure
        // decides how the emitter reports it.
        AppConfigRepositoryImpl.emitCategoryFailure(this.emitter, exception);
    }
}
