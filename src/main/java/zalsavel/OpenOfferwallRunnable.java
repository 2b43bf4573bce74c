/*
 * Posted by show when IronSource has no wall available; reports onRequestFailed to the offerwall's
 * listener.
 */
package zalsavel;

final class OpenOfferwallRunnable implements Runnable {
    private final IronSourceOfferwall offerwall;

    public OpenOfferwallRunnable(IronSourceOfferwall offerwall) {
        this.offerwall = offerwall;
    }

    @Override
    public final void run() {
        this.offerwall.listener.onRequestFailed(this.offerwall);
    }
}
