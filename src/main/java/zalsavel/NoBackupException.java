package zalsavel;

/**
 * A restore found no backup to restore; the old backup screen shows its own message for it.
 */
public class NoBackupException extends RuntimeException {
}
