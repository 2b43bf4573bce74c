/*
 * Declares a binary resource cache keyed by CacheKeySource, with lookup, existence checks,
 * insertion through a ResourceWriter that may throw IOException, removal and clearing.
 */
package zalsavel;

import java.io.IOException;

public interface ResourceCache {

  com.facebook.binaryresource.BinaryResource getResource(CacheKeySource key);

  boolean exists(CacheKeySource key);

  boolean contains(CacheKeySource key);

  com.facebook.binaryresource.BinaryResource insert(CacheKeySource key, ResourceWriter writer) throws IOException;

  void remove(CacheKeySource key);

  void clear();
}
