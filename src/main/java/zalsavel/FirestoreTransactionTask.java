package zalsavel;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FirestoreTransactionTask<T> implements ObservableOnSubscribe<Optional<T>> {
    private final FirebaseFirestore firestore;
    private final Transaction.Function<T> function;

    public FirestoreTransactionTask(FirebaseFirestore firestore, Transaction.Function<T> function) {
        this.firestore = firestore;
        this.function = function;
    }

    @Override
    public final void subscribe(ObservableEmitter<Optional<T>> emitter) throws Exception {
        // Success and failure listeners both get the emitter, and both run on one new
        // single-thread executor rather than the caller's thread; it is shut down once the task completes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        firestore.runTransaction(function).addOnSuccessListener(executor, result -> { emitter.onNext(Optional.of(result)); emitter.onComplete(); }).addOnFailureListener(executor, new FailureListener(emitter)).addOnCompleteListener(executor, task -> executor.shutdown());
    }
}
