/*
 * Routes a Play services task failure to AppConfigRepositoryImpl.notifyFailure, together with the
 * emitter captured at construction.
 */
package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigFailureForwarder implements OnFailureListener {
    private final ObservableEmitter callback;

    public AppConfigFailureForwarder(ObservableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception error) {
        // The Exception reaches notifyFailure unchanged; nothing here inspects or wraps it.
        AppConfigRepositoryImpl.notifyFailure(callback, error);
    }
}
