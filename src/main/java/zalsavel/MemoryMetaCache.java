package zalsavel;

import java.util.concurrent.TimeUnit;

final class MemoryMetaCache implements MetaCache {

  private ExpiringCache<String, NestedMetaObject> cache;
  @SuppressWarnings("FieldCanBeLocal")
  private final int maxSize = 100;
  @SuppressWarnings("FieldCanBeLocal")
  private final int timeout = 3;
  private final Object lock;

  /**
   * Entries expire 3 minutes after creation, following the CREATED policy.
   */
  MemoryMetaCache() {
    this.lock = new Object();
    ExpiringCache.LruCacheBuilder builder = ExpiringCache.builder();
    TimeUnit unit = TimeUnit.MINUTES;
    builder.duration = timeout;
    builder.timeUnit = CacheChecks.notNull(unit, "timeUnit");
    builder.expirationPolicy = CacheChecks.notNull(CacheExpirationPolicy.CREATED, "expirationPolicy");
    this.cache = new ExpiringCache<>(builder, (byte) 0);
  }

  @Override
  public final NestedMetaObject get(String key) {
    synchronized (lock) {
      return cache.get(key);
    }
  }

  @Override
  public final void put(String key, NestedMetaObject metaObject) {
    synchronized (lock) {
      // At 100 entries, the first key the key set yields is dropped before inserting, even when
      // the new key replaces an existing one.
      if (cache.size() >= maxSize) {
        if (!(cache != null && !cache.isEmpty() ? false : true)) {
          String lastKey = cache.keySet().iterator().next();
          cache.remove(lastKey);
        }
      }
      cache.put(key, metaObject);
    }
  }
}
