/*
 * Runnable posted from the interstitial close callback; it calls runNext on the stored loader.
 */
package zalsavel;

final class IronSourceCloseTask implements Runnable {

    private final IronSourceAdLoader loader;

    public IronSourceCloseTask(IronSourceAdLoader iL) {
        loader = iL;
    }

    @Override
    public final void run() {
        loader.runNext();
    }
}
