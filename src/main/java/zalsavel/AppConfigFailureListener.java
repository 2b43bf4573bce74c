/*
 * Task failure listener that forwards the exception, with the emitter captured at construction, to
 * AppConfigRepositoryImpl.emitError so the failure reaches that Observable.
 */
package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigFailureListener implements OnFailureListener {
    private final ObservableEmitter emitter;

    public AppConfigFailureListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception ex) {
        AppConfigRepositoryImpl.emitError(emitter, ex);
    }
}
