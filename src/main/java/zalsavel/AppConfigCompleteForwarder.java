package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

/**
 * Captures the repository, holder and callback up front so the later adG completion can apply its
 * result to them.
 */
public final class AppConfigCompleteForwarder implements adG {
    private final AppConfigRepositoryImpl repository;
    private final GiftAdConfig holder;
    private final ObservableEmitter callback;

    public AppConfigCompleteForwarder(AppConfigRepositoryImpl repository, GiftAdConfig holder, ObservableEmitter callback) {
        this.repository = repository;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onComplete(adL value) {
        AppConfigRepositoryImpl.applyConfigResult(repository, holder, callback, value);
    }
}
