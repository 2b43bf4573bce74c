package zalsavel;

import android.app.Activity;

/**
 * Counts the activities that have started a tracked session and not yet ended it.
 */
public final class SessionTracker {
    private static int activeSessions;

    private SessionTracker() {
    }

    public static synchronized void startSession(Activity activity) {
        activeSessions++;
    }

    public static synchronized void endSession(Activity activity) {
        if (activeSessions > 0) {
            activeSessions--;
        }
    }
}
