/*
 * Defers a call: when run, it hands the stored AdQueue to notifyAdLoaded on the stored
 * InterstitialPool.
 */
package zalsavel;

final class AdRefreshTask implements Runnable {

    private final InterstitialPool manager;
    private final AdQueue loader;

    public AdRefreshTask(InterstitialPool manager, AdQueue loader) {
        this.manager = manager;
        this.loader = loader;
    }

    @Override
    public final void run() {
        manager.notifyAdLoaded(loader);
    }
}
