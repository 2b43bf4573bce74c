/*
 * Runnable that stores a minimum session duration in the tracker's persisted settings and then
 * logs the stored value at verbose level.
 */
package zalsavel;

final class MinSessionDurationTask implements Runnable {
    private final long durationMillis;
    private final SessionTracker tracker;

    /**
     * The duration is kept as given, with no range check, so zero or negative values are stored
     * unchanged.
     */
    MinSessionDurationTask(SessionTracker tracker, long durationMillis) {
        this.tracker = tracker;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void run() {
        // The setting is written before the log line, so the log only reports a value that has
        // already been stored.
        this.tracker.getPersistedSettings().minimumSessionDuration.set(this.durationMillis);
        this.tracker.getLogger().verbose().log("Minimum session duration set", Long.valueOf(this.durationMillis));
    }
}
