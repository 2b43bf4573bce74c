/*
 * Reports a failed request to the offer ad's listener; TapjoyOfferAd.show posts it through runOnUi
 * when no content is ready.
 */
package zalsavel;

final class AdShowRunnable implements Runnable {
    private final TapjoyOfferAd owner;

    public AdShowRunnable(TapjoyOfferAd owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.listener.onRequestFailed(owner);
    }
}
