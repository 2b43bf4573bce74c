package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigFailureHandlerThree implements FailureCallback {
    private final SingleEmitter emitter;

    public AppConfigFailureHandlerThree(SingleEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only forwards the exception to emitAddonsFailure together with the emitter captured
        // here.
        AppConfigRepositoryImpl.emitAddonsFailure(this.emitter, exception);
    }
}
