/*
 * Stateless Firestore snapshot listener: each event's snapshot and exception go unchanged to
 * FirebaseUserSync.onUserDataSnapshot. Firestore passes a null snapshot when it reports an error,
 * so that handler receives both success and failure events.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

final class DocumentEventListener2 implements EventListener<DocumentSnapshot> {
    public static final DocumentEventListener2 INSTANCE = new DocumentEventListener2();

    public DocumentEventListener2() {
    }

    @Override
    public final void onEvent(DocumentSnapshot documentSnapshot, FirebaseFirestoreException e) {
        FirebaseUserSync.onUserDataSnapshot(documentSnapshot, e);
    }
}
