/*
 * Run after IronSource reports the wall closed; tells the offerwall's listener that its content
 * was dismissed, passing the offerwall.
 */
package zalsavel;

final class OfferwallClosedRunnable implements Runnable {
    private final IronSourceListener listener;

    public OfferwallClosedRunnable(IronSourceListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.offerwall.listener.onContentDismissed(this.listener.offerwall);
    }
}
