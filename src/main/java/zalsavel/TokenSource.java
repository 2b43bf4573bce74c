package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The device's push token from Firebase Instance ID; a failed lookup is an error (as a callable it
 * throws, as a source it signals onError).
 */
public final class TokenSource implements Callable<String>, ObservableOnSubscribe<String> {

    @Override
    public String call() throws Exception {
        Task<InstanceIdResult> task = FirebaseInstanceId.getInstance().getInstanceId();
        if (!task.isComplete()) {
            try {
                Tasks.await(task);
            } catch (ExecutionException e) {
                // the failure is reported below through task.getException()
            }
        }
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return task.getResult().getToken();
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        try {
            emitter.onNext(call());
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
