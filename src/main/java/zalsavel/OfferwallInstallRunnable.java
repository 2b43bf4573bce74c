/*
 * Posted by initOfferwall when there is no installation id; reports the fixed "Installation is
 * null" message to the offerwall's callback.
 */
package zalsavel;

final class OfferwallInstallRunnable implements Runnable {
    private final IronSourceOfferwall offerwall;

    public OfferwallInstallRunnable(IronSourceOfferwall offerwall) {
        this.offerwall = offerwall;
    }

    @Override
    public final void run() {
        this.offerwall.callback.onError(this.offerwall, "Installation is null");
    }
}
