package zalsavel;

/**
 * The event listener DiskCacheConfig falls back to when none is set; written from that caller.
 */
public final class DefaultCacheEventListener implements CacheEventListener {
    private static DefaultCacheEventListener instance;

    private DefaultCacheEventListener() {
    }

    public static synchronized DefaultCacheEventListener getInstance() {
        if (instance == null) {
            instance = new DefaultCacheEventListener();
        }
        return instance;
    }
}
