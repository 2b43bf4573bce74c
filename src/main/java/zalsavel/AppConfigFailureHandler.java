package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigFailureHandler implements FailureCallback {
    private final ObservableEmitter emitter;

    public AppConfigFailureHandler(ObservableEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only forwards the exception. completeSaveCategory's companion emitCategoryFailure
        // decides how the emitter reports it.
        AppConfigRepositoryImpl.emitCategoryFailure(this.emitter, exception);
    }
}
