/*
 * Task failure callback that passes the exception, together with the Rx emitter captured at
 * construction, to AppConfigRepositoryImpl.emitAppConfigFailure and keeps no other state.
 */
package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigErrorHandler implements OnFailureListener {
    private final ObservableEmitter emitter;

    public AppConfigErrorHandler(ObservableEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        AppConfigRepositoryImpl.emitAppConfigFailure(this.emitter, exception);
    }
}
