/*
 * Wraps one Firestore document write as an RxJava ObservableOnSubscribe. Each subscription issues
 * its own set call with the stored value and optional set options. It hands the emitter to
 * SuccessListener and FailureListener, which react when the write task completes.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.SetOptions;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FirestoreSetCommand<T> implements ObservableOnSubscribe<Boolean> {
    private final DocumentReference reference;
    private final T value;
    private final SetOptions options;
    /**
     * The field is static, so every instance shares one thread. Completion callbacks of all writes
     * run one at a time on that thread rather than on the main thread.
     */
    private static final ExecutorService LISTENER_EXECUTOR = Executors.newSingleThreadExecutor();

    public FirestoreSetCommand(DocumentReference reference, T value, SetOptions options) {
        this.reference = reference;
        this.value = value;
        this.options = options;
    }

    /**
     * Without options, the value is written with plain set. Each commit attaches its success and
     * failure listeners on a shared single-thread executor.
     */
    public final void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        (this.options == null ? this.reference.set(this.value) : this.reference.set(this.value, this.options))
                .addOnSuccessListener(LISTENER_EXECUTOR, new SuccessListener(emitter))
                .addOnFailureListener(LISTENER_EXECUTOR, new FailureListener(emitter));
    }
}
