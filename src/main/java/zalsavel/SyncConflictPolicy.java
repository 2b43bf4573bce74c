/*
 * Two conflict policies, each carrying an int code of 0 or 1 in a private field.
 */
package zalsavel;

public enum SyncConflictPolicy {
    MERGE_WITH_LOCAL(0),
    DELETE(1);
    
    private final int code;

    private SyncConflictPolicy(int code) {
        this.code = code;
    }
}
