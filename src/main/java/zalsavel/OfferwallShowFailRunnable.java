/*
 * Posted when IronSource fails to show the wall. run reports onRequestFailed with the offerwall to
 * its listener, the same call show makes when no wall is available.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

final class OfferwallShowFailRunnable implements Runnable {
    private final IronSourceListener listener;
    private final IronSourceError error;

    public OfferwallShowFailRunnable(IronSourceListener listener, IronSourceError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        this.listener.offerwall.listener.onRequestFailed(this.listener.offerwall);
    }
}
