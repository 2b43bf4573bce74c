package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigErrorHandler implements FailureCallback {
    private final SingleEmitter emitter;

    public AppConfigErrorHandler(SingleEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only forwards the exception to emitAppConfigFailure together with the emitter captured
        // here.
        AppConfigRepositoryImpl.emitAppConfigFailure(this.emitter, exception);
    }
}
