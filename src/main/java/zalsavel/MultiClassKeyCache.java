package zalsavel;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache that uses a pair of classes as a key to retrieve {@link DataCodecProvider}s.
 */
public final class MultiClassKeyCache {
  // A single shared lookup key, guarded by its own lock.
  private static final ClassPairKey lookupKey = new ClassPairKey();
  public final Map<ClassPairKey, DataCodecProvider<?, ?>> cache = new HashMap<>();

    public final <T, Z> DataCodecProvider<T, Z> getCachedEntry(Class<T> dataClass, Class<Z> transcodeClass) {
        DataCodecProvider<T, Z> dataCodecProvider;
        // The shared key is mutated in place, so setting it and reading the map must stay under
        // one lock.
        synchronized (lookupKey) {
            lookupKey.firstClass = dataClass;
            lookupKey.secondClass = transcodeClass;
            dataCodecProvider = (DataCodecProvider<T, Z>) this.cache.get(lookupKey);
        }
        // A missing pair yields EmptyProvider.empty() instead of null.
        if (dataCodecProvider == null) {
            dataCodecProvider = (DataCodecProvider<T, Z>) EmptyProvider.empty();
        }
        return dataCodecProvider;
    }
}
