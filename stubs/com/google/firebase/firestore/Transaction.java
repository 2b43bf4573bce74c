// Replacement for Cloud Firestore (Transaction): reads see the store as committed; the writes are kept and
// applied together when the transaction function returns normally.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Transaction {
    private final FirebaseFirestore firestore;
    /** Document path to its data after this transaction's writes (null value: deleted). */
    private final Map<String, Map<String, Object>> pending = new LinkedHashMap<>();
    private final List<String> pendingFailures = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        if (!pending.isEmpty()) {
            throw new IllegalStateException("Firestore transactions require all reads to be executed before all writes.");
        }
        return new DocumentSnapshot(documentRef, firestore.read(documentRef.getPath()));
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        return set(documentRef, data, null);
    }

    public Transaction set(DocumentReference documentRef, Object data, SetOptions options) {
        String path = documentRef.getPath();
        pending.put(path, DocumentValues.applySet(current(path), data, options));
        return this;
    }

    public Transaction update(DocumentReference documentRef, Map<String, Object> data) {
        String path = documentRef.getPath();
        try {
            pending.put(path, DocumentValues.applyUpdate(current(path), data, path));
        } catch (FirebaseFirestoreException e) {
            pendingFailures.add(e.getMessage());
        }
        return this;
    }

    private Map<String, Object> current(String path) {
        return pending.containsKey(path) ? pending.get(path) : firestore.stored(path);
    }

    /** Applies the writes; returns the changed document paths. Called with the store locked. */
    List<String> commit() throws FirebaseFirestoreException {
        if (!pendingFailures.isEmpty()) {
            throw new FirebaseFirestoreException(pendingFailures.get(0), FirebaseFirestoreException.Code.NOT_FOUND);
        }
        for (Map.Entry<String, Map<String, Object>> entry : pending.entrySet()) {
            firestore.write(entry.getKey(), entry.getValue());
        }
        return new ArrayList<>(pending.keySet());
    }

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }
}
