/*
 * Two events raised by the backup header's controls: backup requested from the action button, and
 * cancel from the read-more link.
 */
package zalsavel;

public interface BackupHeaderCallbacks {
    void onBackupRequested();
    void onCancel();
}
