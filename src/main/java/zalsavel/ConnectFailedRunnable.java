/*
 * Reports a failed Tapjoy connect to the offer ad's callback as an error with a fixed message; the
 * connect listener posts it through runOnUi.
 */
package zalsavel;

final class ConnectFailedRunnable implements Runnable {
    private final TapjoyConnectListener owner;

    public ConnectFailedRunnable(TapjoyConnectListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.offerAd.callback.onError(owner.offerAd, "Could not connect to Tapjoy");
    }
}
