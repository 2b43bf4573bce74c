package zalsavel;

/**
 * Releases a resource it is handed (BitmapRecycler recycles a bitmap); written from that implementation.
 */
public interface Releaser {
    void release(Object target);
}
