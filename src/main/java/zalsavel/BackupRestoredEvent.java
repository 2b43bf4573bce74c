package zalsavel;

/** Posted on the shared event bus after a backup has been restored. */
public final class BackupRestoredEvent {
}
