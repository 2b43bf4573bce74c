package zalsavel;

import com.google.firebase.firestore.DocumentReference;

import io.reactivex.functions.Function;
import java.util.Map;

/**
 * Captures the document reference and data map at creation; each upstream Boolean is passed with
 * both to mergeDocument.
 */
final class SaveDocumentMapper implements Function<Boolean, Object> {
    private final DocumentReference reference;
    private final Map setData;
    public SaveDocumentMapper(final DocumentReference reference, final Map setData) {
        this.reference = reference;
        this.setData = setData;
    }
    @Override
    public final Object apply(final Boolean p1) {
        return FirebaseUserSync.mergeDocument(this.reference, this.setData, p1);
    }
}
