/*
 * Task failure callback that passes the exception, together with the Rx emitter captured at
 * construction, to AppConfigRepositoryImpl.emitCategoryFailure and keeps no other state.
 */
package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigFailureHandler implements OnFailureListener {
    private final ObservableEmitter emitter;

    public AppConfigFailureHandler(ObservableEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public final void onFailure(Exception exception) {
        AppConfigRepositoryImpl.emitCategoryFailure(this.emitter, exception);
    }
}
