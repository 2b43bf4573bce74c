/*
 * Runnable that stores a session timeout in the tracker's persisted settings and then logs the
 * stored value at verbose level.
 */
package zalsavel;

final class SessionTimeoutTask implements Runnable {
    private final long timeoutMillis;
    private final SessionTracker tracker;

    /**
     * The timeout is kept as given, with no check for zero or negative values.
     */
    SessionTimeoutTask(SessionTracker tracker, long timeoutMillis) {
        this.tracker = tracker;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        this.tracker.getPersistedSettings().sessionTimeout.set(this.timeoutMillis);
        this.tracker.getLogger().verbose().log("Session timeout duration set", Long.valueOf(this.timeoutMillis));
    }
}
