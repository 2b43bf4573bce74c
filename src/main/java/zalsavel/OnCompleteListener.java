package zalsavel;

import com.google.android.gms.tasks.Task;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;

/**
 * Hands a finished Firebase task to an Rx emitter: a success emits one value (TRUE, or the
 * task's result through the given mapper) and completes; a failure emits the task's exception.
 */
public final class OnCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    private final ObservableEmitter emitter;
    private final Function<Object, Object> mapper;

    public OnCompleteListener(ObservableEmitter emitter) {
        this(emitter, result -> Boolean.TRUE);
    }

    public OnCompleteListener(ObservableEmitter emitter, Function<Object, Object> mapper) {
        this.emitter = emitter;
        this.mapper = mapper;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            emitter.onError(task.getException());
            return;
        }
        try {
            emitter.onNext(mapper.apply(task.getResult()));
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
