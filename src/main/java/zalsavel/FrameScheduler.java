package zalsavel;

/**
 * Holds the per-frame callback that SafeTickTask runs its work in; written from that subclass.
 */
public final class FrameScheduler {
    private FrameScheduler() {
    }

    public abstract static class FrameCallback {
        public abstract void onFrame(long currentTimeMonotonicNanos);
    }
}
