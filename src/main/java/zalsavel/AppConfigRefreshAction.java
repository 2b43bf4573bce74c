/*
 * Subscription source: each time an observer subscribes, it calls
 * AppConfigRepositoryImpl.refreshAppConfig with the captured repository and that observer's
 * emitter, so the refresh runs once per subscription and never before.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AppConfigRefreshAction implements ObservableOnSubscribe {
    private final AppConfigRepositoryImpl impl;

    public AppConfigRefreshAction(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.impl = appConfigRepositoryImpl;
    }

    @Override
    public final void subscribe(ObservableEmitter singleEmitter) {
        AppConfigRepositoryImpl.refreshAppConfig(this.impl, singleEmitter);
    }
}
