/*
 * Receives IronSource offerwall callbacks and logs each one through IronSourceOfferwall.LOG. For
 * credit failures, show failures, opens and closes it also posts a small Runnable through runOnUi,
 * which forwards the event to the offerwall's reporter or listener. Each post is skipped when its
 * target is null at callback time, and the Runnable reads that target again when it runs.
 * Availability and credit events are only logged.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

final class IronSourceListener implements OfferwallListener {
    final IronSourceOfferwall offerwall;

    IronSourceListener(IronSourceOfferwall offerwall) {
        this.offerwall = offerwall;
    }

    @Override
    public final void onOfferwallAvailable(boolean isAvailable) {
        // The logger takes varargs; the array is empty because each message is built by
        // concatenation.
        Object[] objArr = new Object[0];
        IronSourceOfferwall.LOG.debug("IronSource onOfferwallAvailable", objArr);
    }

    @Override
    public final boolean onOfferwallAdCredited(int number, int total, boolean isCreditAvailable) {
        Object[] objArr = new Object[0];
        IronSourceOfferwall.LOG.debug("IronSource onOfferwallAdCredited: credits=" + number + ", totalCredits=" + total + ", flag=" + isCreditAvailable, objArr);
        // Returns false for every credit event; this method only logs.
        return false;
    }

    @Override
    public final void onGetOfferwallCreditsFailed(IronSourceError description) {
        Object[] objArr = new Object[0];
        IronSourceOfferwall.LOG.debug("IronSource onGetOfferwallCreditsFail: " + description.getErrorMessage(), objArr);
        // Checks reporter, not listener, because CreditsFailRunnable reports through the reporter.
        if (this.offerwall.reporter != null) {
            this.offerwall.runOnUi(new CreditsFailRunnable(this, description));
        }
    }

    /**
     * Passes only the offerwall to onShowFailed. The IronSourceError is used just for the log line.
     */
    @Override
    public final void onOfferwallShowFailed(IronSourceError description) {
        Object[] objArr = new Object[0];
        IronSourceOfferwall.LOG.debug("IronSource onOfferwallShowFail: " + description.getErrorMessage(), objArr);
        // Only the post is guarded here; OfferwallShowFailRunnable reads listener again when it
        // runs.
        if (this.offerwall.listener != null) {
            this.offerwall.runOnUi(new OfferwallShowFailRunnable(this, description));
        }
    }

    @Override
    public final void onOfferwallOpened() {
        Object[] objArr = new Object[0];
        IronSourceOfferwall.LOG.debug("IronSource onOfferwallOpened", objArr);
        // Only the post is guarded here; OfferwallOpenedRunnable reads listener again when it
        // runs.
        if (this.offerwall.listener != null) {
            this.offerwall.runOnUi(new OfferwallOpenedRunnable(this));
        }
    }

    @Override
    public final void onOfferwallClosed() {
        Object[] objArr = new Object[0];
        IronSourceOfferwall.LOG.debug("IronSource onOfferwallClosed", objArr);
        // Only the post is guarded here; OfferwallClosedRunnable reads listener again when it
        // runs.
        if (this.offerwall.listener != null) {
            this.offerwall.runOnUi(new OfferwallClosedRunnable(this));
        }
    }
}
