/*
 * Firestore event listener, shared through INSTANCE, that forwards each event to
 * FirebaseUserSync.onUserSnapshot. The value is cast to DocumentSnapshot and the exception is
 * passed through unchanged; a null value casts without error, so failed events reach
 * onUserSnapshot as well.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

final class DocumentEventListener implements EventListener {
    public static final DocumentEventListener INSTANCE = new DocumentEventListener();

    public DocumentEventListener() {
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        FirebaseUserSync.onUserSnapshot((DocumentSnapshot) obj, firebaseFirestoreException);
    }
}
