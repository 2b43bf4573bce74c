// Replacement for Cloud Firestore (DocumentReference): reads, writes and watches one document of the
// in-memory store.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
    }

    public Task<Void> set(Object data) {
        return set(data, null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        try {
            synchronized (firestore) {
                firestore.write(path, DocumentValues.applySet(firestore.stored(path), data, options));
            }
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        firestore.notifyChanged(Collections.singletonList(path));
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        try {
            synchronized (firestore) {
                firestore.write(path, DocumentValues.applyUpdate(firestore.stored(path), data, path));
            }
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
        firestore.notifyChanged(Collections.singletonList(path));
        return Tasks.forResult(null);
    }

    /**
     * The listener hears the document's current state first, then every change, on the main thread
     * (directly when no main looper is prepared).
     */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Registration registration = new Registration(listener);
        firestore.addRegistration(path, registration);
        registration.deliver();
        return registration;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).firestore == firestore
                && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    final class Registration implements ListenerRegistration {
        private final EventListener<DocumentSnapshot> listener;
        private volatile boolean removed;

        Registration(EventListener<DocumentSnapshot> listener) {
            this.listener = listener;
        }

        void deliver() {
            Looper main = Looper.getMainLooper();
            if (main == null) {
                fire();
            } else {
                new Handler(main).post(this::fire);
            }
        }

        private void fire() {
            if (!removed) {
                listener.onEvent(new DocumentSnapshot(DocumentReference.this, firestore.read(path)), null);
            }
        }

        @Override
        public void remove() {
            removed = true;
            firestore.removeRegistration(path, this);
        }
    }
}
