package zalsavel;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class HashCache {
    private final LruCache2<CacheKey2, String> cache = new LruCache2<>(1000);

    /**
     * Lookup and store take the lock separately, so two threads may both hash the same key. Each
     * stores an equal digest, so the duplicate work is harmless.
     */
    public final String computeHash(CacheKey2 cacheKey) {
        String str;
        synchronized (this.cache) {
            str = this.cache.map.get(cacheKey);
        }
        if (str == null) {
            try {
                MessageDigest instance = MessageDigest.getInstance("SHA-256");
                cacheKey.update(instance);
                str = HexEncoder.encode(instance.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            synchronized (this.cache) {
                this.cache.put(cacheKey, str);
            }
        }
        return str;
    }
}
