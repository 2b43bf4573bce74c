/*
 * Routes a Play services task failure to AppConfigRepositoryImpl.notifyStoreFailure, together with
 * the emitter captured at construction.
 */
package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import io.reactivex.ObservableEmitter;

public final class AppConfigStoreFailureForwarder implements OnFailureListener {
    private final ObservableEmitter callback;

    public AppConfigStoreFailureForwarder(ObservableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception error) {
        // The Exception reaches notifyStoreFailure unchanged; nothing here inspects or wraps it.
        AppConfigRepositoryImpl.notifyStoreFailure(callback, error);
    }
}
