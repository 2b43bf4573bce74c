/*
 * Task failure callback that passes the exception, together with the Rx emitter captured at
 * construction, to AppConfigRepositoryImpl.emitSaveFailure and keeps no other state.
 */
package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigFailureHandlerTwo implements OnFailureListener {
    private final ObservableEmitter emitter;

    public AppConfigFailureHandlerTwo(ObservableEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        AppConfigRepositoryImpl.emitSaveFailure(this.emitter, exception);
    }
}
