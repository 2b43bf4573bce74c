/*
 * Tells the offer ad's listener that Tapjoy content is on screen; the placement listener posts it
 * through runOnUi.
 */
package zalsavel;

final class ContentShownRunnable implements Runnable {
    private final TapjoyPlacementListener owner;

    public ContentShownRunnable(TapjoyPlacementListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.offerAd.listener.onContentShown();
    }
}
