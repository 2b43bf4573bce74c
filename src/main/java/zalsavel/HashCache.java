/*
 * Memoizes the SHA-256 hex digest of a key's disk-cache bytes in an LRU map of up to 1000 entries.
 */
package zalsavel;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class HashCache {
    private final LruCache<Key, String> cache = new LruCache<>(1000);

    public final String computeHash(Key cacheKey) {
        String hash;
        // The lock covers only the lookup and the store, so two threads that miss on the same key
        // may both hash it and store the same value.
        synchronized (this.cache) {
            hash = this.cache.get(cacheKey);
        }
        if (hash == null) {
            try {
                MessageDigest instance = MessageDigest.getInstance("SHA-256");
                cacheKey.updateDiskCacheKey(instance);
                hash = Util.sha256BytesToHex(instance.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            synchronized (this.cache) {
                this.cache.put(cacheKey, hash);
            }
        }
        return hash;
    }
}
