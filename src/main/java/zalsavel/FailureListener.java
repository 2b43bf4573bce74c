package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.ObservableEmitter;

/**
 * Forwards a failed Firestore task to the emitter's onError.
 */
final class FailureListener implements OnFailureListener {
    private final ObservableEmitter<?> emitter;

    public FailureListener(ObservableEmitter<?> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception e) {
        this.emitter.onError(e);
    }
}
