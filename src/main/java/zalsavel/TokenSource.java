package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.concurrent.Callable;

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
