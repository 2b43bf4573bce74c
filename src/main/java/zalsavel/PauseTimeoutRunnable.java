/*
 * Delayed pause check: it reports background only if the app is still foreground and still paused,
 * then clears isForeground so the next resume reports foreground.
 */
package zalsavel;

final class PauseTimeoutRunnable implements Runnable {
  private final ActivityLifecycleTracker owner;

  public PauseTimeoutRunnable(ActivityLifecycleTracker owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (owner.isForeground && owner.isPaused) {
      owner.isForeground = false;
      for (ActivityLifecycleTracker.AppLifecycleListener listener : owner.listeners) {
        try {
          listener.onEnterBackground();
        } catch (Exception e) {
        }
      }
    }
  }
}
