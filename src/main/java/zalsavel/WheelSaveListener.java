/*
 * Hands each subscriber's emitter to AppConfigRepositoryImpl.saveWheel together with the
 * repository bound at construction, so each subscription starts its own saveWheel run.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class WheelSaveListener implements ObservableOnSubscribe {
    private final AppConfigRepositoryImpl repository;

    public WheelSaveListener(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.repository = appConfigRepositoryImpl;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        AppConfigRepositoryImpl.saveWheel(this.repository, emitter);
    }
}
