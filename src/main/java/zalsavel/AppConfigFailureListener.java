package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

/**
 * Forwards a failure to the repository's emitError, which reports it on the captured emitter.
 */
public final class AppConfigFailureListener implements FailureCallback {
    private final SingleEmitter emitter;

    public AppConfigFailureListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception ex) {
        AppConfigRepositoryImpl.emitError(emitter, ex);
    }
}
