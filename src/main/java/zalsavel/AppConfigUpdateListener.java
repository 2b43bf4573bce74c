/*
 * Hands each subscriber's emitter to AppConfigRepositoryImpl.observeConfig together with the
 * repository bound at construction, so each subscription starts its own observeConfig run.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AppConfigUpdateListener implements ObservableOnSubscribe {
    private final AppConfigRepositoryImpl repository;

    public AppConfigUpdateListener(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.repository = appConfigRepositoryImpl;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        AppConfigRepositoryImpl.observeConfig(this.repository, emitter);
    }
}
