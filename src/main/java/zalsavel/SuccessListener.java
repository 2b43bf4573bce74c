package zalsavel;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.ObservableEmitter;

/**
 * Ends a Firestore write: emits TRUE and completes.
 */
final class SuccessListener implements OnSuccessListener<Object> {
    private final ObservableEmitter<Boolean> emitter;

    public SuccessListener(ObservableEmitter<Boolean> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object result) {
        this.emitter.onNext(Boolean.TRUE);
        this.emitter.onComplete();
    }
}
