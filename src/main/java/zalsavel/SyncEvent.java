package zalsavel;

/**
 * Published when the connection comes back and the sync managers were asked to run again, so
 * screens showing sync state refresh.
 */
public final class SyncEvent extends AbstractSource {
    public SyncEvent() {
    }
}
