package zalsavel;

import java.io.IOException;

/**
 * Cache of binary resources addressed by CacheKeySource.
 */
public interface ResourceCache {

  com.facebook.binaryresource.If getResource(CacheKeySource key);

  boolean exists(CacheKeySource key);

  boolean contains(CacheKeySource key);

  com.facebook.binaryresource.If insert(CacheKeySource key, ResourceWriter writer) throws IOException;

  void remove(CacheKeySource key);

  void clear();
}
