package zalsavel;

import com.bumptech.glide.provider.DataLoadProvider;
import com.bumptech.glide.provider.EmptyDataLoadProvider;
import com.bumptech.glide.util.MultiClassKey;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache that uses a pair of classes as a key to retrieve {@link DataLoadProvider}s.
 */
public final class MultiClassKeyCache {
  // A single shared lookup key, guarded by its own lock.
  private static final MultiClassKey lookupKey = new MultiClassKey();
  public final Map<MultiClassKey, DataLoadProvider<?, ?>> cache = new HashMap<>();

    public final <T, Z> DataLoadProvider<T, Z> getCachedEntry(Class<T> dataClass, Class<Z> transcodeClass) {
        DataLoadProvider<T, Z> dataCodecProvider;
        // The shared key is mutated in place, so setting it and reading the map must stay under
        // one lock.
        synchronized (lookupKey) {
            lookupKey.set(dataClass, transcodeClass);
            dataCodecProvider = (DataLoadProvider<T, Z>) this.cache.get(lookupKey);
        }
        // A missing pair yields EmptyDataLoadProvider.get() instead of null.
        if (dataCodecProvider == null) {
            dataCodecProvider = (DataLoadProvider<T, Z>) EmptyDataLoadProvider.get();
        }
        return dataCodecProvider;
    }
}
