package zalsavel;

/**
 * The trim registry DiskCacheConfig falls back to when none is set; written from that caller.
 */
public final class DefaultDiskTrimmableRegistry implements DiskTrimmableRegistry {
    private static DefaultDiskTrimmableRegistry instance;

    private DefaultDiskTrimmableRegistry() {
    }

    public static synchronized DefaultDiskTrimmableRegistry getInstance() {
        if (instance == null) {
            instance = new DefaultDiskTrimmableRegistry();
        }
        return instance;
    }
}
