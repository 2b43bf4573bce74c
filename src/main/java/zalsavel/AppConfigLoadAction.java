/*
 * Subscription source: each time an observer subscribes, it calls
 * AppConfigRepositoryImpl.loadAppConfig with the captured repository and that observer's emitter,
 * so no work starts before subscription.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AppConfigLoadAction implements ObservableOnSubscribe {
    private final AppConfigRepositoryImpl impl;

    public AppConfigLoadAction(AppConfigRepositoryImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void subscribe(ObservableEmitter singleEmitter) {
        AppConfigRepositoryImpl.loadAppConfig(this.impl, singleEmitter);
    }
}
