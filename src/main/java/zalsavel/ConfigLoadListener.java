/*
 * Hands each subscriber's emitter to AppConfigRepositoryImpl.loadSettings together with the
 * repository bound at construction, so each subscription starts its own loadSettings run.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ConfigLoadListener implements ObservableOnSubscribe {
    private final AppConfigRepositoryImpl repository;

    public ConfigLoadListener(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.repository = appConfigRepositoryImpl;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        AppConfigRepositoryImpl.loadSettings(this.repository, emitter);
    }
}
