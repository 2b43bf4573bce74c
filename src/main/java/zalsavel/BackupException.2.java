package zalsavel;

/**
 * Checked exception that carries only a message; no cause is attached.
 */
public final class BackupException extends Exception {
    public BackupException(String what) {
        super(what);
    }
}
