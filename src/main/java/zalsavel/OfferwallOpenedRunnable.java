/*
 * Posted when IronSource opens the wall; tells the offerwall's listener that content is shown.
 */
package zalsavel;

final class OfferwallOpenedRunnable implements Runnable {
    private final IronSourceListener listener;

    public OfferwallOpenedRunnable(IronSourceListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.offerwall.listener.onContentShown();
    }
}
