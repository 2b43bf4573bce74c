/*
 * Tells the offer ad's callback that the Tapjoy connect succeeded; the connect listener posts it
 * through runOnUi.
 */
package zalsavel;

final class ConnectSuccessRunnable implements Runnable {
    private final TapjoyConnectListener owner;

    public ConnectSuccessRunnable(TapjoyConnectListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.offerAd.callback.onLoaded(owner.offerAd);
    }
}
