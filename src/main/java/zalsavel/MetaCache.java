package zalsavel;

/**
 * Callers treat a null from get as a cache miss.
 */
interface MetaCache {
  MetaValue get(String key);
  void put(String key, MetaValue metaValue);
}
