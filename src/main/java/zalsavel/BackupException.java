/*
 * Backup error value built on IntStringEventBase; the message-only constructor sets the request
 * code to 0.
 */
package zalsavel;

public final class BackupException extends IntStringEventBase {
    public BackupException(int requestCode, String message) {
        super(requestCode, message);
    }

    public BackupException(String what) {
        super(0, what);
    }
}
