// Replacement for Cloud Firestore (DocumentSnapshot): a copy of one document of the in-memory store as it
// was when read, mapped onto the app's model classes by toObject.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;
    private final SnapshotMetadata metadata = new SnapshotMetadata(false, false);

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    /** The document's fields, or null when it does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : DocumentValues.copyMap(data);
    }

    /** The document mapped onto valueType (public fields and setters), or null when it does not exist. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        return DocumentValues.toObject(data, valueType);
    }
}
