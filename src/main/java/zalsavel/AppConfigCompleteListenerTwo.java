package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigCompleteListenerTwo implements CompleteCallback {
    private final AppConfigRepositoryImpl impl;
    private final NabSourceHolder nabSourceHolder;
    private final ObservableEmitter emitter;

    /**
     * Keeps the repository, holder and emitter so completeSaveNabSource receives the same holder
     * the setter filled.
     */
    public AppConfigCompleteListenerTwo(AppConfigRepositoryImpl impl, NabSourceHolder nabSourceHolder, ObservableEmitter singleEmitter) {
        this.impl = impl;
        this.nabSourceHolder = nabSourceHolder;
        this.emitter = singleEmitter;
    }

    @Override
    public final void onComplete(ResultValue resultValue) {
        AppConfigRepositoryImpl.completeSaveNabSource(this.impl, this.nabSourceHolder, this.emitter, resultValue);
    }
}
