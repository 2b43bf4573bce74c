/*
 * Schedules a retry runnable on its own background handler thread with exponential back-off,
 * tracking whether a retry is pending. Calling scheduleRetry cancels any pending retry first, and
 * when the task fires it marks the state STOP before running the caller's runnable.
 */
package zalsavel;

import android.os.Handler;
import android.os.HandlerThread;
import kotlin.jvm.internal.Intrinsics;

public final class SyncRetryHandler {
    public int retryCount;
    private final String prefix;
    public final Runnable retryRunnable;
    public Handler handler;
    public SyncRetryHandler.RetryState state;
    private Runnable retryTask;


    /**
     * Waits 2^retryCount * 10 s: counts 0, 1, 2 give 10, 20 and 40 s. The count grows only when no
     * retry was pending, so rescheduling a pending retry keeps the same delay step. When offline,
     * the pending retry is cancelled and state stays STOP.
     */
    public final void scheduleRetry() {
        boolean isRunning = this.state == SyncRetryHandler.RetryState.RUNNING;
        this.handler.removeCallbacks(this.retryTask);
        this.state = SyncRetryHandler.RetryState.STOP;
        if (NetworkUtils.isOnline()) {
            long waitTimeMs = (long)Math.pow(2.0D, (double)this.retryCount) * 10L * 1000L;
            this.handler.postDelayed(this.retryTask, waitTimeMs);
            if (!isRunning) {
                ++this.retryCount;
            }

            this.state = SyncRetryHandler.RetryState.RUNNING;
        }

    }


    public SyncRetryHandler(String prefix, Runnable retryRunnable) {
        Intrinsics.checkParameterIsNotNull(prefix, "prefix");
        Intrinsics.checkParameterIsNotNull(retryRunnable, "retryRunnable");


        this.prefix = prefix;
        this.retryRunnable = retryRunnable;
        this.state = SyncRetryHandler.RetryState.STOP;
        this.retryTask = (Runnable)(new Runnable() {
            @Override
            public final void run() {
                SyncRetryHandler.this.handler.removeCallbacks((Runnable)null);
                SyncRetryHandler.this.state = SyncRetryHandler.RetryState.STOP;
                SyncRetryHandler.this.retryRunnable.run();
            }
        });
        HandlerThread handlerThread = new HandlerThread(this.prefix + "-SyncRetryHandlerService");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public enum RetryState {
        RUNNING,
        STOP
    }
}
