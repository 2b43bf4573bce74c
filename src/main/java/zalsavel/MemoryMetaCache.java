/*
 * An in-memory MetaCache capped at 100 entries, each expiring three minutes after it was created,
 * with every get and put serialized on one lock.
 */
package zalsavel;

import java.util.concurrent.TimeUnit;
import net.jodah.expiringmap.ExpirationPolicy;
import net.jodah.expiringmap.ExpiringMap;

final class MemoryMetaCache implements MetaCache {

  private ExpiringMap<String, NestedMetaObject> cache;
  @SuppressWarnings("FieldCanBeLocal")
  private final int maxSize = 100;
  @SuppressWarnings("FieldCanBeLocal")
  private final int timeout = 3;
  private final Object lock;

  MemoryMetaCache() {
    this.lock = new Object();
    TimeUnit unit = TimeUnit.MINUTES;
    // CREATED counts from insertion, so reads never extend an entry's life.
    this.cache = ExpiringMap.builder().expiration(timeout, unit).expirationPolicy(ExpirationPolicy.CREATED).build();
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
      // At 100 entries, the first key the key set yields is evicted before the put, so the size
      // stays at most 100.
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
