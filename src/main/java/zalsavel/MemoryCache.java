/*
 * Process-wide singleton holding an LruCache of Lottie compositions keyed by string, limited to
 * 10485760 in LruCache size units (one per entry unless sizeOf is overridden).
 */
package zalsavel;

import android.support.v4.util.LruCache;

import com.airbnb.lottie.LottieComposition;

public final class MemoryCache {
    private static final MemoryCache instance = new MemoryCache();
    public final LruCache<String, LottieComposition> cache = new LruCache<>(10485760);

    public static MemoryCache getInstance() {
        return instance;
    }

    MemoryCache() {
    }
}
