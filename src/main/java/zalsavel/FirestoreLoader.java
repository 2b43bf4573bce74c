package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the document once per subscription and emits it wrapped in an Optional, then completes;
 * a failed read goes to onError.
 */
public final class FirestoreLoader implements ObservableOnSubscribe<Optional<DocumentSnapshot>> {
    private static final ExecutorService CALLBACK_EXECUTOR = Executors.newCachedThreadPool();

    private final DocumentReference reference;

    public FirestoreLoader(DocumentReference reference) {
        this.reference = reference;
    }

    @Override
    public final void subscribe(ObservableEmitter<Optional<DocumentSnapshot>> emitter) throws Exception {
        this.reference.get()
                .addOnSuccessListener(CALLBACK_EXECUTOR, snapshot -> {
                    emitter.onNext(Optional.of(snapshot));
                    emitter.onComplete();
                })
                .addOnFailureListener(CALLBACK_EXECUTOR, new FailureListener(emitter));
    }
}
