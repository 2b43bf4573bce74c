/*
 * Hands each subscriber's emitter to AppConfigRepositoryImpl.refreshSettings together with the
 * repository bound at construction, so each subscription starts its own refreshSettings run.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ConfigRefreshListener implements ObservableOnSubscribe {
    private final AppConfigRepositoryImpl repository;

    public ConfigRefreshListener(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.repository = appConfigRepositoryImpl;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        AppConfigRepositoryImpl.refreshSettings(this.repository, emitter);
    }
}
