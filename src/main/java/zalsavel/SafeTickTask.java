/*
 * Frame callback that runs the subclass's doRun whenever onFrame fires. Any RuntimeException is
 * passed to the React context instead of escaping the callback.
 */
package zalsavel;

import com.facebook.react.bridge.ReactContext;

public abstract class SafeTickTask extends FrameScheduler.FrameCallback {
  private ReactContext reactContext;

  protected SafeTickTask(ReactContext reactContext) {
    this.reactContext = reactContext;
  }

  @Override
  public final void onFrame(long currentTimeMonotonicNanos) {
    try {
      doRun();
    } catch (RuntimeException e) {
      reactContext.handleException(e);
    }
  }

  protected abstract void doRun();
}
