/*
 * Serves as the subscribe body of an RxJava Observable: on each subscription it calls
 * AppConfigRepositoryImpl.loadStoreConfig with the captured repository and that subscriber's
 * emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AppConfigStoreForwarder implements ObservableOnSubscribe {
    private final AppConfigRepositoryImpl repository;

    public AppConfigStoreForwarder(AppConfigRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // When used with Observable.create, this runs once for every subscriber.
        AppConfigRepositoryImpl.loadStoreConfig(repository, emitter);
    }
}
