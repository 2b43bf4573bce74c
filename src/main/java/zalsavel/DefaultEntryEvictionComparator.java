package zalsavel;

/**
 * The eviction order DiskCacheConfig falls back to when none is set; written from that caller.
 */
public final class DefaultEntryEvictionComparator implements ContentValuesMapper {
    private static DefaultEntryEvictionComparator instance;

    private DefaultEntryEvictionComparator() {
    }

    public static synchronized DefaultEntryEvictionComparator getInstance() {
        if (instance == null) {
            instance = new DefaultEntryEvictionComparator();
        }
        return instance;
    }
}
