package zalsavel;

/** Supplies the reader's native ads: whether one is loaded, and the ad itself. */
public interface ViewerEventHandler {
    boolean isReady();

    AdSlot getAd();
}
