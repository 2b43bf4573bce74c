package zalsavel;

/**
 * Interface for a set of ads
 */
public interface AdPool {
    AdSlot peekAd();
    AdSlot getNextAd();
    int getSize();
    int getCount();
    void addAd(AdSlot ad);
    void clear();
}
