package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import io.reactivex.ObservableEmitter;

/**
 * Ends a user reload: TRUE and completion on success, the task's exception otherwise.
 */
final class ReloadCompleteListener implements OnCompleteListener {
    private final ObservableEmitter<Boolean> emitter;

    public ReloadCompleteListener(ObservableEmitter<Boolean> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            this.emitter.onError(task.getException());
        } else {
            this.emitter.onNext(Boolean.TRUE);
            this.emitter.onComplete();
        }
    }
}
