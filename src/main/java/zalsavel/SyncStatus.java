/*
 * Sync states, each with a public int code equal to its declaration position, from 0 to 5.
 */
package zalsavel;

public enum SyncStatus {
    COMPLETED(0),
    IN_PROGRESS(1),
    FAILED(2),
    NO_INTERNET_CONNECTION(3),
    INITIAL_SYNC_FAIL(4),
    INITIAL_SYNC_FAIL_AND_NO_INTERNET(5);

    public final int code;

    SyncStatus(int level) {
        this.code = level;
    }
}
