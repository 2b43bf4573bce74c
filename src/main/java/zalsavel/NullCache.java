package zalsavel;

/**
 * A {@link CacheStore} that *doesn't* actually cache. It's a way of de-activating the cache
 * that doesn't require null-checking.
 */
public final class NullCache implements CacheStore {
    /**
     * Every lookup is a miss, and put discards its value.
     */
    @Override public final CacheRecord get(String key) {
        return null;
    }

    @Override public final void put(String key, CacheRecord value) {
        // no-op
    }
}
