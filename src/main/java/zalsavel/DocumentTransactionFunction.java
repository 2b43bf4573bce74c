/*
 * Firestore transaction body that binds a document reference and id at construction and, when
 * Firestore runs it, passes both with the live Transaction to FirebaseUserSync.runTransaction and
 * returns that result. Firestore can run the body more than once when a transaction retries, so
 * each run repeats the same call.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;

final class DocumentTransactionFunction implements Transaction.Function {
    private final String documentId;
    private final DocumentReference reference;

    public DocumentTransactionFunction(DocumentReference documentReference, String documentId) {
        this.reference = documentReference;
        this.documentId = documentId;
    }

    @Override
    public final Object apply(Transaction transaction) throws FirebaseFirestoreException {
        return FirebaseUserSync.runTransaction(this.reference, this.documentId, transaction);
    }
}
