/*
 * Forwards a Tapjoy placement request failure to the offer ad's listener as onRequestFailed with
 * the ad itself; the placement listener posts it through runOnUi.
 */
package zalsavel;

import com.tapjoy.TJError;

final class RequestFailedRunnable implements Runnable {
    private final TapjoyPlacementListener owner;
    private final TJError error;

    public RequestFailedRunnable(TapjoyPlacementListener owner, TJError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        owner.offerAd.listener.onRequestFailed(owner.offerAd);
    }
}
