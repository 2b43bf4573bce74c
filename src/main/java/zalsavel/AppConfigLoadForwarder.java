/*
 * Serves as the subscribe body of an RxJava Observable: on each subscription it calls
 * AppConfigRepositoryImpl.loadAppConfig with the captured repository and that subscriber's
 * emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AppConfigLoadForwarder implements ObservableOnSubscribe {
    private final AppConfigRepositoryImpl repository;

    public AppConfigLoadForwarder(AppConfigRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // When used with Observable.create, this runs once for every subscriber.
        AppConfigRepositoryImpl.loadAppConfig(repository, emitter);
    }
}
