/*
 * Routes a Play services task failure to AppConfigRepositoryImpl.notifyLoadFailure, together with
 * the emitter captured at construction.
 */
package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigLoadFailureForwarder implements OnFailureListener {
    private final ObservableEmitter callback;

    public AppConfigLoadFailureForwarder(ObservableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception error) {
        // The Exception reaches notifyLoadFailure unchanged; nothing here inspects or wraps it.
        AppConfigRepositoryImpl.notifyLoadFailure(callback, error);
    }
}
