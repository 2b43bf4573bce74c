package zalsavel;

/**
 * Holds the listener told when ad tracking starts, fails to start or stops; written from its implementation SdkContextTrackingListener.
 */
public final class AdTracking {
    private AdTracking() {
    }

    public interface TrackingListener {
        void onTrackingStarted(String params);

        void onTrackingFailedToStart(String params);

        void onTrackingStopped(String params);
    }
}
