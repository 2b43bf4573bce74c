/*
 * Hands each subscriber's emitter to AppConfigRepositoryImpl.saveSettings together with the
 * repository bound at construction, so each subscription starts its own saveSettings run.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SettingsSaveListener implements ObservableOnSubscribe {
    private final AppConfigRepositoryImpl repository;

    public SettingsSaveListener(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.repository = appConfigRepositoryImpl;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        AppConfigRepositoryImpl.saveSettings(this.repository, emitter);
    }
}
