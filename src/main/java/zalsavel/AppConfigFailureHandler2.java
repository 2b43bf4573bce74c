/*
 * Task failure listener that hands the exception and the held ObservableEmitter to
 * AppConfigRepositoryImpl.emitError2, so a failed task is reported through that emitter's
 * Observable.
 */
package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigFailureHandler2 implements OnFailureListener {
    private final ObservableEmitter emitter;

    public AppConfigFailureHandler2(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception ex) {
        AppConfigRepositoryImpl.emitError2(emitter, ex);
    }
}
