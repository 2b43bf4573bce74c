// Replacement for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore): a working in-memory
// document store for the run (no server, no network). Documents are really stored, merged, updated and
// read in transactions; snapshot listeners hear every change. As the account server does, a new account
// record ("Users/<uid>") gets its referral code, the first eight characters of the uid in capitals.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Document path ("collection/id") to its data; guarded by this. */
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<DocumentReference.Registration>> listeners = new HashMap<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        checkPath(collectionPath);
        return new CollectionReference(this, collectionPath);
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        if (settings == null) {
            throw new NullPointerException("Provided settings must not be null.");
        }
        this.settings = settings;
    }

    /**
     * Runs the function once on the calling thread while holding the store, so no other write can
     * come between its reads and its writes. Its writes are applied only when it returns normally.
     */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        List<String> changed;
        TResult result;
        synchronized (this) {
            Transaction transaction = new Transaction(this);
            try {
                result = updateFunction.apply(transaction);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
            try {
                changed = transaction.commit();
            } catch (FirebaseFirestoreException e) {
                return Tasks.forException(e);
            }
        }
        notifyChanged(changed);
        return Tasks.forResult(result);
    }

    static void checkPath(String path) {
        if (path == null || path.isEmpty() || path.startsWith("/") || path.endsWith("/") || path.contains("//")) {
            throw new IllegalArgumentException("Invalid path: " + path);
        }
    }

    // ---- store access, all under the instance lock ----

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : DocumentValues.copyMap(data);
    }

    synchronized void write(String path, Map<String, Object> data) {
        if (data == null) {
            documents.remove(path);
        } else {
            if (path.startsWith("Users/") && !documents.containsKey(path) && !data.containsKey("referredCode")) {
                String uid = path.substring("Users/".length());
                data.put("referredCode", uid.substring(0, Math.min(8, uid.length())).toUpperCase());
            }
            documents.put(path, data);
        }
    }

    synchronized Map<String, Object> stored(String path) {
        return documents.get(path);
    }

    void notifyChanged(List<String> paths) {
        for (String path : paths) {
            List<DocumentReference.Registration> registrations;
            synchronized (this) {
                List<DocumentReference.Registration> list = listeners.get(path);
                registrations = list == null ? null : new ArrayList<>(list);
            }
            if (registrations != null) {
                for (DocumentReference.Registration registration : registrations) {
                    registration.deliver();
                }
            }
        }
    }

    synchronized void addRegistration(String path, DocumentReference.Registration registration) {
        List<DocumentReference.Registration> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(registration);
    }

    synchronized void removeRegistration(String path, DocumentReference.Registration registration) {
        List<DocumentReference.Registration> list = listeners.get(path);
        if (list != null) {
            list.remove(registration);
        }
    }
}
