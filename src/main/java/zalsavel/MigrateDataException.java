package zalsavel;

/**
 * Checked exception that carries only a message; no cause is attached.
 */
public final class MigrateDataException extends Exception {
    public MigrateDataException(String what) {
        super(what);
    }
}
