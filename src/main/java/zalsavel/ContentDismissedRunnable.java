/*
 * Forwards the dismissal of Tapjoy content to the offer ad's listener, passing the ad; the
 * placement listener posts it through runOnUi.
 */
package zalsavel;

final class ContentDismissedRunnable implements Runnable {
    private final TapjoyPlacementListener owner;

    public ContentDismissedRunnable(TapjoyPlacementListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.offerAd.listener.onContentDismissed(owner.offerAd);
    }
}
