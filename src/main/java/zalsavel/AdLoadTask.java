/*
 * Wraps a loader, an algorithm type number and a listener in a Runnable, so the AdLoader.deliver
 * call can be queued and run later with those values.
 */
package zalsavel;

final class AdLoadTask implements Runnable {
    private final AdLoader loader;
    private final int algoType;
    private final AdReadyListener response;

    public AdLoadTask(AdLoader loader, int algoType, AdReadyListener response) {
        this.loader = loader;
        this.algoType = algoType;
        this.response = response;
    }

    @Override
    public final void run() {
        AdLoader.deliver(this.loader, this.algoType, this.response);
    }
}
