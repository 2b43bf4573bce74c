// Replacement for Cloud Firestore (SnapshotMetadata): the in-memory store is the server, so no snapshot
// comes from a cache or has pending writes.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    private final boolean fromCache;
    private final boolean pendingWrites;

    SnapshotMetadata(boolean pendingWrites, boolean fromCache) {
        this.pendingWrites = pendingWrites;
        this.fromCache = fromCache;
    }

    public boolean isFromCache() {
        return fromCache;
    }

}
