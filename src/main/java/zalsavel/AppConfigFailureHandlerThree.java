/*
 * Task failure callback that passes the exception, together with the Rx emitter captured at
 * construction, to AppConfigRepositoryImpl.emitAddonsFailure and keeps no other state of its own.
 */
package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigFailureHandlerThree implements OnFailureListener {
    private final ObservableEmitter emitter;

    public AppConfigFailureHandlerThree(ObservableEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        AppConfigRepositoryImpl.emitAddonsFailure(this.emitter, exception);
    }
}
