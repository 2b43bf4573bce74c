/*
 * A get/put contract for meta objects by key, used for the memory and persistent caches.
 */
package zalsavel;

interface MetaCache {
  NestedMetaObject get(String key);
  void put(String key, NestedMetaObject metaValue);
}
