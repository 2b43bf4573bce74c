/*
 * Posted by IronSourceListener when fetching offerwall credits fails; it hands the error message
 * to the offerwall's reporter, which the listener checked for null before posting.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

final class CreditsFailRunnable implements Runnable {
    private final IronSourceListener listener;
    private final IronSourceError error;

    public CreditsFailRunnable(IronSourceListener listener, IronSourceError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        this.listener.offerwall.reporter.onError(this.error.getErrorMessage());
    }
}
